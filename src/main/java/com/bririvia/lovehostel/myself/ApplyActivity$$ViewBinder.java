/*
 * Wires the views of ApplyActivity after the base activity's own fields are bound. Bind looks up
 * each required view by id, casts it, stores it in the activity's field, and attaches a click
 * listener to the right-hand title text. Unbind clears the same fields after the base class clears
 * its own.
 */
package com.bririvia.lovehostel.myself;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.SlidingTabLayout;
import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.base.BaseActivity$$ViewBinder;

public class ApplyActivity$$ViewBinder<T extends ApplyActivity> extends BaseActivity$$ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Runs first so the base activity's bound fields exist before this activity's fields are
        // filled.
        super.bind(finder, target, source);
        View view;
        // findRequiredView throws if the layout lacks this id, and the description text names the
        // field in that error.
        view = finder.findRequiredView(source,R.id.title_text, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view,R.id.title_text, "field 'mTvTitle'");
        view = finder.findRequiredView(source,R.id.tv_title_back, "field 'mTvBackTitle'");
        target.mTvBackTitle = finder.castView(view,R.id.tv_title_back, "field 'mTvBackTitle'");
        view = finder.findRequiredView(source,R.id.rl_title_bar, "field 'mRl'");
        target.mRl = finder.castView(view,R.id.rl_title_bar, "field 'mRl'");
        // Kept as a plain View, so no cast is needed.
        view = finder.findRequiredView(source,R.id.status_bar, "field 'mStatusBarView'");
        target.mStatusBarView = view;
        // One lookup serves both the field and the click handler, so the description names both.
        view = finder.findRequiredView(source,R.id.right_text, "field 'mTvRight' and method 'onInitClick'");
        target.mTvRight = finder.castView(view,R.id.right_text, "field 'mTvRight'");
        // The debouncing listener drops extra clicks that come before it re-enables, so a quick
        // double tap opens only one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onInitClick(v);
            }
        });
        view = finder.findRequiredView(source,R.id.tl, "field 'mTl'");
        target.mTl = finder.castView(view,R.id.tl, "field 'mTl'");
        view = finder.findRequiredView(source,R.id.vp, "field 'mVp'");
        target.mVp = finder.castView(view,R.id.vp, "field 'mVp'");
    }

    @Override
    public void unbind(T target) {
        // Runs the base class cleanup before clearing this class's fields.
        super.unbind(target);
        // Nulling each view lets the views be released once the activity is done with them.
        target.mTvTitle = null;
        target.mTvBackTitle = null;
        target.mRl = null;
        target.mStatusBarView = null;
        target.mTvRight = null;
        target.mTl = null;
        target.mVp = null;
    }
}
