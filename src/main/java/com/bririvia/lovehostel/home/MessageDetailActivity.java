/*
 * Shows one message as a web page, built from the detail URL plus the id in the extra "order_id".
 */
package com.bririvia.lovehostel.home;

import android.webkit.WebView;
import android.widget.TextView;

import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.base.BaseActivity;
import com.bririvia.lovehostel.utils.StatusBarCompat;
import com.bririvia.lovehostel.utils.Urls;

/**
 * 消息详情: the page of Urls.MESSAGE_DETAIL for the message id of extra "order_id".
 */
public class MessageDetailActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(mActivity);
        addStatusBar(findViewById(R.id.status_bar));
        ((TextView) findViewById(R.id.title_text)).setText("消息详情");
        // The back text finishes through BaseActivity.onClick.
        findViewById(R.id.tv_title_back).setOnClickListener(this);
        ((WebView) findViewById(R.id.web_view)).loadUrl(Urls.MESSAGE_DETAIL + getIntent().getStringExtra("order_id"));
    }
}
