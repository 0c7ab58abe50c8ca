/*
 * Adds a winery's full profile on top of WineryExtended: winemaker, email, website, social links,
 * description, claimed flag, image, address and location, all read by Gson. Only getters are
 * declared. The three object getters create and store an empty object when their field is null,
 * while the string and boolean getters return the fields as they are.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WineryFull extends WineryExtended implements Serializable {

    private static final long serialVersionUID = -2247806816475180726L;

    @SerializedName("winemaker")
    private String wineMaker;

    @SerializedName("email")
    private String email;

    @SerializedName("website")
    private String website;

    /**
     * twitter and facebook start as empty strings rather than null, unlike the other string
     * fields, so a missing key does not leave them null.
     */
    @SerializedName("twitter")
    private String twitter = "";

    @SerializedName("facebook")
    private String facebook = "";

    @SerializedName("description")
    private String description;

    /**
     * A missing key leaves isClaimed false.
     */
    @SerializedName("is_claimed")
    private boolean isClaimed;

    @SerializedName("image")
    private Image image;

    @SerializedName("address")
    private Address address;

    @SerializedName("location")
    private LocationBasic location;

    public String getWineMaker() {
        return wineMaker;
    }

    public String getEmail() {
        return email;
    }

    public String getWebsite() {
        return website;
    }

    public String getTwitter() {
        return twitter;
    }

    public String getFacebook() {
        return facebook;
    }

    public String getDescription() {
        return description;
    }

    public boolean isClaimed() {
        return isClaimed;
    }

    public Image getImage() {
        if (image == null) {
            image = new Image();
        }
        return image;
    }

    public Address getAddress() {
        if (address == null) {
            address = new Address();
        }
        return address;
    }

    public LocationBasic getLocation() {
        if (location == null) {
            location = new LocationBasic();
        }
        return location;
    }

    /**
     * Combines this class's fields with super.toString(), the runtime class and the hash code;
     * calling getRegion and getStatistics here puts empty objects in place of null fields.
     */
    @Override
    public String toString() {
        return "WineryFull [wineMaker=" + wineMaker + ", email=" + email + ", website=" + website + ", twitter="
                + twitter + ", facebook=" + facebook + ", description=" + description + ", isClaimed=" + isClaimed
                + ", image=" + image + ", address=" + address + ", location=" + location + ", getRegion()="
                + getRegion() + ", toString()=" + super.toString() + ", getId()=" + getId() + ", getName()=" + getName()
                + ", getStatistics()=" + getStatistics() + ", getClass()=" + getClass() + ", hashCode()=" + hashCode()
                + "]";
    }
}
