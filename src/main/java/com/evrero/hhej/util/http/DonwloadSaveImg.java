/*
 * Downloads an image from a URL on a new thread while a progress dialog is shown, then passes the
 * decoded bitmap to PhotoUtils.saveImageToGallery. The state moves through static fields that
 * donwloadImg sets before it starts the thread. A second call made while a download is still
 * running overwrites the context, URL and dialog that the running thread reads.
 */
package com.evrero.hhej.util.http;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.evrero.hhej.util.PhotoUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class DonwloadSaveImg {

	private static ProgressDialog mSaveDialog;
	private static Bitmap mBitmap;
	private static final String TAG = "PictureActivity";
	private static String mSaveMessage = "失败";
	private static String filePath;
	private static Context context;

	public static void donwloadImg(Context ctx, String IMAGE_URL) {
		context = ctx;
		filePath = IMAGE_URL;
		mSaveDialog = ProgressDialog.show(context, "保存图片", "图片正在保存中，请稍等...", true);
		new Thread(saveFileRunnable).start();
	}

	private static Runnable saveFileRunnable = new Runnable() {
		public void run() {
			// Gives the worker thread a Looper so that the Looper.loop call after saving has a
			// queue to run.
			Looper.prepare();
			try {
				// An empty URL skips the download, so mBitmap keeps the previous call's bitmap, or
				// null on the first call.
				if (!TextUtils.isEmpty(filePath)) {
					InputStream in = new URL(filePath).openStream();
					mBitmap = BitmapFactory.decodeStream(in);
					in.close();
				}
				mSaveDialog.dismiss();
				PhotoUtils.saveImageToGallery(context, mBitmap);
				Looper.loop();

			} catch (IOException e) {
				e.printStackTrace();
				mSaveDialog.dismiss();
				// The failure toast is posted to the main looper because this code runs on the
				// worker thread.
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						Toast.makeText(context, mSaveMessage, Toast.LENGTH_SHORT).show();
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
}
