/*
 * Reads a JSON reply made of a boolean status, a share string and an error text. status is false
 * and both strings are null whenever their keys are missing.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShareId implements Serializable {

    private static final long serialVersionUID = 8212872477264991745L;

    
    @SerializedName(value = "status")
    private boolean status;

    @SerializedName(value = "share")
    private String share;
    
    @SerializedName(value = "error")
    private String error;

   
	public boolean isStatus() {
		return status;
	}
	public String getError() {
		return error;
	}
	public String getShare() {
		return share;
	}


    
}
