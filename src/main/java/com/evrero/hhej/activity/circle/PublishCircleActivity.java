/*
 * Lets the user compose a circle post from a description, a grid of picked photos and recommended
 * topic labels, then publish it. initView fetches the recommended themes and builds tappable
 * labels that append "#name#" tags to the description. It also sets up a three-column photo grid
 * backed by list, whose trailing type-2 entry is the add button. Picking, deleting and reordering
 * photos all edit list and then refresh mRecyAdapter. The title's operate button calls sub, which
 * uploads the type-0 photos first when there are any, then posts the text together with the path
 * the upload returns.
 */
package com.evrero.hhej.activity.circle;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.PhontoActivity;
import com.evrero.hhej.fragment.CircleFragment;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;
import com.evrero.hhej.http.retrofit.http_client.UploadImgRetrofitHttpClient;
import com.evrero.hhej.model.LableModel;
import com.evrero.hhej.util.AndroidUtils;
import com.evrero.hhej.util.img.ChatDetailItemDecoration;
import com.evrero.hhej.util.img.GridLayoutManagerse;
import com.evrero.hhej.util.img.MyGridLayoutManager;
import com.evrero.hhej.util.img.PhotoInfo;
import com.evrero.hhej.util.img.RecyAdapter;
import com.evrero.hhej.util.img.RecyItemTouchHelperCallback;
import com.evrero.hhej.view.FlowLayout;
import com.evrero.hhej.view.TitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PublishCircleActivity extends PhontoActivity implements View.OnClickListener {
    private TitleView title;
    /**
     * Grid model: picked photos have type 0, and the add placeholder has type 2. When the
     * placeholder is present it is kept as the last entry, so the grid holds at most nine entries.
     */
    private List<PhotoInfo> list = new ArrayList<>();
    /**
     * Filled from the recommend-theme response; each entry's flag records whether its tag has
     * already been inserted into the description.
     */
    private ArrayList<LableModel> labelList = new ArrayList<>();
    private ItemTouchHelper itemTouchHelper;
    private RecyclerView mRecyclerView;
    private RecyAdapter mRecyAdapter;
    private int flag = -1;
    private EditText et_desc;
    private RecyItemTouchHelperCallback itemTouchHelperCallback;
    private FlowLayout flowLayout;
    private CircleFragment publish;

    @Override
    protected void created(Bundle bundle) {
        super.created(bundle);
        setContentView(R.layout.activity_publish_circle);
        initView();
    }

    private void initView() {
        publish = new CircleFragment();
        title = findViewById(R.id.tilte);
        title.setTitleText("发布生活动态");
        title.setOperateText("完成");
        title.onClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sub();
            }
        });
        et_desc = findViewById(R.id.et_desc);
        flowLayout = (FlowLayout) findViewById(R.id.flowLayout);

        // The theme list arrives in a callback, so labels are built only after the "data" array
        // has been parsed into labelList; a null response leaves the label area empty.
        new BaseRetrofitHttpClient() {
            @Override
            protected void onRequestSuccess(JSONObject object) {
                if (object != null) {
                    for (int i = 0; i < object.getJSONArray("data").size(); i++) {
                        labelList.add(JSON.parseObject(object.getJSONArray("data").getJSONObject(i).toJSONString(), LableModel.class));
                    }
                    setFlowlayout();
                }
            }
        }.post("v1/dynamic/recommend/theme", null);

        // Seed the grid with only the add placeholder, whose image is the add_image drawable
        // addressed by a resource URI string.
        list.add(new PhotoInfo(null, 0, getResourcesUri(R.mipmap.add_image), null, 2));
        mRecyclerView = (RecyclerView) findViewById(R.id.recy);
        GridLayoutManagerse gridLayoutManager = new GridLayoutManagerse(this, 3);
        gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        // Three columns laid out vertically, with the grid's own scrolling switched off.
        gridLayoutManager.setScrollEnabled(false);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyAdapter = new RecyAdapter(R.layout.item_grod_img, list, this, this);
        mRecyclerView.setAdapter(mRecyAdapter);
        mRecyclerView.addItemDecoration(new ChatDetailItemDecoration(10));
        mRecyclerView.setHasFixedSize(true);
        //实例化ItemTouchHelper回调，初始化对拖拽和滑动的处理类
        itemTouchHelperCallback = new RecyItemTouchHelperCallback(mRecyAdapter, false, true);
        //实例化ItemTouchHelper并传入其回调实例
        itemTouchHelper = new ItemTouchHelper(itemTouchHelperCallback);
//关联RecyclerView
        itemTouchHelper.attachToRecyclerView(mRecyclerView);
//给RecyclerView设置事件监听
        mRecyclerView.addOnItemTouchListener(new MyGridLayoutManager(mRecyclerView) {
            @Override
            public void onLongClick(RecyclerView.ViewHolder vh) {

                System.out.println("=========onLongClick");
                // Long press drags any cell except the last position, so the trailing add
                // placeholder stays at the end.
                if (vh.getLayoutPosition() != list.size() - 1) {
                    //长按启动拖拽
                    itemTouchHelper.startDrag(vh);
                }
            }

            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                System.out.println("=========onItemClick");
                // 10 - list.size() counts the placeholder as one of ten slots, which leaves room
                // for nine photos in total: four photos plus the placeholder give size 5, so five
                // more may be picked.
                if (list.get(vh.getLayoutPosition()).getType() == 2)
                    showPhotoSelector(false, false, true, 10 - list.size());

            }
        });
    }

    /**
     * Collects the paths of every type-0 entry in grid order and skips the type-2 placeholder.
     * With photos, the publish request waits for the upload and sends its relativePath as "img";
     * without photos, only the trimmed description is sent as "content".
     */
    private void sub() {
        AndroidUtils.hintKbT(this);
        List<String> path = new ArrayList<>();
        final List<Integer> index = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getType() == 0) {
                path.add(list.get(i).getPhotoPath());
                index.add(i);
            }
        }
        if (path.size() > 0) {
            new UploadImgRetrofitHttpClient() {
                @Override
                protected void onUploadSuccess(String relativePath) {
                    System.out.println("relativePath==========" + relativePath);
                    Map<String, Object> map = new HashMap<>();
                    map.put("content", et_desc.getText().toString().trim());
                    map.put("img", relativePath);
                    new BaseRetrofitHttpClient() {
                        @Override
                        protected void onRequestSuccess(JSONObject object) {
                            // Only a successful publish closes the screen; shuaxinga on publish is
                            // set just before.
                            publish.shuaxinga = true;
                            finish();
                        }
                    }.post("v1/dynamic/publish", map, true);
                }
            }.upload(path);
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("content", et_desc.getText().toString().trim());
            new BaseRetrofitHttpClient() {
                @Override
                protected void onRequestSuccess(JSONObject object) {
                    publish.shuaxinga = true;
                    finish();
                }
            }.post("v1/dynamic/publish", map, true);
        }
        System.out.println("请求网路哦");

    }

    /**
     * One TextView per theme; its tag is the index into labelList, which the click handler uses to
     * find the matching model.
     */
    private void setFlowlayout() {
        for (int i = 0; i < labelList.size(); i++) {
            TextView lable = new TextView(this);
            lable.setText(labelList.get(i).getName());
            lable.setTextSize(12);
            lable.setTag(i);
            lable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A label inserts its "#name#" text only on the first tap and is then marked,
                    // so repeated taps leave the description unchanged; the cursor moves to the
                    // end of the trimmed text.
                    if (!labelList.get((Integer) view.getTag()).isFlag()) {
                        et_desc.setText(et_desc.getText().toString() + "#" + lable.getText().toString() + "#");
                        et_desc.setSelection(et_desc.getText().toString().trim().length());
                    }
                    labelList.get((Integer) view.getTag()).setFlag(true);
                    System.out.println(lable.getText().toString() + "======" + view.getTag());
                }
            });
            System.out.println(flag + "======gggggggggggggg===");
            lable.setTextColor(Color.parseColor("#FF3072F6"));
            lable.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.moment_topic), null, null, null);
            lable.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_label));
            lable.setCompoundDrawablePadding(5);
            // Horizontal padding is converted from 8 dp, while the vertical 6 is in raw pixels.
            lable.setPadding(AndroidUtils.dip2px(this, 8), 6, AndroidUtils.dip2px(this, 8), 6);
            flowLayout.addView(lable);
            flowLayout.setHorizontalSpacing(AndroidUtils.dip2px(this, 17));
            flowLayout.setVerticalSpacing(AndroidUtils.dip2px(this, 20));
        }
    }


    @Override
    public void onClick(View v) {
        // Each delete button carries its grid index as its tag.
        if (v.getId() == R.id.iv_delete) {
            int i = (int) v.getTag();
            System.out.println("=====san=====" + i);
            // Nine entries whose ninth is not the placeholder means the grid is full with nine
            // photos and has no add button. After one is removed the placeholder is appended again
            // so more can be added, e.g. 9 photos become 8 photos plus the placeholder.
            if (list.size() == 9 && list.get(8).getType() != 2) {
                list.remove(i);
                list.add(new PhotoInfo(null, 0, getResourcesUri(R.mipmap.add_image), null, 2));
                itemTouchHelperCallback.setFirstDragUnable(true);
            } else {
                list.remove(i);
            }

            mRecyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs after the placeholder was removed and new photos appended. Below nine entries the
     * placeholder goes back at the end; at exactly nine photos the grid stays full without it, and
     * setFirstDragUnable(false) is passed to the callback.
     */
    private void isVisibility() {
        if (list.size() < 9) {
            list.add(new PhotoInfo(null, 0, getResourcesUri(R.mipmap.add_image), null, 2));


        } else if (list.size() == 9) {
            itemTouchHelperCallback.setFirstDragUnable(false);
        }
        mRecyAdapter.notifyDataSetChanged();
    }

    @Override
    public void onImagesSelected(List<String> photos) {
        super.onImagesSelected(photos);
        // Drops the trailing placeholder before appending, so new photos follow the existing ones
        // and isVisibility can re-add the placeholder last.
        list.remove(list.size() - 1);
        for (int i = 0; i < photos.size(); i++) {
            list.add(new PhotoInfo(null, 0, photos.get(i), null, 0));
        }
        isVisibility();
    }

    private String getResourcesUri(@DrawableRes int id) {
        Resources resources = getResources();
        String uriPath = ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                resources.getResourcePackageName(id) + "/" +
                resources.getResourceTypeName(id) + "/" +
                resources.getResourceEntryName(id);
        return uriPath;
    }

}
