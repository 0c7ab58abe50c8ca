/*
 * One entry of a user's wine list: ids, cellar, drinking window, corrections, a wishlist flag and
 * a list of items. The getters for cellar, corrections, drinking window and items fill a null
 * field with a new empty value and keep it, so callers can read or add to them directly. The ids
 * and the flag come back as parsed.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class UserWineListBasic implements Serializable{
    private static final long serialVersionUID = -6796568227487498881L;
    @SerializedName(value = "id")
    private long id;
    @SerializedName(value = "vintage_id")
    private long vintageId;
    @SerializedName(value = "cellar")
    private Cellar cellar;
    @SerializedName(value = "drinking_window")
    private DrinkingWindow drinking_window;
    @SerializedName(value = "corrections")
    private Corrections corrections;
    @SerializedName(value = "wishlist")
    private boolean wishlist;
    /**
     * Read from the items key; because the getter stores the empty list it creates, items added to
     * that list stay with this object.
     */
    @SerializedName(value = "items")
    private ArrayList<UserWineListItem> userWineListItem;

    public long getId() {
        return id;
    }

    public long getVintageId() {
        return vintageId;
    }

    public boolean isWishlist() {
        return wishlist;
    }

    public void setWishlist(boolean wishlist) {
        this.wishlist = wishlist;
    }

    public Cellar getCellar() {
        if (cellar == null) cellar = new Cellar();
        return cellar;
    }

    public void setCellar(Cellar cellar) {
        this.cellar = cellar;
    }

    public Corrections getCorrections() {
        if (corrections == null) corrections = new Corrections();
        return corrections;
    }

    public DrinkingWindow getDrinking_window() {
        if (drinking_window == null)  drinking_window = new DrinkingWindow();
        return drinking_window;
    }

    public ArrayList<UserWineListItem> getUserWineListItem() {
    	if(userWineListItem == null) userWineListItem = new ArrayList<UserWineListItem>();
        return userWineListItem;
    }
}
