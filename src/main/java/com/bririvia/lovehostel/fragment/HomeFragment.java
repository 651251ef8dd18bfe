/*
 * Drives the home screen. On startup it reads the last saved city from shared preferences, posts
 * to the ad endpoint, and asks for coarse-location permission before starting a Baidu location
 * lookup. The ad reply fills an auto-playing banner from its _$1 list and a three-row list from
 * the first entry of _$2, _$3 and _$4; taps on the banner and rows open hotel or food screens. A
 * location fix writes city, lat and lon to preferences and opens a dialog that can copy the city
 * into the top-left label. mCity is the shared state: it comes from preferences, a location fix or
 * the city picker, and goes to hotel screens as both cityName and city_id.
 */
package com.bririvia.lovehostel.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import citypicker.CityPickerActivity;

import com.baidu.location.BDLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.HttpUtils;
import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.adapter.HomeAdapter;
import com.bririvia.lovehostel.base.BaseFragment;
import com.bririvia.lovehostel.callback.JsonCallback;
import com.bririvia.lovehostel.home.FoodListActivity;
import com.bririvia.lovehostel.home.HomeMessageListActivity;
import com.bririvia.lovehostel.home.HotelListActivity;
import com.bririvia.lovehostel.home.HotelSelectedActivity;
import com.bririvia.lovehostel.home.ItemHotelListActivity;
import com.bririvia.lovehostel.loader.GlideImageLoader;
import com.bririvia.lovehostel.message.MessageListActivity;
import com.bririvia.lovehostel.model.Ad;
import com.bririvia.lovehostel.model.HomeList;
import com.bririvia.lovehostel.utils.BaiduLocation;
import com.bririvia.lovehostel.utils.BaiduMapLocationHelper;
import com.bririvia.lovehostel.utils.Constant;
import com.bririvia.lovehostel.utils.LogUtil;
import com.bririvia.lovehostel.utils.MD5Utils;
import com.bririvia.lovehostel.utils.SharePrefUtil;
import com.bririvia.lovehostel.utils.StatusBarCompat;
import com.bririvia.lovehostel.utils.StringUtil;
import com.bririvia.lovehostel.utils.UIUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements AppBarLayout.OnOffsetChangedListener, BaiduMapLocationHelper.OnLocationCallBack {
    @Bind(R.id.list_view)
    RecyclerView mRv;
    @Bind(R.id.app_bar_layout)
    AppBarLayout mAppBar;
    @Bind(R.id.toolbar_title)
    TextView mTvTitle;
    @Bind(R.id.tv_top_left_text)
    TextView mTvLeftText;
    @Bind(R.id.iv_right_location)
    ImageView mIvRightLocation;
    @Bind(R.id.iv_right_message)
    ImageView mIvRightMessage;
    @Bind(R.id.rl_message)
    RelativeLayout mIvRlRightMessage;
    @Bind(R.id.tv_theme_hotel)
    TextView mTvThemeHotel;
    @Bind(R.id.tv_shop_image)
    Banner mBanner;
    private List<HomeList> mHomeListData;
    private AlertDialog mDialog;
    private TextView mTvLocationCityName;
    private ArrayList<String> mImages;
    /**
     * Kept so that a banner tap at position p reads the ad whose image is at index p of mImages;
     * null until the first ad reply arrives.
     */
    private List<Ad.DataBean._$1Bean> mAdData;
    private String mCity;
    private BaiduMapLocationHelper mLocationHelper;
    /**
     * Null until the first offset callback, which makes that first call always apply colours;
     * afterwards it holds whether the last offset seen was 0.
     */
    private Boolean mExpanded;


    @Override protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * The ad request is asynchronous, so the banner click listener set below is in place before
     * any image is shown.
     */
    @Override protected void initView(View view) {
        mCity = SharePrefUtil.getString(mContext, "city", "");
        StatusBarCompat.translucentStatusBar(mActivity);
        mAppBar.addOnOffsetChangedListener(this);
        requestAdList();
        mTvLeftText.setText(SharePrefUtil.getString(mContext, "city", ""));
        myPermissionRequest();
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Ads with no flag do nothing. Flag "1" opens the hotel list with the ad's name
                // and link as hotel_name and hotel_id; any other flag opens the food list.
                if (mAdData.get(position).getFlag() != null) {

                    if (mAdData.get(position).getFlag().equals("1")) {
                        startActivity(new Intent(mContext, ItemHotelListActivity.class)
                                .putExtra("hotel_name", mAdData.get(position).getAds_name())
                                .putExtra("hotel_id", mAdData.get(position).getAds_link()));
                    } else {
                        startActivity(new Intent(mContext, FoodListActivity.class));
                    }
                }
            }
        });
    }

    /**
     * Request code 1 ties this request to case 1 in onRequestPermissionsResult. Below Android 6.0
     * permissions are granted at install, so the lookup starts directly.
     */
    private void myPermissionRequest() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getActivity().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
            } else {
                myLocation();
            }
        } else {
            myLocation();
        }
    }

    private void myLocation() {
        BaiduLocation.getLocation(getActivity());
        BaiduLocation.setMyLocationListener(new BaiduLocation.MyLocationListener() {
            @Override
            public void myLocatin(final double mylongitude, final double mylatitude, final String province, final String city, final String street) {
                // The values are applied on the UI thread because showDialog inflates views and
                // mCity is read by the click handlers.
                HttpUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mCity = city;
                        // The city must be saved before showDialog, which reads the dialog text
                        // back from the "city" preference rather than from mCity.
                        SharePrefUtil.saveString(mContext, "city", city);
                        SharePrefUtil.saveString(mContext, "lat", String.valueOf(mylatitude));
                        SharePrefUtil.saveString(mContext, "lon", String.valueOf(mylongitude));

                        showDialog();

                        Log.i("=========", "mylongitude = " + mylongitude + "mylatitude = " + mylatitude + "province = " + province + "city = " + city + "street = " + street);
                    }
                });
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // An empty grantResults counts as a denial. On denial the location button, which
                // its tap handler disabled, is enabled again so the user can retry.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    myLocation();
                } else {
                    Log.i("=========", "请求权限失败");
                    mIvRightLocation.setEnabled(true);
                }
                break;
        }
    }

    private void requestAdList() {
        // The access_key sent with the post is computed from nothing but the endpoint path.
        OkGo.<Ad>post("https://app.hostel.example//index.php/App/Index/getAd")
                .params("access_key", MD5Utils.twoEncode("/index.php/App/Index/getAd"))
                .execute(new JsonCallback<Ad>() {
                    @Override public void onSuccess(Response<Ad> response) {
                        Log.i("首页轮播图：", response.body().toString());
                        // Only status 200 fills the screen. Other replies show the server's msg as
                        // a toast and leave the banner and list unfilled.
                        if (response.body().getStatus() == 200) {
                            initData(response.body().getData());
                        } else {
                            UIUtils.showToast(mActivity, response.body().getMsg());
                        }
                    }

                    @Override public void onCacheSuccess(Response<Ad> response) {
                        Log.i("首页轮播图2：", response.body().toString());
                        // Cached replies skip the status check. If a network reply also succeeds,
                        // initData runs again and replaces both the banner images and the list
                        // adapter.
                        initData(response.body().getData());
                    }
                });
    }

    /**
     * Only index 0 of get_$2, get_$3 and get_$4 is read, so each must hold at least one entry.
     * Their order sets list positions 0, 1 and 2, which initRv's click handler switches on.
     */
    private void initData(Ad.DataBean data) {
        mAdData = data.get_$1();
        mImages = new ArrayList<>();
        for (int i = 0; i < data.get_$1().size(); i++) {
            mImages.add("https://app.hostel.example/" + data.get_$1().get(i).getAds_img());
        }
        initBanner(mImages);
        mHomeListData = new ArrayList<>();
        mHomeListData.add(new HomeList(data.get_$2().get(0).getAds_id(), data.get_$2().get(0).getAds_name(), data.get_$2().get(0).getAds_link(), data.get_$2().get(0).getAds_img(), data.get_$2().get(0).getPosition_id()));
        mHomeListData.add(new HomeList(data.get_$3().get(0).getAds_id(), data.get_$3().get(0).getAds_name(), data.get_$3().get(0).getAds_link(), data.get_$3().get(0).getAds_img(), data.get_$3().get(0).getPosition_id()));
        mHomeListData.add(new HomeList(data.get_$4().get(0).getAds_id(), data.get_$4().get(0).getAds_name(), data.get_$4().get(0).getAds_link(), data.get_$4().get(0).getAds_img(), data.get_$4().get(0).getPosition_id()));
        initRv();
    }

    private void initBanner(List<String> images) {
        //设置banner样式
        mBanner.setBannerStyle(1);
        //设置图片加载器
        mBanner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        mBanner.setImages(images);
        //设置是否自动轮播
        mBanner.isAutoPlay(true);
        //设置轮播时间
        mBanner.setDelayTime(5000);
        //设置指示器位置
        mBanner.setIndicatorGravity(6);
        //banner设置方法全部调用完毕时最后调用
        mBanner.start();
    }

    private void initRv() {
        // Builds a new layout manager and adapter on every call, so a repeated ad reply replaces
        // the rows rather than adding to them.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRv.setLayoutManager(layoutManager);
        HomeAdapter homeAdapter = new HomeAdapter(R.layout.item_home_hostel, mHomeListData);
        mRv.setAdapter(homeAdapter);
        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows 0 and 1 open the hotel list with actionType "1" and "2" and no hotelType.
                // Row 2 opens the food list with hot set to "1" and no food type.
                switch (position) {
                    case 0:
                        startHotelActivity("", "1", HotelListActivity.class);
                        break;
                    case 1:
                        startHotelActivity("", "2", HotelListActivity.class);
                        break;
                    case 2:
                        startFoodActivity("", "1");
                        break;
                }
            }
        });
    }

    @Override public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        LogUtil.d("偏移量：" + verticalOffset);
        // The bar reports its offset on every layout, and setting the label's drawables asks for
        // another layout, so colours change only when the bar enters or leaves the expanded state.
        if (mExpanded != null && mExpanded == (verticalOffset == 0)) {
            return;
        }
        mExpanded = verticalOffset == 0;
        // Only an offset of exactly 0 counts as expanded and gets white labels and icons; any
        // scroll at all switches them to gray.
        if (verticalOffset == 0) {
            mTvTitle.setTextColor(UIUtils.getColor(mContext, R.color.white));
            mTvLeftText.setTextColor(UIUtils.getColor(mContext, R.color.white));
            mTvLeftText.setCompoundDrawablesWithIntrinsicBounds(null, null, UIUtils.getDrawable(mContext, R.mipmap.home_left_down_white), null);
            mIvRightLocation.setImageDrawable(UIUtils.getDrawable(mContext, R.mipmap.home_top_right_location_white));
            mIvRightMessage.setImageDrawable(UIUtils.getDrawable(mContext, R.mipmap.home_top_right_message_white));
        } else {
            mTvTitle.setTextColor(UIUtils.getColor(mContext, R.color.gray));
            mTvLeftText.setTextColor(UIUtils.getColor(mContext, R.color.gray));
            mTvLeftText.setCompoundDrawablesWithIntrinsicBounds(null, null, UIUtils.getDrawable(mContext, R.mipmap.home_left_down_gray), null);
            mIvRightLocation.setImageDrawable(UIUtils.getDrawable(mContext, R.mipmap.home_top_right_location_gray));
            mIvRightMessage.setImageDrawable(UIUtils.getDrawable(mContext, R.mipmap.home_top_right_message_gray));
        }
    }

    @Override @OnClick({R.id.tv_top_left_text, R.id.iv_right_location, R.id.rl_message, R.id.tv_theme_hotel, R.id.tv_folkways, R.id.tv_goods_food, R.id.tv_tradition, R.id.tv_message})
    protected void onInitClick(View v) {
        // These ids match the eight listeners attached by HomeFragment$$ViewBinder, and the
        // superclass handler runs first for every tap.
        super.onInitClick(v);
        switch (v.getId()) {
            case R.id.tv_top_left_text:
                // The picked city comes back through onActivityResult under the same request code.
                startActivityForResult(new Intent(mContext, CityPickerActivity.class), Constant.HOME_REQUEST_CODE_PICK_CITY);
                break;
            case R.id.iv_right_location:
                // Disabled until the location dialog is closed or the permission is refused, so one
                // tap cannot start overlapping location requests.
                mIvRightLocation.setEnabled(false);
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }

                myPermissionRequest();
                break;
            case R.id.rl_message:
                startActivity(new Intent(mContext, HomeMessageListActivity.class));
                break;
            // The four category buttons fill only the first argument. Hotel screens get hotelType
            // 1 or 2 with no actionType, and food gets foodType 1 or 2 with no hot flag, the
            // reverse of what the list rows send.
            case R.id.tv_theme_hotel:
                startHotelActivity("1", "", HotelSelectedActivity.class);
                break;
            case R.id.tv_folkways:
                startHotelActivity("2", "", HotelSelectedActivity.class);
                break;
            case R.id.tv_goods_food:
                startFoodActivity("1", "");
                break;
            case R.id.tv_tradition:
                startFoodActivity("2", "");
                break;
            case R.id.tv_message:
                startActivity(new Intent(mContext, MessageListActivity.class));
                break;
        }
    }

    private void startHotelActivity(String hotelType, String actionType, Class activityClass) {
        // cityName (read by the search form) and city_id (read by the list) are whatever mCity
        // holds now: saved, located or picked.
        startActivity(new Intent(mContext, activityClass).putExtra("hotelType", hotelType).putExtra("actionType", actionType).putExtra("cityName", mCity).putExtra("city_id", mCity));
    }

    private void startFoodActivity(String type, String hot) {
        startActivity(new Intent(mContext, FoodListActivity.class).putExtra("foodType", type).putExtra("hot", hot));
    }

    /**
     * Each call inflates a fresh dialog and replaces mDialog, so the dismiss in onInitClick
     * reaches only the latest one. Cancelling, confirming or pressing cancel all re-enable the
     * location button.
     */
    private void showDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_home_location, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                .setView(view);
        mDialog = builder.show();
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override public void onCancel(DialogInterface dialog) {
                mIvRightLocation.setEnabled(true);
            }
        });
        Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        Button btnConfirm = (Button) view.findViewById(R.id.btn_confirm);
        mTvLocationCityName = (TextView) view.findViewById(R.id.tv_location_name);
        mTvLocationCityName.setText(SharePrefUtil.getString(mContext, "city", ""));
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                    // Only confirm updates the label. When the dialog came from myLocation, mCity
                    // was already set to the located city, so hotel screens get that city even
                    // after cancel.
                    mTvLeftText.setText(mCity);
                }
                mIvRightLocation.setEnabled(true);
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                mIvRightLocation.setEnabled(true);
            }
        });
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled pickers and results without data change nothing. If picked_city is absent,
        // getStringExtra returns null, and both the label and mCity become null.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case Constant.HOME_REQUEST_CODE_PICK_CITY:
                    String city = data.getStringExtra("picked_city");
                    mTvLeftText.setText(city);
                    mCity = city;
                    break;
            }
        }
    }

    @Override
    public void onStart() {
        // Autoplay is resumed here and paused in onStop, so the banner scrolls only while the
        // fragment is started.
        super.onStart();
        //开始轮播
        mBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        mBanner.stopAutoPlay();
    }

    @Override public void callBackLatLng(BDLocation location) {
        // Saves the fix as myLocation does but leaves mCity unchanged. The preferences are written
        // even for an empty city, but the dialog and label update happen only when the city is
        // non-empty.
        SharePrefUtil.saveString(mContext, "city", location.getCity());
        SharePrefUtil.saveString(mContext, "lat", String.valueOf(location.getLatitude()));
        SharePrefUtil.saveString(mContext, "lon", String.valueOf(location.getLongitude()));
        if (!StringUtil.isEmpty(location.getCity())) {
            showDialog();
            mTvLeftText.setText(location.getCity());
        }
    }
}
