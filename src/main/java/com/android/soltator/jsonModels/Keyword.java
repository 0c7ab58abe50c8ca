/*
 * Gson model of a keyword with an id, text, weight and type, where the text and weight come from
 * the short JSON keys a and b. Besides the plain getters, it derives an accent-free
 * transliteration from the keyword text, and toString returns only that text.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.Normalizer;

public class Keyword implements Serializable{
    private static final long serialVersionUID = 4566797474608769059L;

    @SerializedName("id")
    private int id;

    @SerializedName("a")
    private String keyword = "";

    @SerializedName("transliteration")
    private String transliteration = "";

    @SerializedName("b")
    private int weight = 0;

    @SerializedName("type")
    private String type = "";

    public Keyword() {

    }

    public Keyword(String keyword, String transliteration, int weight) {
        this.keyword = keyword;
        this.transliteration = transliteration;
        this.weight = weight;
    }

    public int getId() {
        return id;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getTransliteration() {
        // Computed from keyword on each call. NFD splits each accented letter into a base letter
        // plus combining marks, and the regex deletes runs of those marks, so "Rosé" becomes
        // "Rose".
        return Normalizer.normalize(keyword, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
    }

    public int getWeight() {
        return weight;
    }

    public String getType() {
        return type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setTransliteration(String transliteration) {
        this.transliteration = transliteration;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return keyword;
    }
}
