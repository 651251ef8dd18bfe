/*
 * Shows the invite code that the caller passes in the intent, in three forms: the code as text, a
 * QR image of a registration link built from the code, and an avatar loaded from a path in the
 * intent. The code is also copied to the clipboard as soon as the screen opens, and a toast says
 * so. Everything runs from initView through initIntent into showQRCode. Only the back title reacts
 * to clicks.
 */
package com.bririvia.lovehostel.myself;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.zxing.WriterException;
import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.base.BaseActivity;
import com.bririvia.lovehostel.loader.GlideImageLoader;
import com.bririvia.lovehostel.utils.StatusBarCompat;
import com.bririvia.lovehostel.utils.UIUtils;
import com.bririvia.lovehostel.utils.widget.CircleImageView;
import com.bririvia.lovehostel.zxing.EncodingHandler;

/**
 * @描述 我的邀请码
 */
public class InviteCodeActivity extends BaseActivity {


    @Bind(R.id.status_bar)
    View mStatusBarView;

    @Bind(R.id.title_text)
    TextView mTvTitle;

    @Bind(R.id.rl_title_bar)
    RelativeLayout mRl;

    @Bind(R.id.tv_title_back)
    TextView mTvBackTitle;

    @Bind(R.id.tv_code)
    TextView mTvCode;

    @Bind(R.id.iv_qrcode)
    ImageView ivQrcode;

    @Bind(R.id.iv_edit_info)
    CircleImageView mIvEditInfo;

    /**
     * Intent extra key that callers use to pass the invite code. The avatar path travels under the
     * literal key head_img.
     */
    public final static String CODE = "code";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_code;
    }

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(mActivity);
        mRl.setBackgroundColor(UIUtils.getColor(mContext, R.color.transparent));
        addStatusBar(mStatusBarView);
        mTvTitle.setText("我的邀请码");
        mTvBackTitle.setOnClickListener(this);
        initIntent();
    }

    private void initIntent() {
        String code = getIntent().getStringExtra(CODE);
        String head_img = getIntent().getStringExtra("head_img");
        GlideImageLoader.displayImage(mContext, "https://app.example/" + head_img, mIvEditInfo);
        mTvCode.setText(code);
        // The copy happens every time the screen opens, before the QR image is built.
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(code);
        Toast.makeText(this, "复制成功，可以发给朋友们了。", Toast.LENGTH_LONG).show();
        showQRCode(code);
    }

    private void showQRCode(String code) {
        String url = "https://h5.example/reg/uid/" + code;
        try {
            // A WriterException from encoding is only logged, and ivQrcode is left without this
            // bitmap.
            Bitmap qrcodeBitmap = EncodingHandler.createQRCode(url, 1000);
            ivQrcode.setImageBitmap(qrcodeBitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    @Override
    @OnClick({})
    protected void onInitClick(View v) {
        super.onInitClick(v);
        switch (v.getId()) {
            // Only the back title is handled. It reaches this method because initView sets this
            // activity as its listener, while the @OnClick list is empty.
            case R.id.tv_title_back:
                finish();
                break;
        }
    }

}
