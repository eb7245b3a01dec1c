/*
 * Shows one social post, fetched by the "id" intent extra, with its author, text, hashtag label,
 * counters, like and collect toggles, either a video player or an image grid, and its comment
 * list. created() binds the views and then sends two independent POSTs. One returns the post
 * details, which fill `data` and call setview(). The other returns the comments, which fill cmdata
 * and build the CommentAdapter. The two replies can arrive in either order, so several handlers
 * check `data` or `adapter` for null first. Like, collect, comment and delete actions post to the
 * server and change local state only in the success callback; leaving returns result code 2 with
 * the post's current flags so the caller can update the row at index "items".
 */
package com.evrero.hhej.activity.circle;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.StatusBarActivity;
import com.evrero.hhej.activity.shippingtools.ToolsDescActivity;
import com.evrero.hhej.activity.user.LoginActivity;
import com.evrero.hhej.adapter.CommentAdapter;
import com.evrero.hhej.adapter.MyImageAdapter;
import com.evrero.hhej.cache.spcache.UserInfoSPCache;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;
import com.evrero.hhej.model.CireleListModel;
import com.evrero.hhej.model.CommentModel;
import com.evrero.hhej.model.Imgmodel;
import com.evrero.hhej.util.AndroidUtils;
import com.evrero.hhej.view.ListViewForScrollView;
import com.evrero.hhej.view.MyGridViews;
import com.evrero.hhej.view.RoundedImageView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The post model `data` is shared by every handler, and `cmdata` is shared by comment loading,
 * publishing and deleting; both are only touched from request callbacks and click handlers.
 */
public class CircleDetailsActivity extends StatusBarActivity {
    private ListViewForScrollView lv;
    /**
     * Backing list of the comment adapter; it is appended to by the load and by new comments, and
     * shrunk by deletes at index cPostion.
     */
    private ArrayList<CommentModel> cmdata = new ArrayList<>();
    private TextView tv_data;
    private TextView tv_name;
    private TextView tv_read;
    private TextView tv_context;
    private TextView tv_1;
    private TextView tv_2;
    private TextView tv_3;
    private CheckBox cb_default2;
    private CheckBox cb_default3;
    /**
     * Null until the "v1/dynamic/info" reply arrives; click handlers bound in initView return
     * early while it is null.
     */
    private CireleListModel data;
    private RoundedImageView iv_avatar;
    private JCVideoPlayerStandard player;
    private RelativeLayout rl_viod;
    private MyGridViews gv_enterprise_qualifications;
    private TextView tv_label;
    private EditText et_comment;
    private CommentAdapter adapter;
    private PopupWindow selectPopupWindow = null;
    /**
     * Row index of the comment whose menu was last opened, or -1 before any; the delete callback
     * removes this index from cmdata.
     */
    private int cPostion = -1;

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        setContentView(R.layout.activity_circle_detail);
        // Analytics event, logged once per creation of the screen.
        MobclickAgent.onEvent(this, "social_life_detail_show");
        // Views and their listeners must exist before initData, because its replies write into
        // them.
        initView();
        initData();
    }

    private void initData() {
        Map<String, Object> map = new HashMap<>();
        // The same single-entry map (just the post id) is sent with both requests below.
        map.put("id", getIntent().getStringExtra("id"));
        new BaseRetrofitHttpClient() {
            @Override
            protected void onRequestSuccess(JSONObject resultJson) {
                if (resultJson != null) {
                    // Parses the response's "data" object into the model; setview() is the first
                    // render and also binds the like and collect handlers.
                    data = JSON.parseObject(resultJson.getJSONObject("data").toJSONString(), CireleListModel.class);
                    setview();
                }
            }

        }.post("v1/dynamic/info", map, true);
        new BaseRetrofitHttpClient() {
            @Override
            protected void onRequestSuccess(JSONObject resultJson) {
                if (resultJson != null) {
                    // Each element of the "data" array is parsed into a CommentModel and appended.
                    // cmdata is not cleared, so a comment published before this reply arrived
                    // stays ahead of the loaded ones.
                    for (int i = 0; i < resultJson.getJSONArray("data").size(); i++) {
                        cmdata.add(JSON.parseObject(resultJson.getJSONArray("data").getJSONObject(i).toJSONString(), CommentModel.class));
                    }
                    adapter = new CommentAdapter(CircleDetailsActivity.this, cmdata, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The row index is read from the clicked view's tag as an int and
                            // stored, so the delete callback later removes the same row.
                            cPostion = (int) v.getTag();
                            // Type 2 opens the comment menu. It offers delete when the comment's
                            // mid equals the logged-in uid, and report otherwise.
                            initPopupWindows(2, cmdata.get(cPostion).getId(), TextUtils.equals(cmdata.get(cPostion).getMid(), UserInfoSPCache.getInstance().getUid()), cmdata.get(cPostion).getContent());
                        }
                    });
                    lv.setAdapter(adapter);
                    adapter.notifyDataSetChanged();

                }
            }

        }.post("v1/dynamic/comment", map, true);
    }

    private void initView() {
        iv_avatar = findViewById(R.id.iv_avatar);
        et_comment = findViewById(R.id.et_comment);
        tv_data = findViewById(R.id.tv_data);
        tv_name = findViewById(R.id.tv_name);
        tv_read = findViewById(R.id.tv_read);
        tv_context = findViewById(R.id.tv_context);
        tv_label = findViewById(R.id.tv_label);
        tv_1 = findViewById(R.id.tv_1);
        // The like and collection count labels are held as tv_2 and tv_3. Their checkboxes are
        // cb_default2 and cb_default3.
        tv_2 = findViewById(R.id.tv_good_nums);
        tv_3 = findViewById(R.id.tv_collection_nums);
        cb_default2 = findViewById(R.id.cb_good);
        cb_default3 = findViewById(R.id.cb_collection);
        player = findViewById(R.id.player_list_video);
        rl_viod = findViewById(R.id.rl_viod);
        gv_enterprise_qualifications = findViewById(R.id.gv_enterprise_qualifications);
        lv = findViewById(R.id.lv_rush_info);
        // Report action: opens ToolsDescActivity with the URL looked up under key "report", type
        // "1", the post's content and id, and the report flag.
        findViewById(R.id.title_ll_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data == null) {
                    return;
                }
                startActivity(new Intent(CircleDetailsActivity.this, ToolsDescActivity.class).putExtra("url", AndroidUtils.getStringByKey(CircleDetailsActivity.this, "report")).putExtra("type", "1").putExtra("content", data.getContent()).putExtra("id", data.getId()).putExtra("report", true));
            }
        });

        findViewById(R.id.img_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data == null) {
                    return;
                }
                // The share description falls back to a fixed line when the content is null or
                // empty. The third argument is "nav_104," followed by the post id from the intent.
                String desc = data.getContent();
                if (desc != null && !desc.equals("")) {
                    AndroidUtils.Shares(CircleDetailsActivity.this, "航运e家-分享 " + data.getNick_name() + "的帖子", desc, "nav_104," + getIntent().getStringExtra("id"), data.getAvatar());
                } else {
                    AndroidUtils.Shares(CircleDetailsActivity.this, "航运e家-分享 " + data.getNick_name() + "的帖子", "查看更多的海员生活", "nav_104," + getIntent().getStringExtra("id"), data.getAvatar());
                }
            }
        });
        findViewById(R.id.backs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When details never loaded, the result still carries code 2 but no extras. Unlike
                // onBackPressed, this path does not send the "collectn" and "likedn" counters.
                Intent intent = new Intent();
                if (data != null) {
                    intent.putExtra("collect", data.getIs_collect());
                    intent.putExtra("liked", data.getIs_liked());
                    intent.putExtra("items", getIntent().getIntExtra("items", 0));
                    intent.putExtra("ShowNum", data.getShow_num());
                    intent.putExtra("isdelete", false);
                }
                setResult(2, intent);
                finish();
            }
        });
        findViewById(R.id.tv_sub).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input counts as empty: a toast is shown, and this check runs
                // before the null check on data.
                if (et_comment.getText().toString().trim().length() == 0) {
                    toast("请输入评论!");
                    return;
                }
                if (data == null) {
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                map.put("id", data.getId());
                map.put("comment", et_comment.getText().toString().trim());
                new BaseRetrofitHttpClient() {
                    @Override
                    protected void onRequestSuccess(JSONObject resultJson) {
                        // Hides the soft keyboard once the server accepts the comment.
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        // The new comment's server id is read from the response's data.id.
                        int id = resultJson.getJSONObject("data").getInteger("id");
                        // The comment is added locally with the id the server returned, so no
                        // reload is needed. The adapter, once the comment list has loaded, is
                        // notified below.
                        cmdata.add(new CommentModel(id, UserInfoSPCache.getInstance().getUserNickname(), et_comment.getText().toString().trim(), UserInfoSPCache.getInstance().getUid(), 0));
                        // Clearing must come after the text is read into the new CommentModel on
                        // the line above, or an empty comment would be stored.
                        et_comment.setText("");
                        // The adapter is null while the comment list is still loading. The new
                        // comment stays in cmdata and shows once the adapter is built over that
                        // list.
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }

                }.post("v1/dynamic/publish/comment", map, true);

            }
        });
    }

    /**
     * Re-run after every like or collect success, so it rewrites all views and re-binds the
     * listeners each time from the current state of data.
     */
    private void setview() {
        // A zero count shows as blank text rather than "0". For example, comment_num 0 gives "",
        // and 3 gives "3".
        if (data.getComment_num() != 0) {
            tv_1.setText(data.getComment_num() + "");
        } else {
            tv_1.setText("");
        }
        if (data.getLiked_num() != 0) {
            tv_2.setText(data.getLiked_num() + "");
        } else {
            tv_2.setText("");
        }
        if (data.getCollect_num() != 0) {
            tv_3.setText(data.getCollect_num() + "");
        } else {
            tv_3.setText("");
        }
        // Only the value 1 checks the box; any other value leaves it unchecked.
        if (data.getIs_liked() == 1) {
            cb_default2.setChecked(true);
        } else {
            cb_default2.setChecked(false);
        }
        if (data.getIs_collect() == 1) {
            cb_default3.setChecked(true);
        } else {
            cb_default3.setChecked(false);
        }
        // The video branch is taken only when the resource list is empty and a video object
        // exists; otherwise the image grid is used.
        if (data.getResource().size() == 0 && data.getVideo() != null) {
            // setUp reports whether the player accepted the URL, and the cover image is loaded
            // into its thumbnail only in that case.
            boolean setUp = player.setUp(data.getVideo().getVideo_url(), 0, "");
            if (setUp) {
                Glide.with(this).load(data.getVideo().getCover_url()).into(player.thumbImageView);
            }
            rl_viod.setVisibility(View.VISIBLE);
            gv_enterprise_qualifications.setVisibility(View.GONE);
        } else {
            rl_viod.setVisibility(View.GONE);
            gv_enterprise_qualifications.setVisibility(View.VISIBLE);
            // Each resource string is passed as both Imgmodel arguments.
            List<Imgmodel> d = new ArrayList<>();
            for (int i = 0; i < data.getResource().size(); i++) {
                d.add(new Imgmodel(data.getResource().get(i), data.getResource().get(i)));
            }
            // With no images and no video, the grid is hidden as well, so neither media area
            // shows.
            if (d.size() > 0) {
                gv_enterprise_qualifications.setVisibility(View.VISIBLE);
                MyImageAdapter iadapter = new MyImageAdapter(this, d);
                gv_enterprise_qualifications.setAdapter(iadapter);
            } else {
                gv_enterprise_qualifications.setVisibility(View.GONE);
            }
        }
        // The checkbox has already toggled when onClick runs, so unchecked means the user just
        // removed the like and the cancel endpoint is called.
        cb_default2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> map = new HashMap<>();
                map.put("id", data.getId());
                if (cb_default2.isChecked() == false) {
                    new BaseRetrofitHttpClient() {
                        @Override
                        protected void onRequestSuccess(JSONObject resultJson) {
                            // The local count changes only after the server succeeds. For example,
                            // liked_num 5 becomes 4 with is_liked 0, and setview then shows "4"
                            // with the box unchecked.
                            data.setLiked_num(data.getLiked_num() - 1);
                            data.setIs_liked(0);
                            setview();
                        }

                    }.post("v1/dynamic/like/cancel", map, true);
                } else {
                    new BaseRetrofitHttpClient() {
                        @Override
                        protected void onRequestSuccess(JSONObject resultJson) {
                            // Like succeeded: liked_num 5 becomes 6 and is_liked becomes 1, so
                            // setview shows "6" with the box checked.
                            data.setLiked_num(data.getLiked_num() + 1);
                            data.setIs_liked(1);
                            setview();
                        }

                    }.post("v1/dynamic/like", map, true);

                }
            }
        });
        // Collect works the same way as like: an unchecked state calls the cancel endpoint, and
        // the count and flag change only in the success callback.
        cb_default3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> map = new HashMap<>();
                map.put("id", data.getId());
                if (cb_default3.isChecked() == false) {
                    new BaseRetrofitHttpClient() {
                        @Override
                        protected void onRequestSuccess(JSONObject resultJson) {
                            data.setCollect_num(data.getCollect_num() - 1);
                            data.setIs_collect(0);
                            setview();
                        }

                    }.post("v1/dynamic/collect/cancel", map, true);
                } else {
                    new BaseRetrofitHttpClient() {
                        @Override
                        protected void onRequestSuccess(JSONObject resultJson) {
                            data.setCollect_num(data.getCollect_num() + 1);
                            data.setIs_collect(1);
                            setview();
                        }

                    }.post("v1/dynamic/collect", map, true);
                }
            }
        });
        tv_name.setText(data.getNick_name());
        tv_data.setText(data.getDate());
        // The read count is shown after a fixed prefix, taken from show_num.
        tv_read.setText("阅读 " + data.getShow_num());
        // The text view is hidden when the content is empty.
        if (data.getContent().length() > 0) {
            tv_context.setVisibility(View.VISIBLE);
            tv_context.setText(data.getContent());
        } else {
            tv_context.setVisibility(View.GONE);
        }
        // The label shows whatever AndroidUtils.getCutOutString extracts from the content with
        // "#", and is hidden when that result is empty.
        if (AndroidUtils.getCutOutString(data.getContent(), "#").length() == 0) {
            tv_label.setVisibility(View.GONE);
        } else {
            tv_label.setVisibility(View.VISIBLE);
            tv_label.setText(AndroidUtils.getCutOutString(data.getContent(), "#"));
        }
        // The same default portrait serves as both placeholder and error image.
        Glide.with(this)
                .load(data.getAvatar())
                .placeholder(R.mipmap.resume_head_portrait)
                .error(R.mipmap.resume_head_portrait)
                .into(iv_avatar);
        iv_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares the "mid" intent extra, not a field of data, with the logged-in uid. A
                // match opens the user's own circle page; otherwise the other user's page opens
                // with that mid and the avatar as "tic".
                if (getIntent().getStringExtra("mid").equals(UserInfoSPCache.getInstance().getUid())) {
                    startActivity(new Intent(CircleDetailsActivity.this, MyCircleActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                } else {
                    startActivity(new Intent(CircleDetailsActivity.this, OtherCircleActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("mid", getIntent().getStringExtra("mid")).putExtra("tic", data.getAvatar()));
                }
            }
        });
    }

    /**
     * Callbacks for the share action in shareBoardlistenersa; every method has an empty body.
     */
    public UMShareListener shareListeners = new UMShareListener() {

        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };


    /**
     * A null share_media means a custom board button was tapped, and only the keyword
     * "umeng_sharebutton_customaa" leads to a share, to WeChat Moments. Any real platform is
     * shared to directly.
     */
    private ShareBoardlistener shareBoardlistenersa = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            if (share_media == null) {
                UMWeb web = new UMWeb("http://www.shipapp.example");
                web.setTitle("标题");//标题
                web.setThumb(new UMImage(CircleDetailsActivity.this, "http://pp.myapp.com/ma_icon/0/icon_42268954_1473481829/96"));  //缩略图
                web.setDescription("描述");//描述
                if (snsPlatform.mKeyword.equals("umeng_sharebutton_customaa")) {
                    new ShareAction(CircleDetailsActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web).setCallback(shareListeners).share();
                }
            } else {
                UMWeb web = new UMWeb("http://www.shipapp.example");
                web.setTitle("学习资料");//标题
                web.setThumb(new UMImage(CircleDetailsActivity.this, "http://pp.myapp.com/ma_icon/0/icon_42268954_1473481829/96"));  //缩略图
                web.setDescription("描述");//描述
                new ShareAction(CircleDetailsActivity.this).setPlatform(share_media).setCallback(shareListeners).withMedia(web).share();
            }
        }
    };

    /**
     * Builds and shows a bottom menu with one entry: delete when isDelete is true, report
     * otherwise. Type 1 acts on the post and type 2 on a comment, and mId is the server id sent
     * with the action.
     */
    private void initPopupWindows(final int type, final int mId, boolean isDelete, final String content) {
        // The first child of the content frame is the anchor view for showAtLocation.
        View parent = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        View view = this.getLayoutInflater()
                .inflate(R.layout.pop_tongyong, null);
        // The window is focusable and closes on outside touches. A background drawable is set
        // before it shows, because PopupWindow needs one for outside touches to dismiss it on
        // older Android versions.
        selectPopupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        selectPopupWindow.setOutsideTouchable(true);

        selectPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        ListView lv_select = view.findViewById(R.id.lv_select);
        List<String> listName = new ArrayList<>();

        // A user who is not logged in is sent to the login screen, and the popup built above is
        // never shown.
        if (!UserInfoSPCache.getInstance().isTokenExist()) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        if (isDelete) {
            listName.add("删除");
        } else {
            listName.add("举报");
        }
        // Centers each row's text, since the stock simple_list_item_1 layout is start-aligned.
        ArrayAdapter adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, listName) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView text = (TextView) super.getView(position, convertView, parent);
                text.setGravity(Gravity.CENTER);
                return text;
            }
        };
        lv_select.setAdapter(adapter);
        // The tv_black view only closes the menu.
        view.findViewById(R.id.tv_black).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPopupWindow.dismiss();
            }
        });
        // The list holds a single entry, so any item click runs that one action and the position
        // is not used.
        lv_select.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // Deleting the post sets its status on the server. The screen then finishes with
                // result 2, isdelete true and the "items" index, so the caller can drop that row.
                if (type == 1) {//帖子
                    if (isDelete) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("id", mId);
                        new BaseRetrofitHttpClient() {
                            @Override
                            protected void onRequestSuccess(JSONObject resultJson) {
                                selectPopupWindow.dismiss();
                                Intent intent = new Intent();
                                intent.putExtra("items", getIntent().getIntExtra("items", 0));
                                intent.putExtra("isdelete", true);
                                setResult(2, intent);
                                finish();
                            }

                        }.post("v1/dynamic/status", map, true);
                    } else {
                        startActivity(new Intent(CircleDetailsActivity.this, ToolsDescActivity.class).putExtra("url", AndroidUtils.getStringByKey(CircleDetailsActivity.this, "report")).putExtra("type", "1").putExtra("content", content).putExtra("id", mId).putExtra("report", true));
                    }
                } else if (type == 2) {//评论
                    // Deleting a comment removes row cPostion only after the server succeeds.
                    // Because cPostion is an int, remove() removes by index, not by object.
                    if (isDelete) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("id", mId);
                        new BaseRetrofitHttpClient() {
                            @Override
                            protected void onRequestSuccess(JSONObject resultJson) {
                                selectPopupWindow.dismiss();
                                cmdata.remove(cPostion);
                                CircleDetailsActivity.this.adapter.notifyDataSetChanged();
                            }

                        }.post("/v1/dynamic/comment/status", map, true);
                    } else {
                        startActivity(new Intent(CircleDetailsActivity.this, ToolsDescActivity.class).putExtra("url", AndroidUtils.getStringByKey(CircleDetailsActivity.this, "report")).putExtra("type", "1").putExtra("content", content).putExtra("id", mId).putExtra("report", true));
                    }
                }
            }
        });
        // Tapping the popup's root view outside the list closes it.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                selectPopupWindow.dismiss();
            }
        });
        // The background is replaced by a color resource just before showing, so the
        // BitmapDrawable set earlier only filled the gap until then.
        selectPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.bantoiming_chx));
        // The popup is pinned to the bottom edge, centered horizontally, with no offset.
        selectPopupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                0, 0);
    }

    @Override
    public void onBackPressed() {
        // The player consumes Back first, for example to leave full screen, and in that case the
        // activity stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        // Unlike the back view's handler, this path also returns the collect and like counts as
        // "collectn" and "likedn".
        Intent intent = new Intent();
        if (data != null) {
            intent.putExtra("collect", data.getIs_collect());
            intent.putExtra("liked", data.getIs_liked());
            intent.putExtra("collectn", data.getCollect_num());
            intent.putExtra("likedn", data.getLiked_num());
            intent.putExtra("items", getIntent().getIntExtra("items", 0));
            intent.putExtra("ShowNum", data.getShow_num());
            intent.putExtra("isdelete", false);
        }
        setResult(2, intent);
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops and releases every player when the screen loses the foreground, so video does not
        // keep playing behind other screens.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Results from activities started here, such as login or report, get no handling beyond the
     * superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


}
