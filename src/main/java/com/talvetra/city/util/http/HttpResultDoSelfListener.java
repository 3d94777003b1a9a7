package com.talvetra.city.util.http;

public interface HttpResultDoSelfListener {
	public abstract void success(String oCrp, String caresponse);

	public abstract void fail(String content, String code, String responseBody);
}
