/*
 * Lets the user pick a city and hands it back to the caller as a result. The located city comes
 * from the saved preference "city" and sits above the list. The list is filled from the reply of
 * the CITY_LIST request. Each row shows a letter prefix, but mCities holds the bare names in the
 * same order, so a row position indexes straight into it. A tap on either the located city or a
 * row finishes with RESULT_OK and the bare name under KEY_PICKED_CITY.
 */
package citypicker;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.base.BaseActivity;
import com.bririvia.lovehostel.callback.JsonCallback;
import com.bririvia.lovehostel.utils.MD5Utils;
import com.bririvia.lovehostel.utils.SharePrefUtil;
import com.bririvia.lovehostel.utils.StatusBarCompat;
import com.bririvia.lovehostel.utils.UIUtils;
import com.bririvia.lovehostel.utils.Urls;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import citypicker.utils.PinyinUtils;

/**
 * 选择城市: the located city first, then the cities of getCityList under their first letters;
 * a pick returns RESULT_OK with "picked_city".
 */
public class CityPickerActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Key under which the chosen city name is put in the result Intent; the caller reads the extra
     * with this same key.
     */
    public static final String KEY_PICKED_CITY = "picked_city";
    /**
     * Bare city names, appended in the same loop as the adapter rows, so index i here is row i of
     * the list. The rows themselves carry a letter prefix and cannot be handed back as they are.
     */
    private final List<String> mCities = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_city_picker;
    }

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(mActivity);
        addStatusBar(findViewById(R.id.status_bar));
        ((TextView) findViewById(R.id.title_text)).setText("选择城市");
        // BaseActivity.onClick finishes the activity for tv_title_back, so no result is set on
        // this path.
        findViewById(R.id.tv_title_back).setOnClickListener(this);
        TextView located = (TextView) findViewById(R.id.tv_located_city);
        // An empty string when no city has been saved, which the click handler below treats as
        // nothing to return.
        String city = SharePrefUtil.getString(mContext, "city", "");
        located.setText(PinyinUtils.getFirstLetter("0") + "  " + city);
        // The tag keeps the bare name so a click returns it without the letter prefix shown in the
        // text.
        located.setTag(city);
        located.setOnClickListener(this);
        ListView list = (ListView) findViewById(R.id.lv_city);
        // The adapter starts empty; rows arrive only after the request below succeeds.
        mAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(this);
        // Asynchronous: the list stays empty until onSuccess runs, and a tap before then has no
        // row to hit.
        OkGo.<String>post(Urls.CITY_LIST)
                .params("access_key", MD5Utils.twoEncode(Urls.GETCITYLIST))
                .execute(new JsonCallback<String>() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject json = new JSONObject(response.body());
                            // Any status other than 200 shows the server's msg and leaves the list
                            // empty.
                            if (json.getInt("status") != 200) {
                                UIUtils.showToast(mContext, json.getString("msg"));
                                return;
                            }
                            JSONArray data = json.getJSONArray("data");
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject item = data.getJSONObject(i);
                                // The name goes to mCities before its row is added, keeping both
                                // lists the same length for onItemClick.
                                mCities.add(item.getString("name"));
                                mAdapter.add(PinyinUtils.getFirstLetter(item.getString("pinyin")) + "  " + item.getString("name"));
                            }
                        } catch (JSONException e) {
                            // On a malformed item the loop stops; cities added before it stay in
                            // both lists, still aligned.
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onInitClick(View v) {
        // A click is ignored when no city was saved, because the tag then holds an empty string.
        if (v.getId() == R.id.tv_located_city && !"".equals(v.getTag())) {
            back((String) v.getTag());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Valid because mCities and the adapter rows were filled together, one entry per row.
        back(mCities.get(position));
    }

    private void back(String city) {
        // The result Intent carries only the bare name; the caller gets it in onActivityResult
        // with RESULT_OK.
        setResult(RESULT_OK, new Intent().putExtra(KEY_PICKED_CITY, city));
        finish();
    }
}
