/*
 * Looks up each view of the order-form activity by resource id and assigns it to the matching
 * field on the target, after the base binder has done its own binding first. The back title,
 * minus, plus, date-modify and submit views also get a click listener that forwards to the
 * target's onInitClick, which tells them apart by view id. unbind clears the same nineteen fields
 * after the base unbind. Each lookup is required, so the layout must contain every id listed here.
 */
package com.bririvia.lovehostel.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.base.BaseActivity$$ViewBinder;

/**
 * T is bounded by the activity type so the binder can write the activity's package-visible fields
 * directly.
 */
public class HotelOrdersDetailActivity$$ViewBinder<T extends HotelOrdersDetailActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so the fields it fills are set before the ones below.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails when the id is absent from the inflated layout, and the quoted text
    // names the field in that error; castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.title_text, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_title_back, "field 'mTvBackTitle' and method 'onInitClick'");
    target.mTvBackTitle = finder.castView(view, R.id.tv_title_back, "field 'mTvBackTitle'");
    // The debouncing listener lets one click through and ignores further clicks until the main
    // thread has posted the reset, so a fast double tap calls onInitClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_title_bar, "field 'mRl'");
    target.mRl = finder.castView(view, R.id.rl_title_bar, "field 'mRl'");
    view = finder.findRequiredView(source, R.id.status_bar, "field 'mStatusBarView'");
    // The field is declared as a plain View, so no cast is needed.
    target.mStatusBarView = view;
    view = finder.findRequiredView(source, R.id.iv_img, "field 'mIvImg'");
    target.mIvImg = finder.castView(view, R.id.iv_img, "field 'mIvImg'");
    view = finder.findRequiredView(source, R.id.tv_hotel_name, "field 'mTvHotelName'");
    target.mTvHotelName = finder.castView(view, R.id.tv_hotel_name, "field 'mTvHotelName'");
    view = finder.findRequiredView(source, R.id.tv_hotel_type, "field 'mTvHotelType'");
    target.mTvHotelType = finder.castView(view, R.id.tv_hotel_type, "field 'mTvHotelType'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'mTvStartTime'");
    target.mTvStartTime = finder.castView(view, R.id.tv_start_time, "field 'mTvStartTime'");
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'mTvEndTime'");
    target.mTvEndTime = finder.castView(view, R.id.tv_end_time, "field 'mTvEndTime'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'mTvCount'");
    target.mTvCount = finder.castView(view, R.id.tv_count, "field 'mTvCount'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.tv_house_count, "field 'mTvHouseCount'");
    target.mTvHouseCount = finder.castView(view, R.id.tv_house_count, "field 'mTvHouseCount'");
    view = finder.findRequiredView(source, R.id.tv_know, "field 'mTvKnow'");
    target.mTvKnow = finder.castView(view, R.id.tv_know, "field 'mTvKnow'");
    view = finder.findRequiredView(source, R.id.iv_sub, "field 'mIvSub' and method 'onInitClick'");
    target.mIvSub = finder.castView(view, R.id.iv_sub, "field 'mIvSub'");
    // The same forwarding pattern repeats for the minus, plus, date-modify and submit views, all
    // ending in one shared handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_add_house, "field 'mIvAdd' and method 'onInitClick'");
    target.mIvAdd = finder.castView(view, R.id.iv_add_house, "field 'mIvAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_time_modify, "field 'mTvTimeModify' and method 'onInitClick'");
    target.mTvTimeModify = finder.castView(view, R.id.tv_time_modify, "field 'mTvTimeModify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
    target.mEtName = finder.castView(view, R.id.et_name, "field 'mEtName'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.et_phone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.tv_submit_order, "field 'mTvSubmitOrder' and method 'onInitClick'");
    target.mTvSubmitOrder = finder.castView(view, R.id.tv_submit_order, "field 'mTvSubmitOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // The base fields are released first; clearing these references afterwards drops the
    // activity's hold on the destroyed view tree.
    super.unbind(target);

    target.mTvTitle = null;
    target.mTvBackTitle = null;
    target.mRl = null;
    target.mStatusBarView = null;
    target.mIvImg = null;
    target.mTvHotelName = null;
    target.mTvHotelType = null;
    target.mTvStartTime = null;
    target.mTvEndTime = null;
    target.mTvCount = null;
    target.mTvPrice = null;
    target.mTvHouseCount = null;
    target.mTvKnow = null;
    target.mIvSub = null;
    target.mIvAdd = null;
    target.mTvTimeModify = null;
    target.mEtName = null;
    target.mEtPhone = null;
    target.mTvSubmitOrder = null;
  }
}
