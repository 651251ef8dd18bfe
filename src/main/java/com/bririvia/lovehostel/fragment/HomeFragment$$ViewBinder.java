/*
 * Wires the home fragment's views once its layout exists. bind looks up each view by id in the
 * source, stores it in the matching package-visible HomeFragment field, and routes taps on eight
 * of them to HomeFragment.onInitClick; unbind later drops the stored references. Both methods run
 * the superclass binder first, so BaseFragment's own bindings are handled before these. The string
 * passed with each lookup only names the field or method in the error raised when a view is
 * missing or has the wrong type.
 */
package com.bririvia.lovehostel.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.base.BaseFragment$$ViewBinder;

public class HomeFragment$$ViewBinder<T extends HomeFragment> extends BaseFragment$$ViewBinder<T> {
  /**
   * Each findRequiredView fails at once if the id is absent from the source, so a layout lacking
   * any of these ids cannot be bound. castView then checks the view against the field's declared
   * type; for example, tv_shop_image must be a Banner.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'mRv'");
    target.mRv = finder.castView(view, R.id.list_view, "field 'mRv'");
    view = finder.findRequiredView(source, R.id.app_bar_layout, "field 'mAppBar'");
    target.mAppBar = finder.castView(view, R.id.app_bar_layout, "field 'mAppBar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.toolbar_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_top_left_text, "field 'mTvLeftText' and method 'onInitClick'");
    target.mTvLeftText = finder.castView(view, R.id.tv_top_left_text, "field 'mTvLeftText'");
    // Butter Knife's DebouncingOnClickListener ignores taps on every debounced view until the main
    // thread runs the re-enable it posts after the first tap, so a quick double tap calls
    // onInitClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onInitClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_right_location, "field 'mIvRightLocation' and method 'onInitClick'");
    target.mIvRightLocation = finder.castView(view, R.id.iv_right_location, "field 'mIvRightLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onInitClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_right_message, "field 'mIvRightMessage'");
    target.mIvRightMessage = finder.castView(view, R.id.iv_right_message, "field 'mIvRightMessage'");
    view = finder.findRequiredView(source, R.id.rl_message, "field 'mIvRlRightMessage' and method 'onInitClick'");
    target.mIvRlRightMessage = finder.castView(view, R.id.rl_message, "field 'mIvRlRightMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onInitClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_theme_hotel, "field 'mTvThemeHotel' and method 'onInitClick'");
    target.mTvThemeHotel = finder.castView(view, R.id.tv_theme_hotel, "field 'mTvThemeHotel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onInitClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shop_image, "field 'mBanner'");
    target.mBanner = finder.castView(view, R.id.tv_shop_image, "field 'mBanner'");
    // The last four ids have no field and are looked up only to attach the click listener, so
    // their views are reachable later only through onInitClick's View argument.
    view = finder.findRequiredView(source, R.id.tv_goods_food, "method 'onInitClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onInitClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_folkways, "method 'onInitClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onInitClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tradition, "method 'onInitClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onInitClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_message, "method 'onInitClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onInitClick(v);
      }
    });
  }

  /**
   * Clears only the nine fields set in bind; the click listeners stay on the views, and each still
   * refers to the target.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mRv = null;
    target.mAppBar = null;
    target.mTvTitle = null;
    target.mTvLeftText = null;
    target.mIvRightLocation = null;
    target.mIvRightMessage = null;
    target.mIvRlRightMessage = null;
    target.mTvThemeHotel = null;
    target.mBanner = null;
  }
}
