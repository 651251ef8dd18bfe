/*
 * Shows a hotel-room order form filled from Intent extras, lets the user change the room count and
 * stay dates, and sends the order to the server before opening PayActivity. The total in mPrice
 * starts as the passed-in price and is recomputed by setPrice from mHouseCount, mSinglePrice and
 * the night count mCount whenever add, sub or the calendar range changes one of them. initView
 * reads the extras and also fetches the booking notice into mTvKnow. Submitting goes through a
 * confirm dialog, then the local checks in initConfirmParams, then the network call, and a status
 * of 200 opens the payment screen.
 */
package com.bririvia.lovehostel.home;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.maning.calendarlibrary.MNCalendarVertical;
import com.maning.calendarlibrary.listeners.OnCalendarRangeChooseListener;
import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.base.BaseActivity;
import com.bririvia.lovehostel.loader.GlideImageLoader;
import com.bririvia.lovehostel.utils.DateUtils;
import com.bririvia.lovehostel.utils.MD5Utils;
import com.bririvia.lovehostel.utils.SharePrefUtil;
import com.bririvia.lovehostel.utils.StatusBarCompat;
import com.bririvia.lovehostel.utils.StringUtil;
import com.bririvia.lovehostel.utils.UIUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能: 填写订单
 */

public class HotelOrdersDetailActivity extends BaseActivity {

    @Bind(R.id.rl_title_bar)
    RelativeLayout mRl;
    @Bind(R.id.title_text)
    TextView mTvTitle;
    @Bind(R.id.tv_title_back)
    TextView mTvBackTitle;

    @Bind(R.id.status_bar)
    View mStatusBarView;
    @Bind(R.id.iv_img)
    ImageView mIvImg;
    @Bind(R.id.tv_hotel_name)
    TextView mTvHotelName;
    @Bind(R.id.tv_hotel_type)
    TextView mTvHotelType;
    @Bind(R.id.tv_start_time)
    TextView mTvStartTime;
    @Bind(R.id.tv_end_time)
    TextView mTvEndTime;
    @Bind(R.id.tv_count)
    TextView mTvCount;
    @Bind(R.id.tv_price)
    TextView mTvPrice;
    @Bind(R.id.tv_house_count)
    TextView mTvHouseCount;
    @Bind(R.id.tv_know)
    TextView mTvKnow;
    @Bind(R.id.iv_sub)
    ImageView mIvSub;
    @Bind(R.id.iv_add_house)
    ImageView mIvAdd;
    @Bind(R.id.tv_time_modify)
    TextView mTvTimeModify;
    @Bind(R.id.et_name)
    EditText mEtName;
    @Bind(R.id.et_phone)
    EditText mEtPhone;
    @Bind(R.id.tv_submit_order)
    TextView mTvSubmitOrder;
    /**
     * Formats chosen calendar dates as a four-digit year, month and day joined by hyphens, the
     * form sent as start_time and end_time.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    // INTENT
    public static final String ROOM_ID = "room_id";
    /**
     * PRICE and SINGLE_PRICE are read with getFloatExtra, so callers must put them as floats;
     * every other key is read as a String.
     */
    public static final String START_TIME = "start_time";
    public static final String END_TIME = "end_time";
    public static final String PRICE = "price";
    public static final String SINGLE_PRICE = "single_price";
    public static final String IMG = "img";
    public static final String NAME = "name";
    public static final String COUNT = "count";
    public static final String TYPE = "type";

    private String mStartTime = "";
    private String mEndTime = "";
    /**
     * Holds the displayed total; initIntent overwrites it with the passed-in price, and setPrice
     * later replaces it with a computed value.
     */
    private float mPrice = 0;
    private float mSinglePrice = 0;
    private String mImg = "";
    private String mName = "";
    /**
     * Number of nights as text; setPrice parses it with Float.valueOf, so it must hold a number.
     */
    private String mCount = "";
    private String mType = "";
    /**
     * Rooms ordered; sub keeps it at 1 or more, and add has no upper limit.
     */
    private int mHouseCount = 1;
    /**
     * These three are filled later, the room id by initIntent and the contact fields by
     * initConfirmParams just before submitting.
     */
    private String mRoomId;
    private String mPeopleName;
    private String mPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hotel_orders_detail;
    }

    @Override
    protected void initView() {
        // The status bar is made translucent and the title bar transparent; the status-bar spacer
        // view then fills the space the system bar no longer reserves.
        StatusBarCompat.translucentStatusBar(mActivity);
        mRl.setBackgroundColor(UIUtils.getColor(mContext, R.color.transparent));
        addStatusBar(mStatusBarView);
        // The extras are read and shown before the notice request starts, so the header is filled
        // even if that request fails.
        initIntent();
        mTvTitle.setText("填写订单");
        // A View keeps a single click listener, so this replaces the debouncing listener set
        // during binding with the activity itself.
        mTvBackTitle.setOnClickListener(this);
        requestKnowData();
    }

    private void initIntent() {
        Intent intent = getIntent();
        mRoomId = intent.getStringExtra(ROOM_ID);
        mStartTime = intent.getStringExtra(START_TIME);
        mEndTime = intent.getStringExtra(END_TIME);
        mPrice = intent.getFloatExtra(PRICE, 0);
        mSinglePrice = intent.getFloatExtra(SINGLE_PRICE, 0);
        mImg = intent.getStringExtra(IMG);
        mName = intent.getStringExtra(NAME);
        mCount = intent.getStringExtra(COUNT);
        mType = intent.getStringExtra(TYPE);
        // The image extra is a relative path joined onto the server base URL.
        GlideImageLoader.displayImage(mContext, "https://app.hotel-booking.example/" + mImg, mIvImg);
        mTvHotelName.setText(mName);
        mTvHotelType.setText(mType);
        mTvStartTime.setText("入住:" + mStartTime);
        mTvEndTime.setText("离店:" + mEndTime);
        mTvCount.setText("共" + mCount + "晚");
        // The float is appended as is, so a price of 300 shows as "￥300.0".
        mTvPrice.setText("￥" + mPrice);
    }

    @Override
    @OnClick({R.id.tv_submit_order, R.id.tv_time_modify, R.id.iv_sub, R.id.iv_add_house, R.id.tv_title_back})
    protected void onInitClick(View view) {
        // The base handler runs first, then the id selects the action; ids not listed fall through
        // with no effect.
        super.onInitClick(view);
        switch (view.getId()) {
            case R.id.tv_submit_order:
                submitDialog();
                break;
            case R.id.tv_time_modify:
                showSelectedTime();
                break;
            case R.id.iv_sub:
                sub();
                break;
            case R.id.iv_add_house:
                add();
                break;
            case R.id.tv_title_back:
                finish();
                break;
        }
    }

    private void add() {
        mHouseCount++;
        mTvHouseCount.setText("" + mHouseCount);
        setPrice();
    }

    private void sub() {
        // At one room the count stays unchanged and a toast says at least one room is needed.
        if (mHouseCount == 1) {
            UIUtils.showToast(mContext, "至少一间");
        } else {
            mHouseCount--;
            mTvHouseCount.setText("" + mHouseCount);
            setPrice();
        }
    }

    private void setPrice() {
        // Total equals rooms times the price per night times the nights; for example, 2 rooms at
        // 150.0 for "3" nights gives 900.0, shown as "￥900.0".
        mPrice = mHouseCount * mSinglePrice * Float.valueOf(mCount);
        mTvPrice.setText("￥" + mPrice);
    }

    /**
     * @function 选择时间
     */
    private void showSelectedTime() {
        // Builds a bottom-anchored calendar dialog, full screen width and 80% of the screen
        // height, which closes on an outside touch.
        final Dialog bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_selected_calendar, null);
        Button btn = (Button) contentView.findViewById(R.id.btn_complete);
        ImageView iv = (ImageView) contentView.findViewById(R.id.iv_cancel);
        MNCalendarVertical mnCalendar = (MNCalendarVertical) contentView.findViewById(R.id.mn_calendar);
        bottomDialog.setContentView(contentView);
        // Read after setContentView, which attaches the inflated view and gives it layout params;
        // it was inflated with no parent and so had none before.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        // For example, a 1920-pixel-tall screen gives 1920 × 0.8 = 1536 pixels.
        layoutParams.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.8);
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; a range already chosen has been applied by the
                // listener below and stays in effect.
                if (bottomDialog.isShowing()) bottomDialog.dismiss();
            }
        });
        // A chosen range at once updates the stored dates, their labels, the night count and the
        // total, before the dialog is closed.
        mnCalendar.setOnCalendarRangeChooseListener(new OnCalendarRangeChooseListener() {
            @Override
            public void onRangeDate(Date startDate, Date endDate) {
                String startTime = sdf.format(startDate);
                String endTime = sdf.format(endDate);
                mStartTime = startTime;
                mEndTime = endTime;
                mTvStartTime.setText("入住: " + startTime);
                mTvEndTime.setText("离店: " + endTime);
                Toast.makeText(mContext, "开始日期:" + startTime + ",结束日期:" + endTime, Toast.LENGTH_SHORT).show();
                // The day interval from DateUtils is stored as text because mCount is a String,
                // both for the label and for setPrice.
                mCount = String.valueOf(DateUtils.getIntervalDays(startDate, endDate)); //求两个日期之间间隔的天数
                mTvCount.setText("共" + mCount + "晚");
                setPrice();
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomDialog.isShowing()) bottomDialog.dismiss();
            }
        });
    }

    private void submitDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_submit, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                .setView(view);
        // show() returns the built dialog, which the confirm button needs in order to dismiss it.
        final AlertDialog dialog = builder.show();
        Button btnConfirm = (Button) view.findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before validation, so a failed check shows its toast over
                // the form.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    initConfirmParams();
                }
            }
        });

    }

    private void initConfirmParams() {
        mPeopleName = mEtName.getText().toString().trim();
        mPhone = mEtPhone.getText().toString().trim();
        // Checks run in order (same start and end date, a missing date, an empty contact name, an
        // empty phone), and the first that fails shows a toast and stops the submission.
        if (mStartTime.equals(mEndTime)) UIUtils.showToast(mContext, "不能选择同一天");
        else if (StringUtil.isEmpty(mStartTime) || StringUtil.isEmpty(mEndTime))
            UIUtils.showToast(mContext, "请选择入店离店时间");
        else if (StringUtil.isEmpty(mPeopleName)) UIUtils.showToast(mContext, "请输入联系人");
        else if (StringUtil.isEmpty(mPhone)) UIUtils.showToast(mContext, "请输入联系联系电话");
        else requestSubmitData();

    }

    /**
     * 提交订单信息
     */
    private void requestSubmitData() {
        // The access_key is derived from the endpoint path by MD5Utils.twoEncode; the user id
        // comes from shared preferences, with an empty default.
        OkGo.<String>post("https://app.hotel-booking.example//index.php/App/Hotel/addOrder")
                .params("access_key", MD5Utils.twoEncode("/index.php/App/Hotel/addOrder"))
                .params("user_id", SharePrefUtil.getString(mContext, "user_id", ""))
                .params("room_id", mRoomId)
                .params("start_time", mStartTime)
                .params("end_time", mEndTime)
                .params("room_number", mTvHouseCount.getText().toString())
                .params("name", mPeopleName)
                .params("phone", mPhone)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // Any missing key or malformed body throws JSONException, which is
                            // only printed, so the user sees nothing in that case.
                            JSONObject jsonObject = new JSONObject(response.body());
                            int code = jsonObject.getInt("status");
                            String msg = jsonObject.getString("msg");
                            if (code == 200) {
                                // Here data is an array, and only its first element is read.
                                JSONObject jsonObject1 = jsonObject.getJSONArray("data").getJSONObject(0);
                                jsonObject1.getString("order_id");
                                String money = jsonObject1.getString("money");
                                String order_sn = jsonObject1.getString("order_sn");
                                // The payment screen receives the order serial and the amount as
                                // strings taken from the response.
                                startActivity(new Intent(mContext, PayActivity.class)
                                        .putExtra("order_sn", order_sn)
                                        .putExtra("money", money));
                            } else UIUtils.showToast(mActivity, msg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取自由行订房须知信息
     */
    private void requestKnowData() {
        // Fetches the booking notice text shown under the form; the access key is derived from the
        // path, as in the submit request.
        OkGo.<String>post("https://app.hotel-booking.example//index.php/App/Hotel/konw")
                .params("access_key", MD5Utils.twoEncode("/index.php/App/Hotel/konw"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int code = jsonObject.getInt("status");
                            String msg = jsonObject.getString("msg");
                            if (code == 200) {
                                // Unlike the submit response, data here is a single object, and
                                // its evalue field is the notice text.
                                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                String evalue = jsonObject1.getString("evalue");
                                mTvKnow.setText(evalue);
                            } else UIUtils.showToast(mActivity, msg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
