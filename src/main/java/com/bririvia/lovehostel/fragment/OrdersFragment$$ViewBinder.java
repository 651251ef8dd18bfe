/*
 * Binds OrdersFragment's title bar, status bar spacer, tab layout and pager to their views, and
 * nulls each on unbind after the BaseFragment binder runs.
 */
package com.bririvia.lovehostel.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bririvia.lovehostel.R;

public class OrdersFragment$$ViewBinder<T extends com.bririvia.lovehostel.fragment.OrdersFragment> extends com.bririvia.lovehostel.base.BaseFragment$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each findRequiredView fails with the quoted field name when the id is absent. castView then
    // converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.title_text, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_title_back, "field 'mTvBackTitle'");
    target.mTvBackTitle = finder.castView(view, R.id.tv_title_back, "field 'mTvBackTitle'");
    view = finder.findRequiredView(source, R.id.rl_title_bar, "field 'mRl'");
    target.mRl = finder.castView(view, R.id.rl_title_bar, "field 'mRl'");
    // mStatusBarView is declared as a plain View, so the found view is assigned directly without
    // castView.
    view = finder.findRequiredView(source, R.id.status_bar, "field 'mStatusBarView'");
    target.mStatusBarView = view;
    view = finder.findRequiredView(source, R.id.tl, "field 'mTl'");
    target.mTl = finder.castView(view, R.id.tl, "field 'mTl'");
    view = finder.findRequiredView(source, R.id.vp, "field 'mVp'");
    target.mVp = finder.castView(view, R.id.vp, "field 'mVp'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling every bound field drops the fragment's references to the old view hierarchy once it
    // is unbound.
    target.mTvTitle = null;
    target.mTvBackTitle = null;
    target.mRl = null;
    target.mStatusBarView = null;
    target.mTl = null;
    target.mVp = null;
  }
}
