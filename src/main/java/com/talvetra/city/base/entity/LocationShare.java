/*
 * Keeps the last located position as separate string entries through MyShare, one key per field,
 * and derives a city id from the stored city name. setLocation copies each field out of a JSON
 * object, shortening four municipality names before storing the city, and then calls setCityId.
 * setCityId reads the city back from storage, so the city must be written before the id is
 * computed. clear blanks each location field the same way and then recomputes the id. One lazily
 * created instance is shared, and each getInstance call points it at the caller's context.
 */
package com.talvetra.city.base.entity;

import android.content.Context;
import android.util.Log;

import com.talvetra.city.util.MyCityData;
import com.talvetra.city.util.MyShare;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationShare {
	private static LocationShare instance = null;
	private Context context;

	public static LocationShare getInstance(Context _context) {
		if (instance == null) {
			instance = new LocationShare();
		}
		instance.context = _context;
		return instance;
	}

	public void clear() {
		setLat("");
		setLon("");
		setLocaTime("");
		setProvince("");
		setCity("");
		setDistrict("");
		setAddr("");
		setStreet("");
		setStreetNumber("");
		setLocationErrorCode("");
		// The city was blanked just above, so the id is looked up for an empty name instead of
		// being set to an empty string.
		setCityId();
	}

	/**
	 * Each getString throws JSONException if its key is missing. Fields written before that point
	 * stay stored, later ones keep their previous values, and the error is only printed, so a
	 * partial update is possible.
	 */
	public void setLocation(JSONObject location) {
		try {
			setLat(location.getString("latitude"));
			// The key "lontitude" is used both when reading the JSON and when storing, and getLon
			// reads that same storage key, so all three spellings must match.
			setLon(location.getString("lontitude"));
			setLocaTime(location.getString("time"));
			setProvince(location.getString("province"));

			Log.i("LocationShare", "定位城市 = " + location.getString("city"));

			// Municipalities are stored by their short name
			String cityName = location.getString("city");
			// For example "上海市" is stored as "上海", which is also the value getDefaultCity falls
			// back to. A name that matches none of the four branches is stored unchanged.
			if("北京市".equals(cityName)){
				setCity("北京");
			}else if("天津市".equals(cityName)){
				setCity("天津");
			}else if("上海市".equals(cityName)){
				setCity("上海");
			}else if("重庆市".equals(cityName)){
				setCity("重庆");
			}else{
				setCity(cityName);
			}

			setDistrict(location.getString("district"));
			setAddr(location.getString("addr"));
			setStreet(location.getString("street"));
			setStreetNumber(location.getString("streetNumber"));
			setLocationErrorCode(location.getString("errorCode"));
			setCityId();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Every location getter below falls back to "" when nothing is stored, so callers cannot tell
	 * an unset field from one that clear blanked.
	 */
	public void setLat(String lat) {
		MyShare.savaStringShare(context, "latitude", lat);
	}

	public String getLat() {
		return MyShare.getStringShare(context, "latitude", "");
	}

	public void setLon(String lon) {
		MyShare.savaStringShare(context, "lontitude", lon);
	}

	public String getLon() {
		return MyShare.getStringShare(context, "lontitude", "");
	}

	public void setLocaTime(String time) {
		MyShare.savaStringShare(context, "time", time);
	}

	public String getLocaTime() {
		return MyShare.getStringShare(context, "time", "");
	}

	public void setProvince(String province) {
		MyShare.savaStringShare(context, "province", province);
	}

	public String getProvince() {
		return MyShare.getStringShare(context, "province", "");
	}

	public void setCity(String city) {
		MyShare.savaStringShare(context, "city", city);
	}

	public String getCity() {
		return MyShare.getStringShare(context, "city", "");
	}

	/**
	 * The id is stored as text. MyCityData.getCityId receives whatever city setCity last wrote, so
	 * calling this before setCity would pair the id with the old city.
	 */
	public void setCityId() {
		MyShare.savaStringShare(context, "cityId", String.valueOf(MyCityData.getCityId(context, getCity())));
	}

	public String getCityId() {
		return MyShare.getStringShare(context, "cityId", "");
	}

	/**
	 * Neither clear nor setLocation writes this key or changeCityName, so both values survive a
	 * reset of the located position.
	 */
	public void setDefaultCity(String city) {
		MyShare.savaStringShare(context, "defaultCityName", city);
	}

	/**
	 * Falls back to "上海" when no default city has been saved.
	 */
	public String getDefaultCity() {
		return MyShare.getStringShare(context, "defaultCityName", "上海");
	}

	public void setChangeCity(String city) {
		MyShare.savaStringShare(context, "changeCityName", city);
	}

	public String getChangeCity() {
		return MyShare.getStringShare(context, "changeCityName", "");
	}

	public void setDistrict(String district) {
		MyShare.savaStringShare(context, "district", district);
	}

	public String getDistrict() {
		return MyShare.getStringShare(context, "district", "");
	}

	public void setAddr(String addr) {
		MyShare.savaStringShare(context, "addr", addr);
	}

	public String getAddr() {
		return MyShare.getStringShare(context, "addr", "");
	}

	public void setStreet(String street) {
		MyShare.savaStringShare(context, "street", street);
	}

	public String getStreet() {
		return MyShare.getStringShare(context, "street", "");
	}

	public void setStreetNumber(String streetNumber) {
		MyShare.savaStringShare(context, "streetNumber", streetNumber);
	}

	public String getStreetNumber() {
		return MyShare.getStringShare(context, "streetNumber", "");
	}

	public void setLocationErrorCode(String ErrorCode) {
		MyShare.savaStringShare(context, "errorCode", ErrorCode);
	}

	public String getLocationErrorCode() {
		return MyShare.getStringShare(context, "errorCode", "");
	}
}
