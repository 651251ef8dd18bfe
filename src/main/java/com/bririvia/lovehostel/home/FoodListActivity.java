/*
 * Shows a paged list of food stores for the saved city, filtered through a four-tab drop-down menu
 * of location, cuisine, sort order and tag filters. initView builds each tab's panel, places a
 * pull-to-refresh RecyclerView under the menu, and fires four POST requests whose callbacks fill
 * the panels and the list. Every tab choice writes one field (mLocation, mCate, mSort or mBolt),
 * resets mPage to 1, closes the menu and calls requestList. requestList sends all current fields
 * together with the type and hot values taken from the launching Intent. Page 1 replaces the list;
 * later pages append to it.
 */
package com.bririvia.lovehostel.home;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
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
import com.bririvia.lovehostel.adapter.FoodCateAdapter;
import com.bririvia.lovehostel.adapter.FoodFilterAdapter;
import com.bririvia.lovehostel.adapter.FoodListAdapter;
import com.bririvia.lovehostel.adapter.HotelFilterAdapter;
import com.bririvia.lovehostel.adapter.HotelLocationLeftAdapter;
import com.bririvia.lovehostel.adapter.HotelLocationRightAdapter;
import com.bririvia.lovehostel.adapter.HotelSortAdapter;
import com.bririvia.lovehostel.base.BaseActivity;
import com.bririvia.lovehostel.callback.DialogCallback;
import com.bririvia.lovehostel.callback.JsonCallback;
import com.bririvia.lovehostel.model.Comment;
import com.bririvia.lovehostel.model.FoodCateBean;
import com.bririvia.lovehostel.model.FoodFilterBean;
import com.bririvia.lovehostel.model.FoodFilterItem;
import com.bririvia.lovehostel.model.FoodFilterSection;
import com.bririvia.lovehostel.model.FoodList;
import com.bririvia.lovehostel.model.FoodListBean;
import com.bririvia.lovehostel.model.HotelFilter;
import com.bririvia.lovehostel.model.HotelListLocation;
import com.bririvia.lovehostel.model.HotelSort;
import com.bririvia.lovehostel.utils.MD5Utils;
import com.bririvia.lovehostel.utils.SharePrefUtil;
import com.bririvia.lovehostel.utils.StatusBarCompat;
import com.bririvia.lovehostel.utils.UIUtils;
import com.bririvia.lovehostel.utils.widget.DropDownMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @Description: 特色美食列表
 */
public class FoodListActivity extends BaseActivity {

    @Bind(R.id.title_text)
    TextView mTvTitle;
    @Bind(R.id.tv_title_back)
    TextView mTvBackTitle;
    @Bind(R.id.rl_title_bar)
    RelativeLayout mRl;
    @Bind(R.id.status_bar)
    View mStatusBarView;
    @Bind(R.id.drop_down_menu)
    DropDownMenu mDropDownMenu;
    /**
     * Areas from the location response; left-column clicks index into it to show that area's tags
     * on the right.
     */
    private List<HotelListLocation.DataBean> mLocationData;

    /**
     * Built in code in initView rather than bound, because it lives inside mRefresh, which becomes
     * the drop-down menu's content view.
     */
    RecyclerView mRv;
    /**
     * Items shown by mAdapter; each is a FoodList whose Comment children are held as sub-items.
     */
    ArrayList<MultiItemEntity> list = new ArrayList<>();
    private FoodListAdapter mAdapter;
    private SmartRefreshLayout mRefresh;
    /**
     * Tab titles (location, cuisine, sort, filter); popupViews is filled in this same order so tab
     * i opens panel i.
     */
    private String[] headers = {"位置", "菜系", "排序", "筛选"};
    private List<View> popupViews = new ArrayList<>();
    private View mLocationView;
    private HotelLocationLeftAdapter mLeftAdapter;
    private HotelLocationRightAdapter mRightAdapter;
    private RecyclerView mRvLeft, mRvRight;
    private FoodCateAdapter mCateAdapter;
    private View mFoodStyleView;
    private View mSortView;
    private View mFliterView;
    private RecyclerView mRvFilter;
    private FoodFilterAdapter sectionAdapter;
    /**
     * Flattened filter headers and tags, shared by the tag adapter, the reset button and the
     * complete button; null until the filter reply arrives.
     */
    private List<FoodFilterSection> mDatas;
    /**
     * Current sort id sent as 'sort'; set by the sort panel to "1", "2" or "3" and cleared to an
     * empty string by pull-to-refresh.
     */
    private String mSort = "";

    private List<FoodFilterBean.DataBean> mFilterData;
    private TextView mTvReset, mTvComplete;
    /**
     * Cuisine id from the cuisine panel, sent as 'cate'.
     */
    private String mCate = "";


    private String mHotelType = "";
    private String mHotelCategory = "";
    /**
     * Location tag id from the right column of the location panel, sent as 'position'.
     */
    private String mLocation = "";
    /**
     * Comma-joined ids of the checked filter tags, sent as 'bolt'.
     */
    private String mBolt = "";
    /**
     * 1-based page number; load-more increments it, every new menu choice or refresh sets it back
     * to 1, and onError steps it back after a failed later page.
     */
    private int mPage = 1;
    /**
     * Intent extra keys read by initIntent; their values are sent as 'htype' and 'is_hot' and are
     * not cleared by pull-to-refresh.
     */
    public static final String FOOD_TYPE = "foodType";
    private String mType = "";
    public static final String HOT = "hot";
    private String mHot = "";
    public static final String KEY_WORD = "key_word";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_food_list;
    }


    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(mActivity);
        mRl.setBackgroundColor(UIUtils.getColor(mContext, R.color.white));
        addStatusBar(mStatusBarView);
        mTvTitle.setText("特色美食");
        mTvBackTitle.setOnClickListener(this);
        // initIntent runs before requestList so the first request already carries the type and hot
        // extras.
        initIntent();
        // The replies fill adapters and views created by the init...Layout calls below and, for
        // requestList, mRefresh and mAdapter created later in this method.
        requestLocationList();
        requestCateList();
        requestFilterList();
        requestList();

        initLocationLayout();
        initFoodStyleLayout();
        initSortLayout();
        initFilterLayout();

        // Added in the same order as headers, so each panel opens under its own tab.
        popupViews.add(mLocationView);
        popupViews.add(mFoodStyleView);
        popupViews.add(mSortView);
        popupViews.add(mFliterView);

        // The list and its refresh wrapper are built here and handed to the drop-down menu as the
        // content shown below the tab bar.
        mRv = new RecyclerView(mContext);
        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        mRefresh = new SmartRefreshLayout(mContext);
        mRefresh.setEnableRefresh(true);//启用列表刷新时的显示状态
        mRefresh.setEnableLoadmore(true);//启用列表加载更多时的显示状态
        mRefresh.addView(mRv);
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, mRefresh);
        mRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more asks for the next page with the same filters; initListData appends
                // that page.
                mPage++;
                requestList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh clears the four menu filters and reloads page 1; mType and mHot
                // from the Intent are kept.
                mLocation = "";
                mBolt = "";
                mCate = "";
                mSort = "";
                mPage = 1;
                requestList();
            }

        });

        mAdapter = new FoodListAdapter(list);
        final GridLayoutManager manager = new GridLayoutManager(this, 1);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return mAdapter.getItemViewType(position) != 1 ? manager.getSpanCount() : 1;
            }
        });
        mRv.setAdapter(mAdapter);
    }

    /**
     * Reads the optional FOOD_TYPE and HOT extras; an absent extra makes getStringExtra return
     * null, which replaces the empty-string default.
     */
    private void initIntent() {
        Intent intent = getIntent();
        mType = intent.getStringExtra(FOOD_TYPE);
        mHot = intent.getStringExtra(HOT);
    }

    /**
     * Fetches the location areas for the saved city with type "1"; as in the other requests,
     * access_key is derived from the endpoint path by MD5Utils.twoEncode. With
     * IF_NONE_CACHE_REQUEST a cached reply within its 600000 ms (10 minute) cache time is used
     * instead of the network, and onCacheSuccess fills the panel from it without the status check
     * made on network replies.
     */
    private void requestLocationList() {
        OkGo.<HotelListLocation>post("https://api.example//index.php/App/Cate/cateSearch")
                .params("access_key", MD5Utils.twoEncode("/index.php/App/Cate/cateSearch"))
                .params("city_id", SharePrefUtil.getString(mContext, "city", ""))
                .params("type", "1")
                .cacheMode(CacheMode.IF_NONE_CACHE_REQUEST).cacheTime(600000L)
                .execute(new JsonCallback<HotelListLocation>() {
                    @Override
                    public void onSuccess(Response<HotelListLocation> response) {
                        // Status 200 means success; any other status shows the server's message
                        // and leaves the panel as it was.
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

    /**
     * Same caching as the location request; the cuisine list goes straight into mCateAdapter.
     */
    private void requestCateList() {
        OkGo.<FoodCateBean>post("https://api.example//index.php/App/Cate/CateList")
                .params("access_key", MD5Utils.twoEncode("/index.php/App/Cate/CateList"))
                .cacheMode(CacheMode.IF_NONE_CACHE_REQUEST).cacheTime(600000L)
                .execute(new JsonCallback<FoodCateBean>() {
                    @Override
                    public void onSuccess(Response<FoodCateBean> response) {
                        if (response.body().getStatus() == 200) {
                            initCateData(response.body().getData());
                        } else {
                            UIUtils.showToast(mActivity, response.body().getMsg());
                        }
                    }

                    @Override
                    public void onCacheSuccess(Response<FoodCateBean> response) {
                        super.onCacheSuccess(response);
                        initCateData(response.body().getData());
                    }
                });
    }


    /**
     * Unlike the two requests above, no cache mode or time is set; on status 200 the tags are
     * rebuilt into a new section adapter.
     */
    private void requestFilterList() {
        OkGo.<FoodFilterBean>post("https://api.example//index.php/App/Cate/tagSearch")
                .params("access_key", MD5Utils.twoEncode("/index.php/App/Cate/tagSearch"))
                .execute(new JsonCallback<FoodFilterBean>() {
                    @Override
                    public void onSuccess(Response<FoodFilterBean> response) {
                        if (response.body().getStatus() == 200) {
                            initFilterData(response.body().getData());
                        } else {
                            UIUtils.showToast(mActivity, response.body().getMsg());
                        }
                    }
                });
    }

    /**
     * Posts every current filter with the page number, so one method serves first load, load-more,
     * refresh and each menu choice.
     */
    private void requestList() {
        // 'code' is the saved latitude and longitude joined by a comma, e.g. lat 30.5 and lon
        // 114.3 give "30.5,114.3"; with neither saved it is just ",".
        OkGo.<FoodListBean>post("https://api.example//index.php/App/Cate/storeList")
                .params("access_key", MD5Utils.twoEncode("/index.php/App/Cate/storeList"))
                .params("city_id", SharePrefUtil.getString(mContext, "city", ""))
                .params("page", mPage)
                .params("position", mLocation)
                .params("sort", mSort)
                .params("bolt", mBolt)
                .params("cate", mCate)
                .params("htype", mType)
                .params("is_hot", mHot)
                .params("code", SharePrefUtil.getString(mContext, "lat", "") + "," + SharePrefUtil.getString(mContext, "lon", ""))
                .execute(new DialogCallback<FoodListBean>(mActivity) {

                    @Override
                    public void onSuccess(Response<FoodListBean> response) {
                        // Both the refresh and the load-more indicators are stopped, whichever one
                        // started the request.
                        if (response.body().getStatus() == 200) {
                            initListData(response.body().getData());
                            mRefresh.finishRefresh();
                            mRefresh.finishLoadmore();
                        } else {
                            UIUtils.showToast(mActivity, response.body().getMsg());
                            mRefresh.finishRefresh();
                            mRefresh.finishLoadmore();

                            // A rejected first page empties the list and installs a new adapter,
                            // so results from the previous filters do not stay on screen; on later
                            // pages the items already loaded remain.
                            if (mAdapter != null && mPage == 1) {
                                list.clear();
                                mAdapter = new FoodListAdapter(list);
                                mRv.setAdapter(mAdapter);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<FoodListBean> response) {
                        super.onError(response);
                        // A failed page is asked for again on the next pull, not skipped.
                        if (mPage > 1) {
                            mPage--;
                        }
                        // Without these calls the refresh header or load-more footer would keep
                        // spinning after a failed request.
                        mRefresh.finishRefresh();
                        mRefresh.finishLoadmore();
                    }
                });
    }

    /**
     * Copies each store bean into a FoodList and each of its comments into a Comment sub-item of
     * that store.
     */
    private void initListData(List<FoodListBean.DataBean> data) {
        // a fresh list, so the adapter's current items are not cleared with it
        list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            FoodList hotelList = new FoodList();
            hotelList.setName(data.get(i).getName());
            hotelList.setDistance(data.get(i).getDistance());
            hotelList.setCate_id(data.get(i).getCate_id());
            hotelList.setPics(data.get(i).getPics());
            hotelList.setCateStar(data.get(i).getCateStar());
            hotelList.setLatitude(data.get(i).getLatitude());
            hotelList.setLongitude(data.get(i).getLongitude());
            hotelList.setPrice(data.get(i).getPrice());
            // Comment count is the number of comments returned, as text: three comments give "3".
            hotelList.setCommentCount("" + data.get(i).getComment().size());
            for (int j = 0; j < data.get(i).getComment().size(); j++) {
                Comment lv1 = new Comment();
                lv1.setAdd_time(data.get(i).getComment().get(j).getAdd_time());
                lv1.setComment_id(data.get(i).getComment().get(j).getComment_id());
                lv1.setContent(data.get(i).getComment().get(j).getContent());
                lv1.setUsername(data.get(i).getComment().get(j).getUsername());
                lv1.setImg(data.get(i).getComment().get(j).getImg());

                hotelList.addSubItem(lv1);
            }
            list.add(hotelList);
        }
        // Page 1 replaces everything shown; a later page is inserted at the end, e.g. with 10
        // items loaded, page 2 starts at index 10.
        if (mPage == 1) {
            mAdapter.setNewData(list);
        } else {
            mAdapter.addData(mAdapter.getData().size(), list);
        }
    }

    /**
     * Flattens the tag groups into one section list, a header per group followed by its tags:
     * groups with 3 and 2 tags give 7 entries (header, 3 tags, header, 2 tags). Adapter positions
     * therefore match mDatas indexes, which the click listener and tv_complete rely on.
     */
    private void initFilterData(List<FoodFilterBean.DataBean> data) {
        mDatas = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            mDatas.add(new FoodFilterSection(true, data.get(i).getType_name(), data.get(i).getType_id()));
            List<FoodFilterBean.DataBean.TagsBean> tags = data.get(i).getTags();
            for (int j = 0; j < tags.size(); j++) {
                mDatas.add(new FoodFilterSection(new FoodFilterItem(tags.get(j).getTag_id(), tags.get(j).getTagname(),
                        tags.get(j).getChannel())));
            }
        }
        // Four columns; header rows and tag cells use the two separate layouts passed to
        // FoodFilterAdapter.
        mRvFilter.setLayoutManager(new GridLayoutManager(this, 4));
        sectionAdapter = new FoodFilterAdapter(R.layout.item_hotel_price, R.layout.item_food_filter_section, mDatas);
        sectionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicking a tag toggles only that tag, so several can be checked; tv_reset clears
                // them all.
                FoodFilterSection foodFilterSection = mDatas.get(position);
                // Group headers carry no tag, so clicks on them change nothing.
                if (!foodFilterSection.isHeader) {
                    foodFilterSection.t.setCheck(!foodFilterSection.t.isCheck());
                    sectionAdapter.notifyDataSetChanged();
                }
            }
        });
        mRvFilter.setAdapter(sectionAdapter);


    }

    private void initCateData(List<FoodCateBean.DataBean> data) {
        mCateAdapter.setNewData(data);
    }

    /**
     * Shows the areas on the left with the first one checked and its tags on the right; a null or
     * empty list leaves the right column as it was.
     */
    private void initLocationData(List<HotelListLocation.DataBean> data) {
        mLocationData = data;
        mLeftAdapter.setNewData(data);
        mLeftAdapter.setCheckItem(0);
        if (mLocationData != null && mLocationData.size() > 0) {
            mRightAdapter.setNewData(mLocationData.get(0).getTags());
        }
    }

    private ArrayList<MultiItemEntity> generateData() {
        ArrayList<MultiItemEntity> res = new ArrayList<>();
        for (int i = 0; i < 15; i++) {
            FoodList hotelList = new FoodList();
            for (int j = 0; j < 3; j++) {
                Comment lv1 = new Comment();
                hotelList.addSubItem(lv1);
            }
            res.add(hotelList);
        }
        return res;
    }

    /**
     * Builds the two-column location panel: areas on the left, the chosen area's tags on the
     * right.
     */
    private void initLocationLayout() {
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
                // Choosing an area only swaps the right column; the store list is not reloaded
                // until a tag is picked.
                mLeftAdapter.setCheckItem(position);
                mRightAdapter.setNewData(mLocationData.get(position).getTags());
            }
        });

        mRightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mRightAdapter.setCheckItem(position);
                // The picked tag's h_id becomes the 'position' param, and the list reloads from
                // page 1.
                mLocation = mRightAdapter.getItem(position).getH_id();
                mPage = 1;
                closeDropMenu();
                requestList();
            }
        });
    }


    /**
     * The cuisine panel reuses the sort layout; its items arrive later through initCateData.
     */
    private void initFoodStyleLayout() {
        mFoodStyleView = LayoutInflater.from(this).inflate(R.layout.hotel_selected_sort, null);
        RecyclerView rvSort = (RecyclerView) mFoodStyleView.findViewById(R.id.rv_sort);
        rvSort.setLayoutManager(new LinearLayoutManager(mContext));
        mCateAdapter = new FoodCateAdapter(R.layout.item_hotel_sort);
        rvSort.setAdapter(mCateAdapter);
        mCateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mCateAdapter.setCheckItem(position);
                // The chosen cuisine's cate_id becomes 'cate'; the page resets to 1 so the reply
                // replaces the list.
                mCate = mCateAdapter.getItem(position).getCate_id();
                mPage = 1;
                closeDropMenu();
                requestList();
            }
        });
    }


    /**
     * Sort options are fixed here: nearest ("1"), lowest price ("2"), best rated ("3"); the id is
     * what requestList sends as 'sort'.
     */
    private void initSortLayout() {
        final List<HotelSort> datas = new ArrayList<>();
        datas.add(new HotelSort("距离我最近", "1"));
        datas.add(new HotelSort("价格最低", "2"));
        datas.add(new HotelSort("评价最好", "3"));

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
                requestList();
                closeDropMenu();
            }
        });
    }

    /**
     * Wires the filter panel's two buttons; its tag grid mRvFilter is filled later by
     * initFilterData.
     */
    private void initFilterLayout() {

        mFliterView = LayoutInflater.from(this).inflate(R.layout.food_filter, null);
        mRvFilter = (RecyclerView) mFliterView.findViewById(R.id.rv_sort);
        mTvReset = (TextView) mFliterView.findViewById(R.id.tv_reset);
        mTvComplete = (TextView) mFliterView.findViewById(R.id.tv_complete);

        mTvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only clears the check marks and redraws; mBolt and the list keep the last
                // applied filter until tv_complete is pressed.
                if (mDatas != null) {
                    for (int i = 0; i < mDatas.size(); i++) {
                        if (mDatas.get(i).t != null && mDatas.get(i).t.isCheck()) {
                            mDatas.get(i).t.setCheck(false);
                        }
                    }
                    sectionAdapter.setNewData(mDatas);
                }
            }
        });

        mTvComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuilder sb = new StringBuilder();
                // Before the filter reply there are no tags, so pressing complete then applies an
                // empty filter.
                if (mDatas != null) {
                    for (int i = 0; i < mDatas.size(); i++) {
                        if (!mDatas.get(i).isHeader) {
                            if (mDatas.get(i).t.isCheck()) {
                                sb.append(mDatas.get(i).t.getH_id()).append(",");
                            }
                        }
                    }
                }
                // Joins the h_id of every checked tag with commas and drops the trailing one:
                // checked ids 3 and 7 build "3,7," and give "3,7"; none checked gives an empty
                // string.
                mBolt = sb.length() > 0 ? sb.substring(0, sb.length() - 1) : "";
                mPage = 1;
                closeDropMenu();
                requestList();
            }
        });


    }


    private void initSingleSelectedStatus(HotelFilterAdapter adapter, List<HotelFilter> data, int position) {
        if (adapter.getData().get(position).isCheck()) {
            adapter.getData().get(position).setCheck(false);
        } else {
            adapter.getData().get(position).setCheck(true);
            for (int i = 0; i < data.size(); i++) {
                if (position != i) {
                    adapter.getData().get(i).setCheck(false);
                }
            }
        }
    }

    private void initMultiSelectedStatus(HotelFilterAdapter adapter, List<HotelFilter> data, int position) {
        if (adapter.getData().get(position).isCheck()) {
            adapter.getData().get(position).setCheck(false);
        } else {
            adapter.getData().get(position).setCheck(true);
        }
    }


    /**
     * Closes the menu only when it is open, and does nothing if mDropDownMenu is not bound.
     */
    private void closeDropMenu() {
        if (mDropDownMenu != null && mDropDownMenu.isShowing()) {
            mDropDownMenu.closeMenu();
        }
    }

    private void backWithData(String key) {
        Intent data = new Intent();
        data.putExtra(KEY_WORD, key);
        setResult(RESULT_OK, data);
        finish();
    }


    /**
     * The back title closes the screen after the base class has handled the click.
     */
    @OnClick({R.id.tv_title_back})
    @Override
    protected void onInitClick(View v) {
        super.onInitClick(v);
        switch (v.getId()){
            case R.id.tv_title_back:
                finish();
                break;
        }
    }


    /**
     * An open drop-down menu takes the back press and is closed; only with the menu closed does
     * the activity go back.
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
