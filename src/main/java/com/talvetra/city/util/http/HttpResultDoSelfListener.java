/*
 * Callback with separate success and failure paths; a failure carries a code and a message.
 */
package com.talvetra.city.util.http;

public interface HttpResultDoSelfListener {
	public abstract void success(String tag, String result);

	public abstract void fail(String tag, String code, String errMsg);
}
