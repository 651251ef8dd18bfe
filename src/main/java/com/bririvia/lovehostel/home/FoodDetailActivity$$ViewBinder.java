/*
 * Binds FoodDetailActivity's view fields and click handlers to its inflated layout, and clears
 * them again. bind first lets BaseActivity$$ViewBinder bind the base fields. It then looks up each
 * view by id, casts it to the field's declared type and stores it on the target. Six views also
 * get a debouncing listener that forwards to target.onInitClick, which tells them apart by view
 * id. unbind undoes the field assignments after the base unbind has run.
 */
package com.bririvia.lovehostel.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.base.BaseActivity$$ViewBinder;

/**
 * T extends FoodDetailActivity, so the same binder serves the activity or any subclass. The fields
 * are assigned directly, so they must be visible from this package.
 */
public class FoodDetailActivity$$ViewBinder<T extends FoodDetailActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so the inherited fields are bound before any of this activity's
    // own fields.
    super.bind(finder, target, source);

    // view is reused for every lookup. findRequiredView fails with an error that quotes the
    // description string, such as "field 'mTvTitle'", when the id is not in the layout, so the
    // layout must contain every id used here.
    View view;
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTvTitle'");
    // castView converts the view to the field's declared type, here a TextView. A layout view of
    // another type fails with a message that names the field.
    target.mTvTitle = finder.castView(view, R.id.title_text, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_title_back, "field 'mTvBackTitle' and method 'onInitClick'");
    target.mTvBackTitle = finder.castView(view, R.id.tv_title_back, "field 'mTvBackTitle'");
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click has
    // been re-enabled on the main thread, so a quick double tap calls onInitClick once. p0 is the
    // clicked view, and onInitClick switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_title_bar, "field 'mRl'");
    target.mRl = finder.castView(view, R.id.rl_title_bar, "field 'mRl'");
    view = finder.findRequiredView(source, R.id.status_bar, "field 'mStatusBarView'");
    // No cast is needed because mStatusBarView is declared as a plain View.
    target.mStatusBarView = view;
    view = finder.findRequiredView(source, R.id.tv_shop_image, "field 'mBanner'");
    target.mBanner = finder.castView(view, R.id.tv_shop_image, "field 'mBanner'");
    view = finder.findRequiredView(source, R.id.tv_hotel_name, "field 'mTvHotelName'");
    target.mTvHotelName = finder.castView(view, R.id.tv_hotel_name, "field 'mTvHotelName'");
    view = finder.findRequiredView(source, R.id.tv_hotel_price, "field 'mTvHotelPrice'");
    target.mTvHotelPrice = finder.castView(view, R.id.tv_hotel_price, "field 'mTvHotelPrice'");
    view = finder.findRequiredView(source, R.id.rb_star, "field 'mRbStar'");
    target.mRbStar = finder.castView(view, R.id.rb_star, "field 'mRbStar'");
    view = finder.findRequiredView(source, R.id.tv_house_type, "field 'mTvHouseType'");
    target.mTvHouseType = finder.castView(view, R.id.tv_house_type, "field 'mTvHouseType'");
    view = finder.findRequiredView(source, R.id.iv_collect_status, "field 'mIvCollect' and method 'onInitClick'");
    target.mIvCollect = finder.castView(view, R.id.iv_collect_status, "field 'mIvCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_call, "field 'mIvCall' and method 'onInitClick'");
    target.mIvCall = finder.castView(view, R.id.iv_call, "field 'mIvCall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'mTvDesc'");
    target.mTvDesc = finder.castView(view, R.id.tv_desc, "field 'mTvDesc'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'mTvDistance'");
    target.mTvDistance = finder.castView(view, R.id.tv_distance, "field 'mTvDistance'");
    view = finder.findRequiredView(source, R.id.iv_nav, "field 'mIvNav'");
    target.mIvNav = finder.castView(view, R.id.iv_nav, "field 'mIvNav'");
    view = finder.findRequiredView(source, R.id.rv, "field 'mCommendRv'");
    target.mCommendRv = finder.castView(view, R.id.rv, "field 'mCommendRv'");
    view = finder.findRequiredView(source, R.id.tv_look_more, "field 'mTvLookMore' and method 'onInitClick'");
    target.mTvLookMore = finder.castView(view, R.id.tv_look_more, "field 'mTvLookMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.tv_reserve, "field 'mTvReserve' and method 'onInitClick'");
    target.mTvReserve = finder.castView(view, R.id.tv_reserve, "field 'mTvReserve'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_food_detail_left, "field 'mRvLeft'");
    target.mRvLeft = finder.castView(view, R.id.rv_food_detail_left, "field 'mRvLeft'");
    view = finder.findRequiredView(source, R.id.rv_food_detail_right, "field 'mRvRight'");
    target.mRvRight = finder.castView(view, R.id.rv_food_detail_right, "field 'mRvRight'");
    view = finder.findRequiredView(source, R.id.tv_right_header, "field 'mTvRightHeader'");
    target.mTvRightHeader = finder.castView(view, R.id.tv_right_header, "field 'mTvRightHeader'");
    // rl_location gets only a click handler and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.rl_location, "method 'onInitClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The base fields are cleared first, mirroring the order in bind.
    super.unbind(target);

    // Each of the 22 fields set in bind is set back to null, so the activity keeps no view
    // references. The click listeners stay attached to the views.
    target.mTvTitle = null;
    target.mTvBackTitle = null;
    target.mRl = null;
    target.mStatusBarView = null;
    target.mBanner = null;
    target.mTvHotelName = null;
    target.mTvHotelPrice = null;
    target.mRbStar = null;
    target.mTvHouseType = null;
    target.mIvCollect = null;
    target.mIvCall = null;
    target.mTvDesc = null;
    target.mTvAddress = null;
    target.mTvDistance = null;
    target.mIvNav = null;
    target.mCommendRv = null;
    target.mTvLookMore = null;
    target.mTvPrice = null;
    target.mTvReserve = null;
    target.mRvLeft = null;
    target.mRvRight = null;
    target.mTvRightHeader = null;
  }
}
