/*
 * Holds a price as an amount string with a currency, plus a bottle type id and quantity, parsed by
 * Gson. The amount and currency getters turn null into an empty string and store it, so callers
 * can concatenate or test length without null checks. The int fields read 0 when absent.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WineAvgPrice implements Serializable{

	private static final long serialVersionUID = -728379436582016231L;
	@SerializedName("amount")
	private String amount;
	@SerializedName("currency")
	private String currency;
    @SerializedName("bottle_type_id")
    private int bottle_type_id;
    @SerializedName("bottle_quantity")
    private int bottle_quantity;

	public String getAmount()
	{
		if (amount == null){
			amount = "";
		}
		return amount;
	}
	public void setAmount(String amount)
	{
		this.amount = amount;
	}
	public String getCurrency()
	{
		if (currency == null){
			currency = "";
		}
		return currency;
	}
	public void setCurrency(String currency)
	{
		this.currency = currency;
	}
    public int getBottle_type_id() {
        return bottle_type_id;
    }
    public int getBottle_quantity() {
        return bottle_quantity;
    }
    
   

    @Override
    public String toString() {
        // Reads the fields directly, so a null amount or currency prints as null if its getter was
        // never called.
        return "WineAvgPrice [amount=" + amount + ", currency=" + currency + ", bottle_type_id=" + bottle_type_id
                + ", bottle_quantity=" + bottle_quantity + "]";
    }
    
    

}
