/*
 * Shows a paged list of training courses with four filter tabs (category, region, school and start
 * month), and reloads the list from page one whenever a filter changes. All filter and page state
 * lives in one ParameterTrain: each picker or category click writes its fields, sets the page to 1
 * and calls initData. initData copies those fields into the shared map and posts it; a page-1
 * response replaces the rows, and any later page appends to them. Picker options come from
 * initselectinfo's request, the category tree comes from a cached object, and citygetschool
 * refetches schools after a region pick. Fragment arguments can preselect a category on first
 * display, and an empty result swaps in a message form.
 */
package com.evrero.hhej.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.traincertigicate.DetailsActivity;
import com.evrero.hhej.activity.traincertigicate.RecommendTrainActivity;
import com.evrero.hhej.adapter.TrainAdapterNew;
import com.evrero.hhej.adapter.TrainSelectAdapter;
import com.evrero.hhej.adapter.TrainTypeNew1Adapter;
import com.evrero.hhej.adapter.TrainTypeNewAdapter;
import com.evrero.hhej.cache.CacheMemory;
import com.evrero.hhej.cache.acache.ACache;
import com.evrero.hhej.cache.spcache.UserInfoSPCache;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;
import com.evrero.hhej.model.ParameterTrain;
import com.evrero.hhej.model.TrainModel;
import com.evrero.hhej.model.TrainProvCityBean;
import com.evrero.hhej.model.TrainTypeModel;
import com.evrero.hhej.model.basicdata.TrainDataModelNew;
import com.evrero.hhej.model.basicdata.TrainModelNew;
import com.evrero.hhej.model.basicdata.TrainModelNewItem;
import com.evrero.hhej.model.basicdata.TrainTypeModelNew;
import com.evrero.hhej.track.Track;
import com.evrero.hhej.util.GotoYZFUtil;
import com.evrero.hhej.util.StringUtils;
import com.evrero.hhej.util.ToastUtils;
import com.evrero.hhej.view.loadmore.LoadMoreContainer;
import com.evrero.hhej.view.loadmore.LoadMoreContainerBase;
import com.evrero.hhej.view.loadmore.LoadMoreHandler;
import com.evrero.hhej.view.loadmore.LoadMoreListViewContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as both the swipe-refresh listener and the load-more handler. A pull-down restarts at
 * page 1, and reaching the footer asks for the next page with the same filters.
 */
public class TrainFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, LoadMoreHandler {
    /**
     * Matched in onActivityResult. When the recommendation screen opened with this code returns
     * RESULT_OK, every filter is cleared and the list reloads.
     */
    private static final int REQUEST_CODE = 256;
    /**
     * Argument keys under which newInstance stores the main type, subtype and item names that
     * onCreate reads back into the fields of the same names.
     */
    private static final String ARG_PARAM1 = "main_type_ename";
    private static final String ARG_PARAM2 = "sub_type_ename";
    private static final String ARG_PARAM3 = "item_ename";
    /**
     * Rows shown by the course list. The adapter is built over this same list object, so it is
     * cleared and filled in place rather than replaced, and notifyDataSetChanged shows the change.
     */
    private List<TrainModel> data = new ArrayList<>();
    private PopupWindow selectPopupWindow = null;
    private PopupWindow proCitySelectPopupWindow = null;
    private TrainAdapterNew adapter;
    /**
     * Request parameters reused across calls. initData overwrites its filter keys on every
     * request, and citygetschool writes data_type and region keys into the same map, so keys added
     * there stay in it for later list requests too.
     */
    private Map<String, Object> map = new HashMap<>();
    /**
     * Preselection names from the arguments. setlayout1 and setlayout2 read them to mark the
     * initial choice, and each user pick in the category panel sets sub_type_ename to empty, so
     * later rebuilds stop forcing the argument's subtype.
     */
    private String main_type_ename;
    private String sub_type_ename;
    private String item_ename;
    /**
     * Current filters plus the page number. initView and requestAllData each replace it with a
     * fresh ParameterTrain, which drops every filter at once.
     */
    private ParameterTrain parameterTrain;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView kefu_btn;
    private LinearLayout kefu_layout;
    private ImageView close_kefu_img;
    private CheckBox cb_default1, cb_default2, cb_default3, cb_default4;
    /**
     * Option lists filled by initselectinfo from the common data request. tdata2 holds schools and
     * feeds the school picker, and citygetschool replaces it after a region pick; tdata3 holds
     * months for the time picker.
     */
    private ArrayList<TrainTypeModel> tdata0 = new ArrayList<>();
    private ArrayList<TrainTypeModel> tdata1 = new ArrayList<>();
    private ArrayList<TrainTypeModel> tdata2 = new ArrayList<>();
    private ArrayList<TrainTypeModel> tdata3 = new ArrayList<>();
    private ListView lv_rush_info, lv_select;
    private FrameLayout mSearchLayout, mRTrainFl;
    private TextView auto_showtx, mSearchText, mLookTv;
    private ImageView mCloseImg;
    private LoadMoreListViewContainer loadMore;
    private LinearLayout selectlayout;
    /**
     * Provinces, each with its city sublist, from the areaData array. This is the source of both
     * region picker columns; it stays empty until the common request returns, and the picker is
     * not shown while it is empty.
     */
    private List<TrainProvCityBean> trainProvCityBeanList = new ArrayList<>();
    private RecyclerView Rv;
    /**
     * Category tree for the filter panel. Index 0 is an all-categories entry built locally, and
     * the entries after it come from the cache, each with a locally built all-of-this-type row
     * inserted at the head of its list.
     */
    private List<TrainTypeModelNew> trainTypeModelList;
    private TrainTypeNewAdapter trainTypeNewAdapter;
    private LinearLayout mEmptyTrain, bottom_line,zntj_layout;
    private TextView r_look_tv;

    /**
     * Second-level list of the main type last shown by setlayout2. The item handler in setlayout1
     * also clears its selection flags, so it stays null until setlayout2 has run once.
     */
    private List<TrainModelNew> trainModelNewList;

    public TrainFragment() {
        // Required empty public constructor
    }

    /**
     * create an instance of this fragment.
     */
    public static TrainFragment newInstance(String param1, String param2, String param3) {
        // Bundle arguments are kept by the framework when the fragment is recreated, which is why
        // the three names travel through setArguments instead of constructor parameters.
        TrainFragment fragment = new TrainFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, param3);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the three names stay null, and initView then skips preselection
        // because main_type_ename is empty.
        if (getArguments() != null) {
            main_type_ename = getArguments().getString(ARG_PARAM1);
            sub_type_ename = getArguments().getString(ARG_PARAM2);
            item_ename = getArguments().getString(ARG_PARAM3);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView creates parameterTrain, adapter and loadMore, all of which initData and its
        // callback use, so it has to run before the first request.
        View view = inflater.inflate(R.layout.fragment_train_list, container, false);
        initView(view);
        initData(true);
        return view;
    }

    /**
     * True while the category panel (selectlayout) is open. The region, school and time tabs check
     * it and close the panel first, so only one filter surface is active at a time.
     */
    private boolean cb_default1_isshow = false;

    private void initView(View view) {
        // Container of the recommendation banner; r_look_tv below is the same view that mLookTv
        // looks up again later.
        zntj_layout=view.findViewById(R.id.zntj_layout);
        r_look_tv=  view.findViewById(R.id.r_look_tv);
        r_look_tv.getPaint().setFlags(Paint. UNDERLINE_TEXT_FLAG );

        kefu_layout = view.findViewById(R.id.kefu_layout);
        kefu_btn = view.findViewById(R.id.kefu_btn);
        kefu_btn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // The whole service bar is clickable and opens the same destination as the service button
        // inside the empty layout.
        kefu_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GotoYZFUtil.genneralgoto(getContext(), "nav_010", "");
            }
        });

        close_kefu_img = view.findViewById(R.id.close_kefu_img);
        close_kefu_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the service bar only until the next non-empty result, when
                // showEmpty(false) makes it visible again.
                kefu_layout.setVisibility(View.GONE);
            }
        });

        parameterTrain = new ParameterTrain();
        cb_default1 = view.findViewById(R.id.cb_default1);
        cb_default2 = view.findViewById(R.id.cb_default2);
        cb_default3 = view.findViewById(R.id.cb_default3);
        cb_default4 = view.findViewById(R.id.cb_default4);
        lv_rush_info = view.findViewById(R.id.lv_rush_info);
        lv_rush_info.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only positions inside data open details. With 3 rows, positions 0 to 2 pass
                // because 3 - 1 >= position, and position 3 does nothing.
                if (data != null && data.size() - 1 >= position) {
                    // Each detail screen gets the tapped row's id, school name, start time and H5
                    // version; the url and type 0 are the same for every row.
                    startActivity(new Intent(getActivity(), DetailsActivity.class)
                            .putExtra("url", "https://mp.weixin.qq.com/s/mVZbMw7oWA0jqDHY9emhDQ")
                            .putExtra("type", 0)
                            .putExtra("id", data.get(position).getId())
                            .putExtra("school", data.get(position).getSchool_name())
                            .putExtra("date", data.get(position).getStart_time())
                            .putExtra("h5Ver", data.get(position).getH5Ver())
                    );
                    // Each tap records one action event and its UV counterpart. The filter tabs
                    // and banner buttons below follow the same pair pattern.
                    Track.trackActionEvent(TrainFragment.this.getContext(), "training_registration_click_course");
                    Track.trackActionEventUV(TrainFragment.this.getContext(), "training_registration_courseclickUV");
                }
            }
        });
        mRTrainFl = view.findViewById(R.id.r_train_fl);
        mLookTv = view.findViewById(R.id.r_look_tv);
        mCloseImg = view.findViewById(R.id.close_img);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        selectlayout = view.findViewById(R.id.selectlayout);
        Rv = view.findViewById(R.id.prov_rv);
        // setHasFixedSize tells the RecyclerView that content changes do not alter its own size,
        // so it can skip relayout on adapter updates.
        Rv.setHasFixedSize(true);
        Rv.setLayoutManager(new LinearLayoutManager(getContext()));
        lv_select = view.findViewById(R.id.lv_select);
        bottom_line = view.findViewById(R.id.bottom_line);
        // initselectlayout sets trainTypeModelList and trainTypeNewAdapter and fills lv_select.
        // initselectedtrainttype at the end of this method needs both, so this call must stay
        // before it.
        initselectlayout();

        mEmptyTrain = view.findViewById(R.id.empty_layout_train);

        loadMore = view.findViewById(R.id.loadMore);
        // Toggles between the message form and the service bar. The form's listeners are attached
        // inside this callback, so they are set up each time an empty result is reported.
        loadMore.setOnEmptyListener(new LoadMoreContainerBase.OnEmptyListener() {
            @Override
            public void showEmpty(boolean isEmpty) {
                if (isEmpty) {
                    mEmptyTrain.setVisibility(View.VISIBLE);
                    kefu_layout.setVisibility(View.GONE);
                    final TextView send_question = mEmptyTrain.findViewById(R.id.send_question);
                    final EditText question_edt = mEmptyTrain.findViewById(R.id.question_edt);
                    send_question.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Sends the trimmed text as need_state. On success it clears the field
                            // and greys the button, which matches the colour the watcher below
                            // gives an empty field.
                            Map<String, Object> bodyMap = new HashMap<>();
                            bodyMap.put("need_state", question_edt.getText().toString().trim());
                            new BaseRetrofitHttpClient() {
                                @Override
                                protected void onRequestSuccess(JSONObject result) {
                                    ToastUtils.makeText("留言成功");
                                    question_edt.setText("");
                                    send_question.setBackground(TrainFragment.this.getContext().getResources().getDrawable(R.drawable.btn_bg_grey_ridius5));
                                }
                            }.get("v1/userneedregister/registernonekey", bodyMap, true);
                        }
                    });
                    final TextView edt_strnum = mEmptyTrain.findViewById(R.id.edt_strnum);
                    question_edt.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            // i2 is the number of characters just inserted, so 0 means a deletion
                            // and greys the button. Any insertion colours the button and updates
                            // the counter: typing the 12th character shows 12/200. The counter
                            // only changes on insertions.
                            if (i2 == 0) {
                                send_question.setBackground(getContext().getResources().getDrawable(R.drawable.btn_bg_grey_ridius5));
                            } else {
                                send_question.setBackground(getContext().getResources().getDrawable(R.drawable.btn_bg_orange_ridius5));
                                edt_strnum.setText(charSequence.length() + "/200");
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {

                        }
                    });
                    final TextView view3 = mEmptyTrain.findViewById(R.id.cs_name);
                    // The avatar is read from the cached JSON under wxCSData. It is loaded only
                    // when that cache holds an object with a non-empty avatar_uri; otherwise the
                    // layout's own image stays.
                    org.json.JSONObject object = ACache.get(getContext()).getAsJSONObject("wxCSData");
                    final ImageView view4 = mEmptyTrain.findViewById(R.id.ke_header);
                    if (object != null && !TextUtils.isEmpty(object.optString("avatar_uri"))) {
                        Glide.with(getContext()).load(object.optString("avatar_uri")).dontAnimate().into(view4);
                    }
                    // This local is the button inside the empty layout and hides the field of the
                    // same name, which refers to the service bar's button.
                    TextView kefu_btn = mEmptyTrain.findViewById(R.id.kefu_btn);
                    kefu_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GotoYZFUtil.genneralgoto(getContext(), "nav_010", "");
                        }
                    });
                } else {
                    // A non-empty result hides the form and shows the service bar again, which
                    // also undoes an earlier close from close_kefu_img.
                    mEmptyTrain.setVisibility(View.GONE);
                    kefu_layout.setVisibility(View.VISIBLE);
                }
            }
        });
        loadMore.useDefaultFooter();
        loadMore.setCanRefresh(swipeRefreshLayout);
        // With the fragment as handler, reaching the footer calls onLoadMore, which asks for the
        // next page.
        loadMore.setLoadMoreHandler(this);

        swipeRefreshLayout.setOnRefreshListener(this);

        cb_default1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts as a toggle. A second click closes the panel through hidecb_default1, which
                // also sets the checked state from the label, since clicking a CheckBox flips that
                // state by itself.
                if (cb_default1_isshow) {
                    hidecb_default1();

                } else {
                    selectlayout.setVisibility(View.VISIBLE);
                    cb_default1_isshow = true;
                }
                Track.trackActionEvent(TrainFragment.this.getContext(), "training_screeningpxlb");
                Track.trackActionEventUV(TrainFragment.this.getContext(), "training_screeningpxlbUV");
            }
        });
        cb_default2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens first. The checked state is then reset to whether a region is
                // already chosen, judged by the label differing from its default, which overrides
                // the toggle the click itself caused.
                showCityPickerView();
                if (cb_default2.getText().equals("所在地区")) {
                    cb_default2.setChecked(false);
                } else {
                    cb_default2.setChecked(true);

                }
                if (cb_default1_isshow) {
                    hidecb_default1();
                }
                Track.trackActionEvent(TrainFragment.this.getContext(), "training_screeningregion");
                Track.trackActionEventUV(TrainFragment.this.getContext(), "training_screeningregionUV");
            }
        });
        cb_default3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The school picker receives tdata2 at click time, so it shows whatever
                // initselectinfo or the latest citygetschool left there.
                showSchoolPickerView(tdata2);
                if (cb_default3.getText().equals("学校")) {
                    cb_default3.setChecked(false);
                } else {
                    cb_default3.setChecked(true);
                }
                if (cb_default1_isshow) {
                    hidecb_default1();
                }
                Track.trackActionEvent(TrainFragment.this.getContext(), "training_screeningschool");
                Track.trackActionEventUV(TrainFragment.this.getContext(), "training_screeningschoolUV");
            }
        });
        cb_default4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Months come from tdata3, filled once by initselectinfo. The checked state again
                // follows whether the label still shows its default text.
                showTimePickerView(tdata3);
                if (cb_default4.getText().equals("开课时间")) {
                    cb_default4.setChecked(false);
                } else {
                    cb_default4.setChecked(true);

                }
                if (cb_default1_isshow) {
                    hidecb_default1();
                }
                Track.trackActionEvent(TrainFragment.this.getContext(), "training_screeningtime");
                Track.trackActionEventUV(TrainFragment.this.getContext(), "training_screeningtimeUV");
            }
        });
        // The adapter wraps data itself, so initData only needs notifyDataSetChanged after
        // changing the list.
        adapter = new TrainAdapterNew(getActivity(), data, 0);
        lv_rush_info.setAdapter(adapter);

        // The recommendation banner is hidden for user type "2". Otherwise it shows only while
        // CacheMemory's flag is set, and both banner buttons clear that flag so it stays hidden
        // afterwards.
        if (TextUtils.equals(UserInfoSPCache.getInstance().getUserType(), "2")) {
            mRTrainFl.setVisibility(View.GONE);
        } else if (CacheMemory.getInstance().isShowRecommendTrain()) {
            mRTrainFl.setVisibility(View.VISIBLE);
        } else {
            mRTrainFl.setVisibility(View.GONE);
        }

        mLookTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started for a result so that onActivityResult can reset the filters when the
                // recommendation screen returns RESULT_OK.
                startActivityForResult(new Intent(getActivity(), RecommendTrainActivity.class), REQUEST_CODE);
                CacheMemory.getInstance().setShowRecommendTrain(false);
                mRTrainFl.setVisibility(View.GONE);
                Track.trackActionEvent(TrainFragment.this.getContext(), "training_AIpxtj_toview");
                Track.trackActionEventUV(TrainFragment.this.getContext(), "training_AIpxtj_toviewUV");

            }
        });
        mCloseImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CacheMemory.getInstance().setShowRecommendTrain(false);
                mRTrainFl.setVisibility(View.GONE);
                Track.trackActionEvent(TrainFragment.this.getContext(), "training_AIpxtj_closeview");
                Track.trackActionEventUV(TrainFragment.this.getContext(), "training_AIpxtj_closeviewUV");
            }
        });
        Track.trackActionEvent(getContext(), "training_registrationPV");
        Track.trackActionEventUV(getContext(), "training_registrationUV");
         
        // Picker options arrive asynchronously from this request. Until it returns, the region tab
        // opens nothing and the school and time pickers open with empty lists.
        initselectinfo();
        // Preselection runs only when the arguments gave a main type. initselectedtrainttype calls
        // initData itself, and onCreateView calls initData again after initView returns.
        if (!TextUtils.isEmpty(main_type_ename)) {
            initselectedtrainttype();
        }
    }

    /**
     * Closes the category panel and sets the tab's checked state from its label: the tab is
     * checked only when a category other than the default label is shown.
     */
    private void hidecb_default1() {
        if (cb_default1.getText().equals("培训分类")) {
            cb_default1.setChecked(false);

        } else {
            cb_default1.setChecked(true);
        }
        selectlayout.setVisibility(View.GONE);
        cb_default1_isshow = false;
    }

    private void requestAllData() {
        // A fresh ParameterTrain drops every filter and returns to its own default page. The
        // labels and checked states go back to their defaults before the reload.
        parameterTrain = new ParameterTrain();
        cb_default1.setText("培训分类");
        cb_default2.setText("所在地区");
        cb_default3.setText("学校");
        cb_default4.setText("开课时间");
        cb_default1.setChecked(false);
        if (!TextUtils.equals("培训分类", cb_default1.getText())) cb_default1.setSelected(true);
        cb_default2.setChecked(false);
        if (!TextUtils.equals("所在地区", cb_default2.getText())) cb_default2.setSelected(true);
        cb_default3.setChecked(false);
        if (!TextUtils.equals("学校", cb_default3.getText())) cb_default3.setSelected(true);
        cb_default4.setChecked(false);
        if (!TextUtils.equals("开课时间", cb_default4.getText())) cb_default4.setSelected(true);
        initData(true);
    }

    /**
     * 初始化数据
     */
    private void initData(Boolean showDialog) {
        // Copies every filter from parameterTrain into the shared map, so each request carries the
        // full current state. page_size and page are sent as strings.
        map.put("main_type_ename", parameterTrain.getMain_type_ename());
        map.put("sub_type_ename", parameterTrain.getSub_type_ename());
        map.put("item_ename", parameterTrain.getItem_ename());
        map.put("prov_id", parameterTrain.getProv_id());
        map.put("city_id", parameterTrain.getCity_id());
        map.put("school_id", parameterTrain.getSchool_id());
        map.put("month", parameterTrain.getMonth());
        map.put("page_size", parameterTrain.getPage_size() + "");
        map.put("page", parameterTrain.getPage() + "");
        new BaseRetrofitHttpClient(true) {
            @Override
            protected void onRequestSuccess(JSONObject result) {
                // Page 1 replaces the list: old rows are cleared before parsing, so a refresh or a
                // new filter keeps nothing from earlier results. Later pages append.
                if (parameterTrain.getPage() == 1) {
                    data.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                if (result != null) {
                    // Each list element is serialised back to JSON text and parsed into a
                    // TrainModel, one row per element, in response order.
                    for (int i = 0; i < result.getJSONObject("data").getJSONArray("list").size(); i++) {
                        data.add(JSON.parseObject(result.getJSONObject("data").getJSONArray("list").getJSONObject(i).toJSONString(), TrainModel.class));
                    }
                    // Passes whether the merged list is empty, plus whether more pages remain,
                    // judged as total > page_size × page. With total 25 and page_size 10: page 1
                    // gives 25 > 10, page 2 gives 25 > 20, page 3 gives 25 > 30, which is false,
                    // so paging stops.
                    loadMore.loadMoreFinish(data.isEmpty(), result.getJSONObject("data").getIntValue("total") > parameterTrain.getPage_size() * parameterTrain.getPage());
                    adapter.notifyDataSetChanged();
                }
            }
        }.post("v1/train/list", map, true);
    }


    @Override
    public void onRefresh() {
        // A refresh keeps the filters and only resets the page. The swipe indicator is stopped at
        // once instead of when the response arrives.
        parameterTrain.setPage(1);
        swipeRefreshLayout.setRefreshing(false);
        initData(true);
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // The next page number is stored before the call because initData reads it from
        // parameterTrain. The response then appends, since the page is no longer 1.
        parameterTrain.setPage(parameterTrain.getPage() + 1);
        initData(false);
    }

    /**
     * 地区选择器
     */
    public void showCityPickerView() {

        // Builds two parallel columns: province names, and at the same index the list of that
        // province's city names, which is the shape the two-column setPicker takes.
        ArrayList<String> options1Items_spinner = new ArrayList<>();
        List<List<String>> options2Items_spinner = new ArrayList<>();
        //  选项1
        for (int i = 0; i < trainProvCityBeanList.size(); i++) {
            options1Items_spinner.add(trainProvCityBeanList.get(i).getName());

            // 选项2
            List<String> options2Items_spinner_01 = new ArrayList<>();
            for (int j = 0; j < trainProvCityBeanList.get(i).getSubList().size(); j++) {
                options2Items_spinner_01.add(trainProvCityBeanList.get(i).getSubList().get(j).getName());
            }
            options2Items_spinner.add(options2Items_spinner_01);
        }

        OptionsPickerView pvOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The province id is always taken. The city id is set when the second column is
                // past index 0 and cleared at index 0 (the whole province).
                String value = trainProvCityBeanList.get(options1).getValue();
                String show = trainProvCityBeanList.get(options1).getName();
                parameterTrain.setProv_id(value);
                if (option2 == 0) {
                    cb_default2.setText(show);
                    parameterTrain.setCity_id("");
                } else {
                    cb_default2.setText(show + trainProvCityBeanList.get(options1).getSubList().get(option2).getName());
                    parameterTrain.setCity_id(String.valueOf(trainProvCityBeanList.get(options1).getSubList().get(option2).getValue()));
                }
                // The checked state follows the label: any chosen province or city text differs
                // from the default and marks the tab checked.
                if (cb_default2.getText().equals("所在地区")) {
                    cb_default2.setChecked(false);
                    parameterTrain.setCity_id("");
                } else {
                    cb_default2.setChecked(true);
                }
                // A new region makes the school filter stale, so the school label, its checked
                // state and school_id are reset before the reload. citygetschool then fetches the
                // region's schools into tdata2.
                cb_default3.setText("学校");
                cb_default3.setChecked(false);
                parameterTrain.setSchool_id("");
                parameterTrain.setPage(1);
                initData(true);
                citygetschool();
            }
        }).setTitleText("地区选择")
                .setContentTextSize(20)
                .setDividerColor(-12290827)
                .setSelectOptions(0, 1)
                .setBgColor(0xFFFFFFFF)
                .setTitleBgColor(0xFFFFFFFF)
                .setTitleColor(0xFF888888)
                .setCancelColor(0xFF888888)
                .setSubmitColor(-12290827)
                .setTextColorCenter(0xFFcccccc)
                .isRestoreItem(true)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setLabels("", "", "")
                .setOutSideColor(0xB0000000) //设置外部遮罩颜色
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int option2, int options3) {
                    }
                })
                .build();
        // Shown only once region data has arrived; before initselectinfo returns, the list is
        // empty and clicking the tab opens nothing.
        if (options1Items_spinner.size() > 0) {
            pvOptions.setPicker(options1Items_spinner, options2Items_spinner);
            pvOptions.show();
        }
    }

    /**
     * 学校选择器
     */
    public void showSchoolPickerView(final ArrayList<TrainTypeModel> temp) {
        // A single column of names in temp's order, so a picked index maps straight back to the
        // same entry in temp.
        ArrayList<String> options1Items = new ArrayList<>();
        List<List<String>> options2Items = new ArrayList<>();
        for (int i = 0; i < temp.size(); i++) {
            options1Items.add(temp.get(i).getName());
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // An index beyond temp is ignored, so nothing changes when temp is empty.
                if (options1 >= temp.size()) return;
                // Stores the school's value as school_id. The page is reset to 1 before initData
                // so that the response replaces the rows instead of appending them.
                parameterTrain.setSchool_id(temp.get(options1).getValue());
                parameterTrain.setPage(1);
                initData(true);
                // The label comes from the same index in options1Items, then the checked state is
                // set from whether it still equals the default text.
                cb_default3.setText(options1Items.get(options1));
                if (cb_default3.getText().equals("学校")) {
                    cb_default3.setChecked(false);
                } else {
                    cb_default3.setChecked(true);
                }
            }
        }).setTitleText("学校选择")//标题文字
                .setContentTextSize(20)//设置滚轮文字大小
                .setDividerColor(-12290827)//设置分割线的颜色
                .setSelectOptions(0, 1)//默认选中项
                .setBgColor(0xFFFFFFFF)
                .setTitleBgColor(0xFFFFFFFF)
                .setTitleColor(0xFF888888)
                .setCancelColor(0xFF888888)
                .setSubmitColor(-12290827)
                .setTextColorCenter(0xFFcccccc)
                .isRestoreItem(true)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setLabels("", "", "")
                .setOutSideColor(0xB0000000) //设置外部遮罩颜色
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int option2, int options3) {
                    }
                })
                .build();
        pvOptions.setSelectOptions(1, 1);
        pvOptions.setPicker(options1Items);
        pvOptions.show();
    }

    /**
     * 时间选择器
     */
    public void showTimePickerView(final ArrayList<TrainTypeModel> temp) {
        // Same single-column structure as the school picker, but over the month options in tdata3.
        ArrayList<String> options1Items = new ArrayList<>();
        List<List<String>> options2Items = new ArrayList<>();
        for (int i = 0; i < temp.size(); i++) {
            options1Items.add(temp.get(i).getName());
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (options1 >= temp.size()) return;
                // The chosen entry's value becomes the month filter that initData sends under the
                // month key.
                parameterTrain.setMonth(temp.get(options1).getValue());
                parameterTrain.setPage(1);
                initData(true);
                cb_default4.setText(options1Items.get(options1));
                if (cb_default4.getText().equals("开课时间")) {
                    cb_default4.setChecked(false);
                } else {
                    cb_default4.setChecked(true);
                }
            }
        }).setTitleText("时间选择")//标题文字
                .setContentTextSize(20)//设置滚轮文字大小
                .setDividerColor(-12290827)//设置分割线的颜色
                .setSelectOptions(0, 1)//默认选中项
                .setBgColor(0xFFFFFFFF)
                .setTitleBgColor(0xFFFFFFFF)
                .setTitleColor(0xFF888888)
                .setCancelColor(0xFF888888)
                .setSubmitColor(-12290827)
                .setTextColorCenter(0xFFcccccc)
                .isRestoreItem(true)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setLabels("", "", "")
                .setOutSideColor(0xB0000000) //设置外部遮罩颜色
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int option2, int options3) {
                    }
                })
                .build();
        pvOptions.setSelectOptions(1, 1);
        pvOptions.setPicker(options1Items);
        pvOptions.show();
    }

    private void initselectlayout() {
        // Builds the category tree. The first entry is built locally, and its only second-level
        // row holds one item whose three names are empty, so picking it clears the category filter
        // entirely.
        List<TrainModelNew> trainModelNewList = new ArrayList<>();
        List<TrainModelNewItem> trainModelNewItemList = new ArrayList<>();
        TrainModelNewItem trainModelNewItem = new TrainModelNewItem();
        trainModelNewItem.setMain_type_ename("");
        trainModelNewItem.setSub_type_ename("");
        trainModelNewItem.setItem_ename("");
        trainModelNewItem.setItem_full_name("全部分类");
        trainModelNewItemList.add(trainModelNewItem);
        TrainModelNew trainModelNew0 = new TrainModelNew("", "", "", trainModelNewItemList, false);
        trainModelNewList.add(trainModelNew0);
        trainTypeModelList = new ArrayList<>();
        TrainTypeModelNew tempTrainTypeModelNew = new TrainTypeModelNew("全部培训分类", "all", trainModelNewList);
        trainTypeModelList.add(0, tempTrainTypeModelNew);

        // Without the cached trainTypeData object, the tree holds only that first entry.
        if (ACache.get(getActivity()).getAsObject("trainTypeData") != null) {
            trainTypeModelList.addAll(((TrainDataModelNew) ACache.get(getActivity()).getAsObject("trainTypeData")).getList());
        }
        for (int i = 0; i < trainTypeModelList.size(); i++) {
            // Skips index 0 and any type whose list is null or empty. Each remaining type gets a
            // head row carrying only its main type name, so picking that row filters by main type
            // alone.
            if (i > 0 && trainTypeModelList.get(i).getList() != null && trainTypeModelList.get(i).getList().size() > 0) {
                TrainModelNew tempTrainModelNew = null;
                // The head row's label is the prefix plus the type name, with the training suffix
                // appended unless the name already contains it, so the word is never doubled.
                if (trainTypeModelList.get(i).getMain_type_name().contains("培训")) {
                    tempTrainModelNew = new TrainModelNew(trainTypeModelList.get(i).getMain_type_ename(), "", "全部" + trainTypeModelList.get(i).getMain_type_name(), null, false);
                } else {
                    tempTrainModelNew = new TrainModelNew(trainTypeModelList.get(i).getMain_type_ename(), "", "全部" + trainTypeModelList.get(i).getMain_type_name() + "培训", null, false);

                }
                trainTypeModelList.get(i).getList().add(0, tempTrainModelNew);
            }
        }
        trainTypeNewAdapter = new TrainTypeNewAdapter(R.layout.train_left_item_view, trainTypeModelList);
        // A left-column click records the position for highlighting. The type whose
        // main_type_ename is "hyrm" gets setlayout2's flat list, and every other type gets
        // setlayout1's grouped list.
        trainTypeNewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                trainTypeNewAdapter.setLastPosition(position);
                if (trainTypeModelList.get(position).getMain_type_ename().equals("hyrm")) {
                    setlayout2(lv_select, trainTypeNewAdapter, position);
                } else {
                    setlayout1(lv_select, trainTypeNewAdapter, position);
                }
            }
        });
        // The right side starts on index 0, the all-categories entry.
        setlayout1(lv_select, trainTypeNewAdapter, 0);
        Rv.setAdapter(trainTypeNewAdapter);
    }

    /**
     * Applies the argument preselection: highlights the matching main type on the left, builds its
     * right list, and sets the tab label from the deepest name found. That is the item's full
     * name, else the subtype name, else the main type name. It then loads page 1 and keeps the
     * panel closed.
     */
    private void initselectedtrainttype() {
        parameterTrain.setPage(1);
        parameterTrain.setItem_ename("");
        parameterTrain.setMain_type_ename(main_type_ename);
        // Without a subtype, only the main type is filtered, and the label becomes the matching
        // main type's name.
        if (TextUtils.isEmpty(sub_type_ename)) {

            for (int i = 0; i < trainTypeModelList.size(); i++) {
                if (main_type_ename.equals(trainTypeModelList.get(i).getMain_type_ename())) {
                    cb_default1.setText(trainTypeModelList.get(i).getMain_type_name());
                    trainTypeNewAdapter.setLastPosition(i);
                    trainTypeNewAdapter.notifyDataSetChanged();
                    if (main_type_ename.equals("hyrm")) {
                        setlayout2(lv_select, trainTypeNewAdapter, i);
                    } else {
                        setlayout1(lv_select, trainTypeNewAdapter, i);
                    }
                }
            }
        } else {
            parameterTrain.setSub_type_ename(sub_type_ename);
            for (int i = 0; i < trainTypeModelList.size(); i++) {
                if (main_type_ename.equals(trainTypeModelList.get(i).getMain_type_ename())) {
                    trainTypeNewAdapter.setLastPosition(i);
                    trainTypeNewAdapter.notifyDataSetChanged();
                    if (main_type_ename.equals("hyrm")) {
                        setlayout2(lv_select, trainTypeNewAdapter, i);
                    } else {
                        setlayout1(lv_select, trainTypeNewAdapter, i);
                    }

                    // With an item name, item_ename is also filtered and the label becomes that
                    // item's full name. If no entry matches, the label keeps its default text but
                    // the filter is still sent.
                    if (!TextUtils.isEmpty(item_ename)) {
                        parameterTrain.setItem_ename(item_ename);
                        for (int j = 0; j < trainTypeModelList.get(i).getList().size(); j++) {
                            if (sub_type_ename.equals(trainTypeModelList.get(i).getList().get(j).getSub_type_ename())) {
                                for (int k = 0; k < trainTypeModelList.get(i).getList().get(j).getItem_list().size(); k++) {
                                    if (item_ename.equals(trainTypeModelList.get(i).getList().get(j).getItem_list().get(k).getItem_ename())) {
                                        cb_default1.setText(trainTypeModelList.get(i).getList().get(j).getItem_list().get(k).getItem_full_name());
                                    }
                                }
                            }
                        }

                    } else {
                        for (int j = 0; j < trainTypeModelList.get(i).getList().size(); j++) {
                            if (sub_type_ename.equals(trainTypeModelList.get(i).getList().get(j).getSub_type_ename())) {
                                cb_default1.setText(trainTypeModelList.get(i).getList().get(j).getSub_type_name());
                            }
                        }
                    }
                }
            }
        }
        initData(true);
        selectlayout.setVisibility(View.GONE);
        // Marks the tab selected so it shows as active while the panel stays closed.
        cb_default1.setSelected(true);
    }

    /**
     * Fills lv_select with the grouped list of the main type at lastPosition: title rows are
     * subtypes and nested rows are items. Each click handler writes its level into parameterTrain
     * and reloads page 1. Selection flags live on the model objects, so the handlers clear flags
     * across the tree before marking the new pick.
     */
    private void setlayout1(ListView lv_select_left0, TrainTypeNewAdapter trainTypeNewAdapter, final int lastPosition) {
        bottom_line.setVisibility(View.GONE);
        // The adapter is built over the model's own list, so flag changes on those objects show
        // after notifyDataSetChanged.
        final TrainSelectAdapter trainTypeAdapter = new TrainSelectAdapter(getActivity(), trainTypeNewAdapter.getData().get(lastPosition).getList());
        trainTypeAdapter.setMyOnItemTitleClickListener(new TrainSelectAdapter.MyOnItemTitleClickListener() {
            @Override
            public void onItemClick(int position) {
                // A title-row click filters by the subtype and clears item_ename, which widens the
                // filter to the whole subtype.
                String itemName = trainTypeNewAdapter.getData().get(lastPosition).getList().get(position).getSub_type_name();
                String itemvalue = trainTypeNewAdapter.getData().get(lastPosition).getList().get(position).getSub_type_ename();
                cb_default1.setText(itemName);
                parameterTrain.setPage(1);
                parameterTrain.setMain_type_ename(trainTypeNewAdapter.getData().get(lastPosition).getMain_type_ename());
                parameterTrain.setSub_type_ename(itemvalue);
                parameterTrain.setItem_ename("");
                initData(true);
                selectlayout.setVisibility(View.GONE);
                cb_default1_isshow = false;
                if (!TextUtils.equals("全部类型 ", cb_default1.getText())) cb_default1.setSelected(true);
                else cb_default1.setSelected(false);
                for (int i = 0; i < trainTypeModelList.size(); i++) {
                    for (int j = 0; j < trainTypeModelList.get(i).getList().size(); j++) {
                        if (trainTypeModelList.get(i).getList().get(j) != null)
                            trainTypeModelList.get(i).getList().get(j).setIsselected(false);
                        for (int k = 0; trainTypeModelList.get(i).getList().get(j).getItem_list() != null && k < trainTypeModelList.get(i).getList().get(j).getItem_list().size(); k++) {
                            trainTypeModelList.get(i).getList().get(j).getItem_list().get(k).setIsseleted(false);
                        }
                    }
                }
                trainTypeModelList.get(lastPosition).getList().get(position).setIsselected(true);
                trainTypeAdapter.notifyDataSetChanged();
                // Clearing the argument subtype stops later rebuilds of this list from re-marking
                // the argument's choice over the user's pick.
                sub_type_ename="";
            }
        });
        // Initial marks from the arguments: the row whose subtype matches, or, when only a main
        // type was given, the head row at index 0.
        if (!TextUtils.isEmpty(sub_type_ename)) {
            for (int j = 0; j < trainTypeModelList.get(lastPosition).getList().size(); j++) {
                if (sub_type_ename.equals(trainTypeModelList.get(lastPosition).getList().get(j).getSub_type_ename())) {
                    trainTypeModelList.get(lastPosition).getList().get(j).setIsselected(true);
                    trainTypeAdapter.notifyDataSetChanged();
                }
            }
        } else {
            if (!TextUtils.isEmpty(main_type_ename) && TextUtils.isEmpty(sub_type_ename)) {
                trainTypeModelList.get(lastPosition).getList().get(0).setIsselected(true);
                trainTypeAdapter.notifyDataSetChanged();
            }
        }

        trainTypeAdapter.setMyOnItemClickListener(new TrainSelectAdapter.MyOnItemClickListener() {
            @Override
            public void onItemClick(TrainModelNewItem trainModelNewItem, int position, int positionItem) {
                String itemName = trainModelNewItem.getItem_full_name();
                cb_default1.setText(itemName);
                // type gets the item's subtype, or an empty string when the subtype is empty.
                parameterTrain.setType(StringUtils.isEmpty(trainModelNewItem.getSub_type_ename()) ? "" : trainModelNewItem.getSub_type_ename());
                parameterTrain.setPage(1);
                parameterTrain.setMain_type_ename(trainModelNewItem.getMain_type_ename());
                parameterTrain.setSub_type_ename(trainModelNewItem.getSub_type_ename());
                parameterTrain.setItem_ename(trainModelNewItem.getItem_ename());
                initData(true);
                selectlayout.setVisibility(View.GONE);
                cb_default1_isshow = false;
                if (!TextUtils.equals("全部类型 ", cb_default1.getText())) cb_default1.setSelected(true);
                else cb_default1.setSelected(false);
                for (int i = 0; i < trainTypeModelList.size(); i++) {
                    for (int j = 0; j < trainTypeModelList.get(i).getList().size(); j++) {
                        if (trainTypeModelList.get(i).getList().get(j).getItem_list() != null && trainTypeModelList.get(i).getList().get(j).getItem_list().size() > 0) {
                            trainTypeModelList.get(i).getList().get(j).setIsselected(false);
                            for (int k = 0; k < trainTypeModelList.get(i).getList().get(j).getItem_list().size(); k++) {
                                trainTypeModelList.get(i).getList().get(j).getItem_list().get(k).setIsseleted(false);
                            }
                        }
                    }
                }
                // Also clears the flags of the flat list last shown by setlayout2, so it holds no
                // mark from before this pick.
                if (TrainFragment.this.trainModelNewList != null && TrainFragment.this.trainModelNewList.size() > 0) {
                    for (int i = 0; i < TrainFragment.this.trainModelNewList.size(); i++) {
                        TrainFragment.this.trainModelNewList.get(i).setIsselected(false);
                    }
                }
                // Index 0 is the all-categories entry. Its row is not marked, only the item inside
                // it.
                if (lastPosition != 0)
                    trainTypeModelList.get(lastPosition).getList().get(position).setIsselected(true);

                trainTypeModelList.get(lastPosition).getList().get(position).getItem_list().get(positionItem).setIsseleted(true);
                trainTypeAdapter.notifyDataSetChanged();
                sub_type_ename="";
            }
        });
        // When an item name came in the arguments, marks the matching item in any row of this main
        // type.
        if (!TextUtils.isEmpty(item_ename)) {
            for (int j = 0; j < trainTypeModelList.get(lastPosition).getList().size(); j++) {
                for (int k = 0; trainTypeModelList.get(lastPosition).getList().get(j).getItem_list() != null && k < trainTypeModelList.get(lastPosition).getList().get(j).getItem_list().size(); k++) {
                    if (item_ename.equals(trainTypeModelList.get(lastPosition).getList().get(j).getItem_list().get(k).getItem_ename())) {
                        trainTypeModelList.get(lastPosition).getList().get(j).getItem_list().get(k).setIsseleted(true);
                        trainTypeAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
        lv_select_left0.setAdapter(trainTypeAdapter);
        lv_select_left0.setDivider(new ColorDrawable(0xFFFFFFFF));
    }

    /**
     * Fills lv_select with a flat one-level list for the "hyrm" type, where each row is a subtype.
     * Highlighting uses both the adapter's lastPosition and the rows' own flags, and bottom_line
     * shows only in this layout.
     */
    private void setlayout2(final ListView lv_select_left0, TrainTypeNewAdapter trainTypeNewAdapter, final int lastPosition) {
        bottom_line.setVisibility(View.VISIBLE);
        // Kept in a field so this list's flags can be cleared from setlayout1's item handler as
        // well as from here.
        trainModelNewList = trainTypeNewAdapter.getData().get(lastPosition).getList();
        final TrainTypeNew1Adapter trainTypeNew1Adapter = new TrainTypeNew1Adapter(getActivity(), trainModelNewList);
        lv_select_left0.setAdapter(trainTypeNew1Adapter);
        lv_select_left0.setDivider(new ColorDrawable(getResources().getColor(R.color.text_default)));
        lv_select_left0.setDividerHeight(1);
        lv_select_left0.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A row click filters by that subtype with no item. The page is reset so the
                // response replaces the list.
                cb_default1.setText(trainModelNewList.get(position).getSub_type_name());
                parameterTrain.setType(StringUtils.isEmpty(trainModelNewList.get(position).getSub_type_ename()) ? "" : trainModelNewList.get(position).getSub_type_ename());
                parameterTrain.setPage(1);
                parameterTrain.setMain_type_ename(trainModelNewList.get(position).getMain_type_ename());
                parameterTrain.setSub_type_ename(trainModelNewList.get(position).getSub_type_ename());
                parameterTrain.setItem_ename("");
                initData(true);
                selectlayout.setVisibility(View.GONE);
                cb_default1_isshow = false;
                if (!TextUtils.equals("全部类型 ", cb_default1.getText())) cb_default1.setSelected(true);
                else cb_default1.setSelected(false);
                trainTypeNew1Adapter.setLastPosition(position);
                for (int i = 0; i < trainTypeModelList.size(); i++) {
                    for (int j = 0; j < trainTypeModelList.get(i).getList().size(); j++) {
                        if (trainTypeModelList.get(i).getList().get(j).getItem_list() != null && trainTypeModelList.get(i).getList().get(j).getItem_list().size() > 0) {
                            trainTypeModelList.get(i).getList().get(j).setIsselected(false);
                            for (int k = 0; k < trainTypeModelList.get(i).getList().get(j).getItem_list().size(); k++) {
                                trainTypeModelList.get(i).getList().get(j).getItem_list().get(k).setIsseleted(false);
                            }
                        }
                    }
                }
                for (int i = 0; i < trainModelNewList.size(); i++) {
                    trainModelNewList.get(i).setIsselected(false);
                }
                trainModelNewList.get(position).setIsselected(true);
                trainTypeNew1Adapter.notifyDataSetChanged();
                sub_type_ename="";
            }
        });
        // Preselection from the arguments: finds the subtype's index j under the matching main
        // type, highlights it, and clears every other flag first.
        if (!TextUtils.isEmpty(sub_type_ename)) {
            for (int i = 0; i < trainTypeModelList.size(); i++) {
                if (main_type_ename.equals(trainTypeModelList.get(i).getMain_type_ename())) {
                    for (int j = 0; j < trainTypeModelList.get(i).getList().size(); j++) {
                        if (sub_type_ename.equals(trainTypeModelList.get(i).getList().get(j).getSub_type_ename())) {
                            trainTypeNew1Adapter.setLastPosition(j);
                            for (int m = 0; m < trainTypeModelList.size(); m++) {
                                for (int n = 0; n < trainTypeModelList.get(m).getList().size(); n++) {
                                    if (trainTypeModelList.get(m).getList().get(n).getItem_list() != null && trainTypeModelList.get(m).getList().get(n).getItem_list().size() > 0) {
                                        trainTypeModelList.get(m).getList().get(n).setIsselected(false);
                                        for (int k = 0; k < trainTypeModelList.get(m).getList().get(n).getItem_list().size(); k++) {
                                            trainTypeModelList.get(m).getList().get(n).getItem_list().get(k).setIsseleted(false);
                                        }
                                    }
                                }
                            }
                            for (int k = 0; k < trainModelNewList.size(); k++) {
                                trainModelNewList.get(k).setIsselected(false);
                            }
                            trainModelNewList.get(j).setIsselected(true);
                            trainTypeNew1Adapter.notifyDataSetChanged();
                        }
                    }
                }
            }

        } else {
            // With only a main type given, the head row at index 0 is highlighted.
            if (!TextUtils.isEmpty(main_type_ename) && TextUtils.isEmpty(sub_type_ename)) {
                trainTypeNew1Adapter.setLastPosition(0);
                for (int i = 0; i < trainTypeModelList.size(); i++) {
                    for (int j = 0; j < trainTypeModelList.get(i).getList().size(); j++) {
                        if (trainTypeModelList.get(i).getList().get(j).getItem_list() != null && trainTypeModelList.get(i).getList().get(j).getItem_list().size() > 0) {
                            trainTypeModelList.get(i).getList().get(j).setIsselected(false);
                            for (int k = 0; k < trainTypeModelList.get(i).getList().get(j).getItem_list().size(); k++) {
                                trainTypeModelList.get(i).getList().get(j).getItem_list().get(k).setIsseleted(false);
                            }
                        }
                    }
                }
                for (int i = 0; i < trainModelNewList.size(); i++) {
                    trainModelNewList.get(i).setIsselected(false);
                }
                trainModelNewList.get(0).setIsselected(true);
                trainTypeNew1Adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK from the recommendation screen resets every filter and label, then reloads
        // the list from the start.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            requestAllData();
        }
    }

    private void citygetschool() {
        // The shared map carries data_type set to school plus the current region, so the linkage
        // endpoint gets every key the list request put in it as well.
        map.put("data_type", "school");
        map.put("prov_id", parameterTrain.getProv_id());
        map.put("city_id", parameterTrain.getCity_id());
        new BaseRetrofitHttpClient(true) {
            @Override
            protected void onRequestSuccess(JSONObject result) {
                // A non-empty school list replaces tdata2. An empty one reloads the common options
                // only while the region label still shows its default text.
                if (result.getJSONObject("data").getJSONArray("list") != null && result.getJSONObject("data").getJSONArray("list").size() > 0) {
                    tdata2.clear();
                    for (int i = 0; i < result.getJSONObject("data").getJSONArray("list").size(); i++) {
                        tdata2.add(new TrainTypeModel(result.getJSONObject("data").getJSONArray("list").getJSONObject(i).getString("value"),
                                result.getJSONObject("data").getJSONArray("list").getJSONObject(i).getString("name")));
                    }
                } else {
                    if (cb_default2.getText().equals("所在地区")) {
                        initselectinfo();
                    }
                }
            }
        }.get("v1/train/list/linkage/data", map, true);
    }

    /**
     * One POST to the common endpoint with no body returns every option group. trainTypeData goes
     * to tdata0, cityData to tdata1, schoolData to tdata2 (cleared first), monthData to tdata3,
     * and areaData to trainProvCityBeanList.
     */
    private void initselectinfo() {
        new BaseRetrofitHttpClient(false) {
            @Override
            protected void onRequestSuccess(JSONObject result) {
                if (result != null) {
                    for (int i = 0; i < result.getJSONObject("data").getJSONArray("trainTypeData").size(); i++) {
                        tdata0.add(new TrainTypeModel(result.getJSONObject("data").getJSONArray("trainTypeData").getJSONObject(i).getString("value"),
                                result.getJSONObject("data").getJSONArray("trainTypeData").getJSONObject(i).getString("name")));
                    }
                    for (int i = 0; i < result.getJSONObject("data").getJSONArray("cityData").size(); i++) {
                        tdata1.add(new TrainTypeModel(result.getJSONObject("data").getJSONArray("cityData").getJSONObject(i).getString("value"),
                                result.getJSONObject("data").getJSONArray("cityData").getJSONObject(i).getString("name")));
                    }
                    tdata2.clear();
                    for (int i = 0; i < result.getJSONObject("data").getJSONArray("schoolData").size(); i++) {
                        tdata2.add(new TrainTypeModel(result.getJSONObject("data").getJSONArray("schoolData").getJSONObject(i).getString("value"),
                                result.getJSONObject("data").getJSONArray("schoolData").getJSONObject(i).getString("name")));
                    }
                    for (int i = 0; i < result.getJSONObject("data").getJSONArray("monthData").size(); i++) {
                        tdata3.add(new TrainTypeModel(result.getJSONObject("data").getJSONArray("monthData").getJSONObject(i).getString("value"),
                                result.getJSONObject("data").getJSONArray("monthData").getJSONObject(i).getString("name")));
                    }
                    JSONArray areaData = result.getJSONObject("data").getJSONArray("areaData");
                    Log.i("dev", "areaData: " + areaData.toJSONString());
                    for (int i = 0; i < areaData.size(); i++) {
                        JSONObject jsonObject = areaData.getJSONObject(i);
                        Log.i("dev", "provCity: " + jsonObject.toJSONString());
                        TrainProvCityBean trainProvCityBean = new TrainProvCityBean();
                        trainProvCityBean.setName(jsonObject.getString("name"));
                        trainProvCityBean.setValue(jsonObject.getString("value"));
                        JSONArray jsonArray = jsonObject.getJSONArray("subList");
                        List<TrainProvCityBean.ProvCityBean> provCityBeanList = new ArrayList<>();
                        for (int j = 0; j < jsonArray.size(); j++) {
                            TrainProvCityBean.ProvCityBean trainProvCityBean0 = new TrainProvCityBean.ProvCityBean();
                            trainProvCityBean0.setName(jsonArray.getJSONObject(j).getString("name"));
                            // City values are read as ints. showCityPickerView turns them back
                            // into text with String.valueOf when setting city_id, so a value of 12
                            // is sent as "12".
                            trainProvCityBean0.setValue(jsonArray.getJSONObject(j).getIntValue("value"));
                            provCityBeanList.add(trainProvCityBean0);
                        }
                        trainProvCityBean.setSubList(provCityBeanList);
                        trainProvCityBeanList.add(trainProvCityBean);
                    }
                }
            }
        }.post("v1/train/common", null);
    }
}
