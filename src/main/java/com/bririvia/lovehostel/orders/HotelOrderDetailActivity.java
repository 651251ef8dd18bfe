/*
 * Shows one hotel stay order: the order number comes from the launching Intent and is posted with
 * the user id and an access key to the order detail endpoint. The reply fills the shop, guest,
 * order and stay fields. initView styles a transparent title bar and wires the back title to this
 * activity. It then calls initIntent and requestData in that order, so mSn is set before it is
 * sent. On a status of 200 the first data entry goes to initData; otherwise the server's message
 * is shown as a toast.
 */
package com.bririvia.lovehostel.orders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.base.BaseActivity;
import com.bririvia.lovehostel.callback.DialogCallback;
import com.bririvia.lovehostel.loader.GlideImageLoader;
import com.bririvia.lovehostel.model.OrderDetail;
import com.bririvia.lovehostel.utils.MD5Utils;
import com.bririvia.lovehostel.utils.SharePrefUtil;
import com.bririvia.lovehostel.utils.StatusBarCompat;
import com.bririvia.lovehostel.utils.UIUtils;

/**
 * @FileName: HotelOrderDetailActivity.java
 * @Package com.bririvia.lovehostel.orders
 * @Description: 我的订单详情（住宿）
 */
public class HotelOrderDetailActivity extends BaseActivity {

    /**
     * Package-private so the binder in this package can assign them; they hold views only between
     * bind and unbind.
     */
    @Bind(R.id.rl_title_bar)
    RelativeLayout mRl;
    @Bind(R.id.status_bar)
    View mStatusBarView;
    @Bind(R.id.title_text)
    TextView mTvTitle;// 标题
    @Bind(R.id.iv_img)
    ImageView mIvImg; // 店铺图片
    @Bind(R.id.tv_name)
    TextView mTvHotelName; // 店铺名称
    @Bind(R.id.tv_type)
    TextView mTvType; // 房间类型
    @Bind(R.id.tv_start_time)
    TextView mTvStartTime; // 开始住宿时间
    @Bind(R.id.tv_end_time)
    TextView mTvEndTime; // 结束时间
    @Bind(R.id.tv_day)
    TextView mTvDay; // 晚
    @Bind(R.id.tv_count)
    TextView mTvCount; // 间
    @Bind(R.id.tv_live_name)
    TextView mTvLiveName; // 入住人姓名
    @Bind(R.id.tv_phone)
    TextView mPhone; // 手机号
    @Bind(R.id.tv_sn)
    TextView mTvSn; // 订单编号
    @Bind(R.id.tv_add_time)
    TextView mTvAddTime; // 提交时间
    @Bind(R.id.tv_title_back)
    TextView mTvBackTitle; // 返回

    /**
     * Intent extra key for the order number, which initIntent reads into mSn.
     */
    public static final String SN = "sn";

    private String mSn; // 订单编号

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hotel_order_detail;
    }

    @Override
    protected void initView() {
        // 使状态栏透明
        StatusBarCompat.translucentStatusBar(mActivity);
        // The title bar is made transparent here, unlike the white bar on the food order screen.
        mRl.setBackgroundColor(UIUtils.getColor(mContext, R.color.transparent));
        addStatusBar(mStatusBarView);

        mTvTitle.setText("订单详情");
        // This is the only click listener on the back title, since the binder attaches none for
        // the empty @OnClick list.
        mTvBackTitle.setOnClickListener(this);
        initIntent();
        requestData();
    }

    private void initIntent() {
        mSn = getIntent().getStringExtra(SN);
    }

    @Override
    @OnClick({})
    protected void onInitClick(View view) {
        super.onInitClick(view);
        // Finishes on the back title's id; other ids do nothing beyond the parent's handling.
        switch (view.getId()) {
            case R.id.tv_title_back: // 返回
                finish();
                break;
        }
    }

    private void requestData() {
        String URL = "https://app.hostel.example//index.php/App/Order/orderDetail";
        // access_key comes from MD5Utils.twoEncode of the request path, and user_id defaults to an
        // empty string when none is stored.
        OkGo.<OrderDetail>post(URL)
                .params("access_key", MD5Utils.twoEncode("/index.php/App/Order/orderDetail"))
                .params("user_id", SharePrefUtil.getString(mContext, "user_id", ""))
                .params("order_sn", mSn)
                .execute(new DialogCallback<OrderDetail>(mActivity) {
                    @Override
                    public void onSuccess(Response<OrderDetail> response) {
                        // Only the first entry of the data list is used, so a successful reply
                        // must hold at least one.
                        if (response.body().getStatus() == 200) {
                            initData(response.body().getData().get(0));
                        } else {
                            UIUtils.showToast(mContext, response.body().getMsg());
                        }
                    }
                });
    }

    /**
     * Stay dates, nights and room count come from the first entry of the order's detail list,
     * which must therefore be non-empty; for example, stay_days 2 and num 1 show as 共2晚 and 1间.
     */
    private void initData(OrderDetail.DataBean dataBean) {
        // 店铺图片
        String url = "https://app.hostel.example/" + dataBean.getHpic();
        // The image URL is the host followed by the relative path from getHpic.
        GlideImageLoader.displayImage(mContext, url, mIvImg);

        // 店铺名称
        mTvHotelName.setText(dataBean.getHname());
        // 房间类型
        mTvType.setText(dataBean.getTagname());
        // 用户名
        mTvLiveName.setText(dataBean.getUsername());
        // 电话
        mPhone.setText(dataBean.getPhone());
        // 订单编号
        mTvSn.setText(dataBean.getOrder_sn());
        // 提交时间
        mTvAddTime.setText(dataBean.getAdd_time());
        // 开始住宿时间
        mTvStartTime.setText("入住: " + dataBean.getOrderDetail().get(0).getRuzhu_time());
        // 结束房间时间
        mTvEndTime.setText("离开: " + dataBean.getOrderDetail().get(0).getLikai_time());
        // 晚
        mTvDay.setText("共" + dataBean.getOrderDetail().get(0).getStay_days() + "晚");
        // 间
        mTvCount.setText(dataBean.getOrderDetail().get(0).getNum() + "间");
    }
}
