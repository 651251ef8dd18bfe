/*
 * Renders a sectioned keyword list. Header rows show a section title with its icon on the left,
 * and item rows show a keyword whose text size gets smaller for longer names.
 */
package com.bririvia.lovehostel.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.model.KeyWordItem;
import com.bririvia.lovehostel.model.KeyWordSection;
import com.bririvia.lovehostel.utils.UIUtils;

import java.util.List;

public class KeyWordSearchAdapter extends BaseSectionQuickAdapter<KeyWordSection, BaseViewHolder> {
    public KeyWordSearchAdapter(int layoutResId, int sectionHeadResId, List data) {
        super(layoutResId, sectionHeadResId, data);

    }
    @Override
    protected void convertHead(BaseViewHolder helper, KeyWordSection item) {

        // Hides the separator view on the header at position 0, so the list does not begin with a
        // divider.
        if (helper.getLayoutPosition() == 0) {
            helper.getView(R.id.view).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.view).setVisibility(View.VISIBLE);
        }
        TextView tv = helper.getView(R.id.header);
        tv.setText(item.header);
        // getImg is used as a drawable resource id and placed on the left of the title.
        tv.setCompoundDrawablesWithIntrinsicBounds(item.getImg(), 0, 0, 0);
    }

    @Override
    protected void convert(BaseViewHolder helper, KeyWordSection item) {

        final KeyWordItem keyWord = item.t;
        TextView name = helper.getView(R.id.tv_name);

        // Names of up to 6 characters get the size converted from 30 px, and longer ones 24 px. A
        // 7-character name therefore gets the smaller size.
        if (keyWord.getTagname().length() <= 6) {
            name.setTextSize(UIUtils.px2sp(mContext, 30f));
        } else {
            name.setTextSize(UIUtils.px2sp(mContext, 24f));
        }
        helper.setText(R.id.tv_name, keyWord.getTagname());
    }


}
