/*
 * Shows a course's chapters as a grid with sticky headers: each VideoListBean is a header, and the
 * entries of its videoList are the cells below it. Each cell shows one video and a row for each of
 * its attached documents. For a logged-in, enrolled user, tapping a video's text fetches a play
 * address, stores it in the static address and passes it to the host through
 * OnCourseContentFragmentListener.play. Tapping a document row downloads the file into the app's
 * data path unless a file of that name is already there, then opens it with ACTION_VIEW. iObj
 * holds the host activity from onAttach to onDetach, and the async callbacks check it before use.
 */
package com.evrero.hhej.ui.fragment.CourseDetail;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.evrero.hhej.AppConfig;
import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseFragment;
import com.evrero.hhej.entity.DataDoc;
import com.evrero.hhej.entity.VideoBean;
import com.evrero.hhej.entity.VideoListBean;
import com.evrero.hhej.http.BaseHttpCallback;
import com.evrero.hhej.http.BaseHttpRequest;
import com.evrero.hhej.model.VAddressModel;
import com.evrero.hhej.activity.user.LoginActivity;
import com.evrero.hhej.ui.activity.onlineclass.CourseDetailActivity;
import com.evrero.hhej.ui.widget.dialog.SelectDialog;
import com.evrero.hhej.ui.widget.stickygridheaders.StickyGridHeadersBaseAdapter;
import com.evrero.hhej.ui.widget.stickygridheaders.StickyGridHeadersGridView;
import com.evrero.hhej.utils.LogUtil;
import com.evrero.hhej.utils.SharedPreferenceUtils;
import com.evrero.hhej.utils.ToastUtils;
import com.evrero.hhej.utils.TypeMime;
import com.evrero.hhej.utils.UIHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CourseContentFragment extends BaseFragment {

    private LayoutInflater mInflater;
    /**
     * Chapter list the adapter reads; it comes from the first element of the "video" argument.
     */
    private List<VideoListBean> list2;
    private StickyGridHeadersGridView list_course;
    /**
     * Host activity while attached, or null otherwise; it is cast to Context, Activity and
     * OnCourseContentFragmentListener where used.
     */
    private Object iObj;
    /**
     * Spinner shown while a document downloads; both the error and success callbacks dismiss it.
     */
    KProgressHUD hud;
    private SelectDialog playDialog;

    private boolean enroll;

    public CourseContentFragment() {
        // Required empty public constructor
    }

    /**
     * Sets no arguments, so the caller must attach a bundle whose "video" list holds the chapter
     * list before created runs.
     */
    public static CourseContentFragment newInstance() {
        CourseContentFragment fragment = new CourseContentFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_content;
    }

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        mInflater = LayoutInflater.from(getContext());
        initView();
        // Uses the host activity stored by onAttach as the spinner's context.
        hud = KProgressHUD.create((Context) iObj)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        // The parcelable list is only a wrapper: its element 0 is itself the List<VideoListBean>
        // of chapters, so an empty list throws at get(0).
        ArrayList list = getArguments().getParcelableArrayList("video");
        list2 = new ArrayList<VideoListBean>();
        list2 = (List<VideoListBean>) list.get(0);
        getData();
    }

    private void initView() {
        list_course = (StickyGridHeadersGridView) UIHelper.find(rootView, R.id.list_course);
    }

    /**
     * The adapter is bound once over list2; no later refresh path exists here.
     */
    private void getData() {
        list_course.setAdapter(new MyStickyGridHeadersBaseAdapter(list2));
    }

    /**
     * Adapts the chapter list to the sticky grid: headers are chapters, and items are all videos
     * of all chapters, flattened in order. Observer registration is ignored, so the grid is not
     * told of later changes to the list.
     */
    class MyStickyGridHeadersBaseAdapter implements StickyGridHeadersBaseAdapter {
        private List<VideoListBean> content;

        public MyStickyGridHeadersBaseAdapter(List<VideoListBean> content) {
            this.content = content;
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver arg0) {

        }

        @Override
        public void registerDataSetObserver(DataSetObserver arg0) {

        }

        /**
         * Reports non-empty even when no chapter holds a video.
         */
        @Override
        public boolean isEmpty() {
            return false;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemViewHolder ivh;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_course_contents, parent, false);
                ivh = new ItemViewHolder();
                ivh.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
                ivh.jie_title = (TextView) convertView.findViewById(R.id.jie_title);
                ivh.container = (LinearLayout) convertView.findViewById(R.id.container);
                ivh.imgv = (ImageView) convertView.findViewById(R.id.imgv);
                ivh.imgv.setImageResource(R.drawable.siping_p);
                convertView.setTag(ivh);
            } else {
                ivh = (ItemViewHolder) convertView.getTag();
            }
            // Maps the flat position to a chapter and an index inside it by subtracting chapter
            // sizes in turn. For example, with chapters of 3 and 2 videos, position 4 gives 4 ≥ 3,
            // so position becomes 1 and group becomes 1; 1 < 2 stops the loop, selecting the
            // second video of the second chapter. The position must be below getCount, or the loop
            // runs past the last chapter.
            int group = 0;
            while (position >= content.get(group).videoList.size()) {
                position -= content.get(group).videoList.size();
                group++;
            }
            final VideoBean videoBean = content.get(group).videoList.get(position);
            ivh.jie_title.setText(videoBean.getN());
            // A locally stored progress keyed by the video id takes priority over the server's
            // watched time W. The stored value is divided by 1000 before formatting as seconds, so
            // 95000 shows "1分35秒". A stored 0, or no stored value, falls back to W.
            if(SharedPreferenceUtils.readInt(videoBean.getId(),0)==0) {
                ivh.tv_content.setText(time(videoBean.getL()) + "   已观看" + time(videoBean.getW()));
            }else{
                ivh.tv_content.setText(time(videoBean.getL()) + "   已观看" + time(SharedPreferenceUtils.readInt(videoBean.getId(),0)/1000+""));
            }
            // The recycled holder's container is emptied, then gets this video's doc rows.
            ivh.container.removeAllViews();
            if (videoBean.getDoc() != null) {
                for (int i = 0; i < videoBean.getDoc().size(); i++) {
                    final DataDoc doc = videoBean.getDoc().get(i);
                    // Each document row reuses the video item layout, inflated without a parent;
                    // only its icon and texts are changed, and its own container stays empty.
                    View childView = LayoutInflater.from(getActivity()).inflate(R.layout.item_course_contents, null);
                    TextView jie_title = (TextView) childView.findViewById(R.id.jie_title);
                    ImageView imgv = (ImageView) childView.findViewById(R.id.imgv);
                    TextView tv_content = (TextView) childView.findViewById(R.id.tv_content);
                    imgv.setImageResource(R.drawable.ziliao_p);
                    jie_title.setText(doc.getN());
                    tv_content.setText("文件大小:"+doc.getSz());
                    // The document's index is kept on the view so the click handler can find the
                    // same DataDoc again through v.getTag().
                    tv_content.setTag(Integer.valueOf(i));
                    tv_content.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Visitors are sent to the login screen and the host is finished. If
                            // the fragment is already detached, only a toast is shown.
                            if (AppConfig.getAppConfig().getUserType() == AppConfig.UserType.VISITOR) {
                                if(iObj!=null) {
                                    Intent intent4 = new Intent((Context) iObj, LoginActivity.class);
                                    startActivityToFragment(intent4);
                                    ((Activity) iObj).finish();
                                }else{
                                    ToastUtils.toast("未登陆");
                                }
                            } else {
                                // Enrollment is read from the static flag on CourseDetailActivity,
                                // not from this fragment.
                                if (CourseDetailActivity.enroll) {
                                    final int s = (Integer) v.getTag();
                                    String fileUrl = videoBean.getDoc().get(s).getU();
                                    // The local file name is the text after the last "/" of the
                                    // URL; for example, ".../docs/a.pdf" gives "a.pdf", and a URL
                                    // with no slash is used whole. Documents whose URLs end in the
                                    // same name share one cached file.
                                    final String filesu = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
                                    // Downloads only when no file of that name exists in the data
                                    // path; otherwise the cached copy is opened directly.
                                    if (!AppConfig.getAppConfig().fileIsExists(AppConfig.getAppConfig().getDataPath() + filesu)) {
                                        hud.show();
                                        OkHttpUtils//
                                                .get()//
                                                .url(videoBean.getDoc().get(s).getU())//
                                                .build()//
                                                .execute(new FileCallBack(AppConfig.getAppConfig().getDataPath(), filesu)//
                                                {

                                                    @Override
                                                    public void inProgress(int progress) {
                                                        LogUtil.i("====progress1111======"+progress);
                                                    }

                                                    @Override
                                                    public void onError(Call call, Exception e) {
                                                        hud.dismiss();
                                                        LogUtil.i("====Exception2222======"+e.getMessage());
                                                    }

                                                    @Override
                                                    public void onResponse(File response) {
                                                        hud.dismiss();
                                                        if (iObj == null) {
                                                            return;
                                                        }
                                                        LogUtil.i(TypeMime.getMIMEType(response)+"====response33333======"+response);
                                                        Intent intent = new Intent();
                                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                        intent.setAction(Intent.ACTION_VIEW);
                                                        String type = TypeMime.getMIMEType(response);
                                                        intent.setDataAndType(Uri.fromFile(response), type);
                                                        try {
                                                            startActivity(intent);
                                                        } catch (ActivityNotFoundException e) {
                                                            ToastUtils.showToast("没有可以打开此文件的应用");
                                                        }
                                                    }
                                                });
                                    }else{
                                        // Cached case: opens the existing file the same way a
                                        // fresh download is opened.
                                        Intent intent = new Intent();
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.setAction(Intent.ACTION_VIEW);
                                        String type = TypeMime.getMIMEType(new File(AppConfig.getAppConfig().getDataPath()+filesu));
                                        intent.setDataAndType(Uri.fromFile(new File(AppConfig.getAppConfig().getDataPath()+filesu)), type);
                                        try {
                                            startActivity(intent);
                                        } catch (ActivityNotFoundException e) {
                                            ToastUtils.showToast("没有可以打开此文件的应用");
                                        }
                                    }
                                } else {
                                    ToastUtils.showToast("请先报名");
                                }
                            }
                        }
                    });
                    ivh.container.addView(childView);
                }
            }
            // Tapping the video's text line does nothing while detached. Visitors go to login;
            // enrolled users with a video id get a play address fetched.
            ivh.tv_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(iObj!=null) {
                        if (AppConfig.getAppConfig().getUserType() == AppConfig.UserType.VISITOR) {
                            Intent intent4 = new Intent((Context) iObj, LoginActivity.class);
                            startActivityToFragment(intent4);
                            ((Activity) iObj).finish();
                        } else {
                            if (CourseDetailActivity.enroll) {
                                if (videoBean.getId() != null) {//video视频
                                    ((CourseDetailActivity) getActivity()).baocun();
                                    // On success the fetched address is completed with the video's
                                    // title, id and section id, its watched time as the resume
                                    // point, and the current time in milliseconds as the start
                                    // time. It is then handed to the host if the fragment is still
                                    // attached.
                                    new BaseHttpRequest.videoAddress().post(videoBean.getId(), new BaseHttpCallback.VideoAddress() {
                                        @Override
                                        protected void success(VAddressModel va) {
                                            address = va;
                                            address.setTitle(videoBean.getN());
                                            address.setId(videoBean.getId());
                                            address.setSectionId(videoBean.getSectionId());
                                            // An empty or missing watched time starts from 0.
                                            address.setPayTime(TextUtils.isEmpty(videoBean.getW()) ? 0 : Integer.parseInt(videoBean.getW()));
                                            address.setStTime(System.currentTimeMillis() + "");
                                            // Left before the address came: nothing to play in.
                                            if (iObj != null) {
                                                ((OnCourseContentFragmentListener) iObj).play(address);
                                            }
                                        }

                                        @Override
                                        protected void error(String errorMange) {

                                        }
                                    });
                                } else if (videoBean.getDoc() != null) {//file

                                }
                            } else {
                                ToastUtils.showToast("请先报名");
                            }
                        }
                    }
                }
            });

            return convertView;
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }


        @Override
        public Object getItem(int position) {
            return null;
        }

        /**
         * Total cell count is the sum of all chapters' video counts; for example, 3 + 2 = 5. It
         * must match the flat positions that getView decodes.
         */
        @Override
        public int getCount() {
            int count = 0;
            for (int i = 0; i < content.size(); i++) {
                for (int j = 0; j < content.get(i).videoList.size(); j++) {
                    count++;
                }
            }
            return count;
        }

        /**
         * Cells are not clickable as a whole; clicks come only from the listeners set on their
         * text views.
         */
        @Override
        public boolean isEnabled(int position) {
            return false;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        /**
         * One header per chapter, titled by the chapter's getN.
         */
        @Override
        public int getNumHeaders() {
            return content.size();
        }

        @Override
        public View getHeaderView(int position, View convertView, ViewGroup parent) {
            TabViewHolder tvh;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_course_header, parent, false);
                tvh = new TabViewHolder();
                tvh.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                convertView.setTag(tvh);
            } else {
                tvh = (TabViewHolder) convertView.getTag();
            }
            tvh.tv_title.setText(content.get(position).getN());

            return convertView;
        }

        /**
         * Videos under a header equal that chapter's videoList size, so the headers partition the
         * flat positions used by getView.
         */
        @Override
        public int getCountForHeader(int header) {
            return content.get(header).videoList.size();
        }

        class TabViewHolder {
            TextView tv_title;
        }

        class ItemViewHolder {
            TextView tv_content, jie_title;
            LinearLayout container;
            ImageView imgv;
        }
    }

    /**
     * Keeps the host only when it is an Activity; any other context is logged, and iObj stays
     * null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            this.iObj = (Activity) context;
        } else {
            LogUtil.e(context.toString()
                    + " must implement Activity");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the host here is what makes the later network callbacks and click handlers skip
        // work once the fragment is detached.
        this.iObj = null;
    }

    /**
     * 时间格式转换方法
     *
     * @param st 时间（秒）
     */
    private String time(String st) {
        String tempa = "";
        // Null or empty input gives "". Otherwise the seconds become minutes and seconds once 60
        // or more: "95" gives "1分35秒" and "45" gives "45秒". Text that is not a number makes
        // parseInt throw.
        if (!"".equals(st) && st != null) {
            int a = Integer.parseInt(st);
            if (a / 60 > 0) {
                tempa = a / 60 + "分" + a % 60 + "秒";
            } else {
                tempa = a + "秒";
            }
        }
        return tempa;
    }

    /**
     * The host activity must implement this; the success callback casts iObj to it without an
     * instanceof check.
     */
    public interface OnCourseContentFragmentListener {
        void play(VAddressModel address);
    }

    /**
     * Last play address fetched; it is static, so all instances share it, and each successful
     * fetch overwrites it.
     */
    public static VAddressModel address;
}
