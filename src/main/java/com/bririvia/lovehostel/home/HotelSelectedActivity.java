/*
 * Hotel search form. The user picks a city and a keyword in separate activities, and a date range
 * and a price band in bottom-sheet dialogs; the search button then starts HotelListActivity with
 * those values, plus the hotel and action types passed through from the launching intent. Each
 * dialog keeps a pending choice (mTime and mPickedTime, or mPrice and mPickedPrice). Only its
 * Complete button copies that choice into the label and into the value the search sends. City and
 * keyword come back through onActivityResult and are read straight from their labels when
 * searching.
 */
package com.bririvia.lovehostel.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import citypicker.CityPickerActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.maning.calendarlibrary.MNCalendarVertical;
import com.maning.calendarlibrary.listeners.OnCalendarRangeChooseListener;
import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.adapter.HotelPriceAdapter;
import com.bririvia.lovehostel.base.BaseActivity;
import com.bririvia.lovehostel.model.HotelPrice;
import com.bririvia.lovehostel.utils.Constant;
import com.bririvia.lovehostel.utils.StatusBarCompat;
import com.bririvia.lovehostel.utils.UIUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HotelSelectedActivity extends BaseActivity {
    /**
     * Intent extra keys: CITY_NAME fills the city label on open, while HOTEL_TYPE and ACTION_TYPE
     * are only forwarded unchanged to HotelListActivity.
     */
    public static final String CITY_NAME = "cityName";
    public static final String HOTEL_TYPE = "hotelType";
    public static final String ACTION_TYPE = "actionType";
    @Bind(R.id.title_text)
    TextView mTvTitle;
    @Bind(R.id.tv_title_back)
    TextView mTvBackTitle;
    @Bind(R.id.rl_title_bar)
    RelativeLayout mRl;
    @Bind(R.id.status_bar)
    View mStatusBarView;
    @Bind(R.id.tv_city)
    TextView mTvCity;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.tv_keyword)
    TextView mTvKeyWord;
    @Bind(R.id.tv_price)
    TextView mTvPrice;
    @Bind(R.id.btn_search)
    Button mBtnSearch;
    /**
     * Formats chosen dates as zero-padded year-month-day, the form both time strings are built
     * from.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Label text for the last range picked in the calendar; it is copied to mTvTime only when
     * Complete is pressed.
     */
    private String mTime;
    /**
     * Display text for the price field only. The search sends mSelectedPrice, which stays empty
     * until a price item is tapped and Complete is pressed.
     */
    private String mPrice = "0-300元";
    /**
     * Holds the two dates joined by a newline, in the form "yyyy-MM-dd\nyyyy-MM-dd". It stays null
     * until a range is chosen and Complete is pressed.
     */
    private String mSelectedTime;
    /**
     * Value sent as the "price" extra; it starts empty and changes only when the price dialog's
     * Complete copies mPickedPrice into it.
     */
    private String mSelectedPrice = "";
    // Chosen in a dialog, searched once its Complete is pressed.
    private String mPickedTime;
    /**
     * Pending values outlive the dialog, so pressing Complete without a new pick reapplies the
     * last band or range picked.
     */
    private String mPickedPrice = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hotel_selected;
    }

    @Override
    protected void initView() {
        // Lets the layout draw under a translucent status bar; the title bar is made transparent
        // and the status_bar placeholder is handed to the base class's addStatusBar.
        StatusBarCompat.translucentStatusBar(mActivity);
        mRl.setBackgroundColor(UIUtils.getColor(mContext, R.color.transparent));
        addStatusBar(mStatusBarView);
        mTvTitle.setTextColor(UIUtils.getColor(mContext, R.color.white));
        mTvTitle.setText("酒店查询");
        mTvBackTitle.setCompoundDrawablesWithIntrinsicBounds(UIUtils.getDrawable(mContext, R.mipmap.icon_back), null, null, null);
        mTvBackTitle.setOnClickListener(this);
        // Seeds the city from the launching intent; if the extra is absent the label is empty and
        // searching is refused until a city is picked.
        mTvCity.setText(getIntent().getStringExtra(CITY_NAME));
    }

    /**
     * Only these five ids are wired by the generated binder; tv_title_back has no binding here.
     */
    @OnClick({R.id.tv_price, R.id.tv_time, R.id.tv_city, R.id.tv_keyword, R.id.btn_search})
    @Override
    protected void onInitClick(View v) {
        // Base class handling runs first for every click.
        super.onInitClick(v);
        switch (v.getId()) {
            case R.id.tv_price:
                showSelectedPrice();
                break;
            case R.id.tv_time:
                showSelectedTime();
                break;
            case R.id.tv_city:
                // Both pickers report back through onActivityResult, matched by these request
                // codes.
                startActivityForResult(new Intent(mContext, CityPickerActivity.class), Constant.HOTEL_REQUEST_CODE_PICK_CITY);
                break;
            case R.id.tv_keyword:
                startActivityForResult(new Intent(mContext, KeyWordSearchActivity.class), Constant.HOTEL_REQUEST_CODE_KEY_WORD);
                break;
            case R.id.btn_search:
                initParams();
                break;
            case R.id.tv_title_back:
                finish();
                break;
        }
    }

    private void initParams() {
        // The city is the only required field; keyword, time and price may be empty or null and
        // are sent as they are.
        if (mTvCity.getText().toString().equals("")) {
            UIUtils.showToast(mContext, "请选择目的地");
        } else {
            // The city label text, not an id, goes under the city_id key; the time goes under
            // HotelListActivity.LEFT_TIME in the newline form held by mSelectedTime.
            startActivity(new Intent(mContext, HotelListActivity.class).
                    putExtra("city_id", mTvCity.getText().toString()).
                    putExtra("keywords", mTvKeyWord.getText().toString()).
                    putExtra(HotelListActivity.LEFT_TIME, mSelectedTime).
                    putExtra("price", mSelectedPrice).
                    putExtra(HOTEL_TYPE, getIntent().getStringExtra(HOTEL_TYPE)).
                    putExtra(ACTION_TYPE, getIntent().getStringExtra(ACTION_TYPE)));
        }
    }

    private void showSelectedTime() {
        // Builds a bottom sheet. getLayoutParams is read only after setContentView, since a view
        // inflated with a null parent has no layout params until it is attached.
        final Dialog bottomDialog = new Dialog(this, R.style.BottomDialog);
        final View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_selected_calendar, null);
        final Button btn = (Button) contentView.findViewById(R.id.btn_complete);
        final ImageView iv = (ImageView) contentView.findViewById(R.id.iv_cancel);
        final MNCalendarVertical mnCalendar = (MNCalendarVertical) contentView.findViewById(R.id.mn_calendar);
        bottomDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        // The sheet is 80% of screen height: a 1920-pixel-tall screen gives 1536 pixels, and the
        // cast drops any fraction.
        layoutParams.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.8);
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        // Tapping outside or the close icon dismisses without touching mSelectedTime or the label.
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomDialog.isShowing()) {
                    bottomDialog.dismiss();
                }
            }
        });
        mnCalendar.setOnCalendarRangeChooseListener(new OnCalendarRangeChooseListener() {
            @Override
            public void onRangeDate(Date startDate, Date endDate) {
                // Runs when the calendar reports a full range; only the pending fields change
                // here.
                String startTime = sdf.format(startDate);
                String endTime = sdf.format(endDate);
                // Shown form, "yyyy-MM-dd-yyyy-MM-dd". The dashes inside the dates make this
                // string unsuitable for splitting. The newline form, put in mSelectedTime by
                // Complete, is what gets sent.
                mTime = startTime + "-" + endTime;
                mPickedTime = startTime + "\n" + endTime;
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomDialog.isShowing()) {
                    bottomDialog.dismiss();
                }
                // This is the only place a range is applied, so the label and the sent value
                // always change together.
                mTvTime.setText(mTime);
                mSelectedTime = mPickedTime;
            }
        });
    }

    private void showSelectedPrice() {
        // Each band pairs the text shown in the grid and label with the value sent to the server;
        // the last band carries a single number instead of a range.
        final List<HotelPrice> datas = new ArrayList<>();
        datas.add(new HotelPrice("0-300元","0-300"));
        datas.add(new HotelPrice("300-800元","300-800"));
        datas.add(new HotelPrice("800元以上","800"));
        final Dialog bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.hotel_selected_price, null);
        RecyclerView rvPrice = (RecyclerView) contentView.findViewById(R.id.rv_price);
        // Three columns, so the three bands fit in one row.
        rvPrice.setLayoutManager(new GridLayoutManager(mContext, 3));
        final HotelPriceAdapter priceAdapter = new HotelPriceAdapter(R.layout.item_hotel_price, datas);
        rvPrice.setAdapter(priceAdapter);
        priceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // setCheckItem marks the tapped cell; only the pending fields change, and the
                // label and sent value wait for Complete.
                priceAdapter.setCheckItem(position);
                mPrice = datas.get(position).getName();
                mPickedPrice = datas.get(position).getPrice();
            }
        });
        Button btn = (Button) contentView.findViewById(R.id.btn_complete);
        bottomDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        // The sheet is 30% of screen height, for example 576 pixels on a 1920-pixel screen.
        layoutParams.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.3);
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomDialog.isShowing()) {
                    bottomDialog.dismiss();
                }
                mTvPrice.setText(mPrice);
                mSelectedPrice = mPickedPrice;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker or missing result data leaves the labels as they were.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case Constant.HOTEL_REQUEST_CODE_PICK_CITY:
                    // A missing extra clears the city label, which initParams then rejects.
                    String city = data.getStringExtra("picked_city");
                    mTvCity.setText(city);
                    break;
                case Constant.HOTEL_REQUEST_CODE_KEY_WORD:
                    String keyWord = data.getStringExtra("key_word");
                    mTvKeyWord.setText(keyWord);
                    break;
            }
        }
    }
}
