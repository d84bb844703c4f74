/*
 * Raw reply, status code and body bytes; WelfareController reads only data, as UTF-8.
 */
package com.obnetia.framework.funHttp.fun.response;

public class NetworkResponse {
	public final int statusCode;
	public final byte[] data;

	public NetworkResponse(int statusCode, byte[] data) {
		this.statusCode = statusCode;
		this.data = data;
	}
}
