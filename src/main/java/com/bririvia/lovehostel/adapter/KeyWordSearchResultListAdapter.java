/*
 * Backs the ListView that shows the tag names of the live keyword search. changeData swaps in each
 * new result list, and null stands for no result yet. Each row reuses its view when the ListView
 * offers one.
 */
package com.bririvia.lovehostel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.model.HotelTopSearch;

import java.util.List;

/**
 * ListView adapter for the live keyword search. The list may be null (no result yet).
 */
public class KeyWordSearchResultListAdapter extends BaseAdapter {
    private Context mContext;
    private List<HotelTopSearch.DataBean> mData;

    public KeyWordSearchResultListAdapter(Context context, List<HotelTopSearch.DataBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    /**
     * Keeps the reference as given, so later changes to that list show up on the next redraw.
     * Passing null clears the rows.
     */
    public void changeData(List<HotelTopSearch.DataBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the ListView never asks getItem or getView for a
        // position while it is null.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public HotelTopSearch.DataBean getItem(int position) {
        // No null check is needed, since the ListView only asks for positions below getCount.
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, because the items carry none.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when the ListView has no recycled row to give back.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_key_word_search_result, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(getItem(position).getTagname());
        return convertView;
    }
}
