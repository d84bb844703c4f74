/*
 * Runs HTTP requests with HttpURLConnection on a pool thread and reports the outcome back to the
 * Request object. execute calls sendStart on the caller's thread and queues executes, which opens
 * the connection, adds the request's headers, writes a form body for POST and accepts only 2xx
 * status codes. A failed attempt is retried up to three tries in total, with a one-second pause
 * after each failure. Success, error and finish callbacks are posted through
 * ThreadUtil.runOnUiThread, and response headers are copied back onto the request.
 */
package com.obnetia.framework.funHttp.fun;

import com.obnetia.framework.funHttp.fun.request.Request;
import com.obnetia.framework.funHttp.fun.response.HttpResponse;
import com.obnetia.framework.funHttp.fun.response.NetworkResponse;
import com.obnetia.framework.funHttp.httputil.ThreadPoolManager;
import com.obnetia.framework.util.DcLogUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;

public class HttpImpl {
	//读取超时
	private static final int READ_TIME_OUT = 5000;
	//连接超时
	private static final int CONNECT_TIME_OUT = 5000;
	private static volatile HttpImpl sInstance;
	//线程池大小
	private static final int THREAD_POOL_SIZE = 3;
	//队列大小
	private static final int QUEUE_SIZE = 10;

	
	/**
	 * Sends the request, reads and parses the body, then posts sendSuccess; on IOException it
	 * sleeps 1000 ms and retries, so three failures add 3 s of sleeping on the pool thread before
	 * sendError.
	 */
	private void executes(final Request<?> request) {
		//重连次数
		int count = 3;
		//请求是否成功
		boolean success = false;
		// Trace: a failure then a success takes count from 3 to 2, the second try succeeds and
		// sendSuccess and sendFinish are each posted once.
		while (count > 0 && !success) {
			try {
				//创建连接
				URL url = new URL(request.getRequestUrl());
				HttpURLConnection connection = openConnection(url);
				//处理头部数据
				handleHeads(connection, request.getHeads());
				//发送数据
				sendData(connection, request);

				//读取返回码，返回码在200-299都表示请求成功
				int code = connection.getResponseCode();
				// getResponseCode returns -1 when the reply is not valid HTTP, which is treated
				// like a failed connection so it is retried.
				if (code == -1) {
					throw new IOException("连接失败：" + request.getRequestUrl());
				}
				if (code < 200 || code > 299) {
					throw new IOException("网络异常,状态码：" + code);
				}
				// Set before the body is read; an IOException from reading or parsing resets it to
				// false in the catch, so the whole request is sent again.
				success = true;

				HttpResponse<?> httpResponse = request.parseNetworkResponse(new NetworkResponse(code, readData(connection)));
				getResponseHeader(connection, request);
				sendSuccess(httpResponse, request);
			} catch (IOException e) {
				DcLogUtil.d("net error=" + e.getMessage());
				e.printStackTrace();
				// count reaches 0 on the third failure; only then is the error delivered, and the
				// sleep still happens first.
				count = count - 1;
				success = false;
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				if (count == 0) {
					sendError(e, request);
				}
			}finally {
				// Only after the last attempt
				if (success || count == 0) {
					sendFinish(request);
				}
			}
		}
	}

	public static HttpImpl getInstance() {
		if (sInstance == null) {
			synchronized (HttpImpl.class) {
				if (sInstance == null) {
					sInstance = new HttpImpl();
				}
			}
		}
		return sInstance;
	}

	private String getRequestHeader(HttpURLConnection connection) {
		// Builds "key:value" lines for every request property, one per line, from what the
		// connection currently holds.
		Iterator<String> it = connection.getRequestProperties().keySet().iterator();
		StringBuilder builder = new StringBuilder();

		while (it.hasNext()) {
			String key = it.next();
			String property = connection.getRequestProperty(key);
			builder.append(key);
			builder.append(":");
			builder.append(property);
			builder.append("\n");
		}
		return builder.toString();
	}

	private String getResponseHeader(HttpURLConnection connection, Request<?> request) {
		String key;
		String value;
		StringBuilder builder = new StringBuilder();
		// Walks header fields by index until getHeaderField returns null, since HttpURLConnection
		// exposes headers positionally.
		for (int i = 0; connection.getHeaderField(i) != null; i++) {
			key = connection.getHeaderFieldKey(i);
			value = connection.getHeaderField(i);
			builder.append(key);
			builder.append(":");
			builder.append(value);
			builder.append("\n");
			// The status line comes back with a null key; it is written to the text but not copied
			// onto the request.
			if (key != null) {
				request.head(key, value);
			}
		}
		return builder.toString();
	}

	private void handleHeads(HttpURLConnection connection, Map<String, String> heads) {
		Iterator<String> it = heads.keySet().iterator();
		String key;
		while (it.hasNext()) {
			key = it.next();
			connection.addRequestProperty(key, heads.get(key));
		}
	}

	private HttpURLConnection openConnection(URL url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		connection.setConnectTimeout(CONNECT_TIME_OUT);
		connection.setReadTimeout(READ_TIME_OUT);
		connection.setUseCaches(false);
		connection.setDoInput(true);
		return connection;
	}

	/**
	 * Copies the response stream in 1024-byte chunks into memory and closes both streams even when
	 * reading throws.
	 */
	private byte[] readData(HttpURLConnection connection) throws IOException {
		InputStream in = null;
		ByteArrayOutputStream outputStream = null;
		try {
			in = connection.getInputStream();
			outputStream = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int offset = -1;
			while ((offset = in.read(buffer, 0, buffer.length)) != -1) {
				outputStream.write(buffer, 0, offset);
			}
			return outputStream.toByteArray();
		}finally {
			if (in != null) {
				in.close();
			}
			if (outputStream != null) {
				outputStream.close();
			}
		}
	}

	private void sendData(HttpURLConnection connection, Request<?> request) throws IOException {
		// GET sends no body because parameters are already in the URL; a method matching neither
		// case is not set, so HttpURLConnection keeps its default GET.
		switch (request.getRequestMethod()) {
		case Request.GET: // get请求方式,get请求只用设置好URL，然后请求即可，参数已拼好在URL后方
			connection.setRequestMethod("GET");
			break;
		case Request.POST: // post请求，参数则使用发送数据流的方式传给服务器
			connection.setRequestMethod("POST");
			byte[] data = request.getRequestBody();
			if (data != null) {
				// The form content type is added only when there is a body, and setDoOutput must
				// be set before getOutputStream can be opened.
				connection.addRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				connection.setDoOutput(true);
				DataOutputStream out = new DataOutputStream(connection.getOutputStream());
				out.write(data);
				out.close();
			}
			break;
		}
	}

	private void sendError(final IOException error, final Request<?> request) {
		ThreadUtil.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				try {
					// Errors from URLs containing "/?method=user.log" are not passed on; if
					// reading the URL throws, the error is delivered anyway.
					if(!request.getUrl().contains("/?method=user.log"))
						request.sendError(error);
				}catch (Exception e){
					request.sendError(error);
				}
			}
		});
	}

	private void sendFinish(final Request<?> request) {
		ThreadUtil.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				request.sendFinish();
			}
		});
	}

	private void sendSuccess(final HttpResponse httpResponse, final Request request) {
		ThreadUtil.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				request.sendResponse(httpResponse.getResult());
			}
		});
	}

	/**
	 * sendStart runs synchronously on the calling thread before any network work is queued.
	 */
	public void execute(final Request<?> request) {
		request.sendStart();
		ThreadPoolManager.getInstance().execute( new Runnable() {
			@Override
			public void run() {
				executes(request);
			}
		});
	}


}
