/*
 * Shows the fans list for the user whose id and number are stored in shared preferences. initView
 * sets up a vertical list backed by MySelfFansAdapter and immediately posts one request. The
 * callback either replaces the list with the returned data or shows the server's message as a
 * toast. Empty strings are sent when the preference values are absent.
 */
package com.bririvia.lovehostel.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.adapter.MySelfFansAdapter;
import com.bririvia.lovehostel.base.BaseFragment;
import com.bririvia.lovehostel.callback.JsonCallback;
import com.bririvia.lovehostel.model.MySelfFansBean;
import com.bririvia.lovehostel.utils.MD5Utils;
import com.bririvia.lovehostel.utils.SharePrefUtil;
import com.bririvia.lovehostel.utils.UIUtils;

public class MySelfFansFragment extends BaseFragment {


    @Bind(R.id.rv)
    RecyclerView mRv;
    MySelfFansAdapter mFansAdapter;
    /**
     * Never changed in this class, so every request asks for page 1.
     */
    private int mCurrentPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_self_fans;
    }

    @Override
    protected void initView(View view) {
        mFansAdapter = new MySelfFansAdapter(R.layout.item_my_self_fans);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRv.setLayoutManager(layoutManager);
        mRv.setAdapter(mFansAdapter);

        requestAdList();
    }

    /**
     * Posts to the User/fansList endpoint. access_key is derived from the endpoint path by
     * MD5Utils.twoEncode, so that path must stay in step with the URL.
     */
    private void requestAdList() {

        OkGo.<MySelfFansBean>post("https://app.hostel.example//index.php/App/User/fansList")
                .params("access_key", MD5Utils.twoEncode("/index.php/App/User/fansList"))
                .params("user_id", SharePrefUtil.getString(mContext, "user_id",""))
                .params("user_number", SharePrefUtil.getString(mContext, "user_number",""))
                .params("page", mCurrentPage)
                .execute(new JsonCallback<MySelfFansBean>() {
                    @Override
                    public void onSuccess(Response<MySelfFansBean> response) {

                        // Status 200 replaces whatever the adapter holds. Any other status leaves
                        // the list as it was and only shows the message.
                        if (response.body().getStatus() == 200) {
                            mFansAdapter.setNewData(response.body().getData());
                        } else {
                            UIUtils.showToast(mActivity, response.body().getMsg());
                        }
                    }
                });

    }
}
