/*
 * Extends MenuScanBasic with the full scan result: the scanned image, the user id, a boxed
 * location id, the scan time and the list of menu matches. The image and the match list are built
 * lazily, so their getters never return null.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class MenuScanFull extends com.android.soltator.jsonModels.MenuScanBasic implements Serializable {
    private static final long serialVersionUID = -1298687437166833285L;

    public MenuScanFull() {
    }

    @SerializedName("image")
    private WineImage image;

    @SerializedName("user_id")
    private int userId;

    /**
     * This is a boxed Integer, so a missing location_id stays null and does not become 0. Callers
     * must check it before unboxing.
     */
    @SerializedName("location_id")
    private Integer locationId;

    @SerializedName("scan_time")
    private float scanTime;

    @SerializedName("matches")
    private ArrayList<MenuScanMatch> matches;

    public WineImage getImage() {
        if (image == null) {
            image = new WineImage();
        }
        return image;
    }

    public int getUserId() {
        return userId;
    }

    public Integer getLocationId() {
        return locationId;
    }

    public float getScanTime() {
        return scanTime;
    }

    public ArrayList<MenuScanMatch> getMatches() {
        if (matches == null) {
            matches = new ArrayList<MenuScanMatch>();
        }
        return matches;
    }

    @Override
    public String toString() {
        // Prints the image and matches fields directly, so an unread one shows as null. The base
        // fields are private in MenuScanBasic, so they are reached through its getters.
        return "MenuScanFull [image=" + image + ", userId=" + userId + ", locationId="
                + locationId + ", scanTime=" + scanTime + ", matches=" + matches + ", getId()="
                + getId() + ", getStatus()=" + getStatus() + ", getMatchesAfterMSec()="
                + getMatchesAfterMSec() + "]";
    }

}
