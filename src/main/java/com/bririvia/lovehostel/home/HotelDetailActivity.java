/*
 * Shows one hotel room's details and lets the user pick dates, reserve, favourite, call or open
 * the map. initView sets up the title bar and the calendar, then posts a detail request. On a 200
 * status, initData caches the ids, price, image and name in fields and fills the banner, the web
 * description, the facility grid and the comment list. The calendar listener and the click handler
 * read and update those shared fields, so map, call and a non-zero total depend on that reply
 * having arrived. The favourite button posts the current flag and redraws from the reply.
 */
package com.bririvia.lovehostel.home;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.adapter.HotelCommendAdapter;
import com.bririvia.lovehostel.adapter.HotelDetailFacilityAdapter;
import com.bririvia.lovehostel.base.BaseActivity;
import com.bririvia.lovehostel.callback.DialogCallback;
import com.bririvia.lovehostel.loader.GlideImageLoader;
import com.bririvia.lovehostel.model.Comment;
import com.bririvia.lovehostel.model.HotelDetailBean;
import com.bririvia.lovehostel.utils.CallUtil;
import com.bririvia.lovehostel.utils.MD5Utils;
import com.bririvia.lovehostel.utils.SharePrefUtil;
import com.bririvia.lovehostel.utils.StatusBarCompat;
import com.bririvia.lovehostel.utils.StringUtil;
import com.bririvia.lovehostel.utils.UIUtils;
import com.bririvia.lovehostel.utils.widget.RatingBar;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import horizontalcalendar.entity.DayTimeEntity;
import horizontalcalendar.entity.MonthTimeEntity;
import horizontalcalendar.widget.CalendarView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HotelDetailActivity extends BaseActivity {
    @Bind(R.id.tv_title_back)
    TextView mTvBackTitle;
    @Bind(R.id.title_text)
    TextView mTvTitle;
    @Bind(R.id.tv_shop_image)
    Banner mBanner;
    @Bind(R.id.tv_hotel_name)
    TextView mTvHotelName;
    @Bind(R.id.tv_hotel_price)
    TextView mTvHotelPrice;
    @Bind(R.id.rb_star)
    RatingBar mRbStar;
    @Bind(R.id.tv_house_type)
    TextView mTvHouseType;
    @Bind(R.id.iv_collect_status)
    ImageView mIvCollect;
    @Bind(R.id.iv_call)
    ImageView mIvCall;
    @Bind(R.id.tv_desc)
    WebView mTvDesc;
    @Bind(R.id.tv_address)
    TextView mTvAddress;
    @Bind(R.id.tv_distance)
    TextView mTvDistance;
    @Bind(R.id.iv_nav)
    ImageView mIvNav;
    @Bind(R.id.rv_facility)
    RecyclerView mRvFacility;
    @Bind(R.id.cv_horizontal)
    CalendarView mCv;
    @Bind(R.id.tv_horizontal_month)
    TextView mTvHorizontalMonth;
    @Bind(R.id.rv)
    RecyclerView mCommendRv;
    @Bind(R.id.tv_look_more)
    TextView mTvLookMore;
    @Bind(R.id.tv_price)
    TextView mTvPrice;
    @Bind(R.id.tv_reserve)
    TextView mTvReserve;
    @Bind(R.id.rl_location)
    RelativeLayout mRlLocation;
    @Bind(R.id.rl_title_bar)
    RelativeLayout mRl;
    @Bind(R.id.status_bar)
    View mStatusBarView;

    /**
     * Intent extra key read for the room_id parameter of the detail request.
     */
    public static final String HOTEL_ID = "hotel_id";
    public static final String HOTEL_NAME = "hotel_name";
    private HotelDetailFacilityAdapter mFacilityAdapter;
    private HotelCommendAdapter mCommentAdapter;
    /**
     * Nightly price from the detail reply; it stays 0 until a non-empty price arrives, so picking
     * dates before then shows a total of 0.0.
     */
    private Float mSinglePrice = 0f;
    /**
     * Total for the chosen range: set to the single price on load, replaced by nights times
     * mSinglePrice on each date selection, and passed to the order screen.
     */
    private Float mPrice;
    private String mRoomId = "";
    private String mStartTime = "";
    private String mEndTime = "";
    private String mPhone;
    private String mImg = "";
    /**
     * Number of nights as text, written by the calendar listener and sent to the order screen.
     */
    private String mCount = "";
    private String mName = "";
    private String mType = "";
    /**
     * Sent as room_id to the order screen, the comment list and the favourite request.
     */
    private String mHrId = "";
    /**
     * Full detail reply; null until it loads, which is what the map click checks.
     */
    private HotelDetailBean.DataBean mData;
    /**
     * Favourite flag, where 1 shows the selected icon; taken from the detail reply and then from
     * each favourite reply.
     */
    private int mIsSlected;
    String hotel_names;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hotel_detail;
    }

    @Override
    protected void initView() {
        // Makes the status bar translucent and the title bar transparent, then hands the
        // placeholder view to the base helper addStatusBar.
        StatusBarCompat.translucentStatusBar(mActivity);
        mRl.setBackgroundColor(UIUtils.getColor(mContext, R.color.transparent));
        addStatusBar(mStatusBarView);

        // The title comes from the hotel_names extra supplied by the caller, so it shows before
        // the detail reply arrives.
        hotel_names = getIntent().getStringExtra("hotel_names");
        mTvTitle.setText(hotel_names);
        mTvHotelName.setVisibility(View.VISIBLE);
        mTvHotelPrice.setVisibility(View.VISIBLE);
        // The calendar is set up before the request, so dates can be picked while details load,
        // though the total stays 0 until mSinglePrice arrives.
        initHorizontalCalendar();
        requestDetailData();
    }

    /**
     * 获取酒店详情 接口
     */
    private void requestDetailData() {
        // Stored coordinates are joined as lat,lon into the code parameter; with nothing stored,
        // both default to empty and code is sent as a lone comma.
        String lat = SharePrefUtil.getString(mContext, "lat", "");
        String lon = SharePrefUtil.getString(mContext, "lon", "");
        // Signs the request with an access key derived from the endpoint path through
        // MD5Utils.twoEncode, and names the room and the stored user.
        OkGo.<HotelDetailBean>post("https://app.hotelapp.example//index.php/App/Hotel/getRoomDetail")
                .params("access_key", MD5Utils.twoEncode("/index.php/App/Hotel/getRoomDetail"))
                .params("room_id", getIntent().getStringExtra(HOTEL_ID))
                .params("user_id",SharePrefUtil.getString(mContext,"user_id",""))
                .params("code",lat+","+lon)
                .execute(new DialogCallback<HotelDetailBean>(this.mActivity) {
                    @Override
                    public void onSuccess(Response<HotelDetailBean> response) {
                        // Only status 200 fills the screen; any other status shows the server
                        // message and leaves mData null, so the map click does nothing.
                        if (response.body().getStatus() == 200) {
                            initData(response.body().getData());
                        } else {
                            UIUtils.showToast(HotelDetailActivity.this.mActivity, response.body().getMsg());
                        }
                    }
                });
    }

    /**
     * 初始化banner
     */
    private void initBanner(List<String> images) {
        // Style and gravity values go to the banner library unchanged; slides advance
        // automatically every 5000 ms with a depth-page animation.
        mBanner.setBannerStyle(1);
        mBanner.setImageLoader(new GlideImageLoader());
        mBanner.setImages(images);
        mBanner.setBannerAnimation(Transformer.DepthPage);
        mBanner.isAutoPlay(true);
        mBanner.setDelayTime(5000);
        mBanner.setIndicatorGravity(6);
        mBanner.start();
    }

    /**
     * 设置数据
     */
    private void initData(HotelDetailBean.DataBean data) {
        // The reply is cached first because the click handler later reads mData, mHrId and the
        // other fields.
        mData = data;
        mRoomId = data.getRoom_id();
        mHrId = data.getHr_id();
        // The price is parsed only when it is non-empty; Float.valueOf throws
        // NumberFormatException on a non-numeric string.
        if (!StringUtil.isEmpty(data.getPrice())) {
            mPrice = Float.valueOf(data.getPrice());
            mSinglePrice = Float.valueOf(data.getPrice());
        }
        // The first picture path, without the server prefix, is kept for the order screen; an
        // empty list gives an empty string.
        mImg = data.getPics().isEmpty() ? "" : data.getPics().get(0);
        mName = data.getHname();
        mType = data.getTagname();

        mIsSlected = data.getIsCollect();
        List<String> images = new ArrayList<>();
        // The banner needs full addresses, so each relative path is prefixed with the server base
        // address.
        for (int i = 0; i < data.getPics().size(); i++) {
            images.add("https://app.hotelapp.example/" + data.getPics().get(i));
        }
        initBanner(images);
        mTvHotelName.setText(data.getHname());
        mTvHotelPrice.setText("￥"+data.getPrice());
        mRbStar.setStar(data.getPoint());
        mTvHouseType.setText(data.getTagname());
        if (data.getIsCollect() == 1) {
            mIvCollect.setImageResource(R.mipmap.hotel_collect_selected);
        } else {
            mIvCollect.setImageResource(R.mipmap.hotel_collect_unselected);
        }
        this.mPhone = data.getPhone();
        // The description is HTML from the server, shown with JavaScript and file access turned
        // off and zoom controls turned on.
        WebSettings webSettings = mTvDesc.getSettings();
        webSettings.setJavaScriptEnabled(false);
        webSettings.setAllowFileAccess(false);
        webSettings.setBuiltInZoomControls(true);
        // With a null encoding the content is not Base64-decoded; the charset in the MIME type
        // covers non-ASCII text.
        mTvDesc.loadData(data.getContent(), "text/html; charset=UTF-8", null);
        mTvAddress.setText(data.getAddress());
        // The server's distance text is shown after a fixed prefix meaning distance from me.
        mTvDistance.setText("距离我"+data.getDistance());
        initRv(data.getTags());
        initComment(data.getComment());
    }

    /**
     * 初始化评论列表
     */
    private void initComment(List<HotelDetailBean.DataBean.CommentBean> comment) {
        // Copies each server comment, field by field, into the Comment model that the adapter
        // takes; an empty list gives an empty adapter.
        List<Comment> data = new ArrayList<>();
        for (int i = 0; i < comment.size(); i++) {
            Comment c = new Comment();
            c.setImg(comment.get(i).getImg());
            c.setUsername(comment.get(i).getUsername());
            c.setContent(comment.get(i).getContent());
            c.setComment_id(comment.get(i).getComment_id());
            c.setAdd_time(comment.get(i).getAdd_time());
            c.setAnswer_content(comment.get(i).getAnswer_content());
            c.setAnswer_time(comment.get(i).getAnswer_time());
            c.setHead_img(comment.get(i).getHead_img());
            c.setPoints(comment.get(i).getPoints());
            data.add(c);
        }
        mCommendRv.setLayoutManager(new LinearLayoutManager(mContext));
        mCommendRv.setNestedScrollingEnabled(false);
        mCommentAdapter = new HotelCommendAdapter(R.layout.item_hotel_commend, data);
        mCommendRv.setAdapter(mCommentAdapter);
    }

    /**
     * 初始化横向日历
     */
    private void initHorizontalCalendar() {
        //设置月份数量
        mCv.setMonthNum(24);
        // Month changes update the month label; a day range selection stores the start, end,
        // nights and total that the reserve button uses.
        mCv.setOnCalendarSelect(new CalendarView.onCalendarSelect() {
            @Override
            public void OnMonthSwhit(MonthTimeEntity monthTime) {
                mTvHorizontalMonth.setText(monthTime.toString());
            }

            @Override
            public void OnDaySelect(DayTimeEntity start, DayTimeEntity end, int count) {
                // Nights are count minus 1, but a one-day selection counts as 1: count 3 gives 2
                // nights, so a single price of 199 gives a total of 398.0, and count 1 gives 1
                // night and 199.0.
                Toast.makeText(HotelDetailActivity.this, "开始时间：" + start.toString() + "\n结束时间：" + end.toString() + "\n共" + (count == 1 ? 1 : count - 1) + "天", Toast.LENGTH_SHORT).show();
                mStartTime = start.toString();
                mEndTime = end.toString();
                mCount = (count == 1 ? 1 : count - 1) + "";
                mPrice = (count == 1 ? 1 : count - 1) * mSinglePrice;
                mTvPrice.setText("￥"+String.valueOf(mPrice));
            }
        });
    }

    /**
     * 初始化设施标签列表
     */
    private void initRv(List<String> tags) {
        // Facility tags are laid out five per row.
        mRvFacility.setLayoutManager(new GridLayoutManager(mContext, 5));
        mFacilityAdapter = new HotelDetailFacilityAdapter(R.layout.item_hotel_facility, tags);
        mRvFacility.setAdapter(mFacilityAdapter);
    }

    /**
     * One handler for all six clickable views; the binder attaches a listener for each id, and
     * each listener forwards here.
     */
    @OnClick({R.id.tv_look_more, R.id.tv_reserve, R.id.tv_title_back, R.id.iv_collect_status, R.id.iv_call, R.id.rl_location})
    @Override
    protected void onInitClick(View view) {
        switch (view.getId()) {
            case R.id.tv_reserve:
                // Both dates must be chosen and must differ, so a same-day selection is rejected
                // here even though the calendar prices it as one night.
                if (mStartTime.equals("") || mEndTime.equals("")) {
                    UIUtils.showToast(mContext, "请选择时间");
                    return;
                }
                if (mStartTime.equals(mEndTime)) {
                    UIUtils.showToast(mContext, "不能选择同一天");
                    return;
                }
                // Passes the cached room data and the selection to the order screen; mHrId goes
                // under room_id, and price and single_price go as float extras.
                startActivity(new Intent(mContext, HotelOrdersDetailActivity.class)
                        .putExtra("room_id", mHrId)
                        .putExtra("start_time", mStartTime)
                        .putExtra("end_time", mEndTime)
                        .putExtra("price", mPrice)
                        .putExtra("img", mImg)
                        .putExtra("count", mCount)
                        .putExtra("name", mName)
                        .putExtra("type", mType)
                        .putExtra("single_price", mSinglePrice)
                );
                break;
            case R.id.tv_look_more:
                // Opens the comment list for the same room with type 1.
                startActivity(new Intent(mContext, CommentListActivity.class)
                        .putExtra("room_id", mHrId).putExtra("type","1"));
                break;
            case R.id.tv_title_back:
                finish();
                break;
            case R.id.iv_collect_status:
                requestCollect();
                break;
            case R.id.iv_call:
                // Calling is skipped until the reply has supplied a phone number.
                if (mPhone != null) {
                    CallUtil.call(mActivity, mPhone);
                }
                break;
            case R.id.rl_location:
                // 详情尚未加载时不跳转
                if (mData == null) {
                    break;
                }
                // The map gets coordinates under the lat and log keys, plus the name and address,
                // all read from the cached reply.
                startActivity(new Intent(mContext, MapActivity.class)
                        .putExtra("lat", mData.getLatitude())
                        .putExtra("log", mData.getLongitude())
                        .putExtra("name", mData.getHname())
                        .putExtra("address", mData.getAddress())
                );
                break;
        }
    }

    /**
     * 收藏
     */
    private void requestCollect() {
        // Toggles the favourite by sending the current flag as type; the reply's isCollect, not a
        // local flip, decides the new icon and message.
        OkGo.<String>post("https://app.hotelapp.example//index.php/App/Hotel/collect")
                .params("access_key", MD5Utils.twoEncode("/index.php/App/Hotel/collect"))
                .params("room_id", mHrId)
                .params("type", mIsSlected)
                .params("flag", "1")
                .params("user_id", SharePrefUtil.getString(mContext, "user_id", ""))
                .execute(new DialogCallback<String>(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int code = jsonObject.getInt("status");
                            String msg = jsonObject.getString("msg");
                            if (code == 200) {
                                // Stores the reply's flag so that the next tap sends the updated
                                // value.
                                mIsSlected = jsonObject.getJSONObject("data").getInt("isCollect");
                                if (mIsSlected == 1){
                                    mIvCollect.setImageResource(R.mipmap.hotel_collect_selected);
                                    UIUtils.showToast(HotelDetailActivity.this.mContext,"收藏成功");
                                }else {
                                    mIvCollect.setImageResource(R.mipmap.hotel_collect_unselected);
                                    UIUtils.showToast(HotelDetailActivity.this.mContext,"取消收藏成功");
                                }
                            } else {
                                UIUtils.showToast(HotelDetailActivity.this.mActivity, msg);
                            }
                        } catch (JSONException e) {
                            // A malformed reply is only logged; the flag and the icon stay as they
                            // were.
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The calendar gets its own cleanup call after the base teardown.
        mCv.onDestory();
    }
}
