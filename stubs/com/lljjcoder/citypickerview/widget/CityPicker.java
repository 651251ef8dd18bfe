/*
 * Stand-in for the CityPickerView library (com.lljjcoder.citypickerview.widget.CityPicker): a
 * bottom dialog with a title bar (取消 / title / 确定) over three lists, province, city and
 * district, read from cities.txt beside this class ("province city district zipcode" per line).
 * 确定 reports (province, city, district, zipcode); 取消 hides it and calls onCancel.
 * The *Cyclic options have no meaning for plain lists and are ignored.
 */
package com.lljjcoder.citypickerview.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class CityPicker {
    private final Builder mBuilder;
    private final List<String[]> mRows = new ArrayList<>();
    private String mProvince;
    private String mCity;
    private String mDistrict;
    private Dialog mDialog;
    private ListView mProvinceList;
    private ListView mCityList;
    private ListView mDistrictList;
    private OnCityItemClickListener mListener;

    public interface OnCityItemClickListener {
        void onSelected(String... citySelected);

        void onCancel();
    }

    private CityPicker(Builder builder) {
        mBuilder = builder;
        mProvince = builder.province;
        mCity = builder.city;
        mDistrict = builder.district;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                CityPicker.class.getResourceAsStream("cities.txt"), "UTF-8"))) {
            for (String line; (line = reader.readLine()) != null; ) {
                if (!line.trim().isEmpty()) mRows.add(line.trim().split("\\s+"));
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        mListener = listener;
    }

    public void show() {
        if (mDialog == null) mDialog = createDialog();
        fill();
        mDialog.show();
        mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void hide() {
        if (mDialog != null && mDialog.isShowing()) mDialog.dismiss();
    }

    private Dialog createDialog() {
        Context context = mBuilder.context;
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        int pad = dp(12);
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(Color.parseColor(mBuilder.titleBackgroundColor));
        TextView cancel = text("取消", Color.parseColor(mBuilder.cancelTextColor), pad);
        TextView title = text(mBuilder.title, Color.BLACK, pad);
        title.setGravity(Gravity.CENTER);
        TextView confirm = text("确定", Color.parseColor(mBuilder.confirTextColor), pad);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
                if (mListener != null) mListener.onCancel();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
                String code = "";
                for (String[] row : mRows) {
                    if (row[0].equals(mProvince) && row[1].equals(mCity) && row[2].equals(mDistrict)) code = row[3];
                }
                if (mListener != null) mListener.onSelected(mProvince, mCity, mDistrict, code);
            }
        });

        LinearLayout lists = new LinearLayout(context);
        int rowHeight = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mBuilder.textSize,
                context.getResources().getDisplayMetrics()) * 1.4f) + 2 * dp(mBuilder.itemPadding);
        mProvinceList = list(lists, rowHeight * mBuilder.visibleItemsCount);
        mCityList = list(lists, rowHeight * mBuilder.visibleItemsCount);
        mDistrictList = list(lists, rowHeight * mBuilder.visibleItemsCount);
        mDistrictList.setVisibility(mBuilder.onlyShowProvinceAndCity ? View.GONE : View.VISIBLE);
        mProvinceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mProvince = (String) parent.getItemAtPosition(position);
                mCity = column(1).get(0);
                mDistrict = column(2).get(0);
                fill();
            }
        });
        mCityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mCity = (String) parent.getItemAtPosition(position);
                mDistrict = column(2).get(0);
                fill();
            }
        });
        mDistrictList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mDistrict = (String) parent.getItemAtPosition(position);
            }
        });

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(bar);
        root.addView(lists);
        dialog.setContentView(root);
        return dialog;
    }

    /** Distinct values of column col (0 province, 1 city, 2 district) under the current province (and city). */
    private List<String> column(int col) {
        LinkedHashSet<String> values = new LinkedHashSet<>();
        for (String[] row : mRows) {
            if ((col < 1 || row[0].equals(mProvince)) && (col < 2 || row[1].equals(mCity))) values.add(row[col]);
        }
        return new ArrayList<>(values);
    }

    private void fill() {
        fill(mProvinceList, column(0), mProvince);
        fill(mCityList, column(1), mCity);
        fill(mDistrictList, column(2), mDistrict);
    }

    private void fill(ListView list, List<String> items, String selected) {
        list.setAdapter(new ArrayAdapter<String>(mBuilder.context, android.R.layout.simple_list_item_activated_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setTextSize(mBuilder.textSize);
                view.setTextColor(mBuilder.textColor);
                view.setGravity(Gravity.CENTER);
                view.setPadding(0, dp(mBuilder.itemPadding), 0, dp(mBuilder.itemPadding));
                return view;
            }
        });
        list.setItemChecked(items.indexOf(selected), true);
        list.setSelection(items.indexOf(selected));
    }

    private ListView list(LinearLayout parent, int height) {
        ListView list = new ListView(mBuilder.context);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        parent.addView(list, new LinearLayout.LayoutParams(0, height, 1));
        return list;
    }

    private TextView text(String text, int color, int pad) {
        TextView view = new TextView(mBuilder.context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(16);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private int dp(int value) {
        return (int) (value * mBuilder.context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static class Builder {
        private final Context context;
        private int textSize = 18;
        private String title = "";
        private String titleBackgroundColor = "#FFFFFF";
        private String confirTextColor = "#000000";
        private String cancelTextColor = "#000000";
        private String province = "";
        private String city = "";
        private String district = "";
        private int textColor = Color.BLACK;
        private int visibleItemsCount = 5;
        private int itemPadding = 5;
        private boolean onlyShowProvinceAndCity;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder textSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleBackgroundColor(String color) {
            this.titleBackgroundColor = color;
            return this;
        }

        public Builder confirTextColor(String color) {
            this.confirTextColor = color;
            return this;
        }

        public Builder cancelTextColor(String color) {
            this.cancelTextColor = color;
            return this;
        }

        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        /**
         * Ignored here, like cityCyclic and districtCyclic below. In the library these options
         * make the wheel for that column wrap around from its last item back to its first.
         */
        public Builder provinceCyclic(boolean cyclic) {
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            return this;
        }

        public Builder visibleItemsCount(int count) {
            this.visibleItemsCount = count;
            return this;
        }

        public Builder itemPadding(int padding) {
            this.itemPadding = padding;
            return this;
        }

        public Builder onlyShowProvinceAndCity(boolean only) {
            this.onlyShowProvinceAndCity = only;
            return this;
        }

        public CityPicker build() {
            return new CityPicker(this);
        }
    }
}
