package com.quarotro.onebox.launcher.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Class CategoryAppModel holds the id, name and thumbnail of a category.
 *
 */
public class CategoryAppModel implements Parcelable {
	/** The id, name, image thumb. */
	private int id;
	private String name;
	private String imgThumb;

	/**
	 * Leaves id at 0 and name and imgThumb null until the setters run.
	 */
	public CategoryAppModel() {
		super();
	}

	/**
	 * Instantiates a new category app model.
	 *
	 * @param id
	 *            the id
	 * @param name
	 *            the name
	 */
	private CategoryAppModel(int id, String name) {
		super();
		this.id = id;
		this.name = name;
	}

	/**
	 * Instantiates a new category app model.
	 *
	 * @param in parcel
	 */
	private CategoryAppModel(Parcel in) {
		// Must read in the order writeToParcel writes: int id, then name, then imgThumb.
		// Reordering either side corrupts the fields.
		this.id = in.readInt();
		this.name = in.readString();
		this.imgThumb = in.readString();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.os.Parcelable#describeContents()
	 */
	@Override
	public int describeContents() {
		// Returns 0 because only an int and strings are written.
		return 0;
	}

	/**
	 * Gets the id.
	 *
	 * @return the id
	 */
	public int getId() {
		return id;
	}

	/**
	 * Gets the img thumb.
	 *
	 * @return the img thumb
	 */
	public String getImgThumb() {
		return imgThumb;
	}

	/**
	 * Gets the name.
	 *
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the id.
	 *
	 * @param id
	 *            the new id
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Sets the img thumb.
	 *
	 * @param imgThumb
	 *            the new img thumb
	 */
	public void setImgThumb(String imgThumb) {
		this.imgThumb = imgThumb;
	}

	/**
	 * Sets the name.
	 *
	 * @param name
	 *            the new name
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Parcelable requires this static CREATOR to rebuild instances from a Parcel.
	 */
	public static final Parcelable.Creator<CategoryAppModel> CREATOR = new Parcelable.Creator<CategoryAppModel>() {
		@Override
		public CategoryAppModel createFromParcel(Parcel in) {
			return new CategoryAppModel(in);
		}

		@Override
		public CategoryAppModel[] newArray(int size) {
			return new CategoryAppModel[size];
		}
	};

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Order must match the Parcel constructor.
		dest.writeInt(id);
		dest.writeString(name);
		dest.writeString(imgThumb);
	}
}
