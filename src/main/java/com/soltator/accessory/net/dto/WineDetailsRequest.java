/*
 * Bare holder of one public string field, with no checks.
 */
package com.soltator.accessory.net.dto;

public class WineDetailsRequest {
    public String localWineId;
}
