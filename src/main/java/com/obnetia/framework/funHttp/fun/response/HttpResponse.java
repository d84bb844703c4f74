/*
 * Wraps one parsed result; a null result signals an unparsable reply to WelfareController.
 */
package com.obnetia.framework.funHttp.fun.response;

public class HttpResponse<T> {
	private final T result;

	public HttpResponse(T result) {
		this.result = result;
	}

	public T getResult() {
		return result;
	}
}
