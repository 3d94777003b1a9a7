/*
 * Single-method callback that receives a tag and the raw result string.
 */
package com.talvetra.city.util.http;

public interface HttpResultListener {
	public abstract void get(String tag, String result);
}
