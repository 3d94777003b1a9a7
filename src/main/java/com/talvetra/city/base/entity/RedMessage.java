package com.talvetra.city.base.entity;

/**
 * One notification. Gson fills it from the server and also writes it to and reads it from the
 * preferences, so only these fields are kept. The server sends the type as indexId, "1", "2" or
 * "3" (see Constants); id is the topic it points to.
 */
public class RedMessage {

	private int id;
	private String indexId;
	private String createUsername;
	private String createUserImg;
	private String date;
	private String other;

	public int getId() {
		return id;
	}

	public String getType() {
		return indexId;
	}

	public String getCreateUsername() {
		return createUsername;
	}

	public String getCreateUserImg() {
		return createUserImg;
	}

	public String getDate() {
		return date;
	}

	public String getOther() {
		return other;
	}
}
