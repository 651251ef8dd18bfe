/*
 * Shows one food order: it takes the order number from the launching Intent, posts it with the
 * user id and an access key to the order detail endpoint, and fills the header fields and an item
 * list from the reply. initView styles the title bar and calls initIntent, which stores the number
 * in mSn and starts requestData at once; mSn is the only state passed between them. The reply
 * callback either hands the first data entry to initData or shows the server's message as a toast.
 */
package com.bririvia.lovehostel.orders;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.adapter.OrderFoodDetailAdapter;
import com.bririvia.lovehostel.base.BaseActivity;
import com.bririvia.lovehostel.callback.DialogCallback;
import com.bririvia.lovehostel.loader.GlideImageLoader;
import com.bririvia.lovehostel.model.OrderDetail;
import com.bririvia.lovehostel.utils.MD5Utils;
import com.bririvia.lovehostel.utils.SharePrefUtil;
import com.bririvia.lovehostel.utils.StatusBarCompat;
import com.bririvia.lovehostel.utils.UIUtils;

/**
 * @FileName: FoodOrderDetailActivity.java
 * @Package com.bririvia.lovehostel.orders
 * @Description: 订单详情(点餐)
 */
public class FoodOrderDetailActivity extends BaseActivity {

    /**
     * These fields are package-private so the binder in the same package can assign them directly;
     * they hold views only between bind and unbind.
     */
    @Bind(R.id.rl_title_bar)
    RelativeLayout mRl;
    @Bind(R.id.status_bar)
    View mStatusBarView;
    @Bind(R.id.title_text)
    TextView mTvTitle;// 标题
    @Bind(R.id.iv_img)
    ImageView mIvImg; // 图片
    @Bind(R.id.tv_food_name)
    TextView mTvFoodName; // 名称
    @Bind(R.id.tv_total_price)
    TextView mTvTotalPrice; // 总价格
    @Bind(R.id.tv_reality_price)
    TextView mTvRealityPrice; // 实际支付
    @Bind(R.id.tv_name)
    TextView mTvName; // 用户名
    @Bind(R.id.tv_phone)
    TextView mTvPhone; // 手机号
    @Bind(R.id.tv_sn)
    TextView mTvSn; // 订单编号
    @Bind(R.id.tv_time)
    TextView mTvTime; // 提交时间
    @Bind(R.id.rv_order_food)
    RecyclerView mRvOrderFood;
    @Bind(R.id.tv_title_back)
    TextView mTvBackTitle; // 返回

    private String mSn; // 订单编号

    /**
     * Intent extra key under which callers pass the order number that is read into mSn.
     */
    public static final String SN = "sn";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_food_order_detail;
    }

    @Override
    protected void initView() {
        // 使状态栏透明
        StatusBarCompat.translucentStatusBar(mActivity);
        mRl.setBackgroundColor(UIUtils.getColor(mContext, R.color.white));
        addStatusBar(mStatusBarView);

        initIntent();

        mTvTitle.setText("订单详情");
        mTvBackTitle.setOnClickListener(this);
    }

    private void initIntent() {
        // mSn must be set before requestData runs, because the request sends it as order_sn; a
        // missing extra leaves it null.
        mSn = getIntent().getStringExtra(SN);
        requestData();
    }

    @Override
    @OnClick({R.id.tv_title_back})
    protected void onInitClick(View view) {
        super.onInitClick(view);
        // Only the back title is handled; any other id does nothing beyond the parent's handling.
        switch (view.getId()) {
            case R.id.tv_title_back: // 返回
                finish();
                break;
        }
    }

    private void requestData() {
        String URL = "https://app.hostel.example//index.php/App/Order/orderDetail";
        // access_key is derived from the request path through MD5Utils.twoEncode, and user_id
        // falls back to an empty string when none is stored.
        OkGo.<OrderDetail>post(URL)
                .params("access_key", MD5Utils.twoEncode("/index.php/App/Order/orderDetail"))
                .params("user_id", SharePrefUtil.getString(mContext, "user_id", ""))
                .params("order_sn", mSn)
                .execute(new DialogCallback<OrderDetail>(mActivity) {
                    @Override
                    public void onSuccess(Response<OrderDetail> response) {
                        // status is the server's code in the body, with 200 meaning success; only
                        // the first entry of the data list is shown, so the reply must hold at
                        // least one.
                        if (response.body().getStatus() == 200) {
                            initData(response.body().getData().get(0));
                        } else {
                            UIUtils.showToast(mContext, response.body().getMsg());
                        }
                    }
                });
    }

    private void initData(OrderDetail.DataBean dataBean) {
        // 商家图片
        String url = "https://app.hostel.example/" + dataBean.getHpic();
        GlideImageLoader.displayImage(mContext, url, mIvImg);
        // 名称
        mTvFoodName.setText(dataBean.getHname());
        // 总价格
        mTvTotalPrice.setText(dataBean.getZmoeny());
        // 实际支付
        mTvRealityPrice.setText(dataBean.getZmoeny());
        // 用户名
        mTvName.setText(dataBean.getUsername());
        // 手机号
        mTvPhone.setText(dataBean.getPhone());
        // 订单编号
        mTvSn.setText(dataBean.getOrder_sn());
        // 提交时间
        mTvTime.setText(dataBean.getAdd_time());

        // 商品列表
        mRvOrderFood.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter gets the order's item list and the row layout; the LinearLayoutManager set
        // just above stacks the rows vertically.
        OrderFoodDetailAdapter adapter = new OrderFoodDetailAdapter(R.layout.item_order_detail_food,
                dataBean.getOrderDetail());
        mRvOrderFood.setAdapter(adapter);
    }
}
