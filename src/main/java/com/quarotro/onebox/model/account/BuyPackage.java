/*
 * Mutable bean for one buyable package, filled field by field through setters. It holds no logic
 * or validation.
 */
package com.quarotro.onebox.model.account;

/**
 * A service package that the account can buy.
 */
public class BuyPackage {

	private int id;
	private String name;
	private String description;
	/**
	 * price is a plain int; no unit or range is fixed here.
	 */
	private int price;
	/**
	 * duration starts as an empty string, so getDuration never returns null unless null is set;
	 * name and expiredActive stay null until set.
	 */
	private String duration = "";
	/**
	 * purchased, promotion and autoBuy are false until their setters run.
	 */
	private boolean purchased;
	/**
	 * Kept as the given text; no date parsing happens here.
	 */
	private String expiredActive;
	private boolean promotion;
	private boolean autoBuy;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public boolean isPurchased() {
		return purchased;
	}

	public void setIsPurchased(boolean purchased) {
		this.purchased = purchased;
	}

	public String getExpiredActive() {
		return expiredActive;
	}

	public void setExpiredActive(String expiredActive) {
		this.expiredActive = expiredActive;
	}

	public void setPromotion(boolean promotion) {
		this.promotion = promotion;
	}

	public void setAutoBuy(boolean autoBuy) {
		this.autoBuy = autoBuy;
	}
}
