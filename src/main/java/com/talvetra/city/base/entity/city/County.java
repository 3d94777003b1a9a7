package com.talvetra.city.base.entity.city;

/**
 * A county of the region list (Gson; id is the numeric region code as text).
 */
public class County {

	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
