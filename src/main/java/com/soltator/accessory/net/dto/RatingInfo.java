/*
 * Bare holder: a string id and a float rating, unchecked.
 */
package com.soltator.accessory.net.dto;

public class RatingInfo {
    public String wineId;
    public float rating;
}
