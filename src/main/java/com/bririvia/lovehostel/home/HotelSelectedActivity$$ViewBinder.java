/*
 * Binds HotelSelectedActivity's views after BaseActivity's own binding. Every lookup is required,
 * so an id missing from the layout makes bind fail instead of leaving a null field. The five
 * search controls (city, time, keyword, price and the search button) each get a debouncing
 * listener that forwards to the activity's onInitClick, which picks an action by view id. unbind
 * clears every field set here, so the activity holds no view references afterwards.
 */
package com.bririvia.lovehostel.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.base.BaseActivity$$ViewBinder;

public class HotelSelectedActivity$$ViewBinder<T extends HotelSelectedActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Binding the superclass first fills BaseActivity's fields before this class's own; unbind
    // follows the same order.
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
    view = finder.findRequiredView(source, R.id.tv_city, "field 'mTvCity' and method 'onInitClick'");
    target.mTvCity = finder.castView(view, R.id.tv_city, "field 'mTvCity'");
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a fast double tap
    // opens one dialog or picker, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime' and method 'onInitClick'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_keyword, "field 'mTvKeyWord' and method 'onInitClick'");
    target.mTvKeyWord = finder.castView(view, R.id.tv_keyword, "field 'mTvKeyWord'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice' and method 'onInitClick'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_search, "field 'mBtnSearch' and method 'onInitClick'");
    target.mBtnSearch = finder.castView(view, R.id.btn_search, "field 'mBtnSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
  }

  /**
   * Clearing each field lets the views be collected once the activity no longer needs them.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mTvTitle = null;
    target.mTvBackTitle = null;
    target.mRl = null;
    target.mStatusBarView = null;
    target.mTvCity = null;
    target.mTvTime = null;
    target.mTvKeyWord = null;
    target.mTvPrice = null;
    target.mBtnSearch = null;
  }
}
