/*
 * Collects business licence images and other qualification images in two grids. Each newly picked
 * batch is uploaded at once, and the stored relative paths are submitted later. Each list has its
 * own ReentrantLock. A picker callback locks its list and holds the lock until the upload client
 * calls unlock. doSubmit takes both locks and holds them until the post's unlock override runs.
 * Existing images are loaded from the "license" and "qualify" intent extras.
 */
package com.evrero.hhej.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.PhontoActivity;
import com.evrero.hhej.adapter.UploadImgAdapter;
import com.evrero.hhej.adapter.UploadImgAdapter.UploadImgBen;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;
import com.evrero.hhej.http.retrofit.http_client.UploadImgRetrofitHttpClient;
import com.evrero.hhej.view.TitleView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class CorpCertificationActivity extends PhontoActivity {
	private TitleView title;
	private GridView gv_license, gv_other_license;
	private UploadImgAdapter licenseAdapter, otherLicenseAdapter;
	/**
	 * An entry's url is what the grid displays. Its relativePath comes either from the intent data
	 * or from the upload result.
	 */
	private LinkedList<UploadImgBen> licenseList = new LinkedList<UploadImgBen>();
	private Lock licenseLock = new ReentrantLock();
	private LinkedList<UploadImgBen> otherLicenseList = new LinkedList<UploadImgBen>();
	private Lock otherLicenseLock = new ReentrantLock();

	private Map<String, Object> params = new HashMap<String, Object>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_corp_certification);

		initTitle();
		initView();

	}

	private void initTitle() {
		title = (TitleView) this.findViewById(R.id.tilte);
		title.setTitleText("上传营业执照");
	}

	private void initView() {
		gv_license = (GridView) this.findViewById(R.id.gv_license);
		setImgBeanList(licenseList, "license");
		licenseAdapter = new UploadImgAdapter(licenseList, 3, this, false);
		gv_license.setAdapter(licenseAdapter);
		gv_other_license = (GridView) this.findViewById(R.id.gv_other_license);
		setImgBeanList(otherLicenseList, "qualify");
		otherLicenseAdapter = new UploadImgAdapter(otherLicenseList, 3, this, true);
		gv_other_license.setAdapter(otherLicenseAdapter);
	}

	@SuppressWarnings("unchecked")
	private void setImgBeanList(LinkedList<UploadImgBen> list, String key) {
		// Each extra is a list of maps, with "url" for display and "val" for the stored relative
		// path. A missing or empty list leaves that grid empty.
		ArrayList<Map<String, String>> temp = (ArrayList<Map<String, String>>) this.getIntent().getSerializableExtra(
				key);
		if (temp == null || temp.isEmpty())
			return;
		for (int i = 0; i < temp.size(); i++) {
			Map<String, String> m = temp.get(i);
			UploadImgBen ub = new UploadImgBen();
			ub.url = m.get("url");
			ub.relativePath = m.get("val");
			list.add(ub);
		}
	}

	public void doSubmit(View view) {
		// Both locks are taken here, other licence first, and released only in the request
		// client's unlock override, so they stay held for the whole request. Because the locks are
		// reentrant, relocking from the same thread only raises the hold count.
		otherLicenseLock.lock();
		licenseLock.lock();
		params.put("license", licenseAdapter.getRelativePath());
		params.put("other_license", otherLicenseAdapter.getRelativePath());
		MobclickAgent.onEvent(this, "bregister_step2_submit_click");
		new BaseRetrofitHttpClient() {

			@Override
			protected void onRequestSuccess(JSONObject result) {
				super.onRequestSuccess(result);

				// On success this opens the completion screen. This activity itself is not
				// finished.
				startActivity(new Intent(CorpCertificationActivity.this, CorpRegisterCompleteActivity.class));
			}

			@Override
			protected void unlock() {
				otherLicenseLock.unlock();
				licenseLock.unlock();
			}

		}.post("v1/member/company/license", params, true);
	}

	@Override
	public void onImagesSelected(final List<String> pathList) {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// The lock stays held until the upload client's unlock runs. New entries show at
				// once using their local path as url, and their relativePath stays unset until the
				// upload returns.
				licenseLock.lock();
				for (int i = 0; i < pathList.size(); i++) {
					UploadImgBen img = new UploadImgBen();
					img.url = pathList.get(i);
					licenseList.add(img);
				}
				licenseAdapter.notifyDataSetChanged();

				new UploadImgRetrofitHttpClient() {
					@Override
					protected void onUploadSuccess(String imgUrl) {
						String[] urls = imgUrl.split(",");

						// The upload returns comma-separated paths, which are written backwards
						// from the end of the list, so the first path goes to the last entry. For
						// example, three picks appended at positions 2, 3 and 4, with the result
						// "x,y,z", give position 4 x, position 3 y and position 2 z.
						for (int i = licenseList.size() - 1, j = 0; i >= licenseList.size() - urls.length; i--, j++)
							licenseList.get(i).relativePath = urls[j];
						super.onUploadSuccess(imgUrl);
					}

					@Override
					protected void unlock() {
						licenseLock.unlock();
					}
				}.upload(pathList);
			}
		});

	}

	@Override
	public void onImagesOtherSelected(final List<String> pathList) {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				otherLicenseLock.lock();
				for (int i = 0; i < pathList.size(); i++) {
					UploadImgBen img = new UploadImgBen();
					img.url = pathList.get(i);
					otherLicenseList.add(img);
				}
				otherLicenseAdapter.notifyDataSetChanged();

				new UploadImgRetrofitHttpClient() {
					@Override
					protected void onUploadSuccess(String imgUrl) {
						String[] urls = imgUrl.split(",");

						// Applies the same backwards assignment as the licence grid, here to the
						// other-licence list.
						for (int i = otherLicenseList.size() - 1, j = 0; i >= otherLicenseList.size() - urls.length; i--, j++)
							otherLicenseList.get(i).relativePath = urls[j];
						super.onUploadSuccess(imgUrl);
					}

					@Override
					protected void unlock() {
						otherLicenseLock.unlock();
					}
				}.upload(pathList);
			}
		});

	}
}
