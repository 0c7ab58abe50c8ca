/*
 * Holds one wine entry that Gson reads from and writes to JSON. Each field is bound to the JSON
 * key in its annotation. Gson builds instances through the no-argument constructor, so every field
 * starts at its initializer value ("" for text, 0 or false otherwise) and keeps that value when
 * the key is absent. Most fields pair a getter with a setter. A few have only a getter, so outside
 * Gson they keep whatever was parsed.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape. Adding,
 * removing or retyping a field changes it, and serialized copies made with the old shape will no
 * longer deserialize.
 */
@SuppressWarnings("serial")
public class SearchWines implements Serializable {

/**
 * Gson matches only the annotation value, so renaming a Java field is harmless but editing a key
 * breaks matching. Gson's String adapter keeps a JSON number or boolean as its literal text, so an
 * id sent as 42 reads back as "42".
 */
@SerializedName(value = "wine_id" )
private String wine_id = "";
@SerializedName(value = "winery_name" )
private String winery_name = "";
@SerializedName(value = "wine_type" )
private String wine_type = "";
@SerializedName(value = "country" )
private String country = "";
@SerializedName(value = "country_code" )
private String country_code = "";
@SerializedName(value = "wine_name" )
private String wine_name = "";
@SerializedName(value = "region" )
private String region = "";
/**
 * The field name and the JSON key differ: the value under "wine_label" lands in official_label,
 * and it is reached only through getOfficial_label and setOfficial_label.
 */
@SerializedName(value = "wine_label" )
private String official_label = "";
@SerializedName(value = "local_wine_id" )
private String local_wine_id = "";
@SerializedName(value = "server_id" )
private String server_id = "";
@SerializedName(value = "vintage_id" )
private String vintage_id = "";
@SerializedName(value = "photo_id" )
private String photo_id = "";
@SerializedName(value = "added_date" )
private String added_date = "";
@SerializedName(value = "location_id" )
private String location_id = "";
@SerializedName(value = "location_name" )
private String location_name = "";
@SerializedName(value = "own_label" )
private String own_label = "";
@SerializedName(value = "paused_label" )
private String paused_label = "";
/**
 * A primitive field cannot hold null. Gson skips a JSON null for it, so false or 0 remains. A
 * String field, by contrast, becomes null when the JSON value is null.
 */
@SerializedName(value = "user_like" )
private boolean user_like = false;
@SerializedName(value = "user_dislike" )
private boolean user_dislike = false;
/**
 * avg_rate is a double while own_rate is a float. Comparing or mixing them widens own_rate, so
 * 3.7f reads as 3.700000047683716 next to an avg_rate of 3.7.
 */
@SerializedName(value = "avg_rate" )
private double avg_rate = 0;
@SerializedName(value = "own_rate" )
private float own_rate = 0;
@SerializedName(value = "description" )
private String description = "";
@SerializedName(value = "label_status" )
private String label_status = "";
@SerializedName(value = "label_text" )
private String label_text = "";
/**
 * label_id and added_timestamp are longs, so values above 2147483647 fit. Both have getters only.
 */
@SerializedName(value = "label_id" )
private long label_id = 0L;
@SerializedName(value = "total_likes" )
private int total_likes = 0;
/**
 * The key is the singular "total_dislike", unlike "total_likes" above, and it must be kept exactly
 * as written.
 */
@SerializedName(value = "total_dislike" )
private int total_dislike = 0;
@SerializedName(value = "personal_note" )
private String personal_note = "";
@SerializedName(value = "auto_save" )
private String auto_save = "";
@SerializedName(value = "top_text" )
private String top_text = "";
/**
 * total_tips and total_activities are Strings. Any numeric use needs parsing, and the "" default
 * makes Integer.parseInt throw NumberFormatException for an entry that lacked the key.
 */
@SerializedName(value = "total_tips" )
private String total_tips = "";
@SerializedName(value = "total_activities" )
private String total_activities = "";
@SerializedName(value = "position" )
private String position = "";
@SerializedName(value = "time" )
private String time = "";
@SerializedName(value = "servertime" )
private String servertime = "";
@SerializedName(value = "added_timestamp" )
private long added_timestamp = 0L;
@SerializedName(value = "winelist_headline" )
private String winelist_headline = "";
@SerializedName(value = "winelist_text" )
private String winelist_text = "";
@SerializedName(value = "winepage_headline" )
private String winepage_headline = "";
@SerializedName(value = "winepage_text" )
private String winepage_text = "";
@SerializedName(value = "go_pro_headline" )
private String go_pro_headline = "";
@SerializedName(value = "go_pro_text" )
private String go_pro_text = "";

@SerializedName(value = "wineWish" )
private int wineWish = 0;

@SerializedName(value = "cellar" )
private int cellar = 0;

/**
 * total_ratings is a double: an integer JSON value such as 12 is stored as 12.0.
 */
@SerializedName(value = "total_ratings" )
private double total_ratings = 0;

@SerializedName(value = "vintage_name" )
private String vintage_name = "";

/**
 * dr_startyear and dr_endyear are public with getters but no setters, so any write goes straight
 * to the field. A value of 0 is also what an absent key leaves.
 */
@SerializedName(value = "dr_startyear" )
public int dr_startyear = 0;

@SerializedName(value = "dr_endyear" )
public int dr_endyear = 0;

@SerializedName(value = "labelImage" )
private String labelImage = "";


/**
 * grape_count has only a getter, so it keeps the parsed value or 0.
 */
@SerializedName(value = "grape_count" )
private int grape_count = 0;

@SerializedName(value = "comment" )
private String comment = "";



/**
 * Getters return the stored reference as is, and setters store whatever they receive, null
 * included. The "" defaults hold only until a setter or a JSON null replaces them.
 */
public String getWine_id() {
return wine_id;
}

public void setWine_id(String wineId) {
this.wine_id = wineId;
}

public String getWinery_name() {
return winery_name;
}

public void setWinery_name(String winery_name) {
this.winery_name = winery_name;
}

public String getWine_type() {
return wine_type;
}

public void setWine_type(String wine_type) {
this.wine_type = wine_type;
}

public String getCountry() {
return country;
}

public void setCountry(String country) {
this.country = country;
}

public String getCountry_code() {
return country_code;
}

public void setCountry_code(String country_code) {
this.country_code = country_code;
}

public String getWine_name() {
return wine_name;
}

public void setWine_name(String wine_name) {
this.wine_name = wine_name;
}

public String getRegion() {
return region;
}

public void setRegion(String region) {
this.region = region;
}

public String getOfficial_label() {
return official_label;
}

public void setOfficial_label(String official_label) {
this.official_label = official_label;
}

public String getLocal_wine_id() {
return local_wine_id;
}

public void setLocal_wine_id(String local_wine_id) {
this.local_wine_id = local_wine_id;
}

public String getServer_id() {
return server_id;
}

public void setServer_id(String server_id) {
this.server_id = server_id;
}

public String getVintage_id() {
return vintage_id;
}

public void setVintage_id(String vintage_id) {
this.vintage_id = vintage_id;
}

public String getPhoto_id() {
return photo_id;
}

public void setPhoto_id(String photo_id) {
this.photo_id = photo_id;
}

public String getAdded_date() {
return added_date;
}

public void setAdded_date(String added_date) {
this.added_date = added_date;
}

public String getLocation_id() {
return location_id;
}

public void setLocation_id(String location_id) {
this.location_id = location_id;
}

public String getLocation_name() {
return location_name;
}

public void setLocation_name(String location_name) {
this.location_name = location_name;
}

public String getOwn_label() {
return own_label;
}

public void setOwn_label(String own_label) {
this.own_label = own_label;
}

public String getPaused_label() {
return paused_label;
}

public void setPaused_label(String paused_label) {
this.paused_label = paused_label;
}

/**
 * user_like and user_dislike are independent flags; setting one leaves the other as it was.
 */
public boolean isUser_like() {
return user_like;
}

public void setUser_like(boolean user_like) {
this.user_like = user_like;
}

public boolean isUser_dislike() {
return user_dislike;
}

public void setUser_dislike(boolean user_dislike) {
this.user_dislike = user_dislike;
}

public double getAvg_rate() {
return avg_rate;
}

public void setAvg_rate(double avg_rate) {
this.avg_rate = avg_rate;
}

public float getOwn_rate() {
return own_rate;
}

public void setOwn_rate(float own_rate) {
this.own_rate = own_rate;
}

public String getDescription() {
return description;
}

public void setDescription(String description) {
this.description = description;
}

public String getLabel_status() {
return label_status;
}

public void setLabel_status(String label_status) {
this.label_status = label_status;
}

public String getLabel_text() {
return label_text;
}

public long getLabel_id() {
return label_id;
}

public int getTotal_likes() {
return total_likes;
}

public void setTotal_likes(int total_likes) {
this.total_likes = total_likes;
}

public int getTotal_dislike() {
return total_dislike;
}

public void setTotal_dislike(int total_dislike) {
this.total_dislike = total_dislike;
}

public String getPersonal_note() {
return personal_note;
}

public void setPersonal_note(String personal_note) {
this.personal_note = personal_note;
}

public String getAuto_save() {
return auto_save;
}

public String getTop_text() {
return top_text;
}

public void setTop_text(String top_text) {
this.top_text = top_text;
}

public String getTotal_tips() {
return total_tips;
}

public void setTotal_tips(String total_tips) {
this.total_tips = total_tips;
}

public String getTotal_activities() {
return total_activities;
}

public String getPosition() {
return position;
}

public void setPosition(String position) {
this.position = position;
}

public String getTime() {
return time;
}

public void setTime(String time) {
this.time = time;
}

public String getServertime() {
return servertime;
}

public void setServertime(String servertime) {
this.servertime = servertime;
}

public long getAdded_timestamp() {
return added_timestamp;
}

public String getWinelist_headline() {
return winelist_headline;
}

public void setWinelist_headline(String winelist_headline) {
this.winelist_headline = winelist_headline;
}

public String getWinelist_text() {
return winelist_text;
}

public void setWinelist_text(String winelist_text) {
this.winelist_text = winelist_text;
}

public String getWinepage_headline() {
return winepage_headline;
}

public void setWinepage_headline(String winepage_headline) {
this.winepage_headline = winepage_headline;
}

public String getWinepage_text() {
return winepage_text;
}

public void setWinepage_text(String winepage_text) {
this.winepage_text = winepage_text;
}

public String getGo_pro_headline() {
return go_pro_headline;
}

public void setGo_pro_headline(String go_pro_headline) {
this.go_pro_headline = go_pro_headline;
}

public String getGo_pro_text() {
return go_pro_text;
}

public void setGo_pro_text(String go_pro_text) {
this.go_pro_text = go_pro_text;
}

public int getWineWish() {
	return wineWish;
}

public void setWineWish(int wineWish) {
	this.wineWish = wineWish;
}

public int getCellar() {
	return cellar;
}

public void setCellar(int cellar) {
	this.cellar = cellar;
}

public double getTotal_ratings() {
	return total_ratings;
}

public void setTotal_ratings(double total_ratings) {
	this.total_ratings = total_ratings;
}

public String getVintage_name() {
	return vintage_name;
}

public void setVintage_name(String vintage_name) {
	this.vintage_name = vintage_name;
}

public int getDr_startyear() {
    return dr_startyear;
}

public int getDr_endyear() {
    return dr_endyear;
}

public String getLabelImage() {
	return labelImage;
}

public void setLabelImage(String labelImage) {
	this.labelImage = labelImage;
}

public int getGrape_count() {
	return grape_count;
}

public String getComment() {
    return comment;
}

public void setComment(String comment) {
    this.comment = comment;
}


/**
 * Gson invokes this constructor when it builds an instance, so all defaults are in place before
 * any JSON key is applied.
 */
public SearchWines() {
	wine_id = "";
	winery_name = "";
	wine_type = "";
	country = "";
	country_code = "";
	wine_name = "";
	region = "";
	official_label = "";
}

}
