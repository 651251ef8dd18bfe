/*
 * Shows the hotel list for the user id stored in shared preferences. initView sets up a vertical
 * list backed by MySelfHotelAdapter and posts one request straight away. A status-200 response
 * replaces the list contents; any other status shows the server's message as a toast. Cached
 * responses are received but not displayed.
 */
package com.bririvia.lovehostel.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.adapter.MySelfHotelAdapter;
import com.bririvia.lovehostel.base.BaseFragment;
import com.bririvia.lovehostel.callback.JsonCallback;
import com.bririvia.lovehostel.model.MySelfHotelBean;
import com.bririvia.lovehostel.utils.MD5Utils;
import com.bririvia.lovehostel.utils.SharePrefUtil;
import com.bririvia.lovehostel.utils.UIUtils;

public class MySelfHotelFragment extends BaseFragment {


    @Bind(R.id.rv)
    RecyclerView mRv;
    MySelfHotelAdapter mHotelAdapter;
    /**
     * Only read, never changed, so each request asks for page 1.
     */
    private int mCurrentPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_self_hotel;
    }

    @Override
    protected void initView(View view) {
        mHotelAdapter = new MySelfHotelAdapter(R.layout.item_my_self_hotel);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRv.setLayoutManager(layoutManager);
        mRv.setAdapter(mHotelAdapter);

        requestAdList();
    }

    private void requestAdList() {

        // Posts to User/hotelList with user_id and page. access_key is derived from the same path
        // by MD5Utils.twoEncode, so the two must match.
        OkGo.<MySelfHotelBean>post("https://app.hostel.example//index.php/App/User/hotelList")
                .params("access_key", MD5Utils.twoEncode("/index.php/App/User/hotelList"))
                .params("user_id", SharePrefUtil.getString(mContext, "user_id",""))
                .params("page", mCurrentPage)
                .execute(new JsonCallback<MySelfHotelBean>() {
                    @Override
                    public void onSuccess(Response<MySelfHotelBean> response) {

                        // Only status 200 touches the adapter. Other statuses keep the current
                        // rows and toast the message.
                        if (response.body().getStatus() == 200) {
                            mHotelAdapter.setNewData(response.body().getData());
                        } else {
                            UIUtils.showToast(mActivity, response.body().getMsg());
                        }
                    }

                    // Left empty, so data read from OkGo's cache never reaches the list; only
                    // onSuccess fills it.
                    @Override
                    public void onCacheSuccess(Response<MySelfHotelBean> response) {


                    }
                });

    }
}
