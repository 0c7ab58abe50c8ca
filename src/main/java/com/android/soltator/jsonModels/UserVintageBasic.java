/*
 * A user's record of one vintage: id, vintage, price, scan location, creation time, image, review
 * and label id, bound by Gson to the annotated keys. Five nested getters replace a missing object
 * with an empty one and keep it. Reads after an absent key or a null set therefore return a shared
 * default rather than null. Only created_at and the two numbers are returned raw.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * Represents the response of a user's wine.
 */
public class UserVintageBasic implements Serializable {

    private static final long serialVersionUID = 9028113214377517515L;
    @SerializedName(value = "id")
    private int id;
    @SerializedName(value = "vintage")
    private VintageBasic vintage;
    @SerializedName(value = "price")
    private PriceExtended price;
    @SerializedName(value = "scan_location")
    private LocationFull location;
    /**
     * Parsed from the JSON by the Date handling of whichever Gson instance reads this model, and
     * null when the key is absent or null.
     */
    @SerializedName(value = "created_at")
    private Date created_at;
    @SerializedName(value = "image")
    private Image image;
    @SerializedName(value = "review")
    private ReviewBasic review;
    /**
     * 0 when absent, since a long primitive cannot hold null.
     */
    @SerializedName(value = "label_id")
    private long label_id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public VintageBasic getVintage() {
        if (vintage == null)vintage = new VintageBasic();
        return vintage;
    }

    public void setVintage(VintageBasic vintage) {
        this.vintage = vintage;
    }

    public Image getImage() {
        if (image == null)image = new Image();
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public ReviewBasic getReview() {
        if (review == null) review = new ReviewBasic();
        return review;
    }

    public void setReview(ReviewBasic review) {
        this.review = review;
    }

    public PriceExtended getPrice() {
        if (price == null)  price = new PriceExtended();
        return price;
    }

    public void setPrice(PriceExtended price) {
        this.price = price;
    }

    public LocationFull getLocation() {
        if (location == null) location = new LocationFull();
        return location;
    }

    public void setLocation(LocationFull location) {
        this.location = location;
    }

    public Date getCreated_at() {
        return created_at;
    }

    public void setCreated_at(Date created_at) {
        this.created_at = created_at;
    }

	public long getLabel_id() {
		return label_id;
	}

	public void setLabel_id(long label_id) {
		this.label_id = label_id;
	}
}
