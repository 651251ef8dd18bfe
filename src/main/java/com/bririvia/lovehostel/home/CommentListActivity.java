/*
 * Shows the comments for one room. Once the views are bound, it posts a request carrying the room
 * id and type from the launching Intent plus a page number. On a 200 status it converts each
 * returned item into a Comment and hands the list to a RecyclerView adapter. Any other status
 * shows the server's message as a toast, and the back title closes the screen.
 */
package com.bririvia.lovehostel.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.adapter.HotelCommendAdapter;
import com.bririvia.lovehostel.base.BaseActivity;
import com.bririvia.lovehostel.callback.DialogCallback;
import com.bririvia.lovehostel.model.Comment;
import com.bririvia.lovehostel.model.CommentListBean;
import com.bririvia.lovehostel.utils.MD5Utils;
import com.bririvia.lovehostel.utils.StatusBarCompat;
import com.bririvia.lovehostel.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表
 */
public class CommentListActivity extends BaseActivity {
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
    /**
     * Page number sent with the request; it starts at 1 and nothing in this class changes it, so
     * the first page is the one requested.
     */
    private int mPage = 1;
    private HotelCommendAdapter mAdapter;
    /**
     * Intent extra keys the launching code sets; getStringExtra returns null for an extra that was
     * not put.
     */
    public static final String ROOM_ID = "room_id";
    public static final String TYPE = "type";
    private String mType = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_list;
    }

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(mActivity);
        // The title bar is made transparent to sit under the translucent status bar set on the
        // line above.
        mRl.setBackgroundColor(UIUtils.getColor(mContext, R.color.transparent));
        addStatusBar(mStatusBarView);
        mTvTitle.setText("评论");

        // The request starts as soon as the views are bound, and the list is filled only when the
        // response arrives.
        requestListData();

    }

    private void requestListData() {
        // access_key is computed by MD5Utils.twoEncode from the same endpoint path that appears in
        // the URL.
        OkGo.<CommentListBean>post("https://app.hotelbooking.example//index.php/App/Hotel/getCommentList")
                .params("access_key", MD5Utils.twoEncode("/index.php/App/Hotel/getCommentList"))
                .params("room_id", getIntent().getStringExtra(ROOM_ID))
                .params("page", mPage)
                .params("type", getIntent().getStringExtra(TYPE))
                .execute(new DialogCallback<CommentListBean>(mActivity) {
                    @Override
                    public void onSuccess(Response<CommentListBean> response) {
                        // Only status 200 fills the list; any other status leaves the RecyclerView
                        // as it was and toasts the server's msg.
                        if (response.body().getStatus() == 200) {
                            initData(response.body().getData());
                        } else {
                            UIUtils.showToast(CommentListActivity.this.mActivity, response.body().getMsg());
                        }
                    }
                });
    }


    /**
     * Copies each DataBean field by field into a new Comment, then installs a fresh layout manager
     * and adapter. Calling it again replaces the previous adapter instead of appending to it, and
     * an empty list yields an empty adapter.
     */
    private void initData(List<CommentListBean.DataBean> comment) {
        List<Comment> data = new ArrayList<>();
        for (int i = 0; i < comment.size(); i++) {
            Comment comment1 = new Comment();
            comment1.setImg(comment.get(i).getImg());
            comment1.setUsername(comment.get(i).getUsername());
            comment1.setContent(comment.get(i).getContent());
            comment1.setComment_id(comment.get(i).getComment_id());
            comment1.setAdd_time(comment.get(i).getAdd_time());
            comment1.setAnswer_content(comment.get(i).getAnswer_content());
            comment1.setAnswer_time(comment.get(i).getAnswer_time());
            comment1.setHead_img(comment.get(i).getHead_img());
            comment1.setPoints(comment.get(i).getPoints());
            data.add(comment1);
        }
        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        // With nested scrolling off, the RecyclerView does not pass its scrolls to a
        // nested-scrolling parent.
        mRv.setNestedScrollingEnabled(false);
        mAdapter = new HotelCommendAdapter(R.layout.item_hotel_commend, data);
        mRv.setAdapter(mAdapter);

    }

    @Override
    @OnClick({R.id.tv_title_back})
    protected void onInitClick(View v) {
        // Only the back title is handled; any other id falls through with no action.
        switch (v.getId()) {
            case R.id.tv_title_back:
                finish();
                break;
        }
    }
}
