/*
 * Wraps the app's network calls: JSON GET and POST requests through BaseHttpClient with one shared
 * progress dialog, image downloads turned into drawables, and several multipart uploads that each
 * run on their own HandlerThread over HttpURLConnection. JSON and drawable results come back
 * through the HttpFinishListener given to the constructor. HttpResponseHandler routes every JSON
 * result into doHttpSuccess or doHttpFailure, which drop the request's requestArray entry and
 * dismiss the dialog before notifying that listener. Uploads skip the dialog and report progress
 * and outcome through the listener interfaces, called on the upload thread. Cancelling the dialog
 * empties requestArray.
 */
package com.evrero.hhej.util.http;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.SparseArray;

import com.evrero.hhej.R;
import com.evrero.hhej.model.HttpRequestModel;
import com.evrero.hhej.util.AndroidUtils;
import com.evrero.hhej.util.Utility;
import com.evrero.hhej.view.CustomProgressDialog;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import org.apache.http.Header;
import org.json.JSONObject;

public class CustomHttpClient {
	/**
	 * Used for the connectivity check, the stored user_id lookup, string resources and the
	 * drawable handler.
	 */
	private final Context context;

	/**
	 * One dialog serves every request, so whichever request finishes first dismisses it, even
	 * while others are still pending.
	 */
	private CustomProgressDialog progressDialog;

	private BaseHttpClient.HttpFinishListener httpFinishListener;

	/**
	 * Keyed by the caller's requestFlag, holding the url, params, method and user flag of a JSON
	 * request; a second request with the same flag overwrites the first entry.
	 */
	private SparseArray<HttpRequestModel> requestArray;

	/**
	 * Callbacks run on the upload's HandlerThread, so UI work inside them must be posted to the
	 * main thread; progress is an int percentage computed differently by each upload method.
	 */
	public interface OnFileUploadListener {
		void onFileUpload(int progress, int requestFlag);

		void onFileUploadFailure(String filePath, int requestFlag);

		void onFileUploadSuccess(String filePath, int requestFlag,
				String serialInfo);
		
	}
	
	/**
	 * Receives the raw "status" string from doUpLoadImageSubmit, "0" when the field is absent.
	 */
	public interface OnFileUpSumbitListener {
		
		void onFileUploadSubmitRequest(String status);
	}

	
	/**
	 * Image-named counterpart of OnFileUploadListener that also carries the submit status
	 * callback.
	 */
	public interface OnImgUploadListener {
		void onFileUpload(int progress, int requestFlag);

		void onImgUploadFailure(String filePath, int requestFlag);

		void onImgUploadSuccess(String filePath, int requestFlag,
				String msg);
		
		void onImgUploadSubmitRequest(String status);
	}

	/**
	 * Builds the shared dialog once per client, so each screen that owns a client gets its own
	 * dialog.
	 */
	public CustomHttpClient(final Context context,
			BaseHttpClient.HttpFinishListener httpFinishListener) {
		this.context = context;
		this.httpFinishListener = httpFinishListener;
		requestArray = new SparseArray<HttpRequestModel>();

		progressDialog = new CustomProgressDialog(context,
				R.style.progressdialog, R.layout.progress_dialog);

		// Back can dismiss the dialog but a touch outside cannot; either way the requests already
		// sent keep running, and their handlers still reach the listener after the cancel.
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				// Only forgets the tracked requests; it does not abort the HTTP calls.
				requestArray.clear();
			}
		});

	}

	/**
	 * Shows the progress dialog, the same as calling the five-argument overload with true.
	 */
	public boolean doPost(String url, Map<String, String> params,
			int requestFlag, boolean isUserInfo) {
		return doHttpRequest(url, "post", params, requestFlag, isUserInfo, true);
	}

	public boolean doGet(String url, Map<String, String> params,
			int requestFlag, boolean isUserInfo) {
		return doHttpRequest(url, "get", params, requestFlag, isUserInfo, true);
	}
	
	/**
	 * The last flag decides whether the dialog is shown and the request recorded before sending.
	 */
	public boolean doPost(String url, Map<String, String> params,
			int requestFlag, boolean isUserInfo,boolean is) {
		return doHttpRequest(url, "post", params, requestFlag, isUserInfo, is);
	}

	public boolean doGet(String url, Map<String, String> params,
			int requestFlag, boolean isUserInfo,boolean is) {
		return doHttpRequest(url, "get", params, requestFlag, isUserInfo, is);
	}

	/**
	 * Returns true once the request is handed to BaseHttpClient, not once it succeeds; the outcome
	 * arrives later through HttpResponseHandler. With no connection it calls onHttpFinishFailure
	 * immediately, before returning false.
	 */
	private boolean doHttpRequest(String url, String requestType,
			Map<String, String> params, int requestFlag, boolean isUserInfo,boolean is) {
		if (Utility.checkConnection(context)) {
			// 检查控件是否弹出

			if (is && !progressDialog.isShowing()) {
				// The entry records params as passed in, which may still be null here; the
				// isUserInfo branch below overwrites it with the non-null map.
				progressDialog.show();
				requestArray.put(requestFlag, new HttpRequestModel(url, params,
						requestType, isUserInfo));
			}
			// A null map is replaced so the put, get and remove calls below work; a non-null map
			// belongs to the caller and is modified in place, so the caller's map gains or loses
			// user_id.
			if (null == params) {
				params = new HashMap<String, String>();
			}

			// Requests marked as user requests always carry the stored user_id; for the rest any
			// user_id the caller put in is stripped, so it is never sent unless isUserInfo is
			// true.
			if (isUserInfo) {
				requestArray.put(requestFlag, new HttpRequestModel(url, params,
						requestType, isUserInfo));
				
				params.put("user_id",
						AndroidUtils.getStringByKey(context, "user_id"));
			} else if ((null != params.get("user_id"))) {
				params.remove("user_id");
			}

			// GET appends the query string built by Utility.parseGetURL to the url, POST sends the
			// map as the body. Any other requestType sends nothing yet still returns true, which
			// cannot happen through the four public callers since they pass only "get" or "post".
			if (requestType.equals("get")) {
				// 获取一个http get端的类
				BaseHttpClient.doGet(
						new StringBuffer(url).append(Utility.parseGetURL(params))
								.toString(), new HttpResponseHandler(requestFlag));
			} else if (requestType.equals("post")) {
				System.out.println("====="+url);
				BaseHttpClient.doPost(url, params, new HttpResponseHandler(
						requestFlag));
			}
			return true;
		} else {
			// The dialog is untouched on this path, and no requestArray entry has been made.
			httpFinishListener.onHttpFinishFailure(requestFlag, context
					.getResources().getString(R.string.network_disable));
			return false;
		}
	}

	/**
	 * 加载Drawable图片
	 * 
	 */
	public boolean doLoadDrawable(String url, Map<String, String> params,
			int requestFlag, String urlType, boolean isUserInfo) {
		// Downloads a file and decodes it as a drawable through DrawableResponseHandler; unlike
		// doHttpRequest it shows no dialog, records nothing in requestArray, and leaves a
		// caller-supplied user_id in place when isUserInfo is false.
		if (Utility.checkConnection(context)) {
			if (null == params) {
				params = new HashMap<String, String>();
			}
			if (isUserInfo) {
				params.put("user_id",
						AndroidUtils.getStringByKey(context, "user_id"));
			}
			// Same method choice as doHttpRequest: an unknown urlType sends nothing but still
			// returns true.
			if (urlType.equals("get")) {
				// 获取一个http get端的类
				BaseHttpClient.doGetFile(
						new StringBuffer(url).append(Utility.parseGetURL(params))
								.toString(), new DrawableResponseHandler(context,
								requestFlag));
			} else if (urlType.equals("post")) {
				BaseHttpClient.doPostFile(url, params,
						new DrawableResponseHandler(context, requestFlag));
			}
			return true;
		} else {
			httpFinishListener.onHttpFinishFailure(requestFlag, context
					.getResources().getString(R.string.network_disable));
			return false;
		}
	}

	/**
	 * Shares the JSON handler, so the result ends in doHttpSuccess or doHttpFailure and dismisses
	 * the dialog if some other request had shown it.
	 */
	public void doUploadFile(String url,RequestParams params, int requestFlag) {
		// 如果有文件上传的需求
		BaseHttpClient.doUploadFile(url,params, new HttpResponseHandler(requestFlag));
	}
	
	/**
	 * Starts a new HandlerThread named after the url and posts one empty message, so the whole
	 * upload runs in handleMessage on that thread and this method returns at once. The image is
	 * read from filePath, scaled, JPEG-encoded and sent as the single multipart part "img".
	 */
	public void doUploadFileWithProgress(final String url,final String filePath,
			final int requestFlag, final OnFileUploadListener uploadListener) {
		// 如果有文件上传的需求
		String threadName = url;
		HandlerThread uploadThread = new HandlerThread(threadName);
		uploadThread.start();
		Handler uploadHandler = new Handler(uploadThread.getLooper()) {
			@SuppressWarnings({ "deprecation" })
			@Override
			public void handleMessage(Message msg) {
				try {
					if (null != uploadListener) {
						uploadListener.onFileUpload(0, requestFlag);
					}
					// A random UUID as boundary keeps the delimiter from occurring inside the
					// image bytes; endLine is the closing delimiter "--boundary--" plus CRLF, 42
					// bytes since a UUID string is 36 characters.
					String BOUNDARY = UUID.randomUUID().toString();

					String PREFIX = "--";
					String endLine = PREFIX + BOUNDARY + PREFIX + "\r\n";
					byte[] endData = endLine.getBytes();

					Random random = new Random();
					// 产生70-90部分的数据
					int FormNum = 70 + random.nextInt(21);
					HttpURLConnection conn = (HttpURLConnection) new URL(url)
							.openConnection();
					conn.setReadTimeout(1000 * 5); // 设置超时时间
					conn.setDoInput(true); // 允许输入流
					conn.setDoOutput(true); // 允许输出流
					conn.setUseCaches(false); // 不允许使用缓存
					conn.setRequestMethod("POST"); // 请求方式

					conn.setRequestProperty("connection", "keep-alive");
					conn.setRequestProperty("Charsert", "UTF-8");
					conn.setRequestProperty("Content-Type",
							"multipart/form-data;boundary=" + BOUNDARY);

					StringBuilder fileHead = new StringBuilder(); // 文件头
					int totalLen = 0;

					// BitmapFactory.decodeFile returns null for a missing or undecodable file, and
					// the following getWidth call then throws into the catch, which reports
					// onFileUploadFailure.
					Bitmap bmp = BitmapFactory.decodeFile(filePath);
					// 最长边超过640时按比例压缩
					int oldWidth = bmp.getWidth();
					int oldHeight = bmp.getHeight();

					int maxLen = 640;// 最长边
					// Scales the longest side down to 640 and keeps the ratio, with integer
					// division: 1280x960 becomes 640x480 (960*640/1280), 600x1200 becomes 300x640,
					// a square 800x800 falls into the second branch and becomes 640x640, and
					// images with both sides at most 640 keep their size.
					if (oldWidth > oldHeight && oldWidth > maxLen) {
						int newHeight = oldHeight * maxLen / oldWidth;
						oldWidth = maxLen;
						oldHeight = newHeight;
					} else if (oldWidth <= oldHeight && oldHeight > maxLen) {
						int newWidth = oldWidth * maxLen / oldHeight;
						oldWidth = newWidth;
						oldHeight = maxLen;
					}
					/**
					 * 压缩处理
					 */
					Bitmap newBmp = Bitmap.createScaledBitmap(bmp, oldWidth,
							oldHeight, true);

					int bufferSize = 1024;
					byte[] buffer = new byte[bufferSize];

					fileHead.append(PREFIX).append(BOUNDARY).append("\r\n");
					fileHead.append("Content-Disposition: form-data;name=\""
							+ "img" + "\";filename=\"" + "imgFile.jpg"
							+ "\"\r\n");
					fileHead.append("Content-Type: application/octet-stream; charset=UTF-8\r\n");
					fileHead.append("\r\n");
					// totalLen is the expected body length: header, the CRLF written after the
					// image, the closing delimiter, and at the next step the JPEG size. With a
					// 150-byte header the first report is 150*FormNum/(150+2+42), about 61 for
					// FormNum 80; once a 10000-byte image is added it becomes 10194, so the report
					// after the first 1024-byte chunk is 1174*80/10194 = 9.
					totalLen = fileHead.length();// 文件头长度
					totalLen += 2;// 加"/r/n"长度
					totalLen += endData.length;// 与结尾分割长度
					DataOutputStream ds = new DataOutputStream(
							conn.getOutputStream());

					ds.write(fileHead.toString().getBytes());

					if (null != uploadListener) {
						int totalCount = ds.size();
						uploadListener.onFileUpload(totalCount * FormNum
								/ totalLen, requestFlag);
					}

					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					// The whole JPEG is encoded into memory first so its size can join totalLen
					// before streaming starts.
					newBmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
					totalLen += baos.size();
					InputStream is = new ByteArrayInputStream(baos.toByteArray());
					int len = 0;
					while ((len = is.read(buffer)) != -1) {
						ds.write(buffer, 0, len);
						if (null != uploadListener) {
							int totalCount = ds.size();
							uploadListener.onFileUpload(totalCount * FormNum
									/ totalLen, requestFlag);
						}
					}
					baos.close();
					is.close();

					// After these two writes ds.size() equals totalLen, so this report is exactly
					// FormNum.
					ds.write("\r\n".getBytes());// 多个参数之间需要换行
					ds.write(endData);
					if (null != uploadListener) {
						int totalCount = ds.size();
						uploadListener.onFileUpload(totalCount * FormNum
								/ totalLen, requestFlag);
					}

					ds.flush();
					ds.close();
					// Reading the response code completes the request; the upload has only been
					// buffered or streamed until now.
					int resCode = conn.getResponseCode();
					System.out.println("----------resCode----->" + resCode);
					// For status codes other than 200, failure is reported after the earlier
					// progress values.
					if (resCode == 200) {
						// 请求服务器以后的返回
						InputStream info = conn.getInputStream();

						StringBuilder sb = new StringBuilder();
						int ch;
						while ((ch = info.read()) != -1) {
							sb.append((char) ch);
						}
						info.close();

						// 上传完成的比例
						int uploadCount = ds.size() * 100 / totalLen;
						if (null != uploadListener) {
							uploadListener.onFileUpload(uploadCount, requestFlag);
						}

						JSONObject jsonObject = new JSONObject(sb.toString());
						// A missing status defaults to "0" and counts as success, passing the
						// "info" field; "1" reports failure, and any other status gives no result
						// callback at all.
						if("0".equals(jsonObject.optString("status","0"))){
							if (null != uploadListener) {
								uploadListener.onFileUploadSuccess(filePath, requestFlag,
										jsonObject.optString("info", ""));
							}
						}else if("1".equals(jsonObject.optString("status","0"))){
							uploadListener.onFileUploadFailure(filePath, requestFlag);
						}
						System.out.println("----------file response----->" + sb.toString());
					} else if (null != uploadListener) {
						uploadListener.onFileUploadFailure(filePath, requestFlag);
					}
					conn.disconnect();
				} catch (Exception e) {
					e.printStackTrace();
					if (null != uploadListener) {
						uploadListener.onFileUploadFailure(filePath, requestFlag);
					}
				}
			}
		};
		uploadHandler.sendEmptyMessage(0);
	}
	
	/**
	 * Streams a file from disk as the part "Filedata" with the given fileName and a zip content
	 * type, on its own HandlerThread like the image upload, with 8-second connect and read
	 * timeouts.
	 */
	public void doUploadFile(final String url,final String filePath, final String fileName,
			final int requestFlag, final OnFileUploadListener uploadListener) {
		// 如果有文件上传的需求
		String threadName = url;
		HandlerThread uploadThread = new HandlerThread(threadName);
		uploadThread.start();
		Handler uploadHandler = new Handler(uploadThread.getLooper()) {
			@Override
			public void handleMessage(Message msg) {
				try {
					if (null != uploadListener) {
						// 开始上传了
						uploadListener.onFileUpload(0, requestFlag);
					}
					String BOUNDARY = UUID.randomUUID().toString();

					String PREFIX = "--";
					String endLine = PREFIX + BOUNDARY + PREFIX + "\r\n";
					byte[] endData = endLine.getBytes();

					int count = 0;

					Random random = new Random();
					random.nextInt(21);

					// 设置http请求
					HttpURLConnection conn = (HttpURLConnection) new URL(url)
							.openConnection();
					conn.setReadTimeout(1000 * 8); // 设置超时时间
					conn.setConnectTimeout(1000 * 8); // 连接超时的时间

					conn.setDoInput(true); // 允许输入流
					conn.setDoOutput(true); // 允许输出流
					conn.setUseCaches(false); // 不允许使用缓存
					conn.setRequestMethod("POST"); // 请求方式

					conn.setRequestProperty("connection", "keep-alive");
					conn.setRequestProperty("Charsert", "UTF-8");
					conn.setRequestProperty("Content-Type",
							"multipart/form-data;boundary=" + BOUNDARY);

					// 获取实际的上传文件
					File uploadFile = new File(filePath);

					// 写文件头部
					StringBuilder fileHead = new StringBuilder(); // 文件头
					fileHead.append(PREFIX).append(BOUNDARY).append("\r\n");
					fileHead.append("Content-Disposition: form-data;name=\""
							+ "Filedata" + "\";filename=\"" + fileName
							+ "\"\r\n");
					fileHead.append("Content-Type: application/x-zip-compressed; charset=UTF-8\r\n");
					fileHead.append("\r\n");
					count += fileHead.length();

					// 加的是结束部分的长度
					count += endData.length;

					DataOutputStream ds = new DataOutputStream(
							conn.getOutputStream());

					ds.write(fileHead.toString().getBytes());
					FileInputStream fs = new FileInputStream(uploadFile);
					// 总共多少数据
					int total = fs.available();
					// 总共写了多少数据
					long totalCurrent = 0;
					int writeNum = 1024;
					byte[] bt = new byte[writeNum];
					int len = 0;
					while ((len = fs.read(bt)) != -1) {

						ds.write(bt, 0, len);
						totalCurrent += len;

						// 更新进度
						int complete = (int) ((double) totalCurrent / total * 100);
						System.out.println("上传进度：" + complete);
						if (null != uploadListener) {
							uploadListener.onFileUpload(complete, requestFlag);
						}
					}
				
					// The CRLF ends the file part before the closing delimiter, as multipart
					// framing requires.
					ds.write("\r\n".getBytes());
					ds.write(endData);
					fs.close();

					ds.flush();
					ds.close();
					// 获取服务器返回的流
					int resCode = conn.getResponseCode();
					if (resCode == 200) {
						// 请求服务器以后的返回
						InputStream info = conn.getInputStream();

						StringBuilder sb = new StringBuilder();
						int ch;
						while ((ch = info.read()) != -1) {
							sb.append((char) ch);
						}
						info.close();
						
						System.out.println("----------file response----->"
								+ sb.toString());

						// 解析字符串
						JSONObject jsonObject = new JSONObject(sb.toString());
						// Same status rule as the image upload, but the success text comes from
						// "msg" rather than "info".
						if("0".equals(jsonObject.optString("status","0"))){
							if (null != uploadListener) {
								uploadListener.onFileUploadSuccess(filePath, requestFlag,
										jsonObject.optString("msg", ""));
							}
						}else if("1".equals(jsonObject.optString("status","0"))){
							if (null != uploadListener) {
								uploadListener.onFileUploadFailure(filePath, requestFlag);
							}
						}

					} else if (null != uploadListener) {
						uploadListener.onFileUploadFailure(filePath, requestFlag);
					}
					conn.disconnect();
				} catch (Exception e) {
					e.printStackTrace();
					if (null != uploadListener) {
						uploadListener.onFileUploadFailure(filePath, requestFlag);
					}
				}
			}
		};
		uploadHandler.sendEmptyMessage(0);
	}

	/**
	 * Sends each params entry as a text part before the image part, so params must be non-null or
	 * the loop throws into the catch. Success and failure pass null as filePath. A non-200
	 * response ends without any result callback, unlike the other uploads.
	 */
	public void doUploadImagea(final String url, final Bitmap bitmap,
			final Map<String, String> params, final int requestFlag,
			final OnFileUploadListener uploadListener) {

		String threadName = url;
		HandlerThread uploadThread = new HandlerThread(threadName);
		uploadThread.start();

		final Handler uploadHandler = new Handler(uploadThread.getLooper()) {

			@Override
			public void handleMessage(Message msg) {
				try {
					if (null != uploadListener) {
						// 开始上传了
						uploadListener.onFileUpload(0, requestFlag);
					}

					/**
					 * 构建请求体
					 */
					String BOUNDARY = UUID.randomUUID().toString();
					String PREFIX = "--";
					String endLine = PREFIX + BOUNDARY + PREFIX + "\r\n";
					byte[] endData = endLine.getBytes();
					Random random = new Random();
					int FormNum = 70 + random.nextInt(21);
					// 设置http请求
					HttpURLConnection conn = (HttpURLConnection) new URL(url)
							.openConnection();
					conn.setReadTimeout(1000 * 5); // 设置超时时间

					conn.setDoInput(true); // 允许输入流
					conn.setDoOutput(true); // 允许输出流
					conn.setUseCaches(false); // 不允许使用缓存
					conn.setRequestMethod("POST"); // 请求方式

					conn.setRequestProperty("connection", "keep-alive");
					conn.setRequestProperty("Charsert", "UTF-8");
					conn.setRequestProperty("Content-Type",
							"multipart/form-data;boundary=" + BOUNDARY);
					StringBuilder sb = new StringBuilder();
					// Each value is written raw between the part headers and a CRLF, encoded with
					// the platform default charset by getBytes.
					for (Map.Entry<String, String> entry : params.entrySet()) {
						sb.append(PREFIX);
						sb.append(BOUNDARY);
						sb.append("\r\n");
						sb.append("Content-Disposition: form-data; name=\""
								+ entry.getKey() + "\"\r\n");
						sb.append("Content-Type: text/plain; charset=UTF-8\r\n");
						sb.append("Content-Transfer-Encoding: 8bit\r\n");
						sb.append("\r\n");
						sb.append(entry.getValue());
						sb.append("\r\n");
					}
					DataOutputStream ds = new DataOutputStream(
							conn.getOutputStream());
					ds.write(sb.toString().getBytes());

					// Same longest-side-to-640 scaling as doUploadFileWithProgress, with the
					// constants named differently.
					int bitmapWidth = bitmap.getWidth();// 拍照压缩处理
					int bitmapHeight = bitmap.getHeight();
					int nweWidth = 640;
					int newHeigth = 640;
					// 最长边超过640时按比例压缩
					if (bitmapWidth > bitmapHeight
							&& bitmapWidth > newHeigth) {
						int newH = bitmapHeight * nweWidth / bitmapWidth;
						bitmapWidth = nweWidth;
						bitmapHeight = newH;
					} else if (bitmapWidth <= bitmapHeight
							&& bitmapHeight > newHeigth) {
						int newW = bitmapWidth * newHeigth / bitmapHeight;
						bitmapWidth = newW;
						bitmapHeight = newHeigth;

					}

					Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap,
							bitmapWidth, bitmapHeight, true);

					StringBuilder fileHead = new StringBuilder();
					fileHead.append(PREFIX).append(BOUNDARY).append("\r\n");
					fileHead.append("Content-Disposition: form-data;name=\""
							+ "img" + "\";filename=\"" + "imgFile.jpg"
							+ "\"\r\n");
					fileHead.append("Content-Type: application/octet-stream; charset=UTF-8\r\n");
					fileHead.append("\r\n");
					int totalLen = fileHead.length();// 文件头长度
					totalLen += 2;// 加"/r/n"长度
					totalLen += endData.length;// 与结尾分割长度

					ds.write(fileHead.toString().getBytes());

					// The header report uses FormNum over a totalLen that never includes the
					// image, so it can be near FormNum; the loop then switches to a pure image
					// percentage.
					int writeNum = ds.size() * FormNum / totalLen;
					if (null != uploadListener) {
						uploadListener.onFileUpload(writeNum, requestFlag);
					}

					int bufferSize = 1024;
					byte[] buffer = new byte[bufferSize];

					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					// PNG is lossless, so the quality value 100 is ignored by compress.
					scaledBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);

					int l = baos.size();
					InputStream is = new ByteArrayInputStream(
							baos.toByteArray());
					int curNum = 0;
					int maxNum = is.available();
					System.out.println("图片大小："+maxNum);
					int len = 0;
					while ((len = is.read(buffer)) != -1) {
						ds.write(buffer, 0, len);
						curNum += len;
						// Progress counts only image bytes: a 5000-byte image in 1024-byte chunks
						// reports 20, 40, 61, 81 and 100.
						int process = (int) ((double) curNum / maxNum * 100);
						System.out.println("上传进度："+process);
						if (null != uploadListener) {
							uploadListener.onFileUpload(process, requestFlag);
						}

					}

					baos.close();
					is.close();

					// 文件待写完，写完后还要获取消息
					ds.write("\r\n".getBytes());// 多个参数之间需要换行
					ds.write(endData);

					ds.flush();
					ds.close();

					// 请求服务器以后的返回
					int resCode = conn.getResponseCode();
					System.out.println("----------resCode----->" + resCode);
					if (resCode == 200) {
						// 请求服务器以后的返回
						InputStream info = conn.getInputStream();

						StringBuilder sb2 = new StringBuilder();
						int ch;
						while ((ch = info.read()) != -1) {
							sb2.append((char) ch);
						}
						System.out.println("上传图片返回："+sb2.toString());
						info.close();

						// 解析字符串
						JSONObject jsonObject = new JSONObject(sb2.toString());
						// Success passes the "info" field; status "1" reports failure and any
						// other status gives no result callback.
						if("0".equals(jsonObject.optString("status","0"))){
							if (null != uploadListener) {
								uploadListener.onFileUploadSuccess(null, requestFlag,
										jsonObject.optString("info", ""));
							}
						}else if("1".equals(jsonObject.optString("status","0"))){
							if (null != uploadListener) {
								uploadListener.onFileUploadFailure(null, requestFlag);
							}
						}
						System.out.println("----------file response----->"
								+ sb2.toString());
					}
					conn.disconnect();
				} catch (Exception e) {
					e.printStackTrace();
					if (null != uploadListener) {
						uploadListener.onFileUploadFailure(null, requestFlag);
					}
				}
			}
		};
		uploadHandler.sendEmptyMessage(0);

	}
	
	/**
	 * Uploads the scaled image as PNG under "img" with a 300-second read timeout. The returned
	 * "no" is fixed and comes back before the upload even starts; the real result arrives only
	 * through uploadListener.
	 */
	public String doUploadImage(final String url, final Bitmap bitmap,
			final int requestFlag, final OnFileUploadListener uploadListener) {

		String threadName = url;
		HandlerThread uploadThread = new HandlerThread(threadName);
		uploadThread.start();

		Handler uploadHandler = new Handler(uploadThread.getLooper()) {

			@Override
			public void handleMessage(Message msg) {
				try {
					if (null != uploadListener) {
						// 开始上传了
						uploadListener.onFileUpload(0, requestFlag);
					}

					/**
					 * 构建请求体
					 */
					String BOUNDARY = UUID.randomUUID().toString();
					String PREFIX = "--";
					String endLine = PREFIX + BOUNDARY + PREFIX + "\r\n";
					byte[] endData = endLine.getBytes();
					Random random = new Random();
					int FormNum = 70 + random.nextInt(21);
					// 设置http请求
					HttpURLConnection conn = (HttpURLConnection) new URL(url)
							.openConnection();
					conn.setReadTimeout(1000 * 300); // 设置超时时间

					conn.setDoInput(true); // 允许输入流
					conn.setDoOutput(true); // 允许输出流
					conn.setUseCaches(false); // 不允许使用缓存
					conn.setRequestMethod("POST"); // 请求方式

					conn.setRequestProperty("connection", "keep-alive");
					conn.setRequestProperty("Charsert", "UTF-8");
					conn.setRequestProperty("Content-Type",
							"multipart/form-data;boundary=" + BOUNDARY);

					// Same longest-side-to-640 scaling as the other image uploads.
					int bitmapWidth = bitmap.getWidth();// 拍照压缩处理
					int bitmapHeight = bitmap.getHeight();
					int nweWidth = 640;
					int newHeigth = 640;
					// 最长边超过640时按比例压缩
					if (bitmapWidth > bitmapHeight
							&& bitmapWidth > newHeigth) {
						int newH = bitmapHeight * nweWidth / bitmapWidth;
						bitmapWidth = nweWidth;
						bitmapHeight = newH;
					} else if (bitmapWidth <= bitmapHeight
							&& bitmapHeight > newHeigth) {
						int newW = bitmapWidth * newHeigth / bitmapHeight;
						bitmapWidth = newW;
						bitmapHeight = newHeigth;

					}

					Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap,
							bitmapWidth, bitmapHeight, true);

					StringBuilder fileHead = new StringBuilder();
					fileHead.append(PREFIX).append(BOUNDARY).append("\r\n");
					fileHead.append("Content-Disposition: form-data;name=\""
							+ "img" + "\";filename=\"" + "imgFile.jpg"
							+ "\"\r\n");
					fileHead.append("Content-Type: application/octet-stream; charset=UTF-8\r\n");
					fileHead.append("\r\n");
					int totalLen = fileHead.length();// 文件头长度
					totalLen += 2;// 加"/r/n"长度
					totalLen += endData.length;// 与结尾分割长度
					DataOutputStream ds = new DataOutputStream(
							conn.getOutputStream());

					ds.write(fileHead.toString().getBytes());

					// The header-only report is computed the same way as in doUploadImagea before
					// the loop switches to an image-byte percentage.
					int writeNum = ds.size() * FormNum / totalLen;
					if (null != uploadListener) {
						uploadListener.onFileUpload(writeNum, requestFlag);
					}

					int bufferSize = 1024;
					byte[] buffer = new byte[bufferSize];

					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					scaledBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);

					int l = baos.size();
					InputStream is = new ByteArrayInputStream(
							baos.toByteArray());
					int curNum = 0;
					int maxNum = is.available();
					System.out.println("图片大小："+maxNum);
					int len = 0;
					while ((len = is.read(buffer)) != -1) {
						ds.write(buffer, 0, len);
						curNum += len;
						int process = (int) ((double) curNum / maxNum * 100);
						System.out.println("上传进度："+process);
						if (null != uploadListener) {
							uploadListener.onFileUpload(process, requestFlag);
						}

					}

					baos.close();
					is.close();

					// 文件待写完，写完后还要获取消息
					ds.write("\r\n".getBytes());// 多个参数之间需要换行
					ds.write(endData);

					ds.flush();
					ds.close();

					// 请求服务器以后的返回
					int resCode = conn.getResponseCode();
					System.out.println("----------resCode----->" + resCode);
					if (resCode == 200) {
						// 请求服务器以后的返回
						InputStream info = conn.getInputStream();

						StringBuilder sb2 = new StringBuilder();
						int ch;
						while ((ch = info.read()) != -1) {
							sb2.append((char) ch);
						}
						System.out.println("上传图片返回："+sb2.toString());
						info.close();

						// 解析字符串
						JSONObject jsonObject = new JSONObject(sb2.toString());
						// This endpoint is judged by a "code" of "200" and returns its result in
						// "data"; a missing code defaults to "0", so it and every other value
						// report failure.
						if("200".equals(jsonObject.optString("code","0"))){
							if (null != uploadListener) {
								System.out.println("上传图片返回："+"data==="+sb2.toString());
								uploadListener.onFileUploadSuccess(null, requestFlag,
										jsonObject.optString("data", ""));
							}
						} else {
							if (null != uploadListener) {
								uploadListener.onFileUploadFailure(null, requestFlag);
							}
						}
						System.out.println("----------file response----->"
								+ sb2.toString());
					} else if (null != uploadListener) {
						uploadListener.onFileUploadFailure(null, requestFlag);
					}
					conn.disconnect();
				} catch (Exception e) {
					e.printStackTrace();
					if (null != uploadListener) {
						uploadListener.onFileUploadFailure(null, requestFlag);
					}
				}
			}
		};
		uploadHandler.sendEmptyMessage(0);
		return "no";

	}
	
	/**
	 * Issues a plain request on its own HandlerThread with 120-second connect and read timeouts
	 * and passes the response's "status" to the listener. Any exception is only printed, so the
	 * listener then hears nothing; the listener is called without a null check.
	 */
	public void doUpLoadImageSubmit(final String url,final OnFileUpSumbitListener uploadListener) {
		// 如果有文件上传的需求
		String threadName = url;
		HandlerThread uploadThread = new HandlerThread(threadName);
		uploadThread.start();
		Handler uploadHandler = new Handler(uploadThread.getLooper()) {
			@SuppressWarnings({ "deprecation" })
			@Override
			public void handleMessage(Message msg) {
				try {
				
					URLConnection conn = new URL(url).openConnection();

					conn.setConnectTimeout(1000 * 120);
					conn.setReadTimeout(1000 * 120);
					
					InputStream info = conn.getInputStream();
					
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					int ch;
					while ((ch = info.read()) != -1) {
						baos.write(ch);
					}

					
					// ByteArrayOutputStream.toString decodes with the platform default charset,
					// which is UTF-8 on Android.
					String result=baos.toString();

					JSONObject jsonObject = new JSONObject(result);
					String status = jsonObject.optString("status","0");
					
					// Called before the streams are closed, so an exception thrown by the listener
					// skips both close calls.
					uploadListener.onFileUploadSubmitRequest(status);

					info.close();
					baos.close();
				} catch (Exception e) {
					e.printStackTrace();
					
				}
			}
		};
		uploadHandler.sendEmptyMessage(0);
	}
	/***
	 * 封装了返回的参数值的Handler处理类
	 */

	class HttpResponseHandler extends JsonHttpResponseHandler {

		/**
		 * Carries the caller's flag into the async callback so the result can be matched to its
		 * request.
		 */
		private int requestFlag;

		public HttpResponseHandler(int requestFlag) {
			this.requestFlag = requestFlag;
		}

		/**
		 * The library picks this overload or the JSONObject one depending on whether the error
		 * body parsed as JSON; both send the same generic http_request_error text and drop the
		 * status code and body.
		 */
		@Override
		public void onFailure(int statusCode, Header[] headers,
				String responseString, Throwable throwable) {
			super.onFailure(statusCode, headers, responseString, throwable);
			// Every failure is forwarded to doHttpFailure, with or without a throwable.
			doHttpFailure(
					requestFlag,
					context.getResources().getString(
							R.string.http_request_error));
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				Throwable throwable, JSONObject errorResponse) {
			super.onFailure(statusCode, headers, throwable, errorResponse);
			doHttpFailure(
					requestFlag,
					context.getResources().getString(
							R.string.http_request_error));
		}

		/**
		 * Only a JSONObject body arrives here; success always goes through doHttpSuccess so the
		 * dialog and the request entry are cleaned up.
		 */
		@Override
		public void onSuccess(int statusCode, Header[] headers,
				JSONObject response) {
			super.onSuccess(statusCode, headers, response);
			doHttpSuccess(requestFlag, response);

		}

	}

	/***
	 * 将返回的文件解析为Drawable的Handler处理类
	 */

	class DrawableResponseHandler extends FileAsyncHttpResponseHandler {

		/**
		 * Same role as in HttpResponseHandler, pairing the downloaded file with the caller's
		 * request.
		 */
		private int requestFlag;

		public DrawableResponseHandler(Context context, int requestFlag) {
			super(context);
			this.requestFlag = requestFlag;
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				Throwable throwable, File file) {
			// Failures use the captcha error text, so this handler's messages fit image-code
			// downloads.
			doHttpFailure(
					requestFlag,
					context.getResources().getString(
							R.string.captcha_request_error));

		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, File file) {
			// Success calls onDrawableSucess directly rather than doHttpSuccess, so the dialog and
			// requestArray are left as they were. An exception from decoding or from the listener
			// itself lands in the catch and reports a failure for the same flag.
			try {
				FileInputStream fis = new FileInputStream(file);
				BitmapDrawable bitmapDrawable = new BitmapDrawable(
						context.getResources(), BitmapFactory
								.decodeStream(fis));

				// 回调sucess，将Drawable返回一个即可
				httpFinishListener.onDrawableSucess(requestFlag,
						bitmapDrawable);

				fis.close();

			} catch (Exception e) {
				e.printStackTrace();
				doHttpFailure(
						requestFlag,
						context.getResources().getString(
								R.string.captcha_request_error));
			}

		}
	}

	/**
	 * Cleanup comes before the callback, so a new request started from inside the listener finds
	 * the dialog closed and can show it again, instead of having it dismissed right after.
	 */
	private void doHttpSuccess(int requestFlag, JSONObject jsonObject) {
		if (requestArray.indexOfKey(requestFlag) >= 0) {
			requestArray.delete(requestFlag);
		}
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// 返回数据
		httpFinishListener.onHttpFinishSuccess(requestFlag, jsonObject);

	}

	/**
	 * Mirrors doHttpSuccess; the order matters for the same reason.
	 */
	private void doHttpFailure(int requestFlag, String errorMsg) {
		if (requestArray.indexOfKey(requestFlag) >= 0) {
			requestArray.delete(requestFlag);
		}
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		httpFinishListener.onHttpFinishFailure(requestFlag, errorMsg);

	}

	/**
	 * Manual control of the same dialog the JSON requests use; it stays up until any request
	 * finishes or dismissProgressDialog is called.
	 */
	public void showProgressDialog() {
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	/**
	 * Dismissing here also hides the dialog for any JSON request still pending, whose later result
	 * still reaches the listener.
	 */
	public void dismissProgressDialog() {
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
}
