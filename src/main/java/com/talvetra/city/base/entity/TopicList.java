package com.talvetra.city.base.entity;

/**
 * One topic row of a topic list. Gson fills it; field names are the JSON keys. imgs is a
 * comma-separated list of picture paths, "" when there are none.
 */
public class TopicList {

	private int id;
	private String title;
	private String username;
	private String userImg;
	private String level;
	private String fromModel;
	private String date;
	private String lastReply;
	private String imgs;
	private String views;
	private String replies;
	private String supports;

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getUsername() {
		return username;
	}

	public String getUserImg() {
		return userImg;
	}

	public String getLevel() {
		return level;
	}

	public String getFromModel() {
		return fromModel;
	}

	public String getDate() {
		return date;
	}

	public String getLastReply() {
		return lastReply;
	}

	public String getImgs() {
		return imgs;
	}

	public String getViews() {
		return views;
	}

	public String getReplies() {
		return replies;
	}

	public String getSupports() {
		return supports;
	}
}
