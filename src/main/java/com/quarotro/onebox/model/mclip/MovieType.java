/*
 * Holds string keys that name kinds of movie listing, such as owned, wishlist, search, latest,
 * most viewed, recommended, by person, by production, trailer and vod. SEARCH and SEARCH_ALTERNATE
 * share the value "search", so any string comparison treats them as the same key.
 */
package com.quarotro.onebox.model.mclip;

public class MovieType {

	public static final String OWNER = "owner";

	public static final String WISHLIST = "wishlist";

	public static final String SEARCH = "search";

	public static final String SEARCH_ALTERNATE = "search";

	public static final String NEXT = "next";

	public static final String UPDATE = "update";

	public static final String TOP_VIEW = "top_view";

	public static final String RECOMMEND = "recommend";

	public static final String RECOMMEND_BY_VOD = "recommend_by_vod";

	public static final String BY_PERSON = "by_person";

	public static final String BY_PRODUCTION = "by_production";

	public static final String TRAILER = "trailer";

	public static final String VOD = "vod";
}
