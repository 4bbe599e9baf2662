/*
 * String keys naming which movie list is meant, such as owned, wishlist, search, top viewed or
 * recommended. SEARCH and SEARCH_ALIAS hold the same value, so comparing strings cannot tell them
 * apart.
 */
package com.quarotro.onebox.model.movie;

public class MovieType {
	public static final String OWNER = "owner";

	public static final String WISHLIST = "wishlist";

	public static final String SEARCH = "search";

	public static final String SEARCH_ALIAS = "search";

	public static final String NEXT = "next";

	public static final String UPDATE = "update";

	public static final String TOP_VIEW = "top_view";

	public static final String PREMIUM = "premium";

	public static final String RECOMMEND = "recommend";

	public static final String RECOMMEND_BY_VOD = "recommend_by_vod";

	public static final String RECOMMEND_BY_ACCOUNT = "recommend_by_account";

	public static final String BY_PERSON = "by_person";

	public static final String BY_PRODUCTION = "by_production";

	public static final String TRAILER = "trailer";

	public static final String VOD = "vod";
}
