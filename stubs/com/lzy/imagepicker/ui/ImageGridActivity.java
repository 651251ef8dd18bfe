/*
 * Stand-in for the ImagePicker library (com.lzy.imagepicker): the picking screen. Shows the
 * jpg/jpeg/png files under shared storage (newest first, hidden folders skipped) as a 3-column
 * grid drawn by ImagePicker's image loader. Single mode: a tap returns that image. Multi mode: taps
 * tick up to the select limit and 完成 returns them. The result (code ImagePicker.RESULT_CODE_ITEMS)
 * carries an ArrayList<ImageItem> under ImagePicker.EXTRA_RESULT_ITEMS; back, or 完成 with nothing
 * ticked, returns no data.
 */
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class ImageGridActivity extends Activity {
    private final List<File> mFiles = new ArrayList<>();
    private final List<File> mSelected = new ArrayList<>();
    private ImagePicker mPicker;
    private TextView mDone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPicker = ImagePicker.getInstance();
        // This stub walks the directory tree directly, whereas the library gets its images from
        // the MediaStore and groups them by folder.
        scan(Environment.getExternalStorageDirectory());
        Collections.sort(mFiles, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });

        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(Color.DKGRAY);
        TextView title = new TextView(this);
        title.setText("图片");
        title.setTextColor(Color.WHITE);
        title.setPadding(pad, pad, pad, pad);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mDone = new TextView(this);
        mDone.setTextColor(Color.WHITE);
        mDone.setPadding(pad, pad, pad, pad);
        mDone.setVisibility(mPicker.isMultiMode() ? View.VISIBLE : View.GONE);
        mDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnSelected();
            }
        });
        bar.addView(mDone);

        final int size = getResources().getDisplayMetrics().widthPixels / 3;
        final GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setGravity(Gravity.CENTER);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return mFiles.size();
            }

            @Override
            public Object getItem(int position) {
                return mFiles.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView view = convertView == null ? new ImageView(ImageGridActivity.this) : (ImageView) convertView;
                view.setLayoutParams(new AbsListView.LayoutParams(size, size));
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                view.setPadding(6, 6, 6, 6);
                view.setBackgroundColor(mSelected.contains(mFiles.get(position)) ? Color.rgb(255, 128, 0) : Color.TRANSPARENT);
                mPicker.getImageLoader().displayImage(ImageGridActivity.this, mFiles.get(position).getPath(), view, size, size);
                return view;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                File file = mFiles.get(position);
                if (!mPicker.isMultiMode()) {
                    mSelected.add(file);
                    returnSelected();
                    return;
                }
                if (mSelected.contains(file)) {
                    mSelected.remove(file);
                } else if (mSelected.size() >= mPicker.getSelectLimit()) {
                    Toast.makeText(ImageGridActivity.this, "最多选择" + mPicker.getSelectLimit() + "张图片", Toast.LENGTH_SHORT).show();
                } else {
                    mSelected.add(file);
                }
                showCount();
                ((BaseAdapter) grid.getAdapter()).notifyDataSetChanged();
            }
        });
        showCount();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar);
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    private void scan(File dir) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            String name = file.getName().toLowerCase(Locale.ROOT);
            if (file.isDirectory()) {
                if (!name.startsWith(".")) scan(file);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                mFiles.add(file);
            }
        }
    }

    private void showCount() {
        mDone.setText("完成(" + mSelected.size() + "/" + mPicker.getSelectLimit() + ")");
    }

    private void returnSelected() {
        if (!mSelected.isEmpty()) {
            ArrayList<ImageItem> items = new ArrayList<>();
            for (File file : mSelected) {
                ImageItem item = new ImageItem();
                item.name = file.getName();
                item.path = file.getPath();
                items.add(item);
            }
            setResult(ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        }
        finish();
    }
}
