/*
 * Gson model of a menu scan's status: its id, a status string and matches_after_msec. It has
 * getters only, and toString prints all three values.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MenuScanBasic implements Serializable {
    private static final long serialVersionUID = -127998905318525157L;

    @SerializedName("id")
    private int id;

    @SerializedName("status")
    private String status;

    /**
     * Read into a long from matches_after_msec. Nothing here converts or checks the value.
     */
    @SerializedName("matches_after_msec")
    private long matchesAfterMSec;

    public MenuScanBasic() {
    }

    public int getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public long getMatchesAfterMSec() {
        return matchesAfterMSec;
    }

    @Override
    public String toString() {
        return "MenuScanBasic [id=" + id + ", status=" + status + ", matchesAfterMSec=" + matchesAfterMSec
                + "]";
    }

}
