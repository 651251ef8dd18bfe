/*
 * Shows a food store. It reads a category id and name from the launching intent, posts them with
 * the stored city, location and user id to the store-detail endpoint, and fills the banner,
 * rating, collect icon, HTML description, comment list and a two-pane menu from the reply. The
 * left list picks a category and the right list shows its dishes; both work on the same dish
 * objects that mAllFoodData holds. While the activity is started, each FoodDetailEvent recomputes
 * the total over mAllFoodData. Ordering needs a total above zero and sends the dishes and the
 * total to FoodOrdersDetailActivity.
 */
package com.bririvia.lovehostel.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.adapter.FoodLeftAdapter;
import com.bririvia.lovehostel.adapter.FoodRightAdapter;
import com.bririvia.lovehostel.adapter.HotelCommendAdapter;
import com.bririvia.lovehostel.base.BaseActivity;
import com.bririvia.lovehostel.callback.DialogCallback;
import com.bririvia.lovehostel.loader.GlideImageLoader;
import com.bririvia.lovehostel.model.Comment;
import com.bririvia.lovehostel.model.FoodDetailBean;
import com.bririvia.lovehostel.model.FoodDetailEvent;
import com.bririvia.lovehostel.utils.CallUtil;
import com.bririvia.lovehostel.utils.LogUtil;
import com.bririvia.lovehostel.utils.MD5Utils;
import com.bririvia.lovehostel.utils.SharePrefUtil;
import com.bririvia.lovehostel.utils.StatusBarCompat;
import com.bririvia.lovehostel.utils.UIUtils;
import com.bririvia.lovehostel.utils.widget.RatingBar;
import com.bririvia.lovehostel.utils.widget.rounded.RoundedImageView;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FoodDetailActivity extends BaseActivity {
    /**
     * Extra keys read by initIntent: the caller puts the category id under ID and the display name
     * under NAME.
     */
    public static final String ID = "id";
    public static final String NAME = "name";
    @Bind(R.id.title_text)
    TextView mTvTitle;
    @Bind(R.id.tv_title_back)
    TextView mTvBackTitle;
    @Bind(R.id.rl_title_bar)
    RelativeLayout mRl;
    @Bind(R.id.status_bar)
    View mStatusBarView;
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
    @Bind(R.id.rv)
    RecyclerView mCommendRv;
    @Bind(R.id.tv_look_more)
    TextView mTvLookMore;
    @Bind(R.id.tv_price)
    TextView mTvPrice;
    @Bind(R.id.tv_reserve)
    TextView mTvReserve;
    @Bind(R.id.rv_food_detail_left)
    RecyclerView mRvLeft;
    @Bind(R.id.rv_food_detail_right)
    RecyclerView mRvRight;
    @Bind(R.id.tv_right_header)
    TextView mTvRightHeader;

    /**
     * Collect state from the server, where 1 selects the collected icon. requestCollect sends it
     * as type and then replaces it with the isCollect value from its reply.
     */
    private int mIsSlected;
    private String mLat, mLog, mAddress, mPhone;
    private HotelCommendAdapter mCommentAdapter;
    private String mId = "";
    private String mName = "";
    /**
     * Running total, 0 until the first FoodDetailEvent. The reserve action refuses to order while
     * it is 0 or less.
     */
    private float mPrice = 0.0f;
    /**
     * Store id taken from h_id in the detail reply. The comment list receives it as room_id and
     * the order page as hotel_id. It is null until the reply arrives.
     */
    private String mHotelId;
    /**
     * Dishes of the category shown on the right.
     */
    private List<FoodDetailBean.DataBean.FoodsBean.FoodListBean> mRightFoodData;
    /**
     * Dishes of every category. The total and the order both read this list, so counts picked in
     * any category count.
     */
    private ArrayList<FoodDetailBean.DataBean.FoodsBean.FoodListBean> mAllFoodData = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_food_detail;
    }

    @Override
    protected void initView() {
        // The status bar is made translucent and the title bar transparent, so the page shows
        // under the status bar. addStatusBar is given the placeholder view that fills that space.
        StatusBarCompat.translucentStatusBar(mActivity);
        mRl.setBackgroundColor(UIUtils.getColor(mContext, R.color.transparent));
        addStatusBar(mStatusBarView);

        // initIntent must run before the title texts and requestData, because both read mName and
        // mId. Missing extras replace the empty-string defaults with null.
        initIntent();

        mTvTitle.setText(mName);

        mTvHouseType.setText(mName);

        mTvReserve.setText("下单");

        // Every server-filled view waits on this request. Until initData runs, mAllFoodData is
        // empty and mHotelId, mPhone, mLat and mLog are null.
        requestData();
    }

    private void initIntent() {
        Intent intent = getIntent();
        mId = intent.getStringExtra(ID);
        mName = intent.getStringExtra(NAME);
    }

    private void initFoodRv(final List<FoodDetailBean.DataBean.FoodsBean> foods) {
        mRvLeft.setLayoutManager(new LinearLayoutManager(mContext));
        final FoodLeftAdapter leftAdapter = new FoodLeftAdapter(R.layout.item_food_detail_left, foods);
        mRvLeft.setAdapter(leftAdapter);

        // Assumes at least one category, since an empty foods list throws at get(0). The first
        // category is the one shown on the right at start.
        mTvRightHeader.setText(foods.get(0).getTagsname());
        mRightFoodData = foods.get(0).getFoodList();
        // addAll copies references, so a dish whose count changes in the right list is the same
        // object counted in mAllFoodData. The list only grows, and it is filled once for each
        // detail reply.
        for (int i = 0; i < foods.size(); i++) {
            mAllFoodData.addAll(foods.get(i).getFoodList());
        }
        mRvRight.setLayoutManager(new LinearLayoutManager(mContext));
        final FoodRightAdapter rightAdapter = new FoodRightAdapter(R.layout.item_food_detail_right, mRightFoodData);
        mRvRight.setAdapter(rightAdapter);
        leftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Switching category replaces mRightFoodData. Counts picked in the previous
                // category stay in mAllFoodData and in the total.
                leftAdapter.setCheckItem(position);
                mTvRightHeader.setText(foods.get(position).getTagsname());
                mRightFoodData = foods.get(position).getFoodList();
                // The adapter receives the selected category's own list. Its dish objects already
                // sit in mAllFoodData, so the totals stay consistent across category switches.
                rightAdapter.setNewData(mRightFoodData);
            }
        });
        rightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a dish row opens its bottom sheet with the item taken from the adapter's
                // current data.
                showFoodDetail(rightAdapter.getItem(position));
            }
        });
    }

    /**
     * Bottom sheet for one dish. Pay dismisses it and orders as tv_reserve does.
     */
    private void showFoodDetail(FoodDetailBean.DataBean.FoodsBean.FoodListBean item) {
        final Dialog bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_food_detail, null);
        RoundedImageView iv = (RoundedImageView) contentView.findViewById(R.id.iv_img);
        TextView tvName = (TextView) contentView.findViewById(R.id.tv_name);
        TextView tvCount = (TextView) contentView.findViewById(R.id.tv_count);
        TextView tvPrice = (TextView) contentView.findViewById(R.id.tv_price);
        TextView tvContent = (TextView) contentView.findViewById(R.id.tv_content);
        // Dish pictures come as relative paths and are prefixed with the site's base address, as
        // the banner pictures are in initData.
        GlideImageLoader.displayImage(mContext, "https://app.hostel.example/" + item.getPics(), iv);
        tvName.setText(item.getName());
        tvCount.setText("月销量" + item.getSellnum());
        tvContent.setText(item.getContent());
        tvPrice.setText("￥" + item.getPrice());


        ImageView iv_cancel = (ImageView) contentView.findViewById(R.id.iv_cancel);
        TextView tv_pay = (TextView) contentView.findViewById(R.id.tv_pay);

        bottomDialog.setContentView(contentView);
        // The layout params are read after setContentView, which gives the content view its
        // params; the view was inflated with a null root. Width is the screen width and height is
        // half the screen height: a 1080×1920 screen gives 1080×960 px.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.5);
        contentView.setLayoutParams(layoutParams);
        // Gravity and animation are set on the dialog window, so the sheet slides in at the
        // bottom. Touching outside it cancels it.
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();

        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog(bottomDialog);
            }
        });
        tv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog(bottomDialog);
                // Pay reuses the reserve path, so the same total check applies. With a total of 0
                // the sheet closes and the prompt toast appears.
                onInitClick(mTvReserve);
            }
        });
    }

    private void dismissDialog(Dialog dialog) {
        // dismiss is called only while the dialog is showing.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void requestData() {
        // access_key is MD5Utils.twoEncode of the endpoint path. code joins the stored lat and lon
        // as "lat,lon", for example "30.5,114.3", or "," when neither is stored. cate_id is the id
        // from the intent.
        OkGo.<FoodDetailBean>post("https://app.hostel.example//index.php/App/Cate/storeDetail")
                .params("access_key", MD5Utils.twoEncode("/index.php/App/Cate/storeDetail"))
                .params("city_id", SharePrefUtil.getString(mContext, "city", ""))
                .params("code", SharePrefUtil.getString(mContext, "lat", "") + "," + SharePrefUtil.getString(mContext, "lon", ""))
                .params("user_id", SharePrefUtil.getString(mContext, "user_id", ""))
                .params("cate_id", mId)
                .execute(new DialogCallback<FoodDetailBean>(mActivity) {
                    @Override
                    public void onSuccess(Response<FoodDetailBean> response) {
                        LogUtil.i("caidanda:", response.body().toString());
                        // Only status 200 fills the page. Any other status shows the server's msg
                        // and leaves the menu empty, so the total stays 0.
                        if (response.body().getStatus() == 200) {
                            initData(response.body().getData());
                        }else{
                            UIUtils.showToast(mActivity,response.body().getMsg());
                        }
                    }
                });
    }

    /**
     * All settings are applied before start(). The banner slides every 5000 ms with a depth-page
     * transition and a centred circle indicator.
     */
    private void initBanner(List<String> images) {
        mBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        mBanner.setImageLoader(new GlideImageLoader());
        mBanner.setImages(images);
        mBanner.setBannerAnimation(Transformer.DepthPage);
        mBanner.isAutoPlay(true);
        mBanner.setDelayTime(5000);
        mBanner.setIndicatorGravity(BannerConfig.CENTER);
        mBanner.start();
    }

    private void initData(FoodDetailBean.DataBean data) {
        // These values are kept for the collect, map and comment-list actions that can run after
        // the reply.
        mIsSlected = data.getIsCollect();
        mHotelId = data.getH_id();
        mLat = data.getLatitude();
        mLog = data.getLongitude();
        mAddress = data.getAddress();
        List<String> images = new ArrayList<>();
        // Each relative picture path is prefixed with the site's base address before it is handed
        // to the banner.
        for (int i = 0; i < data.getPics().size(); i++) {
            images.add("https://app.hostel.example/" + data.getPics().get(i));
        }
        initBanner(images);

        mTvHotelName.setText(data.getHname());

        mRbStar.setStar(data.getPoint());

        // 1 shows the collected icon and any other value shows the uncollected one, the same rule
        // requestCollect applies to its reply.
        if (data.getIsCollect() == 1) {
            mIvCollect.setImageResource(R.mipmap.hotel_collect_selected);
        } else {
            mIvCollect.setImageResource(R.mipmap.hotel_collect_unselected);
        }
        mPhone = data.getPhone();

        // The store description is HTML and is rendered in the WebView with a UTF-8 mime type.
        mTvDesc.loadData(data.getContent(), "text/html; charset=UTF-8", null);

        mTvAddress.setText(data.getAddress());

        mTvDistance.setText("距离我" + data.getDistance());

        initComment(data.getComment());

        // The menu is built last, so mAllFoodData is filled only after the rest of the page has
        // been populated.
        initFoodRv(data.getFoods());
    }

    private void initComment(List<FoodDetailBean.DataBean.CommentBean> comment) {
        // Copies each server comment field by field into Comment, the model HotelCommendAdapter
        // takes.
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
        // Nested scrolling is off, so the comment list moves with the page instead of scrolling by
        // itself.
        mCommendRv.setNestedScrollingEnabled(false);
        mCommentAdapter = new HotelCommendAdapter(R.layout.item_hotel_commend, data);
        mCommendRv.setAdapter(mCommentAdapter);
    }

    @OnClick({R.id.tv_title_back, R.id.tv_look_more, R.id.iv_collect_status, R.id.iv_call,
            R.id.rl_location, R.id.tv_reserve})
    @Override
    protected void onInitClick(View v) {
        // The six ids here are the ones bound to this method; any other view id falls to default
        // and does nothing.
        switch (v.getId()) {
            case R.id.tv_look_more:
                startActivity(new Intent(mContext, CommentListActivity.class).putExtra("room_id", mHotelId).putExtra("type", "2"));
                break;
            case R.id.tv_reserve:
                // Blocks ordering when no dish has a positive price times count, for example when
                // nothing has been picked. It shows a prompt instead.
                if (mPrice <= 0) {
                    UIUtils.showToast(mContext, "请选择套餐");
                    return;
                }
                Bundle bundle = new Bundle();
                // The whole mAllFoodData is sent, including dishes with count 0. The price travels
                // as a string such as "33.0", and FoodListBean must be Parcelable for this call.
                bundle.putParcelableArrayList("data", mAllFoodData);
                startActivity(new Intent(mContext, FoodOrdersDetailActivity.class).
                        putExtra("price", "" + mPrice).putExtra("hotel_id", mHotelId).putExtras(bundle));
                break;
            case R.id.tv_title_back:
                finish();
                break;
            case R.id.iv_collect_status:
                requestCollect();
                break;
            case R.id.iv_call:
                // mPhone stays null until the detail reply arrives, so a tap before then does
                // nothing.
                if (mPhone != null) {
                    CallUtil.call(mActivity, mPhone);
                }
                break;
            case R.id.rl_location:
                // Before the reply, lat, log and address are null and are passed to MapActivity as
                // they are.
                startActivity(new Intent(mContext, MapActivity.class).
                        putExtra("lat", mLat).putExtra("log", mLog).putExtra("name", mName).putExtra("address", mAddress));
                break;
            default:
                break;
        }
    }

    private void requestCollect() {
        // room_id is the id from the intent, type is the current collect state and flag is fixed
        // at "2".
        OkGo.<String>post("https://app.hostel.example//index.php/App/Hotel/collect")
                .params("access_key", MD5Utils.twoEncode("/index.php/App/Hotel/collect"))
                .params("room_id", mId)
                .params("type", mIsSlected)
                .params("flag", "2")
                .params("user_id", SharePrefUtil.getString(mContext, "user_id", ""))
                .execute(new DialogCallback<String>(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int code = jsonObject.getInt("status");
                            String msg = jsonObject.getString("msg");
                            if(code == 200) {
                                // The icon takes the state the server reports rather than flipping
                                // locally, so it matches the server even if the request state was
                                // stale.
                                mIsSlected = jsonObject.getJSONObject("data").getInt("isCollect");
                                if (mIsSlected == 1) {
                                    mIvCollect.setImageResource(R.mipmap.hotel_collect_selected);
                                    UIUtils.showToast(mContext, "收藏成功");
                                } else {
                                    mIvCollect.setImageResource(R.mipmap.hotel_collect_unselected);
                                    UIUtils.showToast(mContext, "取消收藏成功");
                                }
                            }else{
                                UIUtils.showToast(mActivity,msg);
                            }
                        } catch (JSONException e) {
                            // A reply that is not valid JSON, or lacks status, msg or
                            // data.isCollect, leaves the icon and mIsSlected unchanged.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Recomputes the total from scratch on every event as price × count over all dishes. For
     * example, 12.5×2 + 8×1 shows "￥33.0".
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(FoodDetailEvent event) {
        // The total is reset so that each event yields the current sum rather than adding to the
        // previous one. The event's own contents are not read.
        mPrice = 0;
        for (int i = 0; i < mAllFoodData.size(); i++) {
            float temp = mAllFoodData.get(i).getPrice() * mAllFoodData.get(i).getCount();
            mPrice = mPrice + temp;
        }
        mTvPrice.setText("￥" + mPrice);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts from onStart to onStop, and each register is paired with one
        // unregister. Events posted while stopped are missed, but the next event recomputes the
        // full total.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
