/*
 * Lists the user's collected entries. initView makes the title bar translucent, wires the list,
 * then posts one request for page mCurrentPage and hands the returned rows to CollectAdapter.
 * Tapping a row opens hotel or food detail depending on the row's type. The delete action posts a
 * removal and drops the row from the adapter only once the server answers with status 200.
 */
package com.bririvia.lovehostel.myself;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.adapter.CollectAdapter;
import com.bririvia.lovehostel.base.BaseActivity;
import com.bririvia.lovehostel.callback.DialogCallback;
import com.bririvia.lovehostel.home.FoodDetailActivity;
import com.bririvia.lovehostel.home.HotelDetailActivity;
import com.bririvia.lovehostel.inteface.OnItemClickListener;
import com.bririvia.lovehostel.model.CollectBean;
import com.bririvia.lovehostel.utils.ItemRemoveRecyclerView;
import com.bririvia.lovehostel.utils.MD5Utils;
import com.bririvia.lovehostel.utils.SharePrefUtil;
import com.bririvia.lovehostel.utils.StatusBarCompat;
import com.bririvia.lovehostel.utils.UIUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectActivity extends BaseActivity {


    @Bind(R.id.title_text)
    TextView mTvTitle;
    @Bind(R.id.tv_title_back)
    TextView mTvBackTitle;
    @Bind(R.id.rl_title_bar)
    RelativeLayout mRl;
    @Bind(R.id.status_bar)
    View mStatusBarView;
    @Bind(R.id.rv)
    ItemRemoveRecyclerView mRv;
    /**
     * Holds the rows shown in mRv; both click and delete callbacks index into its getData() list
     * by position.
     */
    private CollectAdapter mAdapter;
    /**
     * Sent as the page parameter of the list request, starting at 1.
     */
    private int mCurrentPage = 1;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect;
    }

    @Override
    protected void initView() {
        // Makes the status bar translucent and the title bar transparent, then passes the
        // status_bar placeholder view to addStatusBar.
        StatusBarCompat.translucentStatusBar(mActivity);
        mRl.setBackgroundColor(UIUtils.getColor(mContext, R.color.transparent));
        addStatusBar(mStatusBarView);
        mTvTitle.setText("我的收藏");
        // Registers the activity itself as the listener; the tv_title_back case in onInitClick
        // finishes it.
        mTvBackTitle.setOnClickListener(this);
        initRv();
        // The adapter must exist before this runs, because the success callback calls
        // mAdapter.setData.
        requestData();
    }

    private void initRv() {
        mAdapter = new CollectAdapter(mContext);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRv.setLayoutManager(manager);
        mRv.setAdapter(mAdapter);
        mRv.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // type "1" opens the hotel detail, anything else the food detail
                if (mAdapter.getData().get(position).getType().equals("1")){
                    // The hotel detail gets the row's room id and name under hotel_id and
                    // hotel_names, while the food detail gets them under id and name.
                    startActivity(new Intent(mContext, HotelDetailActivity.class)
                            .putExtra("hotel_id", mAdapter.getData().get(position).getRoom_id())
                            .putExtra("hotel_names", mAdapter.getData().get(position).getName()));
                }else {
                    startActivity(new Intent(mContext, FoodDetailActivity.class)
                            .putExtra("id", mAdapter.getData().get(position).getRoom_id())
                            .putExtra("name",mAdapter.getData().get(position).getName()));
                }
            }

            @Override
            public void onDeleteClick(int position) {
                // position is passed along so the row is removed only after the server confirms
                // the delete.
                deleteData(mAdapter.getData().get(position).getCollect_id(),position);
            }
        });

    }

    @OnClick({})
    @Override
    protected void onInitClick(View v) {
        super.onInitClick(v);
        // Dispatches by view id; any id without a case does nothing beyond the base call.
        switch (v.getId()) {
            case R.id.tv_title_back:
                finish();
                break;

        }
    }

    private void requestData() {

        // access_key is MD5Utils.twoEncode of the endpoint path. code joins the stored lat and
        // lon, e.g. lat 30.1 and lon 120.2 give "30.1,120.2"; when both prefs are missing it is
        // just ",".
        OkGo.<CollectBean>post("https://app.service.example//index.php/App/User/collectList")
                .params("access_key", MD5Utils.twoEncode("/index.php/App/User/collectList"))
                .params("user_id", SharePrefUtil.getString(mContext, "user_id", ""))
                .params("page", mCurrentPage)
                .params("code", SharePrefUtil.getString(mContext, "lat", "") + "," + SharePrefUtil.getString(mContext, "lon", ""))
                .execute(new DialogCallback<CollectBean>(mActivity) {
                    @Override
                    public void onSuccess(Response<CollectBean> response) {
                        Log.i("", response.body().toString());
                        // Status 200 replaces the adapter's rows with the returned data. Any other
                        // status shows the server msg as a toast and leaves the list unchanged.
                        if (response.body().getStatus() == 200) {
                            mAdapter.setData(response.body().getData());
                        } else {
                            UIUtils.showToast(mContext, response.body().getMsg());
                        }
                    }
                });
    }

    private void deleteData(String collect_id, int position) {

        // The body is taken as a String and parsed with org.json to read status and msg.
        OkGo.<String>post("https://app.service.example//index.php/App/User/delCollect")
                .params("access_key", MD5Utils.twoEncode("/index.php/App/User/delCollect"))
                .params("user_id", SharePrefUtil.getString(mContext, "user_id", ""))
                .params("collect_id", collect_id)
                .execute(new DialogCallback<String>(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject js = new JSONObject(response.body());
                            // msg is read before status is checked, so a body without msg throws
                            // JSONException and goes to the catch, even when status is 200.
                            String msg = js.getString("msg");
                            if (js.getInt("status") == 200) {
                                // Removes the row at the position captured when delete was tapped.
                                mAdapter.removeItem(position);
                            } else {
                                UIUtils.showToast(mContext, msg);
                            }
                        } catch (JSONException e) {
                            // Unparseable responses are only printed; no toast is shown and the
                            // list stays as it was.
                            e.printStackTrace();
                        }

                    }
                });
    }
}
