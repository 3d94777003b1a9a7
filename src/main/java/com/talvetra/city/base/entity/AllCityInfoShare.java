/*
 * Stores the city list text and its version string through MyShare, each under a fixed key. One
 * lazily created instance is shared, and each getInstance call replaces its context, so later
 * reads and writes use the context from the most recent call.
 */
package com.talvetra.city.base.entity;

import android.content.Context;

import com.talvetra.city.util.MyShare;

public class AllCityInfoShare {
	private static AllCityInfoShare instance = null;

	public static String CITY_VERSION = "city_version";
	public static String ALL_CITY_INFO = "all_city_info";

	private Context context;

	public static AllCityInfoShare getInstance(Context _context) {
		if (instance == null) {
			instance = new AllCityInfoShare();
		}
		instance.context = _context;
		return instance;
	}

	/**
	 * Only the city list is blanked; the stored version keeps its value, so a check on
	 * getCityVersion alone will not notice that the list was cleared.
	 */
	public void clear() {
		setAllCityInfo("");
	}

	public void setAllCityInfo(String all_city_info) {
		MyShare.savaStringShare(context, ALL_CITY_INFO, all_city_info);
	}

	public String getAllCityInfo() {
		return MyShare.getStringShare(context, ALL_CITY_INFO, "");
	}

	public void setCityVersion(String city_version) {
		MyShare.savaStringShare(context, CITY_VERSION, city_version);
	}

	public String getCityVersion() {
		return MyShare.getStringShare(context, CITY_VERSION, "");
	}

}
