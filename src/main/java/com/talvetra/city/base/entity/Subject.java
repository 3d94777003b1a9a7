package com.talvetra.city.base.entity;

/**
 * A topic's head post. Gson fills it; field names are the JSON keys (is_supporet as the server
 * spells it). The is_ flags are "0" when not set.
 */
public class Subject {

	private String userImg;
	private String username;
	private String level;
	private String fromModel;
	private String content;
	private String date;
	private String views;
	private String replies;
	private String circleName;
	private String supports;
	private String collections;
	private String is_supporet;
	private String is_collection;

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

	public String getDate() {
		return date;
	}

	public String getViews() {
		return views;
	}

	public String getReplies() {
		return replies;
	}

	public String getCircleName() {
		return circleName;
	}

	public String getSupports() {
		return supports;
	}

	public String getCollections() {
		return collections;
	}

	public String getIs_supporet() {
		return is_supporet;
	}

	public String getIs_collection() {
		return is_collection;
	}
}
