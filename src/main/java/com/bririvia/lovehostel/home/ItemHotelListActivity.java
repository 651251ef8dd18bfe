/*
 * Shows the rooms of one hotel. The hotel name and id arrive as intent extras: the name becomes
 * the title and the id is posted to the getOneRoom endpoint. A reply with status 200 fills the
 * adapter, and any other status shows the server's message as a toast. Tapping a room opens
 * HotelDetailActivity with that room's id and the hotel name.
 */
package com.bririvia.lovehostel.home;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.adapter.ItemHotelListAdapter;
import com.bririvia.lovehostel.base.BaseActivity;
import com.bririvia.lovehostel.callback.DialogCallback;
import com.bririvia.lovehostel.model.ItemHotelListBean;
import com.bririvia.lovehostel.utils.MD5Utils;
import com.bririvia.lovehostel.utils.StatusBarCompat;
import com.bririvia.lovehostel.utils.UIUtils;

import java.util.List;

public class ItemHotelListActivity extends BaseActivity {
    public static final String HOTEL_NAME = "hotel_name";
    public static final String HOTEL_ID = "hotel_id";
    @Bind(R.id.title_text)
    TextView mTvTitle;
    @Bind(R.id.tv_title_back)
    TextView mTvBackTitle;
    @Bind(R.id.rl_title_bar)
    RelativeLayout mRl;
    @Bind(R.id.status_bar)
    View mStatusBarView;
    @Bind(R.id.rv)
    RecyclerView mRv;
    private ItemHotelListAdapter mAdapter;
    /**
     * Kept so item clicks can pass the name on under the "hotel_names" key.
     */
    String hotel_name;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_item_hotel_list;
    }

    /**
     * initRv runs after the title is set and sends the request itself, so the list loads once per
     * initView.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(mActivity);
        mRl.setBackgroundColor(UIUtils.getColor(mContext, R.color.transparent));
        addStatusBar(mStatusBarView);
        hotel_name = getIntent().getStringExtra(HOTEL_NAME);
        mTvTitle.setText(hotel_name);
        initRv();
    }

    private void initRv() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRv.setLayoutManager(manager);
        mAdapter = new ItemHotelListAdapter(R.layout.item_hotel_list);
        mRv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The room's getHr_id value is sent under "hotel_id", the same string as HOTEL_ID.
                startActivity(new Intent(mContext, HotelDetailActivity.class).putExtra("hotel_id",mAdapter.getItem(position).getHr_id()).putExtra("hotel_names",hotel_name));
            }
        });
        requestFilterList();
    }

    private void requestFilterList() {
        PostRequest request = OkGo.<ItemHotelListBean>post("https://app.hotels.example//index.php/App/Hotel/getOneRoom");
        // access_key is MD5Utils.twoEncode applied to the endpoint path, so it must change if the
        // path does.
        request.params("access_key", MD5Utils.twoEncode("/index.php/App/Hotel/getOneRoom"));
        request.params(HOTEL_ID, getIntent().getStringExtra(HOTEL_ID));
        // DialogCallback is tied to this activity; only onSuccess is overridden here.
        request.execute(new DialogCallback<ItemHotelListBean>(mActivity) {
            @Override
            public void onSuccess(Response<ItemHotelListBean> response) {
                if (response.body().getStatus() == 200) {
                    initListData(response.body().getData());
                } else {
                    UIUtils.showToast(mActivity, response.body().getMsg());
                }
            }
        });
    }

    private void initListData(List<ItemHotelListBean.DataBean> data) {
        // setNewData replaces the whole list rather than appending to it.
        mAdapter.setNewData(data);
    }

    @OnClick({R.id.tv_title_back})
    @Override
    protected void onInitClick(View v) {
        // Back is the only bound id, and unlike the search screen this override does not call
        // super.
        switch (v.getId()) {
            case R.id.tv_title_back:
                finish();
                break;
        }
    }
}
