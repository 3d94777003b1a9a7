package com.talvetra.city.base.entity;

/**
 * One zone tile of the home screen. Gson fills it; url is the picture path.
 */
public class ZoneGrid {

	private int id;
	private String name;
	private String url;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}
}
