/*
 * Holds one HTTP call's method, URL, form parameters and headers, and derives both the GET query
 * URL and the POST body from the same parameters; subclasses supply parsing and result handling,
 * while sendStart and sendFinish are optional no-op hooks.
 */
package com.obnetia.framework.funHttp.fun.request;

import com.obnetia.framework.funHttp.fun.response.HttpResponse;
import com.obnetia.framework.funHttp.fun.response.NetworkResponse;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * 一次网络请求：方法、地址、表单参数与头部；解析与回调由调用方实现
 */
public abstract class Request<T> {
	public static final int GET = 0;
	public static final int POST = 1;

	private final int method;
	private final String url;
	private final Map<String, String> params;
	private final Map<String, String> heads = new HashMap<>();

	public Request(int method, String url, Map<String, String> params) {
		this.method = method;
		this.url = url;
		this.params = params;
	}

	public int getRequestMethod() {
		return method;
	}

	public String getUrl() {
		return url;
	}

	//GET请求把参数拼在URL后方
	public String getRequestUrl() {
		String query = encodeParams();
		// POST and parameter-less GET keep the bare URL; e.g. url "h/?method=a" with {uid=u1}
		// becomes "h/?method=a&uid=u1", while "h/a" becomes "h/a?uid=u1".
		if (method != GET || query.isEmpty()) {
			return url;
		}
		return url + (url.contains("?") ? "&" : "?") + query;
	}

	//POST请求的表单数据，没有参数时为null
	public byte[] getRequestBody() {
		String query = encodeParams();
		// The body is built whatever the method, so a GET with parameters also has one.
		return query.isEmpty() ? null : query.getBytes(StandardCharsets.UTF_8);
	}

	public Map<String, String> getHeads() {
		return heads;
	}

	public void head(String key, String value) {
		// Putting the same key twice keeps only the latest value.
		heads.put(key, value);
	}

	private String encodeParams() {
		StringBuilder builder = new StringBuilder();
		if (params != null) {
			try {
				for (Map.Entry<String, String> entry : params.entrySet()) {
					if (builder.length() > 0) {
						builder.append('&');
					}
					// Entries join in the map's iteration order with URL-encoded keys and values,
					// e.g. a space becomes "+".
					builder.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
				}
			} catch (UnsupportedEncodingException e) {
				// UTF-8 is always supported, so this is not expected to run.
				throw new IllegalStateException(e);
			}
		}
		return builder.toString();
	}

	public abstract HttpResponse<T> parseNetworkResponse(NetworkResponse response);

	public void sendStart() {
	}

	public abstract void sendResponse(T result);

	public abstract void sendError(IOException error);

	public void sendFinish() {
	}
}
