/*
 * Fills CollectActivity's view fields from the inflated layout after the base binder has bound its
 * own fields, and clears them again on unbind. Each lookup goes through findRequiredView, so a
 * missing id fails with the quoted field name in the message. Both methods call the base binder
 * first.
 */
package com.bririvia.lovehostel.myself;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.base.BaseActivity$$ViewBinder;
import com.bririvia.lovehostel.utils.ItemRemoveRecyclerView;

public class CollectActivity$$ViewBinder<T extends CollectActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.title_text, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.title_text, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.tv_title_back, "field 'mTvBackTitle'");
        target.mTvBackTitle = finder.castView(view, R.id.tv_title_back, "field 'mTvBackTitle'");
        view = finder.findRequiredView(source, R.id.rl_title_bar, "field 'mRl'");
        target.mRl = finder.castView(view, R.id.rl_title_bar, "field 'mRl'");
        view = finder.findRequiredView(source, R.id.status_bar, "field 'mStatusBarView'");
        // status_bar is stored as a plain View, so it needs no cast.
        target.mStatusBarView = view;
        view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
        target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
    }

    @Override
    public void unbind(T target) {
        // Base fields are cleared first, then the five fields this binder set, matching the order
        // of bind.
        super.unbind(target);

        target.mTvTitle = null;
        target.mTvBackTitle = null;
        target.mRl = null;
        target.mStatusBarView = null;
        target.mRv = null;
    }
}
