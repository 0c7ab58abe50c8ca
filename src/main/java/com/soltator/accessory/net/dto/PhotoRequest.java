/*
 * Bare holder of one public string field, with no checks.
 */
package com.soltator.accessory.net.dto;

public class PhotoRequest {
    public String base64Image;
}
