/*
 * Shows a course's introduction. Picture-and-text blocks come from the ShippingNewsDetailBean
 * under "id", and the institution's logo, name and course and student counts come from the
 * InstitutionDetailBean under "qa". Comments are fetched for the "courseId" argument. created
 * calls initView, initData and initListener in that order, because initData and the comment
 * callback fill views that initView looks up. The comment ListView swallows touches, and after the
 * data arrive its height is set to the total of its rows, so every fetched comment is shown at
 * full height. Tapping the institution row opens its info screen, and tapping the comment header
 * opens the full comment list for the course.
 */
package com.evrero.hhej.ui.fragment.CourseDetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.legacy.widget.Space;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseFragment;
import com.evrero.hhej.http.BaseHttpCallback;
import com.evrero.hhej.http.BaseHttpRequest;
import com.evrero.hhej.http.bean.ShippingNewsDetailBean;
import com.evrero.hhej.http.bean.onlineclass.InstitutionDetailBean;
import com.evrero.hhej.model.CommentModel;
import com.evrero.hhej.model.CommentTitle;
import com.evrero.hhej.ui.activity.onlineclass.CInstitutionInfoActivity;
import com.evrero.hhej.ui.alipay.CommentAdapter;
import com.evrero.hhej.ui.alipay.CommentListActivity;
import com.evrero.hhej.utils.ImageLoaderUtils;
import com.evrero.hhej.utils.LogUtil;
import com.evrero.hhej.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is itself the click listener for the institution row and the comment header;
 * onClick tells them apart by view id.
 */
public class CourseIntroduceFragment extends BaseFragment implements View.OnClickListener {

    private ShippingNewsDetailBean model;
    private InstitutionDetailBean model2;

    public CourseIntroduceFragment() {
        // Required empty public constructor
    }

    /**
     * Sets no arguments; the caller must supply "id", "qa" and "courseId", because initData reads
     * all three without checks.
     */
    public static CourseIntroduceFragment newInstance() {
        CourseIntroduceFragment fragment = new CourseIntroduceFragment();
        return fragment;
    }


    private CommentAdapter adapter;
    private ListView comment_lv;  //学员评论list
    private ImageView iv_photo;
    private TextView count_tv, tv_academy_name, tv_info;
    private RelativeLayout comment_rl;
    private View xiantiao;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_introduce;
    }

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        iv_photo = (ImageView) UIHelper.find(rootView, R.id.iv_photo);
        count_tv = (TextView) UIHelper.find(rootView, R.id.count_tv);
        comment_rl = (RelativeLayout) UIHelper.find(rootView, R.id.comment_rl);
        comment_rl.setOnClickListener(this);
        tv_academy_name = (TextView) UIHelper.find(rootView, R.id.tv_academy_name);
        xiantiao = UIHelper.find(rootView, R.id.xiantiao);
        tv_info = (TextView) UIHelper.find(rootView, R.id.tv_info);

        comment_lv = (ListView) UIHelper.find(rootView, R.id.comment_lv);
        // Returning true for every event consumes all touches before the ListView's own handling,
        // so the list neither scrolls nor reacts to item taps.
        comment_lv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    default:
                        return true;
                }

            }
        });
        // Starts with an empty list; rows appear only when indatas' callback supplies comments.
        adapter = new CommentAdapter(getActivity(), new ArrayList<CommentModel>());
        comment_lv.setAdapter(adapter);
        container = (LinearLayout) UIHelper.find(rootView, R.id.container);
    }

    private LinearLayout container;

    /**
     * Each inner list is read as [image URL, text], so one with fewer than two entries throws.
     * Blocks are appended to container in order, and tapping a picture opens it full size.
     */
    private void addContentView(List<List<String>> contents) {
        int size = contents.size();
        for (int i = 0; i < size; i++) {
            final List<String> content = contents.get(i);
            View childView = LayoutInflater.from(getActivity()).inflate(R.layout.item_teletext, null);
            ImageView iv_picture = (ImageView) childView.findViewById(R.id.iv_picture);
            TextView tv_content = (TextView) childView.findViewById(R.id.tv_content);
            Space space_bottom = (Space) childView.findViewById(R.id.space_bottom);
            ImageLoaderUtils.putArticleImageView(content.get(0), iv_picture);
            tv_content.setText(content.get(1));
            // Only the last block shows its bottom spacer.
            UIHelper.setVisibility(space_bottom, i == size - 1);
            iv_picture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIHelper.lookBigImage(getActivity(), content.get(0));
                }
            });
            container.addView(childView);
        }
    }

    private String courseId = null;

    private void initData() {
        Bundle bundle = getArguments();
        model = (ShippingNewsDetailBean) bundle.getSerializable("id");
        model2 = (InstitutionDetailBean) bundle.getSerializable("qa");
        courseId = bundle.getString("courseId");
        // A null photo list adds no blocks.
        List<List<String>> teletexts = model.obtainPhotoList();
        if (teletexts != null) {
            addContentView(model.obtainPhotoList());
        }

        ImageLoaderUtils.putSquareImageView(model2.getL(), iv_photo);
        UIHelper.setTextView(tv_academy_name, model2.getN());
        UIHelper.setTextView(tv_info, "课程 " + model2.getCc() + "    学员" + model2.getSc());

        indatas();

    }

    private void indatas() {
        // Requests comments for this course's id; the remaining arguments are fixed for every call
        // made here.
        new BaseHttpRequest.CommentList().post("1", courseId, "0", null, new BaseHttpCallback.CommentCallback() {

            @Override
            protected void error(String errorMange) {

            }

            @Override
            protected void success(JSONArray d, String timeLine, String end ,CommentTitle ct) {

                ArrayList<CommentModel> data = new ArrayList<CommentModel>();
                // The header shows the server's total comment count, which can exceed the rows
                // fetched here.
                count_tv.setText("学员评论(" + ct.getAllCount() + ")");
                for (int i = 0; i < d.size(); i++) {

                    CommentModel model = new CommentModel(d.getJSONObject(i));
                    data.add(model);
                }

                adapter.updateDatas(data);

                // The divider line and the header row are made visible only when at least one
                // comment arrived; otherwise they keep their layout's initial visibility.
                if (data.size() > 0) {
                    xiantiao.setVisibility(View.VISIBLE);
                    comment_rl.setVisibility(View.VISIBLE);
                }

                // Runs after updateDatas so the measurement sees the new rows.
                setListViewHeightBasedOnChildren(comment_lv);
            }
        });
    }

    /**
     * Sets the list's height to the sum of its rows plus the dividers between them, so all rows
     * show without scrolling. For example, 3 rows of 100 px with a 2 px divider give 300 + 2 × 2 =
     * 304.
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        int len = listAdapter.getCount();
        // Before the list is laid out its width is 0; the rows are then measured unbounded as before.
        int widthSpec = listView.getWidth() > 0
                ? View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // Width is bounded by the list's width so wrapped text is counted in the height.
            listItem.measure(widthSpec,
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));// listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

    /**
     * Wires the institution row to onClick; the comment header was wired in initView.
     */
    private void initListener() {
        UIHelper.setOnClickListener(this, UIHelper.find(rootView, R.id.rl_academy));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is kept only when it is an Activity; it is used as the Context for the intents
        // in onClick.
        if (context instanceof Activity) {
            this.iObj = (Activity) context;
        } else {
            LogUtil.e(context.toString()
                    + " must implement Activity");
        }
    }

    private Object iObj;

    @Override
    public void onDetach() {
        super.onDetach();
        this.iObj = null;
    }

    /**
     * Both cases build intents from iObj, so they rely on the fragment being attached when the
     * view is tapped.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_academy:
                Intent intent = new Intent((Context) iObj, CInstitutionInfoActivity.class);
                // Opens the institution screen with the institution id from the "qa" argument.
                intent.putExtra("id", model2.getId());
                startActivityToFragment(intent);
                break;
            case R.id.comment_rl:
                Intent intenta = new Intent((Context) iObj, CommentListActivity.class);
                intenta.putExtra("id", courseId);
                // Opens the full comment list for this course, passing the same fixed goods type
                // used here.
                intenta.putExtra("goodsType", "1");
                startActivityToFragment(intenta);
                break;
        }
    }
}
