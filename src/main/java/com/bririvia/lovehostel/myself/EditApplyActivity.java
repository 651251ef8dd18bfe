/*
 * Shows a recommendation application form that is prefilled from the serialized ApplyBean.DataBean
 * in the launching Intent. The user can change the type, region and ID photos, and the form is
 * validated and then posted with OkGo. Picked images go into mImageItem, which feeds a five-column
 * ImageAdapter grid. Every add or delete calls encodeImages, which starts a background thread to
 * Base64-encode a snapshot of that list into mImgStr. These threads are chained, and initParams
 * joins the newest one before it validates, so a submission sees the result of the most recent
 * change. A reply whose status is 200 closes the screen.
 */
package com.bririvia.lovehostel.myself;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.bririvia.lovehostel.adapter.EditApplyAdapter;
import com.bririvia.lovehostel.adapter.ImageAdapter;
import com.bririvia.lovehostel.base.BaseActivity;
import com.bririvia.lovehostel.callback.DialogCallback;
import com.bririvia.lovehostel.model.ApplyBean;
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

public class EditApplyActivity extends BaseActivity {

    //顶部布局
    @Bind(R.id.title_text)     //顶部标题
            TextView mTvTitle;
    @Bind(R.id.tv_title_back)
            //顶部返回
                    TextView mTvBackTitle;
    @Bind(R.id.rl_title_bar)
            //标题背景
                    RelativeLayout mRl;
    @Bind(R.id.status_bar)
    View mStatusBarView;
    @Bind(R.id.iv_hotel)
    ImageView iv_hotel;
    @Bind(R.id.iv_foot_tel)
    ImageView iv_foot_tel;

    @Bind(R.id.ll_status)
    LinearLayout mLlStatus;
    /**
     * Sent as "type": "1" when iv_hotel is selected and "2" when iv_foot_tel is selected; initView
     * overwrites it with the item's own type.
     */
    private String mApplyType = "1";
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

    @Bind(R.id.recyclerview)
    RecyclerView mRvImg;
    @Bind(R.id.btn_save)
    Button mBtnSave;

    /**
     * Backing list for the photo grid; it is passed to the adapter at creation and again through
     * setData after each pick.
     */
    private ArrayList<ImageItem> mImageItem;

    public static final String TYPE = "type";
    private ImagePicker mImagePicker;
    private ImageAdapter mAdapter;

    /**
     * Comma-joined Base64 strings of the selected photos, written only by encoder threads; while
     * it is empty, initParams refuses to submit.
     */
    private String mImgStr = "";
    /**
     * Starts as a Thread that was never started, and join on such a thread returns at once because
     * it is not alive, so initParams and the first encodeImages can both join it safely.
     */
    private Thread mEncoder = new Thread();//图片转base64的线程
    public static final int IMAGE_CODE = 1;
    EditApplyAdapter adapter;
    ApplyBean.DataBean item;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_apply;
    }

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(mActivity);
        mRl.setBackgroundColor(UIUtils.getColor(mContext, R.color.transparent));
        addStatusBar(mStatusBarView);

        mTvTitle.setText("填写推荐申请");
        mTvBackTitle.setOnClickListener(this);
        // Sent back as apply_id in confirmData; getStringExtra yields null when the extra is
        // absent, which replaces the empty default.
        apply_id = getIntent().getStringExtra("apply_id");
        item = (ApplyBean.DataBean) getIntent().getSerializableExtra("item");

        initSelectedPhoto();
        initRecyclerView();


        // Any type other than "1" marks iv_foot_tel as selected, and mApplyType then copies that
        // type exactly as it is.
        if (item.getType().equals("1")) {
            iv_hotel.setImageResource(R.mipmap.pay_selected_bg);
            iv_foot_tel.setImageResource(R.mipmap.pay_unselected_bg);
        } else {
            iv_hotel.setImageResource(R.mipmap.pay_unselected_bg);
            iv_foot_tel.setImageResource(R.mipmap.pay_selected_bg);
        }
        mApplyType = item.getType();
        mTvName.setText(item.getHotel_name());
        tv_person_name.setText(item.getHotel_manager());
        tv_num.setText(item.getPhone());
        tv_area.setText(item.getUser_address());

        tv_address.setText(item.getAddress());
        tv_real_name.setText(item.getReal_name());
        tv_card_num.setText(item.getId_card());


        List<String> li = new ArrayList<>();

        // 将"[a, b]"形式的证件照地址拆分为单独的地址
        String url = item.getCard_photo().toString();
        LogUtil.i("dsfs", url);
        // Splits at the first comma only: for "[a, b]", temp1 is "[a" and becomes "a", and temp2
        // is ", b]" and becomes "b" once the bracket, comma and space are removed; with no comma,
        // "[a]" becomes "a".
        if (url.contains(",")) {
            String temp1 = url.substring(0, url.indexOf(","));
            String temp2 = url.substring(url.indexOf(","));
            li.add(temp1.replace("[", ""));
            li.add(temp2.replace("]", "").replace(",", "").replace(" ", ""));
        } else {
            li.add(url.replace("[", "").replace("]", ""));
        }

    }

    /**
     * The listener reports type 0 for the add cell and type 1 for deleting the image at position.
     */
    private void initRecyclerView() {
        // 创建一个网格布局管理器
        GridLayoutManager manager = new GridLayoutManager(mContext, 5);
        // 设置布局管理器
        mRvImg.setLayoutManager(manager);
        // 创建Adapter，并指定数据集
        mAdapter = new ImageAdapter(mContext, mImageItem);
        // 设置Adapter
        mRvImg.setAdapter(mAdapter);
        //点击事件
        mAdapter.setOnItemClickListener(new ImageAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position, int type) {
                switch (type) {
                    case 0:
                        //点击添加图片
                        mImagePicker.setMultiMode(true);
                        // Limits a pick so the total stays at three: with an item count of 2 the
                        // limit is 3 - 2 = 1.
                        mImagePicker.setSelectLimit(3 - mAdapter.getItemCount());
                        mAdapter.notifyDataSetChanged();
                        Intent intent = new Intent(mContext, ImageGridActivity.class);
                        startActivityForResult(intent, IMAGE_CODE);

                        break;
                    case 1:
                        //点击删除图片
                        mImageItem.remove(position);
                        mAdapter.notifyItemRemoved(position);
                        encodeImages();
                        break;
                }
            }
        });
    }

    /**
     * Must run before initRecyclerView so the adapter is created with a non-null list; it
     * configures the ImagePicker singleton for camera, no cropping and the Glide loader.
     */
    private void initSelectedPhoto() {
        if (mImageItem == null) {
            mImageItem = new ArrayList<>();
        }
        mImagePicker = ImagePicker.getInstance();
        mImagePicker.setShowCamera(true);
        mImagePicker.setCrop(false);
        mImagePicker.setImageLoader(new ImageGlideImageLoader());
    }

    @OnClick({R.id.iv_hotel, R.id.iv_foot_tel, R.id.tv_area, R.id.btn_save})
    @Override
    protected void onInitClick(View v) {
        super.onInitClick(v);
        // tv_title_back is not among the annotated ids, so its case runs only when onInitClick is
        // called with that view from elsewhere.
        switch (v.getId()) {
            case R.id.iv_hotel:
                iv_hotel.setImageResource(R.mipmap.pay_selected_bg);
                iv_foot_tel.setImageResource(R.mipmap.pay_unselected_bg);
                mApplyType = "1";
                break;
            case R.id.iv_foot_tel:
                iv_foot_tel.setImageResource(R.mipmap.pay_selected_bg);
                iv_hotel.setImageResource(R.mipmap.pay_unselected_bg);
                mApplyType = "2";
                break;
            case R.id.tv_area:
                showPicker();
                break;
            case R.id.btn_save:
                initParams();
                break;
            case R.id.tv_title_back:
                finish();
                break;
        }
    }

    //地区选择
    private void showPicker() {
        // Builds a province, city and district picker that opens at the given default region, with
        // wheels that do not wrap around.
        final CityPicker cityPicker = new CityPicker.Builder(this)
                .textSize(18).title("地址选择")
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
                String code = citySelected[3];
                // The area label is province, city and district joined by single spaces, for
                // example "北京市 北京市 昌平区"; citySelected[3] is read but not shown.
                tv_area.setText(province + " " + city + " " + district);
            }

            @Override
            public void onCancel() {
                cityPicker.hide();

            }
        });
    }

    //校验输入后提交
    private void initParams() {
        try {
            // Waits for the newest encoder, and join also makes that thread's write to mImgStr
            // visible here; if the wait is interrupted, the stack trace is printed and validation
            // continues with whatever mImgStr holds.
            mEncoder.join();//等图片转码完成
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Checks stop at the first failure and show a toast, in form order: name, contact, phone
        // presence then format, area, address, real name, ID number presence then format, and
        // finally the photos.
        if (StringUtil.isEmpty(mTvName.getText().toString())) {
            UIUtils.showToast(mContext, "名称不可为空");
            return;
        }
        if (StringUtil.isEmpty(tv_person_name.getText().toString())) {
            UIUtils.showToast(mContext, "联系人不可为空");
            return;
        }
        if (StringUtil.isEmpty(tv_num.getText().toString())) {
            UIUtils.showToast(mContext, "手机号码不能为空");
            return;
        }
        if (!MatchUtils.isMobileNO(tv_num.getText().toString())) {
            UIUtils.showToast(mContext, "请输入正确的手机号码");
            return;
        }
        if (StringUtil.isEmpty(tv_area.getText().toString())) {
            UIUtils.showToast(mContext, "所在地区不可为空");
            return;
        }
        if (StringUtil.isEmpty(tv_address.getText().toString())) {
            UIUtils.showToast(mContext, "详细地址不可为空");
            return;
        }
        if (StringUtil.isEmpty(tv_real_name.getText().toString())) {
            UIUtils.showToast(mContext, "真实姓名不可为空");
            return;
        }
        if (StringUtil.isEmpty(tv_card_num.getText().toString())) {
            UIUtils.showToast(mContext, "身份证号不能为空");
            return;
        }
        if (!MatchUtils.isCard(tv_card_num.getText().toString())) {
            UIUtils.showToast(mContext, "请输入正确的身份证号");
            return;
        }
        if (StringUtil.isEmpty(mImgStr)) {
            UIUtils.showToast(mContext, "请上传身份证正反面");
            return;
        }
        confirmData();
    }

    private String apply_id = "";

    private void confirmData() {
        // Sends every field as form params: access_key is MD5Utils.twoEncode of the request path,
        // user_id comes from shared preferences with "" as the default, apply_type is always "1",
        // and type carries mApplyType.
        OkGo.<String>post("https://app.hostel.example//index.php/App/User/userApply")
                .params("access_key", MD5Utils.twoEncode("/index.php/App/User/userApply"))
                .params("user_id", SharePrefUtil.getString(mContext, "user_id", ""))
                .params("apply_type", "1")
                .params("type", mApplyType)
                .params("hotel_name", mTvName.getText().toString())
                .params("hotel_manager", tv_person_name.getText().toString())
                .params("user_address", tv_area.getText().toString())
                .params("address", tv_address.getText().toString())
                .params("apply_id", apply_id)
                .params("phone", tv_num.getText().toString())
                .params("real_name", tv_real_name.getText().toString())
                .params("id_card", tv_card_num.getText().toString())
                .params("card_photo", mImgStr)
                .execute(new DialogCallback<String>(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtil.i("保存信息：", response.body().toString());
                        JSONObject jsonObject;
                        try {
                            // Expects a JSON body with "msg" and an integer "status"; the message
                            // is shown for any status but only 200 closes the screen, and a
                            // malformed body only prints a stack trace.
                            jsonObject = new JSONObject(response.body());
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
    public void onActivityResult(int requestCode, int resultCode,  Intent data) {
        // A null data Intent is ignored, which leaves the list and mImgStr as they were.
        if (data != null) {
            switch (requestCode) {
                case IMAGE_CODE:
                    // Appends the picked items to the existing list rather than replacing it, so
                    // photos picked earlier stay.
                    mImageItem.addAll((ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items"));
                    mAdapter.setData(mImageItem);
                    mAdapter.notifyDataSetChanged();
                    encodeImages();
                    break;
            }
        }
    }

    private void encodeImages() {
        final List<ImageItem> items = new ArrayList<>(mImageItem);//删除图片不影响转码中的列表
        final Thread previous = mEncoder;
        // The new thread is stored before it starts, so a later encodeImages or initParams always
        // joins the newest encoder.
        mEncoder = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    previous.join();//前一次转码先写完，留下的是最后一次的结果
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                StringBuilder sb = new StringBuilder();
                // Each image is compressed with ImageCompress.getimage, converted to Base64 and
                // followed by a comma.
                for (int j = 0; j < items.size(); j++) {
                    //做字符串连接
                    sb.append(Base64Util.BitmaptoBase64(ImageCompress.getimage(items.get(j).path))).append(",");
                }
                // Drops the trailing comma, so two images give "A,B"; with no images the result is
                // "", which makes initParams refuse to submit.
                mImgStr = sb.length() > 0 ? sb.substring(0, sb.length() - 1) : "";
            }
        });
        mEncoder.start();
    }
}
