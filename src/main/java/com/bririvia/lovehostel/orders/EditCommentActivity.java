/*
 * Lets a user rate an order and write a comment with up to nine photos, then posts it to the
 * server. initView reads the item's picture, name, sales count and score from the starting intent,
 * and sets up a five-column photo grid backed by mImageItem. Picked photos come back through
 * onActivityResult, which appends them and starts a background thread that turns each image into a
 * base64 data URI stored in the item's name field. On confirm, initImg waits for that thread,
 * joins the encoded strings with '&', and requestData posts them with the rating and text; a
 * status of 200 broadcasts a refresh event and closes the screen.
 */
package com.bririvia.lovehostel.orders;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.adapter.ImageAdapter;
import com.bririvia.lovehostel.base.BaseActivity;
import com.bririvia.lovehostel.callback.DialogCallback;
import com.bririvia.lovehostel.fragment.OrderItemFragment;
import com.bririvia.lovehostel.loader.GlideImageLoader;
import com.bririvia.lovehostel.utils.Base64Util;
import com.bririvia.lovehostel.utils.ImageCompress;
import com.bririvia.lovehostel.utils.ImageGlideImageLoader;
import com.bririvia.lovehostel.utils.MD5Utils;
import com.bririvia.lovehostel.utils.SharePrefUtil;
import com.bririvia.lovehostel.utils.StatusBarCompat;
import com.bririvia.lovehostel.utils.StringUtil;
import com.bririvia.lovehostel.utils.UIUtils;
import com.bririvia.lovehostel.utils.widget.RatingBar;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EditCommentActivity extends BaseActivity implements RatingBar.OnRatingChangeListener {
    @Bind(R.id.tv_title_back)
    TextView mTvBackTitle;
    @Bind(R.id.title_text)
    TextView mTvTitle;
    @Bind(R.id.rl_title_bar)
    RelativeLayout mRl;
    @Bind(R.id.status_bar)
    View mStatusBarView;
    @Bind(R.id.iv_img)
    ImageView mIvImg;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_type)
    TextView mTvType;
    @Bind(R.id.tv_count)
    TextView mTvCount;
    @Bind(R.id.ratingbar)
    RatingBar mCurrentRb;
    @Bind(R.id.rv)
    RecyclerView mRv;
    @Bind(R.id.et_content)
    EditText mEtContent;
    @Bind(R.id.rb)
    RatingBar mRb;
    @Bind(R.id.btn_confirm)
    Button mBtnConfirm;
    private ArrayList<ImageItem> mImageItem;
    private ImageAdapter mAdapter;
    private ImagePicker mImagePicker;
    private String mType = "";//类型
    private String mImg = "";//图片
    private String mName = "";//名称
    private String mNumber = "";//销量
    private int mPoints = 0;//当前星级
    /**
     * mPoints is the existing score, shown read-only. mRatingCount is the value the user picks and
     * the one that gets posted; it stays 0 until the bar reports a change.
     */
    private float mRatingCount;//所要选择星级的数量
    private String mSn = "";
    public static final String TYPE = "type";
    public static final String IMG = "img";
    public static final String NAME = "name";
    public static final String NUMBER = "number";
    public static final String POINTS = "points";
    public static final String SN = "sn";
    public static final String TYPE_NAME = "type_name";
    private String mImageStr;//base64转化成字符串后赋值
    /**
     * Starts as a thread that is never started, so initImg's join returns at once when no photo
     * was ever picked.
     */
    private Thread mEncoder = new Thread();//图片转base64的线程

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_comment;
    }

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(mActivity);
        mRl.setBackgroundColor(UIUtils.getColor(mContext, R.color.transparent));
        addStatusBar(mStatusBarView);
        mTvTitle.setText("评价");
        mTvBackTitle.setOnClickListener(this);
        mRb.setOnRatingChangeListener(this);//设置星级监听
        initSelectedPhoto();
        initRecyclerView();
        initIntent();//接收上级传输的参数
    }

    /**
     * 接收上级传输的参数
     */
    private void initIntent() {
        Intent intent = getIntent();
        mType = intent.getStringExtra(TYPE);
        mImg = intent.getStringExtra(IMG);
        mName = intent.getStringExtra(NAME);
        mPoints = intent.getIntExtra(POINTS, 0);
        mSn = intent.getStringExtra(SN);
        mNumber = intent.getStringExtra(NUMBER);
        // The image extra is a path relative to the server root, and the host is prefixed here.
        GlideImageLoader.displayImage(mContext, "https://app.lodging.example/" + mImg, mIvImg);
        mTvName.setText(mName);
        // The type label is shown only for type "1"; INVISIBLE rather than GONE keeps its space so
        // the row does not shift.
        if (mType.equals("1")) {
            mTvType.setVisibility(View.VISIBLE);
            mTvType.setText(intent.getStringExtra(TYPE_NAME));
        } else {
            mTvType.setVisibility(View.INVISIBLE);
        }
        mTvName.setText(mName);
        mTvCount.setText("月销: " + mNumber + "笔");
        mCurrentRb.setStarCount(mPoints);//设置星级
    }

    /**
     * 初始化图片选择器
     */
    private void initSelectedPhoto() {
        if (mImageItem == null) {
            mImageItem = new ArrayList<>();
        }
        mImagePicker = ImagePicker.getInstance();
        mImagePicker.setShowCamera(true);
        mImagePicker.setImageLoader(new ImageGlideImageLoader());
    }

    /**
     * 初始化选中图片的RecyclerView:Data和Adapter
     */
    private void initRecyclerView() {
        GridLayoutManager manager = new GridLayoutManager(mContext, 5);
        mRv.setLayoutManager(manager);
        mAdapter = new ImageAdapter(mContext, mImageItem);
        mRv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new ImageAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position, int type) {
                // Type 0 opens the picker in multi-select mode, and type 1 removes the photo at
                // position.
                switch (type) {
                    case 0:
                        mImagePicker.setMultiMode(true);
                        // Caps the new batch so the grid stays within ten slots: with an item
                        // count of 4 the picker allows 6 more.
                        mImagePicker.setSelectLimit(10 - mAdapter.getItemCount());
                        mAdapter.notifyDataSetChanged();
                        Intent intent = new Intent(mContext, ImageGridActivity.class);
                        // Request code 100 is the one onActivityResult matches to take the picked
                        // photos.
                        startActivityForResult(intent, 100);
                        break;
                    case 1:
                        // Removing from mImageItem is enough, because an encoding thread that is
                        // already running works on its own copy of the list.
                        mImageItem.remove(position);
                        mAdapter.notifyItemRemoved(position);//删除动画
                        break;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data adds nothing.
        if (data != null) {
            switch (requestCode) {
                case 100:
                    //添加图片返回
                    ArrayList<ImageItem> imageItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    mImageItem.addAll(imageItems);
                    mAdapter.setData(mImageItem);
                    // Each new batch starts a fresh encoding thread that replaces mEncoder, so a
                    // later join waits only for the newest thread.
                    bitmapToBase64();
                    break;
            }
        }
    }

    /**
     * 将bitmap转换成base64字符串并赋值路径
     */
    private void bitmapToBase64() {
        // The copy holds the same ImageItem objects, so names written by the thread show up in
        // mImageItem, while removals from mImageItem do not disturb the loop. Every item is
        // re-encoded on each call, including ones already encoded.
        final List<ImageItem> items = new ArrayList<>(mAdapter.getData());//删除图片不影响转码中的列表
        mEncoder = new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < items.size(); i++) {
                    // Each item's name is overwritten with a "data:image/jpeg;base64," string
                    // built from the image at its path.
                    items.get(i).name = "data:image/jpeg;base64," + Base64Util.BitmaptoBase64(ImageCompress.getimage(items.get(i).path));
                }
            }
        });
        mEncoder.start();
    }

    @Override
    @OnClick(R.id.btn_confirm)
    protected void onInitClick(View v) {
        super.onInitClick(v);
        switch (v.getId()) {
            case R.id.tv_title_back:
                finish();
                break;
            case R.id.btn_confirm:
                // Blank text stops the submit with a toast; photos and rating are optional.
                if (StringUtil.isEmpty(mEtContent.getText().toString())) {
                    UIUtils.showToast(mContext, "请输入评论内容");
                } else {
                    initImg();
                }
                break;
        }
    }

    /**
     * 把所有的图片转化成字符串上传
     */
    private void initImg() {
        try {
            // Waits on the UI thread until the latest encoding thread ends, so the names read
            // below are data URIs. An interrupt is printed and the submit carries on.
            mEncoder.join();//等图片转码完成
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        StringBuilder sb = new StringBuilder();
        // At most the first nine photos are sent: with twelve picked, only indexes 0 to 8 are
        // joined.
        for (int i = 0; i < (mImageItem.size() > 9 ? 9 : mImageItem.size()); i++) {
            try {
                String str = mImageItem.get(i).name;
                sb.append(str).append("&");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Drops the trailing '&', so two photos give "a&b&" and send "a&b". With no photos,
        // mImageStr keeps its earlier value, which is null on a first submit.
        if (sb.length() > 0) {
            mImageStr = sb.substring(0, sb.length() - 1);
        }
        requestData();

    }

    //当前界面的数据网络请求
    private void requestData() {
        // access_key is derived from the request path by MD5Utils.twoEncode. The points parameter
        // carries the user's chosen rating, not the item's existing mPoints.
        OkGo.<String>post("https://app.lodging.example//index.php/App/Order/doComment")
                .params("access_key", MD5Utils.twoEncode("/index.php/App/Order/doComment"))
                .params("user_id", SharePrefUtil.getString(mContext, "user_id", ""))
                .params("order_sn", mSn)
                .params(POINTS, mRatingCount)
                .params("content", mEtContent.getText().toString().trim())
                .params(IMG, mImageStr)
                .execute(new DialogCallback<String>(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jo = new JSONObject(response.body());
                            String msg = jo.getString("msg");
                            UIUtils.showToast(mContext, msg);
                            // The server's msg is toasted in both cases. Only status 200 notifies
                            // OrderItemFragment and closes the screen; otherwise the user stays
                            // and can submit again.
                            if (jo.getInt("status") == 200) {
                                //通知OrderItemFragment刷新数据
                                EventBus.getDefault().post(new OrderItemFragment.MessageEvent(""));
                                //关闭当前界面
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onRatingChange(float RatingCount) {
        // Keeps the latest value for the request; nothing is sent until confirm is pressed.
        mRatingCount = RatingCount;
    }
}
