/*
 * Confirms and submits a food order. On setup it reads the food items, price and hotel id from the
 * launching Intent and fills the price fields, plus name and phone from shared preferences. It
 * also builds a goods string of "food_id-count," entries for each item with a nonzero count. The
 * items are listed in a RecyclerView. Submitting posts the order and, on status 200, opens
 * PayActivity with the returned order number and amount; other statuses toast the server message.
 */
package com.bririvia.lovehostel.home;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.adapter.OrderFoodAdapter;
import com.bririvia.lovehostel.base.BaseActivity;
import com.bririvia.lovehostel.callback.DialogCallback;
import com.bririvia.lovehostel.model.FoodDetailBean;
import com.bririvia.lovehostel.utils.MD5Utils;
import com.bririvia.lovehostel.utils.SharePrefUtil;
import com.bririvia.lovehostel.utils.StatusBarCompat;
import com.bririvia.lovehostel.utils.UIUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 确认订单、提交订单
 */
public class FoodOrdersDetailActivity extends BaseActivity {
    @Bind(R.id.title_text)
    TextView mTvTitle;
    @Bind(R.id.tv_title_back)
    TextView mTvBackTitle;
    @Bind(R.id.rl_title_bar)
    RelativeLayout mRl;
    @Bind(R.id.status_bar)
    View mStatusBarView;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_phone)
    TextView mTvPhone;
    @Bind(R.id.tv_count)
    TextView mTvCount;
    @Bind(R.id.tv_total_price)
    TextView mTvTotalPrice;
    @Bind(R.id.tv_reality_price)
    TextView mTvRealityPrice;
    @Bind(R.id.tv_price)
    TextView mTvPrice;
    @Bind(R.id.tv_submit_order)
    TextView mTvSubmitOrder;
    @Bind(R.id.rv_order_food)
    RecyclerView mRvOrderFood;
    /**
     * Food items put in the Intent under DATA by the launching code; initIntent reads the list's
     * size directly, so the list must be present.
     */
    private List<FoodDetailBean.DataBean.FoodsBean.FoodListBean> mData;
    private String mPrice;
    public static final String DATA = "data";
    public static final String PRICE = "price";
    public static final String HOTEL_ID = "hotel_id";
    /**
     * Number of distinct items with a nonzero count, not the total quantity: items with counts 3
     * and 1 give 2.
     */
    private int mCount;
    /**
     * Goods string built in initIntent; food ids 7 and 9 with counts 2 and 1 give "7-2,9-1,". The
     * trailing comma is cut off when the order is sent.
     */
    private StringBuilder sb;
    private String mHotelId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_food_orders_detail;
    }

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(mActivity);
        mRl.setBackgroundColor(UIUtils.getColor(mContext, R.color.white));
        addStatusBar(mStatusBarView);
        // initIntent sets mData, sb and mHotelId, so it must run before anything that reads them.
        initIntent();
        mTvTitle.setText("确认订单");
        mTvBackTitle.setOnClickListener(this);
    }

    private void initIntent() {
        Intent intent = getIntent();
        mData = intent.getParcelableArrayListExtra(DATA);
        mPrice = intent.getStringExtra(PRICE);
        mHotelId = intent.getStringExtra(HOTEL_ID);
        // The same passed-in price string fills the total, item price and actual price views; no
        // amount is computed here.
        mTvTotalPrice.setText("￥" + mPrice);
        mTvPrice.setText("￥" + mPrice);
        mTvRealityPrice.setText("￥" + mPrice);
        mTvName.setText(SharePrefUtil.getString(mContext, "user_name", ""));
        mTvPhone.setText(SharePrefUtil.getString(mContext, "user_phone", ""));
        sb = new StringBuilder();
        for (int i = 0; i < mData.size(); i++) {
            // Items with count 0 are left out of both the goods string and mCount, though the
            // RecyclerView still receives the whole list.
            if (mData.get(i).getCount() != 0) {
                sb.append(mData.get(i).getFood_id()).append("-").append(mData.get(i).getCount()).append(",");
                mCount++;
            }
        }
        mTvCount.setText("X" + mCount);
        initOrderFoodRv();
    }

    private void initOrderFoodRv() {
        mRvOrderFood.setLayoutManager(new LinearLayoutManager(mContext));
        OrderFoodAdapter adapter = new OrderFoodAdapter(R.layout.item_order_detail_food, mData);
        mRvOrderFood.setAdapter(adapter);
    }

    @Override
    @OnClick({R.id.tv_title_back, R.id.tv_submit_order})
    protected void onInitClick(View v) {
        // The base handler runs first, then the switch, whose two cases are the two ids listed in
        // @OnClick.
        super.onInitClick(v);

        switch (v.getId()) {
            case R.id.tv_title_back:
                finish();
                break;
            case R.id.tv_submit_order:
                requestSubmitData();
                break;
        }
    }

    /**
     * Shows a confirmation dialog inflated from dialog_submit. Its confirm button dismisses the
     * dialog and then submits; the isShowing check means the request is sent only while the dialog
     * is still up.
     */
    private void submitDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_submit, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                .setView(view);
        AlertDialog dialog = builder.show();
        Button btnConfirm = (Button) view.findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    requestSubmitData();
                }
            }
        });

    }

    private void requestSubmitData() {
        OkGo.<String>post("https://app.hotelbooking.example//index.php/App/Cate/addOrder")
                .params("access_key", MD5Utils.twoEncode("/index.php/App/Cate/addOrder"))
                .params("user_id", SharePrefUtil.getString(mContext, "user_id", ""))
                .params("username", SharePrefUtil.getString(mContext, "user_name", ""))
                .params("phone", SharePrefUtil.getString(mContext, "user_phone", ""))
                .params("goods_info", sb.length() > 0 ? sb.substring(0, sb.length() - 1) : "")
                .params("cate_id", mHotelId)
                .execute(new DialogCallback<String>(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A body that is not valid JSON, or that lacks status, msg or the data
                        // fields, throws JSONException. The exception is only printed, so the user
                        // sees no message.
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int code = jsonObject.getInt("status");
                            String msg = jsonObject.getString("msg");
                            if (code == 200) {
                                // Only the first element of the data array is used; its money and
                                // order_sn values are handed to PayActivity as extras.
                                JSONObject data = jsonObject.getJSONArray("data").getJSONObject(0);
                                data.getString("order_id");
                                String money = data.getString("money");
                                String orderSn = data.getString("order_sn");
                                startActivity(new Intent(mContext, PayActivity.class).putExtra("order_sn", orderSn).putExtra("money", money));

                            } else {
                                UIUtils.showToast(FoodOrdersDetailActivity.this.mActivity, msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }
}
