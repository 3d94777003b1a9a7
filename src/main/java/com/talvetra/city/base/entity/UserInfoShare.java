/*
 * Keeps the signed-in user's profile as individual entries through MyShare, with strings and ints
 * each stored under a public key constant. setUserInfo writes a UserInfo field by field,
 * getUserInfo rebuilds one from the stored entries, and clear resets each entry to a blank or zero
 * value. One lazily created instance is shared, and each getInstance call swaps in the caller's
 * context, which every accessor then passes to MyShare.
 */
package com.talvetra.city.base.entity;

import android.content.Context;

import com.talvetra.city.util.MyShare;

public class UserInfoShare {

	/**
	 * Key names under which each field is stored. The accessors pass these same strings to
	 * MyShare, so any other code using them reaches the same entries.
	 */
	public static String UID = "uid";
	public static String TOKEN = "token";
	public static String USERNAME = "username";
	public static String REALNAME = "realName";
	public static String HEAD = "head";
	public static String MOBILE = "mobile";
	public static String GENDER = "gender";
	public static String BIRTH_YEAR = "birth_year";
	public static String BIRTH_MONTH = "birth_month";
	public static String BIRTH_DAY = "birth_day";
	public static String NATIVE_PROVINCE = "native_province";
	public static String NATIVE_CITY = "native_city";
	public static String NATIVE_COUNTY = "native_county";
	public static String WORK_PROVINCE = "work_province";
	public static String WORK_CITY = "work_city";
	public static String WORK_COUNTY = "work_county";
	public static String PASSWORD = "password";
	public static String SIGN = "sign";

	private static UserInfoShare instance = null;
	private Context context;

	public static UserInfoShare getInstance(Context _context) {
		if (instance == null) {
			instance = new UserInfoShare();
		}
		instance.context = _context;
		return instance;
	}

	/**
	 * Writes explicit blanks, while several getters fall back to other values, for example "1910"
	 * for the birth year or null for the real name. A cleared entry and a never-stored one may
	 * therefore read differently.
	 */
	public void clear() {
		// -1 matches getUid's fallback, so a cleared uid reads the same as one that was never
		// stored.
		setUid(-1);
		setUsername("");
		setRealName("");
		setHead("");
		setMobile("");
		setGender("");
		setBirthYear("");
		setBirthMonth("");
		setBirthDay("");
		// Sign, the native and work area codes, and the password below are all reset to 0, the
		// same value their getters fall back to.
		setSign(0);
		setNativeProvince(0);
		setNativeCity(0);
		setNativeCounty(0);
		setWorkProvince(0);
		setWorkCity(0);
		setWorkCounty(0);
		setToken("");
		setPassword(0);
	}

	/**
	 * Reads through the static instance rather than this; once getInstance has run, both refer to
	 * the same object. The token is not copied into the returned UserInfo.
	 */
	public UserInfo getUserInfo() {
		UserInfo userInfo = new UserInfo();
		userInfo.setId(instance.getUid());
		userInfo.setUserName(instance.getUsername());
		userInfo.setRealName(instance.getRealName());
		userInfo.setHead(instance.getHead());
		userInfo.setMobile(instance.getMobile());
		userInfo.setGender(instance.getGender());
		userInfo.setBirthYear(instance.getBirthYear());
		userInfo.setBirthMonth(instance.getBirthMonth());
		userInfo.setBirthDay(instance.getBirthDay());
		userInfo.setSigned(instance.getSign());
		userInfo.setNativeProvince(instance.getNativeProvince());
		userInfo.setNativeCity(instance.getNativeCity());
		userInfo.setNativeCounty(instance.getNativeCounty());
		userInfo.setWorkProvince(instance.getWorkProvince());
		userInfo.setWorkCity(instance.getWorkCity());
		userInfo.setWorkCounty(instance.getWorkCounty());
		userInfo.setPassword(instance.getPassword());
		return userInfo;
	}

	/**
	 * Copies every profile field into storage except the token, which only setToken writes.
	 * userInfo must be non-null, or the first getter call throws NullPointerException before
	 * anything is written.
	 */
	public void setUserInfo(UserInfo userInfo) {
		setUid(userInfo.getId());
		setUsername(userInfo.getUserName());
		setRealName(userInfo.getRealName());
		setHead(userInfo.getHead());
		setMobile(userInfo.getMobile());
		setGender(userInfo.getGender());
		setBirthYear(userInfo.getBirthYear());
		setBirthMonth(userInfo.getBirthMonth());
		setBirthDay(userInfo.getBirthDay());
		setSign(userInfo.getSigned());
		setNativeProvince(userInfo.getNativeProvince());
		setNativeCity(userInfo.getNativeCity());
		setNativeCounty(userInfo.getNativeCounty());
		setWorkProvince(userInfo.getWorkProvince());
		setWorkCity(userInfo.getWorkCity());
		setWorkCounty(userInfo.getWorkCounty());
		setPassword(userInfo.getPassword());
	}

	public void setUid(int uid) {
		MyShare.savaIntegerShare(context, UID, uid);
	}

	public int getUid() {
		return MyShare.getIntegerShare(context, UID, -1);
	}

	public void setUsername(String username) {
		MyShare.savaStringShare(context, USERNAME, username);
	}

	/**
	 * Falls back to "无用户名" when no username has been saved.
	 */
	public String getUsername() {
		return MyShare.getStringShare(context, USERNAME, "无用户名");
	}

	public void setRealName(String realName) {
		MyShare.savaStringShare(context, REALNAME, realName);
	}

	/**
	 * Unlike most getters here, this one and getMobile fall back to null, so callers must check
	 * for null before using the result.
	 */
	public String getRealName() {
		return MyShare.getStringShare(context, REALNAME, null);
	}

	public void setHead(String head) {
		MyShare.savaStringShare(context, HEAD, head);
	}

	public String getHead() {
		return MyShare.getStringShare(context, HEAD, "");
	}

	public void setMobile(String mobile) {
		MyShare.savaStringShare(context, MOBILE, mobile);
	}

	public String getMobile() {
		return MyShare.getStringShare(context, MOBILE, null);
	}

	public void setGender(String gender) {
		
		MyShare.savaStringShare(context, GENDER, gender);
	}

	/**
	 * Gender is kept as a string, and "0" is returned when none has been saved.
	 */
	public String getGender() {
		return MyShare.getStringShare(context, GENDER, "0");
	}

	public void setBirthYear(String year) {
		MyShare.savaStringShare(context, BIRTH_YEAR, year);
	}

	/**
	 * An unset birthday reads as year "1910", month "01" and day "01", because of the fallbacks
	 * here and in the next two getters.
	 */
	public String getBirthYear() {
		return MyShare.getStringShare(context, BIRTH_YEAR, "1910");
	}

	public void setBirthMonth(String month) {
		MyShare.savaStringShare(context, BIRTH_MONTH, month);
	}

	public String getBirthMonth() {
		return MyShare.getStringShare(context, BIRTH_MONTH, "01");
	}

	/**
	 * Sign is stored as an int with a fallback of 0, the same value clear writes.
	 */
	public void setSign(int sign) {
		MyShare.savaIntegerShare(context, SIGN, sign);
	}

	public int getSign() {
		return MyShare.getIntegerShare(context, SIGN, 0);
	}

	public void setBirthDay(String day) {
		MyShare.savaStringShare(context, BIRTH_DAY, day);
	}

	public String getBirthDay() {
		return MyShare.getStringShare(context, BIRTH_DAY, "01");
	}

	public void setNativeProvince(int nativeProvince) {
		MyShare.savaIntegerShare(context, NATIVE_PROVINCE, nativeProvince);
	}

	public int getNativeProvince() {
		return MyShare.getIntegerShare(context, NATIVE_PROVINCE, 0);
	}

	public void setNativeCity(int nativeCity) {
		MyShare.savaIntegerShare(context, NATIVE_CITY, nativeCity);
	}

	public int getNativeCity() {
		return MyShare.getIntegerShare(context, NATIVE_CITY, 0);
	}

	public void setNativeCounty(int nativeCounty) {
		MyShare.savaIntegerShare(context, NATIVE_COUNTY, nativeCounty);
	}

	public int getNativeCounty() {
		return MyShare.getIntegerShare(context, NATIVE_COUNTY, 0);
	}

	public void setWorkProvince(int workProvince) {
		MyShare.savaIntegerShare(context, WORK_PROVINCE, workProvince);
	}

	public int getWorkProvince() {
		return MyShare.getIntegerShare(context, WORK_PROVINCE, 0);
	}

	public void setWorkCity(int workCity) {
		MyShare.savaIntegerShare(context, WORK_CITY, workCity);
	}

	public int getWorkCity() {
		return MyShare.getIntegerShare(context, WORK_CITY, 0);
	}

	public void setWorkCounty(int workCounty) {
		MyShare.savaIntegerShare(context, WORK_COUNTY, workCounty);
	}

	public int getWorkCounty() {
		return MyShare.getIntegerShare(context, WORK_COUNTY, 0);
	}

	/**
	 * The token lives outside setUserInfo and getUserInfo, so saving a profile neither sets nor
	 * overwrites it. Only clear and this method change it.
	 */
	public void setToken(String token) {
		MyShare.savaStringShare(context, TOKEN, token);
	}

	public String getToken() {
		return MyShare.getStringShare(context, TOKEN, "");
	}

	public void setPassword(int password) {
		MyShare.savaIntegerShare(context, PASSWORD, password);
	}

	public int getPassword() {
		return MyShare.getIntegerShare(context, PASSWORD, 0);
	}

}
