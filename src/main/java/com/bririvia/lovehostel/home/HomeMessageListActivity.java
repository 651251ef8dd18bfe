/*
 * Shows a paged list of messages loaded by a POST request, with pull-to-refresh and load-more.
 * mCurrentPage is shared state: onRefresh resets it to 1, onLoadMoreRequested increments it, and
 * the request callbacks read it to choose between replacing and appending data. A failed page
 * request lowers it again, so the next load-more asks for the same page. Tapping a row opens the
 * detail screen with that row's message id.
 */
package com.bririvia.lovehostel.home;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.adapter.HomeMessageListAdapter;
import com.bririvia.lovehostel.base.BaseActivity;
import com.bririvia.lovehostel.callback.DialogCallback;
import com.bririvia.lovehostel.model.HomeMessageBean;
import com.bririvia.lovehostel.utils.Convert;
import com.bririvia.lovehostel.utils.MD5Utils;
import com.bririvia.lovehostel.utils.SharePrefUtil;
import com.bririvia.lovehostel.utils.StatusBarCompat;
import com.bririvia.lovehostel.utils.UIUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeMessageListActivity extends BaseActivity
        implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.title_text)
    TextView mTvTitle;
    @Bind(R.id.tv_title_back)
    TextView mTvBackTitle;
    @Bind(R.id.rl_title_bar)
    RelativeLayout mRl;
    @Bind(R.id.status_bar)
    View mStatusBarView;
    @Bind(R.id.refresh)
    SwipeRefreshLayout mRefresh;
    @Bind(R.id.rv)
    RecyclerView mRv;
    /**
     * The 1-based page number sent with each request. Page 1 means the list is replaced; any
     * higher page is appended.
     */
    private int mCurrentPage = 1;
    private HomeMessageListAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_list;
    }

    /**
     * initRv must run before requestListData, because the response callback writes to mAdapter.
     */
    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(mActivity);
        mRl.setBackgroundColor(UIUtils.getColor(mContext, R.color.transparent));
        addStatusBar(mStatusBarView);
        mTvTitle.setText("消息中心");
        mRefresh.setOnRefreshListener(this);
        initRv();
        requestListData();
    }

    /**
     * Sends access_key (a hash of the endpoint path), the stored user_id (an empty string if none
     * is saved) and the current page. The callback reads mCurrentPage when the response arrives,
     * not when the request was sent.
     */
    private void requestListData() {
        OkGo.<String>post("https://app.api.example//index.php/App/Chat/messageList")
                .params("access_key", MD5Utils.twoEncode("/index.php/App/Chat/messageList"))
                .params("user_id", SharePrefUtil.getString(mContext, "user_id", ""))
                .params("page", mCurrentPage)
                .execute(new DialogCallback<String>(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("消息中心：", response.body().toString());
                        try {
                            // If msg or status is missing, the JSONException is caught below and
                            // only printed, so the refresh spinner and load-more state stay as
                            // they are.
                            JSONObject jo = new JSONObject(response.body());
                            String msg = jo.getString("msg");
                            if (jo.getInt("status") == 200) {
                                HomeMessageBean data = Convert.fromJson(response.body(), HomeMessageBean.class);
                                // For example, a refresh sets the page to 1 and the list is
                                // replaced. A load-more on page 3 appends its rows and ends the
                                // load-more spinner.
                                if (mCurrentPage == 1) {
                                    mAdapter.setNewData(data.getData());
                                    mRefresh.setRefreshing(false);
                                } else {
                                    List<HomeMessageBean.DataBean> tempData = data.getData();
                                    mAdapter.addData(tempData);
                                    mAdapter.loadMoreComplete();
                                }
                            } else {
                                UIUtils.showToast(mContext, msg);
                                mRefresh.setRefreshing(false);
                                // For example, if page 3 fails, the page drops back to 2, and the
                                // next onLoadMoreRequested raises it to 3 again.
                                if (mCurrentPage > 1) {
                                    mCurrentPage--;//下次加载更多重取这一页
                                    mAdapter.loadMoreFail();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Unlike a non-200 status, a network or HTTP error also calls loadMoreFail
                        // when the page is 1.
                        mRefresh.setRefreshing(false);
                        if (mCurrentPage > 1) {
                            mCurrentPage--;//下次加载更多重取这一页
                        }
                        mAdapter.loadMoreFail();
                    }
                });
    }

    private void initRv() {
        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        mRv.setNestedScrollingEnabled(false);
        mAdapter = new HomeMessageListAdapter(R.layout.item_home_message);
        // Load-more starts off, and onRefresh turns it off again. Nothing shown in this class
        // turns it on.
        mAdapter.setEnableLoadMore(false);
        // Attaching the listener to the RecyclerView lets the adapter call onLoadMoreRequested
        // when the list is scrolled to its end.
        mAdapter.setOnLoadMoreListener(this, mRv);
        mRv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The message id is passed under the extra key "order_id", which
                // MessageDetailActivity has to read under that same key.
                startActivity(new Intent(mContext, MessageDetailActivity.class).putExtra("order_id", mAdapter.getItem(position).getMes_id()));
            }
        });
    }

    private void initData(List<HomeMessageBean.DataBean> data) {
        mAdapter.setNewData(data);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    /**
     * The view binder calls this for the back button; tapping it closes the screen.
     */
    @OnClick({R.id.tv_title_back})
    @Override
    protected void onInitClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_back:
                finish();
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is raised before the request, so a failed request has to lower it again.
        mCurrentPage++;
        mRefresh.setEnabled(true);
        requestListData();
    }

    @Override
    public void onRefresh() {
        // Load-more is turned off while page 1 reloads, so both cannot run at the same time.
        mCurrentPage = 1;
        mAdapter.setEnableLoadMore(false);
        requestListData();
    }
}
