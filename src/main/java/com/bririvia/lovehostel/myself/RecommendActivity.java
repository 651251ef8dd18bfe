/*
 * Shows a recommendation application screen in one of two modes, chosen by the launching intent's
 * type extra. With type "1" it fetches the user's submitted application and shows it read-only,
 * with its audit status and two ID photos; otherwise the user fills in real name and ID number and
 * picks photos. Picked photos go through encodeImages, which compresses and Base64-encodes them on
 * a chain of background threads into mImgStr. Pressing save waits for the latest of those threads,
 * validates the inputs and posts the form, and a server status of 200 closes the screen.
 */
package com.bririvia.lovehostel.myself;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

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
import com.bririvia.lovehostel.loader.GlideImageLoader;
import com.bririvia.lovehostel.model.RecommendDetailBean;
import com.bririvia.lovehostel.utils.Base64Util;
import com.bririvia.lovehostel.utils.ImageCompress;
import com.bririvia.lovehostel.utils.ImageGlideImageLoader;
import com.bririvia.lovehostel.utils.MD5Utils;
import com.bririvia.lovehostel.utils.SharePrefUtil;
import com.bririvia.lovehostel.utils.StatusBarCompat;
import com.bririvia.lovehostel.utils.StringUtil;
import com.bririvia.lovehostel.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 填写推荐申请  页面
 */
public class RecommendActivity extends BaseActivity {

    @Bind(R.id.title_text)
    TextView mTvTitle;
    @Bind(R.id.tv_title_back)
    TextView mTvBackTitle;
    @Bind(R.id.rl_title_bar)
    RelativeLayout mRl;
    @Bind(R.id.status_bar)
    View mStatusBarView;
    @Bind(R.id.ll_status)
    LinearLayout mLlStatus;
    @Bind(R.id.tv_audit_status)
    TextView mTvAuditStatus;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_phone)
    TextView mTvPhone;
    @Bind(R.id.tv_sex)
    TextView mTvSex;
    @Bind(R.id.et_real_name)
    EditText mEtRealName;
    @Bind(R.id.et_number)
    EditText mEtNumber;
    @Bind(R.id.iv_image_positive)
    ImageView mIvImagePositive;
    @Bind(R.id.iv_image_reverse)
    ImageView mIvImageReverse;
    @Bind(R.id.btn_save)
    Button mBtnSave;

    @Bind(R.id.recyclerview)
    RecyclerView mRvImg;

    /**
     * These values are sent unchanged with every submission; nothing on this screen assigns them,
     * so the hotel and address fields always go out as empty strings and apply_type as "2".
     */
    private String mApplyType = "2";
    private String mHotelName = "";
    private String mHotelManager = "";
    private String mAddress = "";
    private String mDetailAddress = "";

    public static final String TYPE = "type";

    /**
     * Selected photos in pick order; created only by initSelectedPhoto, so it stays null in
     * read-only mode, where no picker is set up.
     */
    private ArrayList<ImageItem> mImageItem;
    private ImagePicker mImagePicker;

    private ImageAdapter mAdapter;

    public static final int IMAGE_CODE = 1;

    /**
     * Comma-separated Base64 of the selected photos, written only by encoder threads and read
     * after joining the latest one in initParams.
     */
    private String mImgStr = "";
    /**
     * Starts as a thread that is never started, so the first join in initParams or encodeImages
     * returns at once; each encodeImages call replaces it with a newer worker.
     */
    private Thread mEncoder = new Thread();//图片转base64的线程

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommend;
    }

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(mActivity);
        mRl.setBackgroundColor(UIUtils.getColor(mContext, R.color.transparent));
        addStatusBar(mStatusBarView);
        mTvTitle.setText("填写推荐申请");
        mTvBackTitle.setOnClickListener(this);
        // The launching intent must carry the type extra; without it getStringExtra returns null
        // and this equals call throws.
        if (getIntent().getStringExtra(TYPE).equals("1")) { // 展示已提交的申请数据
            mLlStatus.setVisibility(View.VISIBLE);
            mIvImagePositive.setVisibility(View.VISIBLE);
            mIvImageReverse.setVisibility(View.VISIBLE);
            mRvImg.setVisibility(View.GONE);
            mBtnSave.setVisibility(View.GONE);
            // Making the text fields unfocusable keeps the fetched name and ID number from being
            // edited in view mode.
            mEtNumber.setFocusable(false);
            mEtRealName.setFocusable(false);
            requestData();

        } else {    // 填写新的申请
            mLlStatus.setVisibility(View.GONE);
            mIvImagePositive.setVisibility(View.GONE);
            mIvImageReverse.setVisibility(View.GONE);
            mRvImg.setVisibility(View.VISIBLE);
            mBtnSave.setVisibility(View.VISIBLE);
            initData();
            // The photo list must exist before initRecyclerView hands it to the adapter, hence
            // this order.
            initSelectedPhoto();
            initRecyclerView();
        }

    }
    // 请求申请详情
    private void requestData() {
        OkGo.<RecommendDetailBean>post("https://app.hostel-app.example//index.php/App/User/tuiInfo")
                .params("access_key", MD5Utils.twoEncode("/index.php/App/User/tuiInfo"))
                .params("user_id", SharePrefUtil.getString(mContext, "user_id", ""))

                .execute(new JsonCallback<RecommendDetailBean>() {
                    @Override
                    public void onSuccess(Response<RecommendDetailBean> response) {
                        Log.i("faadsfasdf:", response.body().toString());
                        // Only status 200 carries usable data; any other status shows the server's
                        // message and leaves the fields blank.
                        if (response.body().getStatus() == 200) {
                            RecommendActivity.this.initResponseData(response.body().getData());
                        } else {
                            UIUtils.showToast(RecommendActivity.this.mActivity, response.body().getMsg());
                        }
                    }
                });
    }

    private void initResponseData(RecommendDetailBean.DataBean data) {
        // Status "0" is shown as not yet audited and "1" as approved; every other value is shown
        // as not approved.
        if (data.getStatus().equals("0")) {
            mTvAuditStatus.setText("未审核");
        } else if (data.getStatus().equals("1")) {
            mTvAuditStatus.setText("已审核通过");
        } else {
            mTvAuditStatus.setText("未审核通过");
        }
        mTvName.setText(data.getUsername());
        mTvPhone.setText(data.getPhone());
        mTvSex.setText(data.getSex().equals("1") ? "男" : "女");
        mEtRealName.setText(data.getReal_name());
        mEtNumber.setText(data.getId_card());
        // Photo paths are relative and get the host prefixed; if the list has fewer than two
        // entries the thrown exception is swallowed, so a missing first photo also skips the
        // second.
        try{
            GlideImageLoader.displayImage(RecommendActivity.this.mContext,
                "https://app.hostel-app.example/" + data.getCard_photo().get(0), mIvImagePositive);
            GlideImageLoader.displayImage(RecommendActivity.this.mContext,
                    "https://app.hostel-app.example/" + data.getCard_photo().get(1), mIvImageReverse);
        }catch(Exception e){}

    }

    private void initData() {
        mTvName.setText(SharePrefUtil.getString(mContext, "user_name", ""));
        mTvPhone.setText(SharePrefUtil.getString(mContext, "user_phone", ""));
        // Any stored sex other than "1", including a missing value, is shown as female.
        if (SharePrefUtil.getString(mContext, "sex", "").equals("1")) {
            mTvSex.setText("男");
        } else {
            mTvSex.setText("女");
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 5);
        mRvImg.setLayoutManager(layoutManager);
        mAdapter = new ImageAdapter(mContext, mImageItem);
        mRvImg.setAdapter(mAdapter);
        //设置adapter监听
        mAdapter.setOnItemClickListener(new ImageAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position, int code) {
                // Code 0 opens the multi-select picker and code 1 removes the tapped photo; other
                // codes are ignored.
                switch (code) {
                    case 0:
                        mImagePicker.setMultiMode(true);
                        // The remaining selection limit is three minus the adapter's current item
                        // count, so 2 items leave 1 more pick; the count comes from the adapter,
                        // not directly from mImageItem.
                        mImagePicker.setSelectLimit(3 - mAdapter.getItemCount());
                        mAdapter.notifyDataSetChanged();
                        Intent intent1 = new Intent(mContext, ImageGridActivity.class);
                        startActivityForResult(intent1, IMAGE_CODE);
                        break;
                    case 1:
                        mImageItem.remove(position);
                        mAdapter.notifyItemRemoved(position);
                        // Re-encoding after a removal keeps mImgStr in step with the shortened
                        // list.
                        encodeImages();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void initSelectedPhoto() {
        if (mImageItem == null) {
            mImageItem = new ArrayList<>();
        }
        mImagePicker = ImagePicker.getInstance();
        mImagePicker.setShowCamera(true);
        mImagePicker.setCrop(false);
        mImagePicker.setImageLoader(new ImageGlideImageLoader());

    }

    @OnClick(R.id.btn_save)
    @Override
    protected void onInitClick(View v) {
        super.onInitClick(v);
        // A tap on the back label closes the screen; the save button starts validation and
        // submission.
        switch (v.getId()) {
            case R.id.tv_title_back:
                finish();
                break;
            case R.id.btn_save:
                initParams();
                break;
            default:
                break;
        }

    }

    private void initParams() {
        try {
            // Waiting for the newest encoder means every queued encoding has finished, because
            // each worker first joins its predecessor; the join also makes the worker's write to
            // mImgStr visible here. The calling thread blocks until then.
            mEncoder.join();//等图片转码完成
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // The checks run in order and show only the first failing message; an empty mImgStr means
        // no photos were picked or the list was emptied.
        if (StringUtil.isEmpty(mEtRealName.getText().toString())) {
            UIUtils.showToast(mContext, "真实姓名不可为空");
        } else if (StringUtil.isEmpty(mEtNumber.getText().toString())) {
            UIUtils.showToast(mContext, "身份证号不能为空");
        } else if (StringUtil.isEmpty(mImgStr)) {
            UIUtils.showToast(mContext, "请上传身份证正反面");
        } else {
            confirmData();
        }
    }

    private void confirmData() {
        OkGo.<String>post("https://app.hostel-app.example//index.php/App/User/userApply")
                .params("access_key", MD5Utils.twoEncode("/index.php/App/User/userApply"))
                .params("user_id", SharePrefUtil.getString(mContext, "user_id", ""))
                .params("apply_type", mApplyType)
                .params("hotel_name", mHotelName)
                .params("hotel_manager", mHotelManager)
                .params("phone", mTvPhone.getText().toString())
                .params("user_address", mAddress)
                .params("address", mDetailAddress)
                .params("real_name", mEtRealName.getText().toString())
                .params("id_card", mEtNumber.getText().toString())
                .params("card_photo", mImgStr)
                .execute(new DialogCallback<String>(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // The body is parsed by hand for msg and status; the message is shown
                            // whatever the status, and a body that is not JSON with both keys is
                            // only logged.
                            JSONObject jsonObject = new JSONObject(response.body());
                            String msg = jsonObject.getString("msg");
                            int code = jsonObject.getInt("status");
                            UIUtils.showToast(mContext, msg);
                            if (code == 200) {
                                RecommendActivity.this.finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When no data comes back, the selection stays as it was.
        if (data != null) {
            switch (requestCode) {
                case IMAGE_CODE:
                    // New picks are appended to the earlier ones, so the list grows across several
                    // picker visits.
                    mImageItem.addAll((ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items"));
                    mAdapter.setData(mImageItem);
                    mAdapter.notifyDataSetChanged();

                    // 在后台压缩所选图片并拼接为逗号分隔的 Base64 字符串
                    encodeImages();

                    break;
                default:
                    break;
            }
        }
    }


    private void encodeImages() {
        // The worker encodes a snapshot copy, so removing a photo while it runs does not disturb
        // its loop; the removal starts its own later run.
        final List<ImageItem> items = new ArrayList<>(mImageItem);//删除图片不影响转码中的列表
        // Each worker waits for the one before it, so runs write mImgStr in call order and the
        // last call's result is what remains.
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
                    sb.append(Base64Util.BitmaptoBase64(ImageCompress.getimage(items.get(i).path))).append(",");
                }
                // Two photos A and B give "A,B": each entry is followed by a comma and the
                // trailing one is cut off; an empty list gives an empty string.
                mImgStr = sb.length() > 0 ? sb.substring(0, sb.length() - 1) : "";
            }
        });
        mEncoder.start();
    }
}
