/*
 * Extends VintageBasic with the detail parts of a vintage: description, verified prices, expert
 * reviews, rating distribution, rankings, the user's list entry and styles, merchants and drinking
 * window. Gson fills this class's fields and the inherited ones from one JSON object. Each list
 * getter stores and returns an empty ArrayList when its key was absent, so adding to the returned
 * list changes this object. Most object getters likewise create a default, but
 * getRatings_distribution can return null.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class VintageDetails extends VintageBasic implements Serializable{

	private static final long serialVersionUID = -6163283934336233042L;
	@SerializedName("description")
	private String description;
    @SerializedName("verified_price")
    private ArrayList<WineAvgPrice> verified_price;
    @SerializedName("expert_reviews")
    private ArrayList<ExpertReview> expert_reviews;
    @SerializedName("ratings_distribution")
    private Ratings ratings_distribution;
    /**
     * The field name differs from the JSON key top_list_rankings; Gson follows the annotation, so
     * renaming the field does not change parsing.
     */
    @SerializedName("top_list_rankings")
    private ArrayList<ToplistRanking> toplist_rankings;
    @SerializedName("ranking")
    private RankingList ranking;
    @SerializedName("user_wine_list")
    private UserWineListBasic userWineList;
    @SerializedName("user_wine_style")
    private ArrayList<UserStyle> userWineStyle;
    @SerializedName("merchants")
    private ArrayList<LocationFull> merchants;
    @SerializedName("drinking_window")
    private DrinkingWindow drinking_window;
   
    
    /**
     * Returns null when the JSON had no description; no default is substituted.
     */
    public String getDescription()
    {
        return description;
    }


    /**
     * @return the expert_reviews
     */
    public ArrayList<ExpertReview> getExpert_reviews()
    {
        if (expert_reviews == null){
            expert_reviews = new ArrayList<ExpertReview>();
        }
        return expert_reviews;
    }


    /**
     * @return the ratings_distribution
     */
    public Ratings getRatings_distribution()
    {
        // Returns null whenever ratings_distribution was absent, unlike the other getters here, so
        // callers must check for it.
        if (ratings_distribution == null){
            ratings_distribution = null;
        }
        return ratings_distribution;
    }


    /**
     * @return the ranking
     */
    public RankingList getRanking()
    {
        if (ranking == null){
            ranking = new RankingList();
        }
        return ranking;
    }


    /**
     * @return the verified_price
     */
    public ArrayList<WineAvgPrice> getVerified_price()
    {
        if (verified_price == null){
            verified_price = new ArrayList<WineAvgPrice>();
        }
        return verified_price;
    }


	/**
	 * @return the userWineList
	 */
	public UserWineListBasic getUserWineList() {
		if (userWineList == null){
			userWineList = new UserWineListBasic();
		}
		return userWineList;
	}


   
    /**
     * @return the merchants
     */
    public ArrayList<LocationFull> getMerchants()
    {
        if (merchants == null){
            merchants = new ArrayList<LocationFull>();
        }
        return merchants;
    }


    /**
     * @return the drinking_window
     */
    public DrinkingWindow getDrinking_window()
    {
        if (drinking_window == null){
            drinking_window = new DrinkingWindow();
        }
        return drinking_window;
    }


    /**
     * @return the userWineStyle
     */
    public ArrayList<UserStyle> getUserWineStyle()
    {
        if (userWineStyle == null){
            userWineStyle = new ArrayList<UserStyle>();
        }
        return userWineStyle;
    }


    /**
     * @return the toplist_rankings
     */
    public ArrayList<ToplistRanking> getToplist_rankings()
    {
        if (toplist_rankings == null){
            toplist_rankings = new ArrayList<ToplistRanking>();
        }
        
        return toplist_rankings;
    }
}
