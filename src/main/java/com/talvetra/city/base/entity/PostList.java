package com.talvetra.city.base.entity;

/**
 * One reply of a topic. Gson fills it; field names are the JSON keys. sort is the floor number.
 */
public class PostList {

	private String userImg;
	private String username;
	private String level;
	private String fromModel;
	private String content;
	private int sort;
	private String date;
	private String supports;
	private String is_support;

	public String getUserImg() {
		return userImg;
	}

	public String getUsername() {
		return username;
	}

	public String getLevel() {
		return level;
	}

	public String getFromModel() {
		return fromModel;
	}

	public String getContent() {
		return content;
	}

	public int getSort() {
		return sort;
	}

	public String getDate() {
		return date;
	}

	public String getSupports() {
		return supports;
	}

	public String getIs_support() {
		return is_support;
	}
}
