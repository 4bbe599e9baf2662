/*
 * Describes one app entry with listing metadata, five rating fields and an optional list of
 * AppDetail records, and carries it between Android components as a Parcelable. Its accessors
 * store and return values as given. writeToParcel and the private Parcel constructor must handle
 * the same fields in the same order, because a Parcel holds no field names. CREATOR is the entry
 * point Android uses to rebuild an App from a parcel.
 */
package com.quarotro.onebox.model.game;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.List;

public class App implements Parcelable  {
	private Integer id;
	private String pkgid;
	private String name;
	private String description;
	/**
	 * price and downloaded start at 0 because writeToParcel unboxes them; setting either to null
	 * makes writeToParcel throw NullPointerException. Field initializers run in every constructor,
	 * including the Parcel one.
	 */
	private Long price = (long) 0;
	private String producer;
	 private Integer downloaded = 0;
	private String icon;
	private String image;
	private String category;
	private String bought;
	private Short rating1;
	private Short rating2;
	private Short rating3;
	private Short rating4;
	private Short rating5;
	private String features;
	private String summary;
	/**
	 * hasupdate, dateUpload, lastupdated and appDetailList are never written to the parcel, so an
	 * App rebuilt by CREATOR holds '\0' for hasupdate and null for the other three.
	 */
	private Character hasupdate = '\0';
	private String marketVersion;
	private Date dateUpload;
	private String requirements;
	private String website;
	private Date lastupdated;
	/**
	 * local starts at 0 and iconLocal at 1; both travel through the parcel as plain ints.
	 */
	private int local = 0;
	private int iconLocal = 1;
	private List<AppDetail> appDetailList;

	public App() {
	}

	/**
	 * Declared final, so a subclass cannot change what getLocal reports.
	 */
	public final int getLocal() {
		return local;
	}

	private App(Integer id) {
		this.id = id;
	}

	private App(Integer id, String producer) {
		this.id = id;
		this.producer = producer;
	}

	private App(Integer id, String name, String pkgid, int local, int iconLocal) {
		this.id = id;
		this.name = name;
		this.pkgid = pkgid;
		this.local = local;
		this.iconLocal = iconLocal;

	}

	public List<AppDetail> getAppDetailList() {
		return appDetailList;
	}

	public String getBought() {
		return bought;
	}

	public String getCategory() {
		return category;
	}

	public Date getDateUpload() {
		return dateUpload;
	}

	public String getDescription() {
		return description;
	}

	public Integer getDownloaded() {
		return downloaded;
	}

	public String getFeatures() {
		return features;
	}

	public Character getHasupdate() {
		return hasupdate;
	}

	public String getIcon() {
		return icon;
	}

	public int getIconLocal() {
		return iconLocal;
	}

	public Integer getId() {
		return id;
	}

	public String getImage() {
		return image;
	}

	public Date getLastupdated() {
		return lastupdated;
	}

	public String getMarketverion() {
		return marketVersion;
	}

	public String getName() {
		return name;
	}

	public String getPkgid() {
		return pkgid;
	}

	public Long getPrice() {
		return price;
	}

	public String getProducer() {
		return producer;
	}

	public Short getRating1() {
		return rating1;
	}

	public Short getRating2() {
		return rating2;
	}

	public Short getRating3() {
		return rating3;
	}

	public Short getRating4() {
		return rating4;
	}

	public Short getRating5() {
		return rating5;
	}

	public String getRequirements() {
		return requirements;
	}

	public String getSummary() {
		return summary;
	}

	public String getWebsite() {
		return website;
	}

	public void setAppDetailList(List<AppDetail> appDetailList) {
		this.appDetailList = appDetailList;
	}

	public void setBought(String bought) {
		this.bought = bought;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setDateUpload(Date dateUpload) {
		this.dateUpload = dateUpload;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDownloaded(Integer downloaded) {
		this.downloaded = downloaded;
	}

	public void setFeatures(String features) {
		this.features = features;
	}

	public void setHasupdate(Character hasupdate) {
		this.hasupdate = hasupdate;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setIconLocal(int iconLocal) {
		this.iconLocal = iconLocal;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setLastupdated(Date lastupdated) {
		this.lastupdated = lastupdated;
	}

	public void setLocal(int local) {
		this.local = local;
	}

	public void setMarketverion(String marketVersion) {
		this.marketVersion = marketVersion;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPkgid(String pkgid) {
		this.pkgid = pkgid;
	}

	public void setPrice(Long price) {
		this.price = price;
	}

	public void setProducer(String producer) {
		this.producer = producer;
	}

	public void setRating1(Short rating1) {
		this.rating1 = rating1;
	}

	public void setRating2(Short rating2) {
		this.rating2 = rating2;
	}

	public void setRating3(Short rating3) {
		this.rating3 = rating3;
	}

	public void setRating4(Short rating4) {
		this.rating4 = rating4;
	}

	public void setRating5(Short rating5) {
		this.rating5 = rating5;
	}

	public void setRequirements(String requirements) {
		this.requirements = requirements;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setWebsite(String website) {
		this.website = website;
	}

	/**
	 * Each read must match the write at the same position in writeToParcel, including the second
	 * producer entry after marketVersion; both come from one field, so the second read restores
	 * the same value.
	 */
	private App(Parcel origin) {
		// readInt and readLong results are boxed into id, price and downloaded, so a rebuilt App
		// never has these null.
		id = origin.readInt();
		pkgid = origin.readString();
		name = origin.readString();
		description = origin.readString();
		price = origin.readLong();
		producer = origin.readString();
		downloaded = origin.readInt();
		icon = origin.readString();
		image = origin.readString();
		category = origin.readString();
		bought = origin.readString();
		// readValue with App's class loader returns the Short or null that writeValue stored, so
		// unset ratings stay null after the round trip.
		rating1 = (Short) origin.readValue(App.class.getClassLoader());
		rating2 = (Short) origin.readValue(App.class.getClassLoader());
		rating3 = (Short) origin.readValue(App.class.getClassLoader());
		rating4 = (Short) origin.readValue(App.class.getClassLoader());
		rating5 = (Short) origin.readValue(App.class.getClassLoader());
		features = origin.readString();
		summary = origin.readString();
		marketVersion = origin.readString();
		producer = origin.readString();
		requirements = origin.readString();
		website = origin.readString();
		local = origin.readInt();
		iconLocal = origin.readInt();
		
	}
	

	
	@Override
	public int describeContents() {
		// Returning 0 reports that the flattened contents hold no file descriptors.
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// id must be non-null, because unboxing null throws before anything is written; the flags
		// argument is not used.
		dest.writeInt(id);
		dest.writeString(pkgid);
		dest.writeString(name);
		dest.writeString(description);
		dest.writeLong(price);
		dest.writeString(producer);
		dest.writeInt(downloaded);
		dest.writeString(icon);
		dest.writeString(image);
		dest.writeString(category);
		dest.writeString(bought);
		// writeValue writes a type tag before each value, which lets a null rating round-trip
		// where writeInt could not.
		dest.writeValue(rating1);
		dest.writeValue(rating2);
		dest.writeValue(rating3);
		dest.writeValue(rating4);
		dest.writeValue(rating5);
		dest.writeString(features);
		dest.writeString(summary);
		dest.writeString(marketVersion);
		dest.writeString(producer);
		dest.writeString(requirements);
		dest.writeString(website);
		dest.writeInt(local);
		dest.writeInt(iconLocal);
	}
	
	/**
	 * Must be public, static and named CREATOR, because Android looks it up by that name when
	 * unparcelling; newArray only allocates an array of nulls of the requested size.
	 */
	public static final Parcelable.Creator<App> CREATOR = new Creator() {
		@Override
		public App[] newArray(int size) {
			return new App[size];
		}

		@Override
		public App createFromParcel(Parcel source) {
			// Delegates to the private Parcel constructor, which reads the fields in write order.
			return new App(source);
		}
	};


}
