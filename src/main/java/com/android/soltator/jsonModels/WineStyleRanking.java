/*
 * Pairs a country ranking with a friends ranking for a wine style, read by Gson from the "country"
 * and "friends" keys. Both getters create and keep an empty object when their field is null. As a
 * result they never return null, and later calls return that same instance until a setter replaces
 * it.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WineStyleRanking implements Serializable {

	private static final long serialVersionUID = 8927858764453957719L;

	@SerializedName("country") 
	private WineStyleCountry wineStyleCountry;
	
	@SerializedName("friends") 
	private WineStyleFriendsRankings wineStyleFriends;
	
	public WineStyleCountry getWineStyleCountry() {
		if(wineStyleCountry == null){
			wineStyleCountry = new WineStyleCountry();
		}
		return wineStyleCountry;
	}
	
	public void setWineStyleCountry(WineStyleCountry wineStyleCountry) {
		this.wineStyleCountry = wineStyleCountry;
	}
	
	public WineStyleFriendsRankings getWineStyleFriends() {
		if(wineStyleFriends == null){
			wineStyleFriends = new WineStyleFriendsRankings();
		}
		return wineStyleFriends;
	}
	
	public void setWineStyleFriends(WineStyleFriendsRankings wineStyleFriends) {
		this.wineStyleFriends = wineStyleFriends;
	}
	
}
