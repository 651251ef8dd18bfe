/*
 * Shows one paged, pull-to-refresh list of orders filtered by a type code passed through
 * getInstance. The code is kept in the fragment's arguments and read in onCreate. initView
 * registers with EventBus and attaches the adapter, item clicks and refresh listeners. fetchData,
 * pull-to-refresh and a MessageEvent all reset mCurrentPage to 1 before calling requestList;
 * load-more increments it first. The callback uses mCurrentPage to decide between replacing and
 * appending rows.
 */
package com.bririvia.lovehostel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.adapter.OrderItemAdapter;
import com.bririvia.lovehostel.base.LazFragment;
import com.bririvia.lovehostel.callback.JsonCallback;
import com.bririvia.lovehostel.model.OrderBean;
import com.bririvia.lovehostel.orders.FoodOrderDetailActivity;
import com.bririvia.lovehostel.orders.HotelOrderDetailActivity;
import com.bririvia.lovehostel.utils.MD5Utils;
import com.bririvia.lovehostel.utils.SharePrefUtil;
import com.bririvia.lovehostel.utils.UIUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

public class OrderItemFragment extends LazFragment {

    @Bind(R.id.rv)
    RecyclerView mRv;
    private OrderItemAdapter mAdapter;
    private String mType;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private int mCurrentPage = 1;
    /**
     * Holds the data from the most recent successful response. The failure path shows it again
     * when page 1 fails.
     */
    private List<OrderBean.DataBean> mListData;


    /**
     * Puts the type under key "value" in the arguments rather than a field, so it is still there
     * when the framework re-creates the fragment.
     */
    public static OrderItemFragment getInstance(String type) {
        OrderItemFragment item = new OrderItemFragment();
        Bundle bundle = new Bundle();
        bundle.putString("value", type);
        item.setArguments(bundle);
        return item;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment was made through getInstance. Without arguments, getArguments() is
        // null and this line throws.
        mType = getArguments().getString("value");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initView, so there is one registration per view
        // lifetime. The fragment stops receiving MessageEvent once its view is gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The message passed to the constructor is dropped; receivers only learn that an event
     * happened.
     */
    public static class MessageEvent {
        public MessageEvent(String message) {
        }
    }

    /**
     * Delivered on the main thread because the handler leads to adapter and view updates. Any
     * MessageEvent posted anywhere reloads page 1 in every live instance.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMoonEvent(MessageEvent messageEvent) {
        mCurrentPage = 1;
        requestList();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_item;
    }

    @Override
    protected void initView(View view) {
        EventBus.getDefault().register(this);
        mAdapter = new OrderItemAdapter(R.layout.item_order);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRv.setLayoutManager(layoutManager);
        mRv.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Type "1" opens the hotel order detail. Any other type opens the food order
                // detail. Both receive the order number under the extra "sn".
                if (mAdapter.getData().get(position).getType().equals("1")) {
                    startActivity(new Intent(mContext, HotelOrderDetailActivity.class).putExtra("sn", mAdapter.getData().get(position).getOrder_sn()));
                } else {
                    startActivity(new Intent(mContext, FoodOrderDetailActivity.class).putExtra("sn", mAdapter.getData().get(position).getOrder_sn()));

                }
            }
        });
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Incremented before the request. If that page fails, the callback steps it back
                // so the next load-more asks for the same page again.
                mCurrentPage++;
                requestList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mCurrentPage = 1;
                requestList();
            }
        });
    }

    /**
     * Sends user_id, page and the fragment's type to Order/orderList. access_key is derived from
     * the same path by MD5Utils.twoEncode.
     */
    private void requestList() {

        OkGo.<OrderBean>post("https://app.hostel.example//index.php/App/Order/orderList")
                .params("access_key", MD5Utils.twoEncode("/index.php/App/Order/orderList"))
                .params("user_id", SharePrefUtil.getString(mContext, "user_id", ""))
                .params("page", mCurrentPage)
                .params("type", mType)
                .execute(new JsonCallback<OrderBean>() {
                    @Override
                    public void onSuccess(Response<OrderBean> response) {
                        Log.i("dayin:", response.body().toString());

                        if (response.body().getStatus() == 200) {
                            mListData = response.body().getData();
                            // Page 1 replaces the rows, which covers refresh and first load. Later
                            // pages append to the rows already shown. For example, after pages 1
                            // and 2 load, the adapter holds both.
                            if (mCurrentPage == 1) {
                                mAdapter.setNewData(response.body().getData());
                            } else {
                                mAdapter.addData(response.body().getData());
                            }
                            // Both finish calls are made whichever gesture started the request, so
                            // neither indicator keeps spinning.
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadmore();
                        } else {
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadmore();
                            if (mAdapter != null) {
                                // When page 1 fails, a fresh adapter is built, given the old click
                                // listener and filled with mListData, then set on the list. For a
                                // later page, mCurrentPage is decremented so paging resumes from
                                // the last page that loaded.
                                if (mCurrentPage == 1) {
                                    BaseQuickAdapter.OnItemClickListener click = mAdapter.getOnItemClickListener();
                                    mAdapter = new OrderItemAdapter(R.layout.item_order);
                                    mAdapter.setOnItemClickListener(click);
                                    mAdapter.setNewData(mListData);
                                    mRv.setAdapter(mAdapter);
                                } else {
                                    mCurrentPage--;
                                }
                            }
                            UIUtils.showToast(mActivity, response.body().getMsg());
                        }
                    }
                });


    }

    /**
     * Override of LazFragment's fetchData. It always restarts from page 1.
     */
    @Override
    public void fetchData() {
        mCurrentPage = 1;
        requestList();
    }
}
