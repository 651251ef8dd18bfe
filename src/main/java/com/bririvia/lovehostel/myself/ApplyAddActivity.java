/*
 * Screen where a user fills in a recommendation application as a homestay or a foot-massage shop,
 * attaches ID card photos and posts the form to the server. The generated binder fills the view
 * fields. Taps on the two type icons, the area field and the save button arrive in onInitClick,
 * and picked images come back through onActivityResult. Each change to the image list starts a
 * background thread in encodeImages that compresses and Base64-encodes the images into mImgStr.
 * These threads are chained by join so the last list wins, and initParams waits on the newest one
 * before validating and calling confirmData.
 */
package com.bririvia.lovehostel.myself;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lljjcoder.citypickerview.widget.CityPicker;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.adapter.ImageAdapter;
import com.bririvia.lovehostel.base.BaseActivity;
import com.bririvia.lovehostel.callback.DialogCallback;
import com.bririvia.lovehostel.callback.JsonCallback;
import com.bririvia.lovehostel.model.ApplyBean;
import com.bririvia.lovehostel.model.RecommendDetailBean;
import com.bririvia.lovehostel.utils.Base64Util;
import com.bririvia.lovehostel.utils.ImageCompress;
import com.bririvia.lovehostel.utils.ImageGlideImageLoader;
import com.bririvia.lovehostel.utils.LogUtil;
import com.bririvia.lovehostel.utils.MD5Utils;
import com.bririvia.lovehostel.utils.MatchUtils;
import com.bririvia.lovehostel.utils.SharePrefUtil;
import com.bririvia.lovehostel.utils.StatusBarCompat;
import com.bririvia.lovehostel.utils.StringUtil;
import com.bririvia.lovehostel.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplyAddActivity extends BaseActivity {


    @Bind(R.id.status_bar)
    View mStatusBarView;
    @Bind(R.id.title_text)
    TextView mTvTitle;
    @Bind(R.id.tv_title_back)
    TextView mTvBackTitle;
    @Bind(R.id.rl_title_bar)
    RelativeLayout mRl;
    ApplyBean.DataBean item;
    @Bind(R.id.iv_hotel)
    ImageView iv_hotel;//民宿
    @Bind(R.id.iv_foot_tel)
    ImageView iv_foot_tel;//足疗店
    @Bind(R.id.ll_status)
    LinearLayout mLlStatus;
    /**
     * Defaults to "1", so an application submitted without tapping either icon is sent with type
     * "1".
     */
    private String mApplyType = "1";//申请类型：1民宿，2足疗店
    @Bind(R.id.tv_person_name)
    EditText tv_person_name;
    @Bind(R.id.tv_name)
    EditText mTvName;
    @Bind(R.id.tv_num)
    EditText tv_num;
    @Bind(R.id.tv_area)
    TextView tv_area;
    @Bind(R.id.tv_real_name)
    EditText tv_real_name;
    @Bind(R.id.tv_card_num)
    EditText tv_card_num;
    @Bind(R.id.tv_address)
    EditText tv_address;
    @Bind(R.id.btn_save)
    Button mBtnSave;
    private String mHotelName = "";//酒店名称
    private String mHotelManager = "";//酒店负责人
    private String mAddress = "";
    private String mDetailAddress = "";
    @Bind(R.id.recyclerview)
    RecyclerView mRvImg;
    /**
     * Request code for the image picker; onActivityResult matches on it.
     */
    public static final int IMAGE_CODE = 1;
    /**
     * Used as the key of the shop-kind parameter in confirmData.
     */
    public static final String TYPE = "type";
    private ArrayList<ImageItem> mImageItem;//选中的图片
    private ImageAdapter mAdapter;
    private ImagePicker mImagePicker;
    /**
     * Comma-joined Base64 texts of the selected images. The encoder thread writes it, and
     * initParams reads it after joining that thread. It is empty when no image has been encoded.
     */
    private String mImgStr = "";
    /**
     * Starts as a thread that is never started, so the first join on it returns at once; each
     * encodeImages call replaces it with a new thread that waits on the one before.
     */
    private Thread mEncoder = new Thread();//图片转base64的线程
    /**
     * Filled from the launching intent's "apply_id" extra in initView and sent back unchanged in
     * confirmData; it is null when the intent has no such extra.
     */
    private String apply_id = "";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_apply;
    }


    /**
     * Order matters here: initSelectedPhoto creates mImageItem before initRecyclerView hands that
     * list to the adapter.
     */
    @Override
    protected void initView() {
        //设置statusBar透明
        StatusBarCompat.translucentStatusBar(mActivity);
        // Makes the title bar transparent to match the translucent status bar set just above.
        mRl.setBackgroundColor(UIUtils.getColor(mContext, R.color.transparent));
        addStatusBar(mStatusBarView);
        mTvTitle.setText("填写推荐申请");
        mTvBackTitle.setOnClickListener(this);
        apply_id = getIntent().getStringExtra("apply_id");
        initSelectedPhoto();
        initRecyclerView();
    }

    private void requestData() {
        OkGo.<RecommendDetailBean>post("https://app.hostel-api.example//index.php/App/User/tuiInfo")
                .params("access_key", MD5Utils.twoEncode("/index.php/App/User/tuiInfo"))//
                .params("user_id", SharePrefUtil.getString(mContext, "user_id", ""))//
                .execute(new JsonCallback<RecommendDetailBean>() {
                    @Override
                    public void onSuccess(Response<RecommendDetailBean> response) {
                        if (response.body().getStatus() == 200) {
                            initResponseData(response.body().getData());
                        } else {
                            UIUtils.showToast(mActivity, response.body().getMsg());
                        }
                    }
                });
    }

    private void initResponseData(RecommendDetailBean.DataBean data) {
        mTvName.setText(data.getUsername());

    }

    private void initData() {
        mTvName.setText(SharePrefUtil.getString(mContext, "user_name", ""));
    }

    /**
     * Shows the images in a five-column grid. The adapter's callback passes a type, where 0 means
     * add an image and 1 means delete the one at position.
     */
    private void initRecyclerView() {
        GridLayoutManager manager = new GridLayoutManager(mContext, 5);
        mRvImg.setLayoutManager(manager);
        mAdapter = new ImageAdapter(mContext, mImageItem);
        mRvImg.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new ImageAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position, int type) {
                switch (type) {
                    case 0://添加图片
                        mImagePicker.setMultiMode(true);
                        // Caps the next pick so the grid stays within three: when the adapter
                        // reports 2 items, the picker allows 1 more. The count comes from the
                        // adapter, not from mImageItem.
                        mImagePicker.setSelectLimit(3 - mAdapter.getItemCount());
                        mAdapter.notifyDataSetChanged();
                        Intent intent = new Intent(mContext, ImageGridActivity.class);
                        startActivityForResult(intent, IMAGE_CODE);
                        break;
                    case 1://删除图片
                        // Removes the item, tells the adapter which position went, then re-encodes
                        // so mImgStr no longer contains the removed image.
                        mImageItem.remove(position);
                        mAdapter.notifyItemRemoved(position);
                        encodeImages();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 初始化图片选择控件
     */
    private void initSelectedPhoto() {
        // Creates the list only once; initRecyclerView and onActivityResult rely on it being
        // non-null.
        if (mImageItem == null) {
            mImageItem = new ArrayList<>();
        }
        // ImagePicker is a shared singleton, so these settings stay in force for any later screen
        // that uses it until something changes them.
        mImagePicker = ImagePicker.getInstance();
        mImagePicker.setShowCamera(true);
        mImagePicker.setCrop(false);
        mImagePicker.setImageLoader(new ImageGlideImageLoader());
    }

    /**
     * Choosing a type swaps the selected and unselected images between the two icons, so only one
     * ever looks chosen, and it records the matching type code.
     */
    @OnClick({R.id.iv_hotel, R.id.iv_foot_tel, R.id.tv_area, R.id.btn_save})
    @Override
    protected void onInitClick(View v) {
        super.onInitClick(v);
        switch (v.getId()) {
            case R.id.iv_hotel://民宿
                iv_hotel.setImageResource(R.mipmap.pay_selected_bg);
                iv_foot_tel.setImageResource(R.mipmap.pay_unselected_bg);
                mApplyType = "1";
                break;
            case R.id.iv_foot_tel://足疗店
                iv_foot_tel.setImageResource(R.mipmap.pay_selected_bg);
                iv_hotel.setImageResource(R.mipmap.pay_unselected_bg);
                mApplyType = "2";
                break;
            case R.id.tv_area://选择地区
                showPicker();
                break;
            case R.id.btn_save://保存
                // Validates the form and submits it only if every check passes.
                initParams();

                break;
            case R.id.tv_title_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * On each finger-down, hides the keyboard when an EditText has focus and the touch lands
     * outside it, then dispatches as usual. Other actions go straight to the window and fall back
     * to onTouchEvent when no view consumes them.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // getSystemService can return null, so the keyboard is only hidden when the
                // service exists.
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Compares the touch point with the focused EditText's bounds in window coordinates. The
     * bounds are exclusive, so a touch exactly on an edge counts as outside. Example: a field at
     * left 40, top 200, 300 wide and 50 high spans x 40–340 and y 200–250, so a tap at (100, 300)
     * lies below it and returns true. Returns false when nothing is focused or the focused view is
     * not an EditText.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens a province, city and district wheel picker preset to a fixed starting place.
     * Cancelling only hides it, and a selection writes its text into tv_area.
     */
    private void showPicker() {
        final CityPicker cityPicker = new CityPicker.Builder(this)
                .textSize(18)
                .title("地址选择")
                .titleBackgroundColor("#FFFFFF")
                .confirTextColor("#696969")
                .cancelTextColor("#696969")
                .province("北京市")
                .city("北京市")
                .district("昌平区")
                .textColor(Color.parseColor("#000000"))
                .provinceCyclic(false)
                .cityCyclic(false)
                .districtCyclic(false)
                .visibleItemsCount(7)
                .itemPadding(10)
                .onlyShowProvinceAndCity(false)
                .build();
        cityPicker.show();
        //监听方法，获取选择结果
        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(String... citySelected) {
                //省份
                String province = citySelected[0];
                //城市
                String city = citySelected[1];
                //区县
                String district = citySelected[2];
                String street = citySelected[3];
                // Only the first three parts are shown, joined by spaces; for example, province P,
                // city C and district D give "P C D". initParams only checks that this text is
                // non-empty.
                tv_area.setText(province + " " + city + " " + district);
            }

            @Override
            public void onCancel() {
                cityPicker.hide();
            }
        });
    }

    /**
     * Blocks the calling thread until the newest encoder finishes, so mImgStr matches the images
     * now shown. It then checks the fields in order and shows only the first failure's message;
     * confirmData runs only when every check passes.
     */
    private void initParams() {
        try {
            mEncoder.join();//等图片转码完成
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (StringUtil.isEmpty(mTvName.getText().toString())) {
            UIUtils.showToast(mContext, "名称不可为空");
        } else if (StringUtil.isEmpty(tv_person_name.getText().toString())) {
            UIUtils.showToast(mContext, "联系人不可为空");
        } else if (StringUtil.isEmpty(tv_num.getText().toString())) {
            UIUtils.showToast(mContext, "手机号码不能为空");

        } else if (!MatchUtils.isMobileNO(tv_num.getText().toString())) {
            UIUtils.showToast(mContext, "请输入正确的手机号码");

        } else if (StringUtil.isEmpty(tv_area.getText().toString())) {
            UIUtils.showToast(mContext, "所在地区不可为空");

        } else if (StringUtil.isEmpty(tv_address.getText().toString())) {
            UIUtils.showToast(mContext, "详细地址不可为空");

        } else if (StringUtil.isEmpty(tv_real_name.getText().toString())) {
            UIUtils.showToast(mContext, "真实姓名不可为空");

        } else if (StringUtil.isEmpty(tv_card_num.getText().toString())) {
            UIUtils.showToast(mContext, "身份证号不能为空");

        } else if (!MatchUtils.isCard(tv_card_num.getText().toString())) {
            UIUtils.showToast(mContext, "请输入正确的身份证号");

        } else if (StringUtil.isEmpty(mImgStr)) {
            // mImgStr is empty whenever no image is selected, so this check requires at least one
            // image.
            UIUtils.showToast(mContext, "请上传身份证正反面");

        } else {
            confirmData();
        }
    }

    /**
     * Posts every field as a form parameter. apply_type is always "1", while the chosen shop kind
     * goes under TYPE. The reply is parsed as JSON, its msg is always shown, and the screen closes
     * only when status is 200. A reply without these keys is logged and the screen stays open.
     */
    private void confirmData() {
        OkGo.<String>post("https://app.hostel-api.example//index.php/App/User/userApply")
                .params("access_key", MD5Utils.twoEncode("/index.php/App/User/userApply"))//
                .params("user_id", SharePrefUtil.getString(mContext, "user_id", ""))//
                .params("apply_type", "1")//
                .params(TYPE, mApplyType)//
                .params("hotel_name", mTvName.getText().toString())//
                .params("hotel_manager", tv_person_name.getText().toString())//
                .params("user_address", tv_area.getText().toString())//
                .params("address", tv_address.getText().toString())//
                .params("apply_id", apply_id)//
                .params("phone", tv_num.getText().toString())//
                .params("real_name", tv_real_name.getText().toString())//
                .params("id_card", tv_card_num.getText().toString())//
                .params("card_photo", mImgStr)//
                .execute(new DialogCallback<String>(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtil.i("保存信息：", response.body().toString());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String msg = jsonObject.getString("msg");
                            int code = jsonObject.getInt("status");
                            UIUtils.showToast(mContext, msg);
                            if (code == 200) {
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with no data intent is ignored, so the list and mImgStr stay as they were.
        if (data != null) {
            switch (requestCode) {
                case IMAGE_CODE://图片选择
                    // Appends to the current list, so images collect across several picks instead
                    // of replacing earlier ones.
                    mImageItem.addAll((ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS));
                    mAdapter.setData(mImageItem);
                    mAdapter.notifyDataSetChanged();
                    // 在后台线程压缩图片并拼接成逗号分隔的Base64字符串
                    encodeImages();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Copies the list, then starts a thread that waits for the previous encoder before building
     * its own string. This makes writes to mImgStr happen in call order, and the last call's
     * result is the one that remains. Example: images a and b give "A,B", where A and B are their
     * Base64 texts, and an empty list gives "". Because mEncoder is only reassigned here, joining
     * it waits on every earlier encoder too.
     */
    private void encodeImages() {
        final List<ImageItem> items = new ArrayList<>(mImageItem);//删除图片不影响转码中的列表
        final Thread previous = mEncoder;
        mEncoder = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    previous.join();//前一次转码先写完，留下的是最后一次的结果
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < items.size(); i++) {
                    // Compresses each image from its file path and then encodes it, on this
                    // background thread rather than the main one.
                    String bitMap = Base64Util.BitmaptoBase64(ImageCompress.getimage(items.get(i).path));
                    sb.append(bitMap).append(",");
                }
                // Drops the trailing comma the loop leaves; with no images the builder is empty
                // and the result is "".
                mImgStr = sb.length() > 0 ? sb.substring(0, sb.length() - 1) : "";

            }
        });
        mEncoder.start();
    }
}
