/*
 * Builds one shared asynchronous HTTP client and offers static helpers that send GET and POST
 * requests through it. Results go to a JSON or file response handler. The client is created once
 * when the class loads, and every helper uses that same instance, so its timeout, retry and
 * connection limits apply to all calls.
 */
package com.evrero.hhej.util.http;

import android.graphics.drawable.Drawable;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.security.KeyStore;
import java.util.Map;

import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.json.JSONObject;

public class BaseHttpClient {

	/**
	 * Created at class load and read by every helper below; reassigning it changes the client used
	 * by all later requests.
	 */
	public static AsyncHttpClient client = getNewHttpClient();

	public static AsyncHttpClient getNewHttpClient() {
		try {
			KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
			trustStore.load(null, null);
			SSLSocketFactory sf = new SSLSocketFactoryEx(trustStore);
			sf.setHostnameVerifier(SSLSocketFactory.ALLOW_ALL_HOSTNAME_VERIFIER);
			// 注册http与https请求
			SchemeRegistry registry = new SchemeRegistry();
			registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			registry.register(new Scheme("https", sf, 443));
			// 设置请求参数
			AsyncHttpClient client = new AsyncHttpClient();
			// Allows a single retry; the second argument is in milliseconds.
			client.setMaxRetriesAndTimeout(1, 30000);
			// 30000 ms applies to both connecting and waiting for a response.
			client.setTimeout(30000);
			// At most 20 requests run at the same time; any others wait for a free connection.
			client.setMaxConnections(20);
			client.setURLEncodingEnabled(true);
			return client;
		} catch (Exception e) {
			// If any step above throws, a default client is returned, so callers always get a
			// non-null client, though without the timeout, retry and connection settings.
			return new AsyncHttpClient();
		}
	}

	/**
	 * @Description: Post提交访问网络接口方法
	 */
	public static void doPost(String url, Map<String, String> param, JsonHttpResponseHandler il) {
		// Each map entry becomes a form field in the request body.
		client.post(url, new RequestParams(param), il);
	}
	
	/**
	 * @Description: get访问网络接口方法
	 */
	public static void doGet(String url, JsonHttpResponseHandler il) {
		client.get(url, il);
	}

	/**
	 * @Description: get 访问网络接口获取文件
	 */
	public static void doGetFile(String url, FileAsyncHttpResponseHandler il) {
		client.get(url, il);
	}

	/**
	 * @Description: Post提交访问网络接口方法
	 */
	public static void doPostFile(String url, Map<String, String> param, FileAsyncHttpResponseHandler il) {
		client.post(url, new RequestParams(param), il);
	}

	/**
	 * 上传文件
	 */
	public static void doUploadFile(String url, RequestParams params, JsonHttpResponseHandler il) {
		// The caller builds params, so they can hold file parts as well as plain strings.
		client.post(url, params, il);

	}

	/**
	 * Every callback gets an int tag alongside its result.
	 */
	public interface HttpFinishListener {
		public void onHttpFinishSuccess(int tag, JSONObject res);

		public void onDrawableSucess(int tag, Drawable drawable);

		public void onHttpFinishFailure(int tag, String res);
	}

}
