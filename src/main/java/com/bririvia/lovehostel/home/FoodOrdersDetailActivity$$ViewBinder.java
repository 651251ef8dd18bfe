/*
 * Wires the order confirmation screen's views into FoodOrdersDetailActivity's fields. After the
 * base binder runs, bind looks up each required view by id, casts it to its field type and stores
 * it. The back title and the submit view each get a click listener, and both forward to the same
 * onInitClick, which tells them apart by view id. unbind runs the base unbind and nulls all twelve
 * fields, so adding a bound view means changing both methods.
 */
package com.bririvia.lovehostel.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.base.BaseActivity$$ViewBinder;

public class FoodOrdersDetailActivity$$ViewBinder<T extends FoodOrdersDetailActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an error naming the field in the description string when the
    // layout lacks this id.
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.title_text, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_title_back, "field 'mTvBackTitle' and method 'onInitClick'");
    target.mTvBackTitle = finder.castView(view, R.id.tv_title_back, "field 'mTvBackTitle'");
    // Clicks that arrive in quick succession are filtered out before they reach onInitClick, so a
    // burst of taps on back does not repeat finish.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onInitClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_title_bar, "field 'mRl'");
    target.mRl = finder.castView(view, R.id.rl_title_bar, "field 'mRl'");
    view = finder.findRequiredView(source, R.id.status_bar, "field 'mStatusBarView'");
    // The status bar placeholder field is a plain View, so no cast is needed.
    target.mStatusBarView = view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'mTvCount'");
    target.mTvCount = finder.castView(view, R.id.tv_count, "field 'mTvCount'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'mTvTotalPrice'");
    target.mTvTotalPrice = finder.castView(view, R.id.tv_total_price, "field 'mTvTotalPrice'");
    view = finder.findRequiredView(source, R.id.tv_reality_price, "field 'mTvRealityPrice'");
    target.mTvRealityPrice = finder.castView(view, R.id.tv_reality_price, "field 'mTvRealityPrice'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.tv_submit_order, "field 'mTvSubmitOrder' and method 'onInitClick'");
    target.mTvSubmitOrder = finder.castView(view, R.id.tv_submit_order, "field 'mTvSubmitOrder'");
    // The submit view shares onInitClick with the back title; the activity's switch on the view id
    // decides whether to finish or to submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onInitClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_order_food, "field 'mRvOrderFood'");
    target.mRvOrderFood = finder.castView(view, R.id.rv_order_food, "field 'mRvOrderFood'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Clears the same set of fields that bind filled, so the activity keeps no view references
    // after unbind.
    target.mTvTitle = null;
    target.mTvBackTitle = null;
    target.mRl = null;
    target.mStatusBarView = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvCount = null;
    target.mTvTotalPrice = null;
    target.mTvRealityPrice = null;
    target.mTvPrice = null;
    target.mTvSubmitOrder = null;
    target.mRvOrderFood = null;
  }
}
