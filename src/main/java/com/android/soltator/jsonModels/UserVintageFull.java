/*
 * Adds a personal note, a wishlisted flag and a drinking window to the basic user vintage,
 * inheriting Serializable and the lazily defaulted getters from UserVintageBasic.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

public class UserVintageFull extends UserVintageBasic {

    private static final long serialVersionUID = 6109109086623058033L;

    @SerializedName(value = "personal_note")
    private String personal_note;
    @SerializedName(value = "wishlisted")
    private boolean wishlisted;
    @SerializedName(value = "drinking_window")
    private DrinkingWindow drinking_window;

    public String getPersonal_note() {
        return personal_note;
    }

    public void setPersonal_note(String personal_note) {
        this.personal_note = personal_note;
    }

    public boolean isWishlisted() {
        return wishlisted;
    }

    public void setWishlisted(boolean wishlisted) {
        this.wishlisted = wishlisted;
    }

    public DrinkingWindow getDrinking_window() {
        // Returned raw and null when absent, unlike UserWineListBasic, whose getter for the same
        // type creates a default.
        return drinking_window;
    }

    public void setDrinking_window(DrinkingWindow drinking_window) {
        this.drinking_window = drinking_window;
    }
}
