/*
 * Lets the user edit a self-introduction text and a grid of up to nine photos, then posts both to
 * the server. The shared images list holds three types of entry: 1 for photos already on the
 * server, 0 for newly picked local files, and 2 for the add-photo placeholder, which sits last
 * while fewer than nine real photos exist. The delete click, the photo picker callback and drag
 * handling all edit that list and then refresh the adapter. On submit, type 0 files are uploaded
 * first, and their URLs are sent together with the type 1 URLs.
 */
package com.evrero.hhej.activity.user;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.PhontoActivity;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;
import com.evrero.hhej.http.retrofit.http_client.UploadImgRetrofitHttpClient;
import com.evrero.hhej.util.img.ChatDetailItemDecoration;
import com.evrero.hhej.util.img.MyGridLayoutManager;
import com.evrero.hhej.util.img.PhotoInfo;
import com.evrero.hhej.util.img.RecyAdapter;
import com.evrero.hhej.util.img.RecyItemTouchHelperCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AboutMySelfActivity extends PhontoActivity{

    private TextView mMySelfContent;
    /**
     * Backing list for the adapter. The tap and long-press handlers assume that the placeholder,
     * when present, is its last element.
     */
    private List<PhotoInfo> images = new ArrayList<>();
    private RecyAdapter mRecyAdapter;

    private RecyclerView mRecyclerView;
    private RecyItemTouchHelperCallback itemTouchHelperCallback;
    private ItemTouchHelper itemTouchHelper;

    /**
     * Holds the "data" extra. Its "intro" map supplies the existing "content" text and a
     * "resource" list of maps, each with a "url" key.
     */
    private HashMap mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_myself);
        initView();
        initData();
    }

    private void initView() {
        mMySelfContent = findViewById(R.id.myself_content);
        mRecyclerView = findViewById(R.id.recycler_view);
    }

    private void initData() {
        initTitle("自我介绍", "保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        // mData is dereferenced without a check, so the "data" extra must be present.
        mData = (HashMap) getIntent().getSerializableExtra("data");
        HashMap<String, Object> intro = (HashMap<String, Object>) mData.get("intro");
        if (intro != null) {
            if (intro.containsKey("content"))
                mMySelfContent.setText((String) intro.get("content"));
            initRecyclerView((List<HashMap>) intro.get("resource"));
        } else {
            initRecyclerView(new ArrayList<HashMap>());
        }
    }

    /**
     * 初始化图片视图
     */
    private void initRecyclerView(List<HashMap> list) {
        // Saved server photos become type 1 entries, so submit sends their URLs back without
        // uploading them again.
        if (list.size() > 0) {
            for (HashMap item : list) {
                images.add(new PhotoInfo(null, 0, (String) item.get("url"), null, 1));
            }
        }
        mRecyclerView.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        mRecyclerView.setLayoutManager(layoutManager);
        // The placeholder is added only when there is room, so with nine saved photos no add tile
        // appears.
        if (images.size() < 9)
            images.add(new PhotoInfo(null, 0, getResourcesUri(R.mipmap.add_image), null, 2));
        mRecyAdapter = new RecyAdapter(R.layout.item_grod_img, images, this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter tags each delete view with its position. If the list holds nine real
                // photos and no placeholder, removing one frees a slot, so the placeholder is
                // appended and the drag callback is updated. Otherwise the placeholder is already
                // last, and only the photo is removed.
                int position = (int) v.getTag();
                if (images.size() == 9 && images.get(8).getType() != 2) {
                    images.remove(position);
                    images.add(new PhotoInfo(null, 0, getResourcesUri(R.mipmap.add_image), null, 2));
                    itemTouchHelperCallback.setFirstDragUnable(true);
                } else {
                    images.remove(position);
                }
                mRecyAdapter.notifyDataSetChanged();
            }
        });
        mRecyclerView.setAdapter(mRecyAdapter);
        ChatDetailItemDecoration chatDetailItemDecoration = new ChatDetailItemDecoration(10);

        mRecyclerView.addItemDecoration(chatDetailItemDecoration);
        mRecyclerView.setHasFixedSize(true);
        itemTouchHelperCallback = new RecyItemTouchHelperCallback(mRecyAdapter, false, true);
        itemTouchHelper = new ItemTouchHelper(itemTouchHelperCallback);
        itemTouchHelper.attachToRecyclerView(mRecyclerView);

        //设置RecyclerView的点击监听
        mRecyclerView.addOnItemTouchListener(new MyGridLayoutManager(mRecyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder) {
                if (images.get(viewHolder.getLayoutPosition()).getType() == 2) {
                    // The pick limit counts the placeholder in images.size(). With 4 photos plus
                    // the placeholder (size 5), 10 - 5 = 5 more may be picked, which reaches nine.
                    showPhotoSelector(false, false, true, 10 - images.size());
                }
            }

            @Override
            public void onLongClick(RecyclerView.ViewHolder viewHolder) {
                //被拖拽的不是最后一项时才执行拖拽
                if (viewHolder.getLayoutPosition() != images.size() - 1) {
                    itemTouchHelper.startDrag(viewHolder);
                }
            }
        });
    }

    /**
     * Builds an android.resource URI from the package, type and entry names, so the placeholder
     * drawable can travel in the same path field as photo files.
     */
    private String getResourcesUri(int id) {
        Resources resources = getResources();
        return "android.resource://" + resources.getResourcePackageName(id) +
                "/" + resources.getResourceTypeName(id) + "/" + resources.getResourceEntryName(id);
    }

    @Override
    public void onImagesSelected(List<String> pathList) {
        super.onImagesSelected(pathList);
        // Drops the trailing placeholder before appending the picked files as type 0 entries. This
        // relies on the placeholder being last, and the picker is opened only from a tap on it.
        // isVisibility then re-adds the placeholder if room remains.
        images.remove(images.size() - 1);
        for (int index = 0; index < pathList.size(); index++) {
            images.add(new PhotoInfo(null, 0, pathList.get(index), null, 0));
        }
        isVisibility();
    }


    //判断是否隐藏添加照片按钮
    private void isVisibility() {
        // Below nine entries the placeholder goes back at the end. At exactly nine real photos no
        // placeholder is added, and the drag callback is switched with setFirstDragUnable(false).
        if (images.size() < 9) {
            images.add(new PhotoInfo(null, 0, getResourcesUri(R.mipmap.add_image), null, 2));
        } else if (images.size() == 9) {
            itemTouchHelperCallback.setFirstDragUnable(false);
        }
        mRecyAdapter.notifyDataSetChanged();
    }

    private void submit() {
        if(TextUtils.isEmpty(mMySelfContent.getText())){
            mMySelfContent.setError("请输入自我介绍");
            return;
        }
        Map params = new HashMap();
        params.put("intro", mMySelfContent.getText().toString());

        List<String> list = new ArrayList<>();
        StringBuffer imageSb = new StringBuffer();
        // Type 0 paths are collected for upload. Type 1 URLs are joined, each followed by a comma,
        // so two saved photos a and b give "a,b,". The placeholder (type 2) is skipped.
        for (int i = 0; i < images.size(); i++) {
            if (images.get(i).getType() == 0) {
                list.add(images.get(i).getPhotoPath());
            } else if (images.get(i).getType() == 1) {
                imageSb.append(images.get(i).getPhotoPath() + ",");
            }
        }
        if (list.size() > 0) {
            UploadImgRetrofitHttpClient uploadImgRetrofitHttpClient = new UploadImgRetrofitHttpClient() {
                @Override
                protected void onUploadSuccess(String imgUrl) {
                    // The uploaded URL string is appended after the trailing comma of the saved
                    // URLs, so "a,b," becomes "a,b,<uploaded>". With no saved URLs, the upload
                    // result is sent alone.
                    if (!TextUtils.isEmpty(imageSb.toString())) {
                        imageSb.append(imgUrl);
                        params.put("img", imageSb.toString());
                    } else {
                        params.put("img", imgUrl);
                    }
                    new BaseRetrofitHttpClient() {
                        @Override
                        protected void onRequestSuccess(JSONObject result) {
                            // The screen closes only once the server reports success.
                            finish();
                        }
                    }.post("v1/member/cv/v3/upd/cvintro", params, true);
                }
            };
            uploadImgRetrofitHttpClient.upload(list);
        } else {
            if (!TextUtils.isEmpty(imageSb.toString())) {
                // With nothing to upload, the final comma is cut, so "a,b," becomes "a,b". With no
                // photos at all, no "img" key is sent.
                params.put("img", imageSb.substring(0, imageSb.length() - 1));
            }
            new BaseRetrofitHttpClient() {
                @Override
                protected void onRequestSuccess(JSONObject result) {
                    finish();
                }
            }.post("v1/member/cv/v3/upd/cvintro", params, true);
        }

    }

}
