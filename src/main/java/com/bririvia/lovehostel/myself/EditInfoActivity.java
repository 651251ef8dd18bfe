/*
 * Shows and edits the user's profile: name, signature, sex and avatar, with the phone number shown
 * read-only and a row that opens ModifyPhoneActivity. initView sets up the title bar, the image
 * picker and the sex listener, then fills the form from shared preferences. Picking an image
 * stores it as a compressed Base64 string and shows a preview. Saving posts the trimmed text
 * fields, the sex code and the image to the edit-user endpoint. mImgStr, mName, mSign and mSex
 * carry this state between the callbacks, and a status of 200 ends the screen with RESULT_OK.
 */
package com.bririvia.lovehostel.myself;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.base.BaseActivity;
import com.bririvia.lovehostel.callback.DialogCallback;
import com.bririvia.lovehostel.utils.Base64Util;
import com.bririvia.lovehostel.utils.ImageCompress;
import com.bririvia.lovehostel.utils.ImageGlideImageLoader;
import com.bririvia.lovehostel.utils.MD5Utils;
import com.bririvia.lovehostel.utils.SharePrefUtil;
import com.bririvia.lovehostel.utils.StatusBarCompat;
import com.bririvia.lovehostel.utils.StringUtil;
import com.bririvia.lovehostel.utils.UIUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class EditInfoActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    @Bind(R.id.title_text)
    TextView mTvTitle;
    @Bind(R.id.rl_title_bar)
    RelativeLayout mRl;
    @Bind(R.id.tv_title_back)
    TextView mTvBackTitle;
    @Bind(R.id.status_bar)
    View mStatusBarView;
    @Bind(R.id.iv_header)
    ImageView mIvHeader;
    @Bind(R.id.et_name)
    EditText mEtName;
    @Bind(R.id.et_sign)
    EditText mEtSign;
    @Bind(R.id.ll_phone)
    LinearLayout mLlPhone;
    @Bind(R.id.tv_phone)
    TextView mTvPhone;
    @Bind(R.id.rg_sex)
    RadioGroup mRgSex;
    @Bind(R.id.rb_male)
    RadioButton mRbMale;
    @Bind(R.id.rb_female)
    RadioButton mRbFemale;
    @Bind(R.id.btn_save)
    Button mBtnSave;

    /**
     * Request code that onActivityResult matches to recognise the image picker's reply.
     */
    public static final int IMAGE_CODE = 1;
    public static final int SIGN = 2;
    public static final String SIGN_STR = "sign_str";
    /**
     * Base64 text of the chosen avatar. It stays empty until an image is picked, and while empty
     * confirmData sends head_img as an empty string.
     */
    private String mImgStr = "";
    private String mName = "";
    private String mSign = "";
    /**
     * Sex code sent to the server: "1" for male and "2" for female. onCheckedChanged keeps it in
     * step with the radio group.
     */
    private String mSex = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_info;
    }


    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(mActivity);
        mRl.setBackgroundColor(UIUtils.getColor(mContext, R.color.transparent));
        addStatusBar(mStatusBarView);
        mTvTitle.setText("编辑个人资料");
        // tv_title_back is not in the @OnClick list or the binder, so this listener is the only
        // click wiring it has. onInitClick has a case for it that finishes the screen.
        mTvBackTitle.setOnClickListener(this);
        // The picker is configured here, before any click on the header can open it.
        initSelectedPhoto();
        mRgSex.setOnCheckedChangeListener(this);
        // Runs after the sex listener is registered, so checking a radio button in initData also
        // passes through onCheckedChanged.
        initData();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void initData() {
        // Form values come from shared preferences, and a missing key gives empty text.
        mEtName.setText(SharePrefUtil.getString(mContext, "user_name", ""));
        mTvPhone.setText(SharePrefUtil.getString(mContext, "user_phone", ""));
        mEtSign.setText(SharePrefUtil.getString(mContext, "sign_name", ""));
        // The stored head_img value is added to the end of the service base URL to form the image
        // address.
        Glide.with(mContext).load("https://app.service.example/" + SharePrefUtil.getString(mContext, "head_img", "")).into(mIvHeader);
        // Defaults to "1" when nothing is stored, so a new profile shows male.
        mSex = SharePrefUtil.getString(mContext, "sex", "1");

        // Any stored value other than "1" checks female. For example, a stored "0" checks female,
        // and the listener then rewrites mSex to "2".
        if (mSex.equals("1")) {
            mRbMale.setChecked(true);

        } else {
            mRbFemale.setChecked(true);

        }
    }


    /**
     * Items returned by the image picker; onActivityResult only reads the first.
     */
    private ArrayList<ImageItem> mImageItem;

    private void initSelectedPhoto() {
        if (mImageItem == null)
            mImageItem = new ArrayList<>();
        // Configured once here; onInitClick only switches off multi-select before it launches the
        // grid.
        mImagePicker = ImagePicker.getInstance();
        mImagePicker.setShowCamera(true);
        mImagePicker.setCrop(false);//不开启裁剪功能
        mImagePicker.setImageLoader(new ImageGlideImageLoader());
    }

    @Override
    @OnClick({R.id.btn_save, R.id.iv_header, R.id.ll_phone})
    protected void onInitClick(View v) {
        super.onInitClick(v);
        switch (v.getId()) {
            case R.id.btn_save:
                // Name and signature are read and trimmed at save time, so the text sent includes
                // any edits made after initData.
                mName = mEtName.getText().toString().trim();
                mSign = mEtSign.getText().toString().trim();
                confirmData();
                break;
            case R.id.iv_header:
                // Single-select mode keeps the picker's result to one image, which matches
                // onActivityResult's use of the first item.
                mImagePicker.setMultiMode(false);
                Intent intent = new Intent(mContext, ImageGridActivity.class);
                startActivityForResult(intent, IMAGE_CODE);
                break;
            case R.id.ll_phone:
                // The phone number is changed on its own screen; this screen only displays it.
                startActivity(new Intent(mContext, ModifyPhoneActivity.class));
                break;
            case R.id.tv_title_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void confirmData() {
        String img = "";
        // With an image picked, the value sent is "data:image/jpeg;base64," followed by mImgStr.
        // With no image, head_img is sent as an empty string.
        if (!StringUtil.isEmpty(mImgStr)) {
            img = "data:image/jpeg;base64," + mImgStr;
        }
        SharePrefUtil.getString(mContext, "user_id", "");
        // access_key is derived by MD5Utils.twoEncode from the endpoint path, and user_id is read
        // from preferences.
        OkGo.<String>post("https://app.service.example//index.php/App/User/editUser")
                .params("access_key", MD5Utils.twoEncode("/index.php/App/User/editUser"))
                .params("user_id", SharePrefUtil.getString(mContext, "user_id", ""))
                .params("head_img", img)
                .params("username", mName)
                .params("sign_name", mSign)
                .params("sex", mSex)
                .execute(new DialogCallback<String>(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject jsonObject;
                        try {
                            // The body is read as JSON with "msg" and "status" keys. A parse
                            // failure only prints the stack trace, and the screen stays open.
                            jsonObject = new JSONObject(response.body());
                            String msg = jsonObject.getString("msg");
                            int code = jsonObject.getInt("status");
                            // msg is shown whatever the status is.
                            UIUtils.showToast(mContext, msg);
                            if (code == 200) {
                                // On status 200, the new signature is saved to preferences, the
                                // caller gets RESULT_OK with an empty intent, and the screen
                                // closes.
                                SharePrefUtil.saveString(mContext, "sign_name", mSign);
                                setResult(RESULT_OK, new Intent());
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private ImagePicker mImagePicker;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results that carry an intent are handled; the switch then matches on the request
        // code.
        if (data != null) {
            switch (requestCode) {
                case IMAGE_CODE:
                    //添加图片返回
                    mImageItem = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    // The first picked file is compressed by ImageCompress and encoded to Base64
                    // for confirmData, while the preview loads the original path.
                    mImgStr = Base64Util.BitmaptoBase64(ImageCompress.getimage(mImageItem.get(0).path));
                    Glide.with(mContext).load(mImageItem.get(0).path).into(mIvHeader);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Keeps mSex in step with the radio group: rb_male gives "1" and rb_female gives "2". Any
        // other id leaves it unchanged.
        switch (checkedId) {
            case R.id.rb_male:
                mSex = "1";
                break;
            case R.id.rb_female:
                mSex = "2";
                break;
            default:
                break;
        }
    }
}
