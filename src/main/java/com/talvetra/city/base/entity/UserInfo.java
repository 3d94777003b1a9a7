/*
 * Holds the signed-in user's profile as plain fields, each with a getter and a setter, so Gson can
 * fill it by reflection and other code can copy values in or out one by one. Nothing is validated
 * here: any key the JSON lacks keeps its default, null for text and 0 for numbers.
 */
package com.talvetra.city.base.entity;

/**
 * The signed-in user's profile. Gson fills it from getUserInfo (field names are the JSON keys);
 * UserInfoShare copies it to and from the preferences.
 */
public class UserInfo {

	/**
	 * Stays 0 when the reply has no id.
	 */
	private int id;
	private String userName;
	private String realName;
	private String head;
	private String mobile;
	private String gender;
	/**
	 * The birth date is kept as three separate strings rather than a date, so no check that they
	 * form a real date happens here.
	 */
	private String birthYear;
	private String birthMonth;
	private String birthDay;
	private int signed;
	/**
	 * Region codes are stored as int, while Province, City and County keep their id as a String,
	 * so matching one against the other needs a number conversion.
	 */
	private int nativeProvince;
	private int nativeCity;
	private int nativeCounty;
	/**
	 * The work location uses the same three-level province, city and county layout as the native
	 * location above.
	 */
	private int workProvince;
	private int workCity;
	private int workCounty;
	/**
	 * Gson parses every int field from a JSON number or numeric string; a non-numeric value makes
	 * the whole parse fail.
	 */
	private int password;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getHead() {
		return head;
	}

	public void setHead(String head) {
		this.head = head;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getBirthYear() {
		return birthYear;
	}

	public void setBirthYear(String birthYear) {
		this.birthYear = birthYear;
	}

	public String getBirthMonth() {
		return birthMonth;
	}

	public void setBirthMonth(String birthMonth) {
		this.birthMonth = birthMonth;
	}

	public String getBirthDay() {
		return birthDay;
	}

	public void setBirthDay(String birthDay) {
		this.birthDay = birthDay;
	}

	public int getSigned() {
		return signed;
	}

	public void setSigned(int signed) {
		this.signed = signed;
	}

	public int getNativeProvince() {
		return nativeProvince;
	}

	public void setNativeProvince(int nativeProvince) {
		this.nativeProvince = nativeProvince;
	}

	public int getNativeCity() {
		return nativeCity;
	}

	public void setNativeCity(int nativeCity) {
		this.nativeCity = nativeCity;
	}

	public int getNativeCounty() {
		return nativeCounty;
	}

	public void setNativeCounty(int nativeCounty) {
		this.nativeCounty = nativeCounty;
	}

	public int getWorkProvince() {
		return workProvince;
	}

	public void setWorkProvince(int workProvince) {
		this.workProvince = workProvince;
	}

	public int getWorkCity() {
		return workCity;
	}

	public void setWorkCity(int workCity) {
		this.workCity = workCity;
	}

	public int getWorkCounty() {
		return workCounty;
	}

	public void setWorkCounty(int workCounty) {
		this.workCounty = workCounty;
	}

	public int getPassword() {
		return password;
	}

	public void setPassword(int password) {
		this.password = password;
	}
}
