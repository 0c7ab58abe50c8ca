/*
 * Parses a JSON reply holding a list of strings under "sucess", a list of errors, a list of
 * wishlist entries and a message. Keys must match exactly as spelled. Each list getter creates and
 * keeps an empty list when its key was absent, so callers can iterate without null checks, while
 * the message may still be null.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class StreamChangelogResponse implements Serializable {

	private static final long serialVersionUID = 1L;
	
	
	@SerializedName(value = "sucess")
	private ArrayList<String> sucess;
	
	/**
	 * Declared with element type Object, so Gson fills each element by JSON shape: text as String,
	 * numbers as Double, objects as maps.
	 */
	@SerializedName(value = "errors")
	private ArrayList<Object> errors;
	
	@SerializedName(value = "wishlist_array")
	private ArrayList<StreamWishlistChangeLogResponse> wishlistArray;
	
	@SerializedName(value = "message")
	private String message;
	
	public String getMessage()
	{
		return message;
	}
	
	
	public ArrayList<String> getSucess()
	{
		if (sucess == null){
			sucess = new ArrayList<String>();
		}
		return sucess;
	}
	
	public ArrayList<Object> getErrors()
	{
		if (errors == null){
			errors = new ArrayList<Object>();
		}
		return errors;
	}
	
	
	public ArrayList<StreamWishlistChangeLogResponse> getWishlistArray(){
		if (wishlistArray == null){
			wishlistArray = new ArrayList<StreamWishlistChangeLogResponse>();
		}
		return wishlistArray;
	}
}
