/*
 * Holds one web content item, with url, image, headline, title, excerpt and creation time, as
 * parsed by Gson. Every getter returns the field as stored with no default, so any of the strings
 * and createdAt may be null.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class WebContent implements Serializable{
   
    private static final long serialVersionUID = 8127540391701928286L;
    @SerializedName("id")
    private long id;
    @SerializedName("url")
    private String url;
    @SerializedName("image")
    private String image;
    @SerializedName("headline")
    private String headline;
    @SerializedName("title")
    private String title;
    @SerializedName("excerpt")
    private String excerpt;
    /**
     * Typed as Date, so Gson must convert the created_at value itself; a value it cannot read as a
     * date makes the whole parse fail.
     */
    @SerializedName("created_at")
    private Date createdAt;
   
    

    /**
     * @return the id
     */
    public long getId()
    {
        return id;
    }

    
    public String getUrl() {
        return url;
    }


    
    public String getImage() {
        return image;
    }


    
    public String getHeadline() {
        return headline;
    }


    
    public String getTitle() {
        return title;
    }


    
    public String getExcerpt() {
        return excerpt;
    }


    /**
     * @return the createdAt
     */
    public Date getCreatedAt()
    {
        return createdAt;
    }

}
