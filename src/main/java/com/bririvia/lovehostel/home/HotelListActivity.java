/*
 * Shows a searchable, paged list of hotels under a four-tab drop-down menu and sends a new list
 * request whenever the keyword or a criterion changes. Search criteria are kept in string fields
 * plus mPage. requestList sends all of them as POST parameters, and initListData either replaces
 * the rows (page 1) or appends them. initView issues the location, filter and list requests before
 * it builds the popup views and adapters, yet those response callbacks write into the adapters
 * built later. The location, price and sort tabs apply a choice at once. The filter tab collects
 * choices in the tag beans' check flags and applies them only when its complete view is clicked.
 */
package com.bririvia.lovehostel.home;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.adapter.HotelFilterAdapter;
import com.bririvia.lovehostel.adapter.HotelListAdapter;
import com.bririvia.lovehostel.adapter.HotelLocationLeftAdapter;
import com.bririvia.lovehostel.adapter.HotelLocationRightAdapter;
import com.bririvia.lovehostel.adapter.HotelPriceAdapter;
import com.bririvia.lovehostel.adapter.HotelSortAdapter;
import com.bririvia.lovehostel.base.BaseActivity;
import com.bririvia.lovehostel.callback.DialogCallback;
import com.bririvia.lovehostel.callback.JsonCallback;
import com.bririvia.lovehostel.model.Comment;
import com.bririvia.lovehostel.model.HotelFilter;
import com.bririvia.lovehostel.model.HotelList;
import com.bririvia.lovehostel.model.HotelListBean;
import com.bririvia.lovehostel.model.HotelListLocation;
import com.bririvia.lovehostel.model.HotelPrice;
import com.bririvia.lovehostel.model.HotelSort;
import com.bririvia.lovehostel.utils.MD5Utils;
import com.bririvia.lovehostel.utils.SharePrefUtil;
import com.bririvia.lovehostel.utils.StringUtil;
import com.bririvia.lovehostel.utils.UIUtils;
import com.bririvia.lovehostel.utils.widget.DropDownMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HotelListActivity extends BaseActivity {

    /**
     * Intent extra keys that initIntent reads. KEY_WORD is the key backWithData puts into the
     * result Intent.
     */
    public static final String CITY_ID = "city_id";
    public static final String KEYWORDS = "keywords";
    public static final String KEY_WORD = "key_word";
    public static final String ACTION_TYPE = "actionType";
    public static final String PRICE = "price";
    public static final String HOTEL_TYPE = "hotelType";
    public static String LEFT_TIME = "left_time";

    @Bind(R.id.status_bar)
    View mStatusBarView;
    @Bind(R.id.tv_top_back)
    ImageView mIvTopBack;
    @Bind(R.id.tv_title_back)
    TextView mTvTopBack;
    @Bind(R.id.et_search)
    EditText searchBox;
    @Bind(R.id.iv_search_clear)
    ImageView clearBtn;
    @Bind(R.id.tv_search_cancel)
    TextView cancelBtn;
    @Bind(R.id.drop_down_menu)
    DropDownMenu mDropDownMenu;
    /**
     * mRv is created in code rather than bound. initView nests it inside mRefresh, and mRefresh
     * becomes the content view of the drop-down menu.
     */
    RecyclerView mRv;
    private SmartRefreshLayout mRefresh;

    /**
     * Rows for the hotel adapter: HotelList entries, each carrying Comment sub-items. initListData
     * points this field at a new ArrayList on every response.
     */
    ArrayList<MultiItemEntity> list = new ArrayList<>();
    private HotelListAdapter mAdapter;

    /**
     * Tab labels for the location, price, sort and filter tabs. They pair by index with
     * popupViews, so both must keep the same order.
     */
    private String[] headers = {"位置", "价格", "排序", "筛选"};
    private List<View> popupViews = new ArrayList<>();
    private View mLocationView;
    private RecyclerView mRvLeft;
    private RecyclerView mRvRight;
    private HotelLocationLeftAdapter mLeftAdapter;
    private HotelLocationRightAdapter mRightAdapter;
    private View mPriceView;
    private View mSortView;
    private View mFliterView;
    TextView mTvReset;
    TextView mTvComplete;

    /**
     * Criteria sent by requestList. initIntent can overwrite some of them with null, because
     * getStringExtra returns null when an extra is absent.
     */
    private String mCity = "";
    private String mKeyWord = "";
    private String mTime = "";
    private String mPrice = "";
    private String mSort = "";
    private String mHotelType = "";
    private String mHotelCategory = "";
    private String mHouseType = "";
    private String mServiceFacility = "";

    /**
     * Location groups from the server. The left list shows the groups, and the tags of the
     * selected group fill the right list.
     */
    private List<HotelListLocation.DataBean> mLocationData;
    private String mLocation = "";
    /**
     * Page number, starting at 1. Any change of criteria resets it to 1, and load-more increments
     * it.
     */
    private int mPage  = 1;

    /**
     * One adapter and one tag list per filter section. initFilterData fills them from server
     * groups 0 to 3 in this order.
     */
    private HotelFilterAdapter mHotelTypeAdapter;
    private List<HotelFilter.DataBean.TagsBean> mHotelTypeData = new ArrayList<>();
    private HotelFilterAdapter mHotelCategoryAdapter;
    private List<HotelFilter.DataBean.TagsBean> mHotelActionData = new ArrayList<>();
    private HotelFilterAdapter mHouseTypeAdapter;
    private List<HotelFilter.DataBean.TagsBean> mHouseTypeData = new ArrayList<>();
    private HotelFilterAdapter mServiceFacilityAdapter;
    private List<HotelFilter.DataBean.TagsBean> mServiceFacilityData = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_hotel_list;
    }

    /**
     * initView depends on its ordering. initIntent must seed the criteria before the first
     * requests read them. The four popup views must exist before they go into popupViews. The menu
     * content must be set before initAdapter attaches the adapter.
     */
    @Override
    protected void initView() {
        initIntent();
        // mTvTopBack shows the LEFT_TIME text from initIntent, and clicking it finishes the
        // activity.
        mIvTopBack.setVisibility(View.GONE);
        mTvTopBack.setVisibility(View.VISIBLE);
        searchBox.setHint("请输入搜索内容");
        addStatusBar(mStatusBarView);
        // Every edit closes an open menu. Each change of text sends a fresh page-1 request with
        // the new keyword.
        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                closeDropMenu();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                closeDropMenu();
            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString();
                // The clear icon is visible only while the box holds text.
                if (TextUtils.isEmpty(keyword)) {
                    clearBtn.setVisibility(View.GONE);
                } else {
                    clearBtn.setVisibility(View.VISIBLE);
                }
                mPage = 1;
                mKeyWord = keyword;
                requestList();
            }

        });
        // These requests go out before the layouts below create their adapters, and their
        // callbacks fill those adapters.
        requestLocationList();
        requestFilterList();
        requestList();
        initLocationLayout();
        initPriceLayout();
        initSortLayout();
        initFilterLayout();
        // This order must match headers: location, price, sort, filter.
        popupViews.add(mLocationView);
        popupViews.add(mPriceView);
        popupViews.add(mSortView);
        popupViews.add(mFliterView);
        mRv = new RecyclerView(mContext);
        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        mRefresh = new SmartRefreshLayout(mContext);
        mRefresh.setEnableRefresh(true);
        mRefresh.setEnableLoadmore(true);
        mRefresh.addView(mRv);
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, mRefresh);
        mRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more raises the page, and initListData appends when mPage is above 1.
                mPage++;
                requestList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh drops the location, price and sort choices. It keeps the keyword
                // and the filter-tab fields.
                mPage = 1;
                mLocation= "";
                mPrice = "";
                mSort = "";
                requestList();
            }
        });
        // initAdapter swaps the LinearLayoutManager set above for a one-column GridLayoutManager.
        initAdapter();
    }

    /**
     * The span lookup gives view type 1 a span of 1 and every other type manager.getSpanCount().
     * With a span count of 1 both branches return 1, so every row fills the full width.
     */
    private void initAdapter() {
        mAdapter = new HotelListAdapter(list);
        final GridLayoutManager manager = new GridLayoutManager(this, 1);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int spanSize;
                switch (mAdapter.getItemViewType(position)) {
                    case 1:
                        spanSize = 1;
                        break;
                    default:
                        spanSize = manager.getSpanCount();
                        break;
                }
                return spanSize;
            }
        });
        mRv.setAdapter(mAdapter);
        mRv.setLayoutManager(manager);
    }

    /**
     * mPrice, mKeyWord, mTime and mHotelType may end up null when their extras are missing. mCity
     * falls back to the saved "city" preference when the extra is empty.
     */
    private void initIntent() {
        Intent intent = getIntent();
        mPrice = intent.getStringExtra(PRICE);
        mCity = intent.getStringExtra(CITY_ID);
        if (StringUtil.isEmpty(mCity)) {
            mCity = SharePrefUtil.getString(mContext, "city", "");
        }
        mKeyWord = intent.getStringExtra(KEYWORDS);
        mTime = intent.getStringExtra(LEFT_TIME);
        mTvTopBack.setText(mTime);
        mHotelType = intent.getStringExtra(HOTEL_TYPE);
    }

    // 请求位置列表
    private void requestLocationList() {
        // The access_key is derived by MD5Utils.twoEncode from the request path. With
        // IF_NONE_CACHE_REQUEST, a cached result is used when present and otherwise the network is
        // called. The cache lasts 10 * 60 * 1000 = 600000 ms, which is ten minutes.
        String url = "https://app.hostel-api.example//index.php/App/Hotel/searchList";
        OkGo.<HotelListLocation>post(url)
                .params("access_key", MD5Utils.twoEncode("/index.php/App/Hotel/searchList"))
                .params("city_id", mCity)
                .params("type", "1")
                .cacheMode(CacheMode.IF_NONE_CACHE_REQUEST)
                .cacheTime(10 * 60 * 1000L)
                .execute(new JsonCallback<HotelListLocation>() {
                    @Override
                    public void onSuccess(Response<HotelListLocation> response) {
                        // Status 200 is taken as success. Any other status shows the server
                        // message and leaves the location lists unchanged.
                        if (response.body().getStatus() == 200) {
                            initLocationData(response.body().getData());
                        } else {
                            UIUtils.showToast(mActivity, response.body().getMsg());
                        }
                    }

                    @Override
                    public void onCacheSuccess(Response<HotelListLocation> response) {
                        super.onCacheSuccess(response);
                        initLocationData(response.body().getData());
                    }
                });
    }

    // 请求筛选列表
    private void requestFilterList() {
        // Same request, cache and status pattern as requestLocationList, for the filter tags.
        String url = "https://app.hostel-api.example//index.php/App/Hotel/getTags";
        OkGo.<HotelFilter>post(url)
                .params("access_key", MD5Utils.twoEncode("/index.php/App/Hotel/getTags"))
                .params("city_id", mCity)
                .params("type", "1")
                .cacheMode(CacheMode.IF_NONE_CACHE_REQUEST)
                .cacheTime(10 * 60 * 1000L)
                .execute(new JsonCallback<HotelFilter>() {
                    @Override
                    public void onSuccess(Response<HotelFilter> response) {
                        if (response.body().getStatus() == 200) {
                            initFilterData(response.body().getData());
                        } else {
                            UIUtils.showToast(mActivity, response.body().getMsg());
                        }
                    }

                    @Override
                    public void onCacheSuccess(Response<HotelFilter> response) {
                        super.onCacheSuccess(response);
                        initFilterData(response.body().getData());
                    }
                });
    }

    private void requestList() {
        // code joins the saved lat and lon as "lat,lon", for example "30.5,114.3". bolt joins
        // house type and facilities: "" and "3,7" give ",3,7", and two empty values give ",".
        String url = "https://app.hostel-api.example//index.php/App/Hotel/hotelList";
        OkGo.<HotelListBean>post(url)
                .params("access_key", MD5Utils.twoEncode("/index.php/App/Hotel/hotelList"))
                .params("city_id", mCity)
                .params("code", SharePrefUtil.getString(mContext, "lat", "") + "," + SharePrefUtil.getString(mContext, "lon", ""))
                .params("keywords", mKeyWord)
                .params("price", mPrice)
                .params("sort", mSort)
                .params("position", mLocation)
                .params("htype", mHotelType)
                .params("action", mHotelCategory)
                .params("page", mPage)
                .params("bolt", mHouseType + "," + mServiceFacility)
                .execute(new DialogCallback<HotelListBean>(mActivity) {

                    @Override
                    public void onSuccess(Response<HotelListBean> response) {
                        // Both refresh and load-more are finished because this one callback serves
                        // both gestures.
                        if (response.body().getStatus() == 200) {
                            Log.i("现有数据：", response.body().toString());
                            Log.i("现有sdf数据：", mHotelCategory);
                            initListData(response.body().getData());
                            mRefresh.finishRefresh();
                            mRefresh.finishLoadmore();
                            mAdapter.notifyDataSetChanged();
                        } else {
                            mRefresh.finishRefresh();
                            mRefresh.finishLoadmore();
                            UIUtils.showToast(mActivity, response.body().getMsg());
                            // When an error comes back for page 1, the old rows are cleared by
                            // attaching a fresh adapter over the emptied list. On later pages the
                            // loaded rows stay.
                            if (mAdapter != null && mPage == 1) {
                                list.clear();
                                mAdapter = new HotelListAdapter(list);
                                mRv.setAdapter(mAdapter);
                            }
                        }

                    }
                });
    }

    /**
     * Each DataBean is copied into a HotelList, and each of its comments becomes an expandable
     * Comment sub-item. On page 1, setNewData replaces the rows. On later pages the new rows are
     * added after the current ones: with 10 rows shown, page 2 is inserted at position 10.
     */
    private void initListData(List<HotelListBean.DataBean> data) {
        list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            HotelList hotelList = new HotelList();
            hotelList.setDistance(data.get(i).getDistance());
            hotelList.setHname(data.get(i).getHname());
            hotelList.setHotel_id(data.get(i).getHotel_id());
            hotelList.setHotelStar(data.get(i).getHotelStar());
            hotelList.setHpic(data.get(i).getHpic());
            hotelList.setLatitude(data.get(i).getLatitude());
            hotelList.setLongitude(data.get(i).getLongitude());
            hotelList.setPrice(data.get(i).getPrice());
            // The comment count is stored as text, so 3 comments become "3". getComment must
            // return a non-null list here and in the loop below.
            hotelList.setComment(data.get(i).getComment().size() + "");

            for (int j = 0; j < data.get(i).getComment().size(); j++) {
                Comment comment = new Comment();
                comment.setAdd_time(data.get(i).getComment().get(j).getAdd_time());
                comment.setComment_id(data.get(i).getComment().get(j).getComment_id());
                comment.setContent(data.get(i).getComment().get(j).getContent());
                comment.setUsername(data.get(i).getComment().get(j).getUsername());
                comment.setImg(data.get(i).getComment().get(j).getImg());
                hotelList.addSubItem(comment);
            }
            list.add(hotelList);
        }
        if (mPage == 1) {
            mAdapter.setNewData(list);
        } else {
            mAdapter.addData(mAdapter.getData().size(), list);
        }
    }

    /**
     * Expects at least four groups in a fixed order: hotel type, category (sent as action), house
     * type and service facility. With fewer groups, get throws IndexOutOfBoundsException. The
     * check flags live on these tag beans, so selection state survives only until the next call.
     */
    private void initFilterData(List<HotelFilter.DataBean> data) {
        mHotelTypeData=data.get(0).getTags();
        mHotelActionData=data.get(1).getTags();
        mHouseTypeData=data.get(2).getTags();
        mServiceFacilityData=data.get(3).getTags();
        mHotelTypeAdapter.setNewData(mHotelTypeData);
        mHotelCategoryAdapter.setNewData(mHotelActionData);
        mHouseTypeAdapter.setNewData(mHouseTypeData);
        mServiceFacilityAdapter.setNewData(mServiceFacilityData);
    }

    /**
     * The first group is marked checked and its tags are shown on the right. When data is null or
     * empty, the right list keeps whatever it held.
     */
    private void initLocationData(List<HotelListLocation.DataBean> data) {
        mLocationData = data;
        mLeftAdapter.setNewData(data);
        mLeftAdapter.setCheckItem(0);
        if (mLocationData != null && mLocationData.size() > 0) {
            mRightAdapter.setNewData(mLocationData.get(0).getTags());
        }
    }

    /**
     * Clear and cancel both empty the search box. That triggers the text watcher, which requests
     * page 1 with an empty keyword.
     */
    @Override
    @OnClick({R.id.tv_title_back, R.id.iv_search_clear, R.id.tv_search_cancel})
    protected void onInitClick(View v) {
        super.onInitClick(v);
        switch (v.getId()) {
            case R.id.tv_title_back:
                finish();
                break;
            case R.id.iv_search_clear:
            case R.id.tv_search_cancel:
                searchBox.setText("");
                clearBtn.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 自动生成数据
     */
    private ArrayList<MultiItemEntity> generateData() {
        // Builds 15 top-level rows, each with 3 blank Comment sub-items, 45 sub-items in total.
        int lv0Count = 15;
        int lv1Count = 3;
        ArrayList<MultiItemEntity> res = new ArrayList<>();
        for (int i = 0; i < lv0Count; i++) {
            HotelList lv0 = new HotelList();
            for (int j = 0; j < lv1Count; j++) {
                Comment lv1 = new Comment();
                lv0.addSubItem(lv1);
            }
            res.add(lv0);

        }
        return res;
    }

    /**
     * 初始化位置布局
     */
    private void initLocationLayout() {
        // Inflated without a parent because DropDownMenu receives the view later through
        // popupViews.
        mLocationView = LayoutInflater.from(mContext).inflate(R.layout.hotel_location_layout, null);
        mRvLeft = (RecyclerView) mLocationView.findViewById(R.id.rv_left);
        mRvRight = (RecyclerView) mLocationView.findViewById(R.id.rv_right);

        mRvLeft.setLayoutManager(new LinearLayoutManager(mContext));
        mLeftAdapter = new HotelLocationLeftAdapter(R.layout.item_hotel_location_left);
        mRvLeft.setAdapter(mLeftAdapter);

        mRightAdapter = new HotelLocationRightAdapter(R.layout.item_hotel_location_right);
        mRvRight.setLayoutManager(new LinearLayoutManager(mContext));
        mRvRight.setAdapter(mRightAdapter);

        mLeftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Selecting a group only changes the right list and sends no request.
                // mLocationData must already be loaded.
                mLeftAdapter.setCheckItem(position);
                mRightAdapter.setNewData(mLocationData.get(position).getTags());
            }
        });
        mRightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tapped location is applied immediately, using its h_id. House type and
                // facility are cleared, while hotel type and category are kept.
                mRightAdapter.setCheckItem(position);
                mLocation = mRightAdapter.getItem(position).getH_id();
                mPage = 1;
                resetFilterData();
                closeDropMenu();
                list.clear();
                requestList();
            }
        });
    }

    /**
     * 初始化价格布局
     */
    private void initPriceLayout() {
        // Each option pairs a label with the value sent as the price parameter. The last option's
        // value has no upper bound in it.
        final List<HotelPrice> datas = new ArrayList<>();
        datas.add(new HotelPrice("0-300元", "0-300"));
        datas.add(new HotelPrice("300-800元", "300-800"));
        datas.add(new HotelPrice("800元以上", "800"));
        mPriceView = LayoutInflater.from(this).inflate(R.layout.hotel_selected_price, null);

        RecyclerView rvPrice = (RecyclerView) mPriceView.findViewById(R.id.rv_price);
        rvPrice.setLayoutManager(new GridLayoutManager(mContext, 3));
        final HotelPriceAdapter priceAdapter = new HotelPriceAdapter(R.layout.item_hotel_price, datas);
        rvPrice.setAdapter(priceAdapter);
        priceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                priceAdapter.setCheckItem(position);
                mPrice = datas.get(position).getPrice();
                mPage = 1;
                resetFilterData();
                closeDropMenu();
                list.clear();
                requestList();
            }
        });
        // The complete button is hidden because tapping a price already applies it. INVISIBLE
        // keeps its space in the layout.
        Button btnComplete = (Button) mPriceView.findViewById(R.id.btn_complete);
        btnComplete.setVisibility(View.INVISIBLE);
    }

    /**
     * 初始化排序布局
     */
    private void initSortLayout() {
        // The ids "1" to "5" are what requestList sends as sort.
        final List<HotelSort> datas = new ArrayList<>();
        datas.add(new HotelSort("推荐排序","1"));
        datas.add(new HotelSort("低价优先","2"));
        datas.add(new HotelSort("高价优先","3"));
        datas.add(new HotelSort("距离优先","4"));
        datas.add(new HotelSort("好评优先","5"));
        mSortView = LayoutInflater.from(this).inflate(R.layout.hotel_selected_sort, null);

        RecyclerView rvSort = (RecyclerView) mSortView.findViewById(R.id.rv_sort);
        rvSort.setLayoutManager(new LinearLayoutManager(mContext));
        final HotelSortAdapter sortAdapter = new HotelSortAdapter(R.layout.item_hotel_sort, datas);
        rvSort.setAdapter(sortAdapter);
        sortAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                sortAdapter.setCheckItem(position);
                mSort = datas.get(position).getId();
                mPage = 1;
                resetFilterData();
                closeDropMenu();
                list.clear();
                requestList();
            }
        });
    }

    /**
     * 初始化筛选布局
     */
    private void initFilterLayout() {
        // Four grids with four columns each. Hotel type, category and house type allow a single
        // choice, and service facility allows several.
        mFliterView = LayoutInflater.from(this).inflate(R.layout.hotel_selected_filter, null);
        mTvReset = (TextView) mFliterView.findViewById(R.id.tv_reset);
        mTvComplete = (TextView) mFliterView.findViewById(R.id.tv_complete);

        RecyclerView rvHotelType = (RecyclerView) mFliterView.findViewById(R.id.rv_hotel_type);
        rvHotelType.setLayoutManager(new GridLayoutManager(mContext, 4));
        mHotelTypeAdapter = new HotelFilterAdapter(R.layout.item_hotel_price);
        rvHotelType.setAdapter(mHotelTypeAdapter);
        mHotelTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The check flags are toggled before setCheckItem. Tapping the checked item again
                // leaves it unchecked, so mHotelType becomes "".
                initSingleSelectedStatus(mHotelTypeAdapter, mHotelTypeData, position);
                mHotelTypeAdapter.setCheckItem(position);
                mHotelType = mHotelTypeData.get(position).isCheck() ? mHotelTypeData.get(position).getTag_id() : "";
            }
        });

        RecyclerView rvHotelCategory = (RecyclerView) mFliterView.findViewById(R.id.rv_event_category);
        rvHotelCategory.setLayoutManager(new GridLayoutManager(mContext, 4));
        mHotelCategoryAdapter = new HotelFilterAdapter(R.layout.item_hotel_price);
        rvHotelCategory.setAdapter(mHotelCategoryAdapter);
        mHotelCategoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                initSingleSelectedStatus(mHotelCategoryAdapter, mHotelActionData, position);
                mHotelCategoryAdapter.setCheckItem(position);
                mHotelCategory = mHotelActionData.get(position).isCheck() ? mHotelActionData.get(position).getTag_id() : "";
            }
        });

        RecyclerView rvHouseType = (RecyclerView) mFliterView.findViewById(R.id.rv_house_type);
        rvHouseType.setLayoutManager(new GridLayoutManager(mContext, 4));
        mHouseTypeAdapter = new HotelFilterAdapter(R.layout.item_hotel_price);
        rvHouseType.setAdapter(mHouseTypeAdapter);
        mHouseTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                initSingleSelectedStatus(mHouseTypeAdapter, mHouseTypeData, position);
                mHouseTypeAdapter.setCheckItem(position);
                mHouseType = mHouseTypeData.get(position).isCheck() ? mHouseTypeData.get(position).getTag_id() : "";
            }
        });

        RecyclerView rvServiceFacility = (RecyclerView) mFliterView.findViewById(R.id.rv_service_facility);
        rvServiceFacility.setLayoutManager(new GridLayoutManager(mContext, 4));
        mServiceFacilityAdapter = new HotelFilterAdapter(R.layout.item_hotel_price);
        rvServiceFacility.setAdapter(mServiceFacilityAdapter);
        mServiceFacilityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                initMultiSelectedStatus(mServiceFacilityAdapter, mServiceFacilityData, position);
                mServiceFacilityAdapter.setCheckItem(position);
                // This holds only the last tapped id. The complete click rebuilds mServiceFacility
                // from all checked flags.
                mServiceFacility = mServiceFacilityData.get(position).getTag_id();
            }
        });

        // Reset clears the three single-choice fields and every check flag. mServiceFacility is
        // left as is, but the next complete click rebuilds it as "" because no flag is set.
        mTvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHotelCategory = "";
                mHotelType = "";
                mHouseType = "";
                resetCheck(mHotelTypeAdapter, mHotelTypeData);
                resetCheck(mHotelCategoryAdapter, mHotelActionData);
                resetCheck(mHouseTypeAdapter, mHouseTypeData);
                resetCheck(mServiceFacilityAdapter, mServiceFacilityData);

            }
        });

        mTvComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked ids are joined with commas and the trailing comma is cut: ids "2" and
                // "5" give "2,5," and then "2,5". With none checked the result is "". Location,
                // price and sort are then cleared.
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < mServiceFacilityData.size(); i++) {
                    if (mServiceFacilityData.get(i).isCheck()) {
                        sb.append((mServiceFacilityData.get(i).getTag_id())).append(",");
                    }
                }
                mServiceFacility = sb.length() > 0 ? sb.substring(0, sb.length() - 1) : "";
                mLocation = "";
                mPrice= "";
                mSort= "";
                mPage=1;
                closeDropMenu();
                list.clear();
                requestList();
            }
        });
    }

    // 筛选重置
    private void resetFilterData() {
        mHouseType = "";
        mServiceFacility = "";
    }

    /**
     * Tapping a checked item unchecks it and leaves nothing chosen. Tapping an unchecked item
     * checks it and unchecks all others. The loop bound comes from data while the flags are set on
     * adapter.getData(), so both lists must have the same length.
     */
    private void initSingleSelectedStatus(HotelFilterAdapter adapter, List<HotelFilter.DataBean.TagsBean> data, int position) {
        if (adapter.getData().get(position).isCheck()) {
            adapter.getData().get(position).setCheck(false);
        }else {
            adapter.getData().get(position).setCheck(true);
            for(int i = 0; i <data.size(); i++) {
                if (position != i) {
                    adapter.getData().get(i).setCheck(false);
                }
            }
        }
    }

    /**
     * Toggles only the tapped item, so any number can be checked at once.
     */
    private void initMultiSelectedStatus(HotelFilterAdapter adapter, List<HotelFilter.DataBean.TagsBean> data, int position) {
        if (adapter.getData().get(position).isCheck()) {
            adapter.getData().get(position).setCheck(false);
        }else {
            adapter.getData().get(position).setCheck(true);
        }
    }

    /**
     * Clears every flag and redraws so no item shows as selected.
     */
    private void resetCheck(HotelFilterAdapter adapter, List<HotelFilter.DataBean.TagsBean> data) {
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setCheck(false);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Can be called at any time: it acts only when the menu exists and is open.
     */
    private void closeDropMenu(){
        if (mDropDownMenu != null && mDropDownMenu.isShowing()) {
            mDropDownMenu.closeMenu();
        }
    }

    /**
     * Returns the key under KEY_WORD with RESULT_OK, then finishes.
     */
    private void backWithData(String key) {
        Intent data = new Intent();
        data.putExtra(KEY_WORD, key);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Back closes an open menu first, and leaves the screen only when no menu is showing.
     */
    @Override
    public void onBackPressed() {
        if (mDropDownMenu.isShowing()) {
            mDropDownMenu.closeMenu();
        } else {
            super.onBackPressed();
        }
    }
}
