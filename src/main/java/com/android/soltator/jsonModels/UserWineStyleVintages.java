/*
 * Maps one JSON record that pairs a user's rating and note with a vintage, filled by Gson through
 * the annotated names. Only the vintage getter substitutes a default, creating and keeping an
 * empty VintageBasic on first access. The id, note and createdAt values may be null, and rating
 * reads 0.0 when its key is absent.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserWineStyleVintages implements Serializable {
    private static final long serialVersionUID = -2365885046200654909L;

    @SerializedName("id")
    private String id;
    @SerializedName("rating")
    private double rating;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("note")
    private String note;
    @SerializedName("vintage")
    private VintageBasic vintage;

    /**
     * @return the id
     */
    public String getId()
    {
        return id;
    }
    /**
     * @return the rating
     */
    public double getRating()
    {
        return rating;
    }
    /**
     * @return the createdAt
     */
    public String getCreatedAt()
    {
        return createdAt;
    }
    /**
     * @return the note
     */
    public String getNote()
    {
        return note;
    }
    /**
     * @return the vintage
     */
    public VintageBasic getVintage()
    {
        if (vintage == null){
            vintage = new VintageBasic();
        }
        return vintage;
    }

    @Override
    public String toString()
    {
        // Reads the vintage field directly, so it prints null when getVintage has not been called
        // and the key was missing.
        return "UserWineStyleVintages [id=" + id + ", rating=" + rating + ", createdAt=" + createdAt + ", note=" + note
                + ", vintage=" + vintage + "]";
    }


}
