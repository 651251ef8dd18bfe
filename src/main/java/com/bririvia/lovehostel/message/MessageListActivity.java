/*
 * Chat list screen that loads the hotel's conversation list from the server for the stored
 * user_id, shows it in a RecyclerView, and opens ChatActivity for a tapped entry. requestListData
 * runs once from initView and again on each pull-to-refresh. On status 200 the JSON is parsed into
 * MessageListBean and passed to initData, which sets the title from the hotel info and installs a
 * new MessageListAdapter. Tapping a row registers the other party as an EaseUser in DemoHelper's
 * contact list and through UserDao before the chat screen starts.
 */
package com.bririvia.lovehostel.message;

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
import com.hyphenate.easeui.domain.EaseUser;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.adapter.MessageListAdapter;
import com.bririvia.lovehostel.base.BaseActivity;
import com.bririvia.lovehostel.callback.DialogCallback;
import com.bririvia.lovehostel.model.MessageListBean;
import com.bririvia.lovehostel.utils.Convert;
import com.bririvia.lovehostel.utils.MD5Utils;
import com.bririvia.lovehostel.utils.SharePrefUtil;
import com.bririvia.lovehostel.utils.StatusBarCompat;
import com.bririvia.lovehostel.utils.UIUtils;

import ease.DemoHelper;
import ease.db.UserDao;
import ease.ui.ChatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天列表页
 */

public class MessageListActivity extends BaseActivity {

    @Bind(R.id.tv_title_back) TextView mTvBackTitle;
    @Bind(R.id.title_text) TextView mTvTitle;
    @Bind(R.id.rl_title_bar) RelativeLayout mRl;
    @Bind(R.id.status_bar) View mStatusBarView;
    @Bind(R.id.rv) RecyclerView mRv;
    @Bind(R.id.refresh) SwipeRefreshLayout refreshLayout;

    /**
     * Rebuilt by initData on every successful load; the item click listener reads rows through
     * this field.
     */
    private MessageListAdapter mAdapter;
    /**
     * Contact map taken from DemoHelper and extended on each item tap.
     */
    private Map<String, EaseUser> contactList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_list;
    }

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(mActivity);
        mRl.setBackgroundColor(UIUtils.getColor(mContext, R.color.transparent));
        addStatusBar(mStatusBarView);
        // This fixed title is replaced by the hotel info once initData runs.
        mTvTitle.setText("酒店名称");
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestListData();//刷新
            }
        });

        requestListData();//聊天列表数据
    }

    /**
     * 网络请求
     */
    private void requestListData() {
        OkGo.<String>post("https://demo.lodging.example//index.php/App/Chat/hotelList")
                .params("access_key", MD5Utils.twoEncode("/index.php/App/Chat/hotelList"))
                .params("user_id", SharePrefUtil.getString(mContext, "user_id", ""))
                .execute(new DialogCallback<String>(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The refresh spinner is stopped before parsing, so it stops whether or
                        // not the body parses; onError stops it as well.
                        refreshLayout.setRefreshing(false);
                        Log.i("聊天信息：",response.body().toString());
                        try {
                            JSONObject jo=new JSONObject(response.body());
                            String msg=jo.getString("msg");
                            // Only status 200 leads to a full parse with Convert.fromJson; any
                            // other status just shows msg. A JSONException, such as a missing
                            // status or msg key, is printed and the list stays as it was.
                            if (jo.getInt("status")==200){
                                MessageListBean bean= Convert.fromJson(response.body(), MessageListBean.class);
                                initData(bean.getData().getChatList(),bean.getData().getHotel_info());
                            }else{
                                UIUtils.showToast(MessageListActivity.this.mContext,msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        refreshLayout.setRefreshing(false);
                    }
                });
    }

    private void initData(final List<MessageListBean.DataBean.ChatListBean> data, String hotelInfo) {
        mTvTitle.setText(hotelInfo);
        // The layout manager and a new adapter are set on every load, so a refresh replaces the
        // whole list instead of appending to it.
        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        mRv.setNestedScrollingEnabled(false);
        mAdapter=new MessageListAdapter(R.layout.item_message,data);
        mRv.setAdapter(mAdapter);//适配器
        mAdapter.notifyDataSetChanged();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The chat partner is keyed by user_number, and the avatar URL is a fixed host
                // prefix joined with the row's head_img path.
                EaseUser easeUser=new EaseUser(mAdapter.getItem(position).getUser_number());
                easeUser.setAvatar("https://app.hostel.example/"+mAdapter.getItem(position).getHead_img());
                easeUser.setNick(mAdapter.getItem(position).getUser_nick());
                contactList = new HashMap<String,EaseUser>();
                // The tapped user is put into DemoHelper's contact map, and all values of that map
                // are then written through UserDao.
                contactList = DemoHelper.getInstance().getContactList();
                contactList.put(mAdapter.getItem(position).getUser_number(),easeUser);
                UserDao dao = new UserDao(mContext);
                List<EaseUser> users = new ArrayList<EaseUser>(contactList.values());
                dao.saveContactList(users);
                // After the save, contacts are flagged as synced and the sync listeners are
                // notified with true.
                DemoHelper.getInstance().getModel().setContactSynced(true);
                DemoHelper.getInstance().notifyContactsSyncListener(true);
                // ChatActivity receives the partner's user_number, nickname and full avatar URL as
                // extras, while the bare head_img path is also stored under from_head_img.
                startActivity(new Intent(mContext, ChatActivity.class)
                        .putExtra("userId", data.get(position).getUser_number())
                        .putExtra("userName",data.get(position).getUser_nick())
                        .putExtra("userPic","https://app.hostel.example/"+data.get(position).getHead_img()));
                SharePrefUtil.saveString(mContext,"from_head_img",data.get(position).getHead_img());
            }
        });
    }

    @Override
    @OnClick({R.id.tv_title_back})
    protected void onInitClick(View v) {
        // Only tv_title_back is handled here, and it closes the screen.
        switch (v.getId()){
            case R.id.tv_title_back:
                finish();
                break;
            default:
                break;
        }
    }
}
