/*
 * Shows a place passed in the extras "name", "address", "lat" and "log". A tap on the coordinates
 * opens a geo: Intent so a map app can show it.
 */
package com.bririvia.lovehostel.home;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.base.BaseActivity;
import com.bririvia.lovehostel.utils.StatusBarCompat;

/**
 * 位置: the place named by the extras "name", "address", "lat" and "log"; the map app shows it on request.
 */
public class MapActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map;
    }

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(mActivity);
        addStatusBar(findViewById(R.id.status_bar));
        ((TextView) findViewById(R.id.title_text)).setText("位置");
        findViewById(R.id.tv_title_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_name)).setText(getIntent().getStringExtra("name"));
        ((TextView) findViewById(R.id.tv_address)).setText(getIntent().getStringExtra("address"));
        ((TextView) findViewById(R.id.tv_location)).setText(getIntent().getStringExtra("lat") + "," + getIntent().getStringExtra("log"));
        // The click reaches onInitClick through BaseActivity.onClick.
        findViewById(R.id.tv_location).setOnClickListener(this);
    }

    @Override
    protected void onInitClick(View v) {
        if (v.getId() == R.id.tv_location) {
            // e.g. lat "30.1", log "120.2", address "A St" gives geo:30.1,120.2?q=A%20St; the
            // address is encoded so spaces and symbols survive in the query.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + getIntent().getStringExtra("lat") + ","
                    + getIntent().getStringExtra("log") + "?q=" + Uri.encode(getIntent().getStringExtra("address")))));
        }
    }
}
