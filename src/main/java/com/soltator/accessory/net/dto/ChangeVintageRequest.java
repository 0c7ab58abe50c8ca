/*
 * Bare holder of two public string fields, with no checks.
 */
package com.soltator.accessory.net.dto;

public class ChangeVintageRequest {
    public String localWineId;
    public String vintageId;
}
