/*
 * Looks up each view of the food order detail screen by id and stores it in the matching field of
 * the activity, after the parent binder has handled the fields it owns. The back title view also
 * gets a debouncing click listener that forwards to the activity's onInitClick. unbind reverses
 * the work in the same order: parent first, then every field bound here is set back to null.
 */
package com.bririvia.lovehostel.orders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.base.BaseActivity$$ViewBinder;

public class FoodOrderDetailActivity$$ViewBinder<T extends FoodOrderDetailActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * Each findRequiredView call throws if the id is absent from source, naming the field in its
   * message, so a layout that lacks any of these views fails here rather than later with a null
   * field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.title_text, "field 'mTvTitle'");
    // The description names both the field and the click method because this one view serves both,
    // so an error for a missing view points to both uses.
    view = finder.findRequiredView(source, R.id.tv_title_back, "field 'mTvBackTitle' and method 'onInitClick'");
    target.mTvBackTitle = finder.castView(view, R.id.tv_title_back, "field 'mTvBackTitle'");
    // The debouncing listener ignores further clicks until a runnable posted to the view has run,
    // so a quick double tap on the back title calls onInitClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_title_bar, "field 'mRl'");
    target.mRl = finder.castView(view, R.id.rl_title_bar, "field 'mRl'");
    // The status bar placeholder is kept as a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.status_bar, "field 'mStatusBarView'");
    target.mStatusBarView = view;
    view = finder.findRequiredView(source, R.id.iv_img, "field 'mIvImg'");
    target.mIvImg = finder.castView(view, R.id.iv_img, "field 'mIvImg'");
    view = finder.findRequiredView(source, R.id.tv_food_name, "field 'mTvFoodName'");
    target.mTvFoodName = finder.castView(view, R.id.tv_food_name, "field 'mTvFoodName'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'mTvTotalPrice'");
    target.mTvTotalPrice = finder.castView(view, R.id.tv_total_price, "field 'mTvTotalPrice'");
    view = finder.findRequiredView(source, R.id.tv_reality_price, "field 'mTvRealityPrice'");
    target.mTvRealityPrice = finder.castView(view, R.id.tv_reality_price, "field 'mTvRealityPrice'");
    view = finder.findRequiredView(source, R.id.tv_sn, "field 'mTvSn'");
    target.mTvSn = finder.castView(view, R.id.tv_sn, "field 'mTvSn'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.rv_order_food, "field 'mRvOrderFood'");
    target.mRvOrderFood = finder.castView(view, R.id.rv_order_food, "field 'mRvOrderFood'");
  }

  /**
   * Clears the same thirteen fields that bind filled, so the activity keeps no view references
   * after unbinding; the click listener stays on the view itself.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mTvTitle = null;
    target.mTvBackTitle = null;
    target.mRl = null;
    target.mStatusBarView = null;
    target.mIvImg = null;
    target.mTvFoodName = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvTotalPrice = null;
    target.mTvRealityPrice = null;
    target.mTvSn = null;
    target.mTvTime = null;
    target.mRvOrderFood = null;
  }
}
