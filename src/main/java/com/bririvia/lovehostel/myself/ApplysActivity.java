/*
 * Screen listing the user's recommendation applications under two tabs, homestay ("1") and
 * foot-massage shop ("2"). onCreate sets up the views, then the empty initData, then the tab
 * listeners. No request is made until a tab is tapped. A tap updates the tab colors and underline,
 * stores the type and posts a list request for that type, and the response body is only written to
 * the log.
 */
package com.bririvia.lovehostel.myself;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.callback.JsonCallback;
import com.bririvia.lovehostel.model.ApplyBean;
import com.bririvia.lovehostel.utils.LogUtil;
import com.bririvia.lovehostel.utils.MD5Utils;
import com.bririvia.lovehostel.utils.SharePrefUtil;

import ease.ui.BaseActivity;

public class ApplysActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_1;
    private TextView tv_2;
    private TextView right_text;
    private View view_view1;
    private View view_view2;
    /**
     * Holds the current tab, "1" or "2"; its starting value decides which tab initView highlights.
     */
    String type = "1";
    /**
     * Page number sent with every list request; it starts at 1.
     */
    private int mCurrentPage = 1;
    private ListView lv_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applys);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        tv_1 = (TextView) findViewById(R.id.tv_1);
        tv_2 = (TextView) findViewById(R.id.tv_2);
        right_text = (TextView) findViewById(R.id.right_text);
        view_view1 = findViewById(R.id.view_view1);
        view_view2 = findViewById(R.id.view_view2);
        lv_list = (ListView) findViewById(R.id.lv_list);
        // Only the selected tab's text color is set here; the other tab keeps the color from its
        // layout.
        if (type.equals("1")) {
            tv_1.setTextColor(ContextCompat.getColor(this, R.color.calendar_selected_color));
            view_view2.setVisibility(View.INVISIBLE);
            view_view1.setVisibility(View.VISIBLE);
        } else {
            tv_2.setTextColor(ContextCompat.getColor(this, R.color.calendar_selected_color));
            view_view1.setVisibility(View.INVISIBLE);
            view_view2.setVisibility(View.VISIBLE);
        }
    }

    private void initData() {
    }

    private void initListener() {
        tv_1.setOnClickListener(this);
        tv_2.setOnClickListener(this);
    }

    /**
     * Each tab sets its own text to the selected color, resets the other to the base black and
     * shows only its own underline. It then reloads the list for its type.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_1://民宿
                type = "1";
                tv_1.setTextColor(ContextCompat.getColor(this, R.color.calendar_selected_color));
                tv_2.setTextColor(ContextCompat.getColor(this, R.color.text_base_black));
                view_view2.setVisibility(View.INVISIBLE);
                view_view1.setVisibility(View.VISIBLE);
                requestList(type);
                break;
            case R.id.tv_2://足疗店
                type = "2";
                tv_2.setTextColor(ContextCompat.getColor(this, R.color.calendar_selected_color));
                tv_1.setTextColor(ContextCompat.getColor(this, R.color.text_base_black));
                view_view1.setVisibility(View.INVISIBLE);
                view_view2.setVisibility(View.VISIBLE);
                requestList(type);
                break;
            default:
                break;
        }
    }

    /**
     * The parameter shadows the field, and both callers pass the field's current value.
     * JsonCallback parses the reply into an ApplyBean, which is only logged.
     */
    private void requestList(String type) {
        OkGo.<ApplyBean>post("https://app.hostel-api.example//index.php/App/User/checkList")
                .params("access_key", MD5Utils.twoEncode("/index.php/App/User/checkList"))//
                .params("user_id", SharePrefUtil.getString(this, "user_id", ""))//
                .params("page", mCurrentPage)//
                .params("type", type)
                .execute(new JsonCallback<ApplyBean>() {
                    @Override
                    public void onSuccess(Response<ApplyBean> response) {
                        Log.i("推荐申请：", response.body().toString());
                        LogUtil.i("tuijianshenqint:" + response.body() + "");

                    }
                });
    }
}
