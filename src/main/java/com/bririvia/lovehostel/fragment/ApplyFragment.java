/*
 * One page of the applications list, filtered by the "type" argument. getInstance stores the type
 * in the arguments. initView reads it and builds the adapter with it. Every onResume posts the
 * checkList request for page 1 and replaces the adapter data with the reply, or shows the server
 * message.
 */
package com.bririvia.lovehostel.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.adapter.ApplyItemAdapter;
import com.bririvia.lovehostel.base.BaseFragment;
import com.bririvia.lovehostel.callback.JsonCallback;
import com.bririvia.lovehostel.model.ApplyBean;
import com.bririvia.lovehostel.utils.MD5Utils;
import com.bririvia.lovehostel.utils.SharePrefUtil;
import com.bririvia.lovehostel.utils.UIUtils;

/**
 * 业务员申请列表的一页: type "1" 未审核, "2" 已审核
 */
public class ApplyFragment extends BaseFragment {

    @Bind(R.id.rv)
    RecyclerView mRv;
    private ApplyItemAdapter mAdapter;
    private String mType;

    /**
     * The type goes through arguments rather than a field, so the fragment system keeps it when it
     * recreates the fragment.
     */
    public static Fragment getInstance(String type) {
        ApplyFragment fragment = new ApplyFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_apply;
    }

    @Override
    protected void initView(View view) {
        // Read again on each view creation; the fragment is expected to come from getInstance,
        // since the arguments must be there.
        mType = getArguments().getString("type");
        // The adapter receives the type too, so rows can differ between the two pages.
        mAdapter = new ApplyItemAdapter(R.layout.item_apply, mType, mContext);
        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        mRv.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from another screen reloads the list.
        requestList();
    }

    private void requestList() {
        // Always asks for page 1 only; the access_key is MD5Utils.twoEncode of the endpoint path.
        OkGo.<ApplyBean>post("https://app.hostel-api.example//index.php/App/User/checkList")
                .params("access_key", MD5Utils.twoEncode("/index.php/App/User/checkList"))
                .params("user_id", SharePrefUtil.getString(mContext, "user_id", ""))
                .params("page", 1)
                .params("type", mType)
                .execute(new JsonCallback<ApplyBean>() {
                    @Override
                    public void onSuccess(Response<ApplyBean> response) {
                        // Status 200 replaces the whole list with data; any other status keeps the
                        // old rows and shows msg.
                        if (response.body().getStatus() == 200) {
                            mAdapter.setNewData(response.body().getData());
                        } else {
                            UIUtils.showToast(mActivity, response.body().getMsg());
                        }
                    }
                });
    }
}
