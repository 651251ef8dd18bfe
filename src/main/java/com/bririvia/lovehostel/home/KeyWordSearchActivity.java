/*
 * Lets the user pick a search keyword and hands it back to the calling screen as a result. On
 * start it requests a sectioned keyword list for the saved city and lays it out as a four-column
 * grid with headers. Typing into the search box sends one top-search request per non-empty change,
 * and the response fills a separate result list. A tap on a grid item or a result row ends the
 * activity through backWithData, with the tag name and id as extras. The clear and cancel buttons
 * reset the box and hide the result views.
 */
package com.bririvia.lovehostel.home;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.adapter.KeyWordSearchAdapter;
import com.bririvia.lovehostel.adapter.KeyWordSearchResultListAdapter;
import com.bririvia.lovehostel.base.BaseActivity;
import com.bririvia.lovehostel.callback.JsonCallback;
import com.bririvia.lovehostel.model.HotelTopSearch;
import com.bririvia.lovehostel.model.KeyWord;
import com.bririvia.lovehostel.model.KeyWordItem;
import com.bririvia.lovehostel.model.KeyWordSection;
import com.bririvia.lovehostel.utils.MD5Utils;
import com.bririvia.lovehostel.utils.SharePrefUtil;
import com.bririvia.lovehostel.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class KeyWordSearchActivity extends BaseActivity {
    @Bind(R.id.status_bar)
    View mStatusBarView;
    @Bind(R.id.tv_top_back)
    ImageView mIvTopBack;
    @Bind(R.id.listview_search_result)
    ListView mResultListView;
    @Bind(R.id.et_search)
    EditText searchBox;
    @Bind(R.id.iv_search_clear)
    ImageView clearBtn;
    @Bind(R.id.tv_search_cancel)
    TextView cancelBtn;
    @Bind(R.id.empty_view)
    ViewGroup emptyView;
    @Bind(R.id.rv_list)
    RecyclerView mRv;
    private KeyWordSearchResultListAdapter mResultAdapter;
    private List<HotelTopSearch.DataBean> mResultCities;
    /**
     * mSectionName and mSectionImg are paired by index, and initData walks both up to
     * mSectionName.length, so the image array must be at least as long as the name array. Each
     * index also matches one case of the switch in initData.
     */
    private String[] mSectionName = {"品牌", "高校", "行政区/商圈", "景点", "医院", "地铁", "车站/机场"};
    private int[] mSectionImg = {R.mipmap.key_word_header_brand, R.mipmap.key_word_header_school, R.mipmap.key_word_header_busness, R.mipmap.key_word_header_scenic, R.mipmap.key_word_header_hospital, R.mipmap.key_word_header_scenic, R.mipmap.key_word_header_hospital};

    public static final String KEY_WORD = "key_word";
    public static final String KEY_ID = "key_id";
    /**
     * One flat list with each header followed by its items. The same list is handed to the grid
     * adapter, so adapter positions index straight into it.
     */
    List<KeyWordSection> mDatas;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_key_word_search;
    }

    /**
     * Trace: if get_$18() holds 2 entries and get_$17() holds none, mDatas starts [header 0, item,
     * item, header 1, header 2, ...]. A section with no entries still gets its header. Each entry
     * is copied into a KeyWordItem with its id, tag name, tag type and channel.
     */
    private void initData(KeyWord.DataBean data) {
        mDatas = new ArrayList<>();
        for (int i = 0; i < mSectionName.length; i++) {
            mDatas.add(new KeyWordSection(true, mSectionName[i],mSectionImg[i]));
            // The case number picks which data list fills the section just added. An index with no
            // case would leave a header with nothing under it.
            switch (i) {
                case 0:
                    for (int j = 0; j < data.get_$18().size(); j++) {
                        mDatas.add(new KeyWordSection(new KeyWordItem(data.get_$18().get(j).getH_id(), data.get_$18().get(j).getTagname(), data.get_$18().get(j).getTagtype(), data.get_$18().get(j).getChannel())));
                    }
                    break;
                case 1:
                    for (int j = 0; j < data.get_$17().size(); j++) {
                        mDatas.add(new KeyWordSection(new KeyWordItem(data.get_$17().get(j).getH_id(), data.get_$17().get(j).getTagname(), data.get_$17().get(j).getTagtype(), data.get_$17().get(j).getChannel())));
                    }
                    break;
                case 2:
                    for (int j = 0; j < data.get_$11().size(); j++) {
                        mDatas.add(new KeyWordSection(new KeyWordItem(data.get_$11().get(j).getH_id(), data.get_$11().get(j).getTagname(), data.get_$11().get(j).getTagtype(), data.get_$11().get(j).getChannel())));
                    }
                    break;
                case 3:
                    for (int j = 0; j < data.get_$14().size(); j++) {
                        mDatas.add(new KeyWordSection(new KeyWordItem(data.get_$14().get(j).getH_id(), data.get_$14().get(j).getTagname(), data.get_$14().get(j).getTagtype(), data.get_$14().get(j).getChannel())));
                    }
                    break;
                case 4:
                    for (int j = 0; j < data.get_$16().size(); j++) {
                        mDatas.add(new KeyWordSection(new KeyWordItem(data.get_$16().get(j).getH_id(), data.get_$16().get(j).getTagname(), data.get_$16().get(j).getTagtype(), data.get_$16().get(j).getChannel())));
                    }
                    break;
                case 5:
                    for (int j = 0; j < data.get_$13().size(); j++) {
                        mDatas.add(new KeyWordSection(new KeyWordItem(data.get_$13().get(j).getH_id(), data.get_$13().get(j).getTagname(), data.get_$13().get(j).getTagtype(), data.get_$13().get(j).getChannel())));
                    }
                    break;
                case 6:
                    for (int j = 0; j < data.get_$15().size(); j++) {
                        mDatas.add(new KeyWordSection(new KeyWordItem(data.get_$15().get(j).getH_id(), data.get_$15().get(j).getTagname(), data.get_$15().get(j).getTagtype(), data.get_$15().get(j).getChannel())));
                    }
                    break;
            }
        }

        // The grid has four columns. Headers and items share this layout manager through the
        // section adapter.
        mRv.setLayoutManager(new GridLayoutManager(this, 4));
        KeyWordSearchAdapter sectionAdapter = new KeyWordSearchAdapter(R.layout.item_key_word_item, R.layout.item_key_word_header, mDatas);
        sectionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Because the adapter holds mDatas itself, position points at the same entry. A
                // tap on a header does nothing; a tap on an item returns its tag name and id.
                KeyWordSection keyWordSection = mDatas.get(position);
                if (!keyWordSection.isHeader)
                    backWithData(keyWordSection.t.getTagname(), keyWordSection.t.getH_id());
            }
        });
        mRv.setAdapter(sectionAdapter);
    }

    @Override
    protected void initView() {
        addStatusBar(mStatusBarView);
        // The result adapter starts with no data. requestTopList fills it through changeData and
        // only then attaches it to the list view.
        mResultAdapter = new KeyWordSearchResultListAdapter(this, null);
        // The keyword grid is requested once, when the view is set up. It does not depend on what
        // is typed.
        requestList();
        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                final String keyword = s.toString();
                // Each non-empty edit starts its own request, so fast typing can leave several in
                // flight. An empty box hides the clear button, the empty view and the result list,
                // and sends no request.
                if (TextUtils.isEmpty(keyword)) {
                    clearBtn.setVisibility(View.GONE);
                    emptyView.setVisibility(View.GONE);
                    mResultListView.setVisibility(View.GONE);
                } else {
                    requestTopList(keyword);
                    clearBtn.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Returns to the caller with RESULT_OK and the chosen keyword and id under KEY_WORD and
     * KEY_ID, then closes the activity.
     */
    private void backWithData(String key, String id) {
        Intent data = new Intent();
        data.putExtra(KEY_WORD, key);
        data.putExtra(KEY_ID, id);
        setResult(RESULT_OK, data);
        finish();
    }


    @Override
    @OnClick({R.id.tv_top_back, R.id.iv_search_clear, R.id.tv_search_cancel})
    protected void onInitClick(View v) {
        super.onInitClick(v);
        // Back only closes the screen, with no result set. Clear and cancel share one path.
        // setText("") also fires the watcher's empty branch, and the explicit hides that follow
        // give the same end state.
        switch (v.getId()) {
            case R.id.tv_top_back:
                finish();
                break;
            case R.id.iv_search_clear:
            case R.id.tv_search_cancel:
                searchBox.setText("");
                clearBtn.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                mResultListView.setVisibility(View.GONE);
                mResultCities = null;
                break;
        }
    }

    /**
     * The city id comes from shared preferences, with a fallback when none is saved. A status of
     * 200 builds the grid from the returned data. Any other status shows the server's message as a
     * toast, and the grid stays empty.
     */
    private void requestList() {
        // the access key is signed over the request path only
        OkGo.<KeyWord>
                post("https://app.hostel.example//index.php/App/Hotel/searchList")
                .params("access_key", MD5Utils.twoEncode("/index.php/App/Hotel/searchList"))
                .params("city_id", SharePrefUtil.getString(mContext,"city","郑州"))
                .execute(new JsonCallback<KeyWord>() {
                    @Override
                    public void onSuccess(Response<KeyWord> response) {
                        if (response.body().getStatus() == 200) {
                            initData(response.body().getData());
                        } else {
                            UIUtils.showToast(mActivity, response.body().getMsg());
                        }
                    }
                });
    }

    /**
     * keyword is captured final so the callback can compare it against the box when the response
     * arrives.
     */
    private void requestTopList(final String keyword) {
        OkGo.<HotelTopSearch>
                post("https://app.hostel.example//index.php/App/Hotel/topSearch")
                .params("access_key", MD5Utils.twoEncode("/index.php/App/Hotel/topSearch"))
                .params("city_id", SharePrefUtil.getString(mContext,"city",""))
                .params("keywords", keyword)
                .execute(new JsonCallback<HotelTopSearch>() {
                    @Override
                    public void onSuccess(Response<HotelTopSearch> response) {
                        // Responses can arrive out of order. If "a" and then "ab" are typed, and
                        // the reply for "a" comes back last, its keyword no longer matches the box
                        // text, so it is dropped and the "ab" results stay on screen.
                        if (!keyword.equals(searchBox.getText().toString())) {
                            return;//已改过或清空的关键字的结果
                        }
                        if (response.body().getStatus() == 200) {
                            mResultListView.setVisibility(View.VISIBLE);
                            mResultCities = response.body().getData();
                            mResultAdapter.changeData(mResultCities);
                            // The result list is made visible even when nothing matched. The empty
                            // view is then shown on top to signal no results, whether the data is
                            // null or an empty list.
                            if (mResultCities == null || mResultCities.size() == 0) {
                                emptyView.setVisibility(View.VISIBLE);
                            } else {
                                emptyView.setVisibility(View.GONE);
                            }
                            // The adapter and click listener are set again on every accepted
                            // response. The click handler reads the row from the adapter, so it
                            // always uses the latest data set through changeData.
                            mResultListView.setAdapter(mResultAdapter);
                            mResultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    backWithData(mResultAdapter.getItem(position).getTagname(), mResultAdapter.getItem(position).getH_id());
                                }
                            });
                        } else {
                            UIUtils.showToast(mActivity, response.body().getMsg());
                        }
                    }
                });
    }
}
