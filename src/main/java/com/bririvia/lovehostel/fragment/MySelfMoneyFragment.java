/*
 * Shows the list returned by the User/commision endpoint for the user id stored in shared
 * preferences. initView builds a vertical list with MySelfMoneyAdapter and sends a single request.
 * A status-200 response replaces the adapter's data; any other status shows the server's message
 * as a toast and leaves the list as it was.
 */
package com.bririvia.lovehostel.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.adapter.MySelfMoneyAdapter;
import com.bririvia.lovehostel.base.BaseFragment;
import com.bririvia.lovehostel.callback.JsonCallback;
import com.bririvia.lovehostel.model.MySelfMoneyBean;
import com.bririvia.lovehostel.utils.MD5Utils;
import com.bririvia.lovehostel.utils.SharePrefUtil;
import com.bririvia.lovehostel.utils.UIUtils;

public class MySelfMoneyFragment extends BaseFragment {


    @Bind(R.id.rv)
    RecyclerView mRv;
    MySelfMoneyAdapter mMoneyAdapter;
    /**
     * Never changed here, so the one request always asks for page 1.
     */
    private int mCurrentPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_self_money;
    }

    @Override
    protected void initView(View view) {
        mMoneyAdapter = new MySelfMoneyAdapter(R.layout.item_my_self_money);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRv.setLayoutManager(layoutManager);
        mRv.setAdapter(mMoneyAdapter);

        requestAdList();
    }

    private void requestAdList() {

        // access_key is computed from the endpoint path by MD5Utils.twoEncode, so the path in the
        // URL and the one passed here must stay identical.
        OkGo.<MySelfMoneyBean>post("https://app.hostel.example//index.php/App/User/commision")
                .params("access_key", MD5Utils.twoEncode("/index.php/App/User/commision"))
                .params("user_id", SharePrefUtil.getString(mContext, "user_id",""))
                .params("page", mCurrentPage)
                .execute(new JsonCallback<MySelfMoneyBean>() {
                    @Override
                    public void onSuccess(Response<MySelfMoneyBean> response) {

                        // setNewData replaces, not appends, so a later call would discard the
                        // earlier rows.
                        if (response.body().getStatus() == 200) {
                            mMoneyAdapter.setNewData(response.body().getData());
                        } else {
                            UIUtils.showToast(mActivity, response.body().getMsg());
                        }
                    }
                });

    }
}
