/*
 * Wires each view field of the hotel detail screen to its layout view and sends taps on six of
 * those views to one handler. bind first lets the base binder fill its own fields. It then looks
 * up each view in source by resource id, casts it to the field's declared type and stores it on
 * the target. unbind runs the base teardown and then sets every one of those fields back to null.
 * bind must run before the screen reads any of these fields, and after unbind they are null again.
 */
package com.bririvia.lovehostel.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.base.BaseActivity$$ViewBinder;
import com.bririvia.lovehostel.utils.widget.RatingBar;
import com.youth.banner.Banner;

import horizontalcalendar.widget.CalendarView;

/**
 * Typed on the detail screen so that its package-private view fields can be assigned directly; the
 * base binder handles fields declared in the base screen class.
 */
public class HotelDetailActivity$$ViewBinder<T extends com.bririvia.lovehostel.home.HotelDetailActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Runs first so that the base class fields are bound before this class looks up its own views.
    super.bind(finder, target, source);

    View view;
    // Each lookup pairs findRequiredView with castView on the same id; the text argument only
    // names the field, and for clickable views also the method, so errors can describe what
    // failed.
    view = (View) finder.findRequiredView(source, R.id.title_text, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.title_text, "field 'mTvTitle'");
    // Clickable views get both steps: the field is assigned from the cast, while the listener is
    // attached to the uncast view that the lookup returned.
    view = (View) finder.findRequiredView(source, R.id.tv_title_back, "field 'mTvBackTitle' and method 'onInitClick'");
    target.mTvBackTitle = (TextView) finder.castView(view, R.id.tv_title_back, "field 'mTvBackTitle'");
    // Every click listener here forwards to the same onInitClick, which tells the views apart by
    // id; the debouncing base class drops repeated taps that arrive in quick succession before
    // they reach that handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_title_bar, "field 'mRl'");
    target.mRl = (RelativeLayout) finder.castView(view, R.id.rl_title_bar, "field 'mRl'");
    view = (View) finder.findRequiredView(source, R.id.status_bar, "field 'mStatusBarView'");
    // The status bar placeholder is kept as a plain View, so it needs no cast.
    target.mStatusBarView = view;
    view = (View) finder.findRequiredView(source, R.id.tv_shop_image, "field 'mBanner'");
    // The id tv_shop_image holds a Banner carousel, not a text view; the cast follows the field
    // type, so the layout element must be a Banner.
    target.mBanner = (Banner) finder.castView(view, R.id.tv_shop_image, "field 'mBanner'");
    view = (View) finder.findRequiredView(source, R.id.tv_hotel_name, "field 'mTvHotelName'");
    target.mTvHotelName = (TextView) finder.castView(view, R.id.tv_hotel_name, "field 'mTvHotelName'");
    view = (View) finder.findRequiredView(source, R.id.tv_hotel_price, "field 'mTvHotelPrice'");
    target.mTvHotelPrice = (TextView) finder.castView(view, R.id.tv_hotel_price, "field 'mTvHotelPrice'");
    view = (View) finder.findRequiredView(source, R.id.rb_star, "field 'mRbStar'");
    target.mRbStar = (RatingBar) finder.castView(view, R.id.rb_star, "field 'mRbStar'");
    view = (View) finder.findRequiredView(source, R.id.tv_house_type, "field 'mTvHouseType'");
    target.mTvHouseType = (TextView) finder.castView(view, R.id.tv_house_type, "field 'mTvHouseType'");
    view = (View) finder.findRequiredView(source, R.id.iv_collect_status, "field 'mIvCollect' and method 'onInitClick'");
    target.mIvCollect = (ImageView) finder.castView(view, R.id.iv_collect_status, "field 'mIvCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_call, "field 'mIvCall' and method 'onInitClick'");
    target.mIvCall = (ImageView) finder.castView(view, R.id.iv_call, "field 'mIvCall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_desc, "field 'mTvDesc'");
    // tv_desc is bound as a WebView, which the screen later fills with the HTML description.
    target.mTvDesc = (WebView) finder.castView(view, R.id.tv_desc, "field 'mTvDesc'");
    view = (View) finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
    target.mTvAddress = (TextView) finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
    view = (View) finder.findRequiredView(source, R.id.tv_distance, "field 'mTvDistance'");
    target.mTvDistance = (TextView) finder.castView(view, R.id.tv_distance, "field 'mTvDistance'");
    view = (View) finder.findRequiredView(source, R.id.iv_nav, "field 'mIvNav'");
    target.mIvNav = (ImageView) finder.castView(view, R.id.iv_nav, "field 'mIvNav'");
    view = (View) finder.findRequiredView(source, R.id.rv_facility, "field 'mRvFacility'");
    target.mRvFacility = (RecyclerView) finder.castView(view, R.id.rv_facility, "field 'mRvFacility'");
    view = (View) finder.findRequiredView(source, R.id.cv_horizontal, "field 'mCv'");
    target.mCv = (CalendarView) finder.castView(view, R.id.cv_horizontal, "field 'mCv'");
    view = (View) finder.findRequiredView(source, R.id.tv_horizontal_month, "field 'mTvHorizontalMonth'");
    target.mTvHorizontalMonth = (TextView) finder.castView(view, R.id.tv_horizontal_month, "field 'mTvHorizontalMonth'");
    view = (View) finder.findRequiredView(source, R.id.rv, "field 'mCommendRv'");
    target.mCommendRv = (RecyclerView) finder.castView(view, R.id.rv, "field 'mCommendRv'");
    view = (View) finder.findRequiredView(source, R.id.tv_look_more, "field 'mTvLookMore' and method 'onInitClick'");
    target.mTvLookMore = (TextView) finder.castView(view, R.id.tv_look_more, "field 'mTvLookMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = (TextView) finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    view = (View) finder.findRequiredView(source, R.id.tv_reserve, "field 'mTvReserve' and method 'onInitClick'");
    target.mTvReserve = (TextView) finder.castView(view, R.id.tv_reserve, "field 'mTvReserve'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_location, "field 'mRlLocation' and method 'onInitClick'");
    target.mRlLocation = (RelativeLayout) finder.castView(view, R.id.rl_location, "field 'mRlLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
  }

  /**
   * Like bind, this calls the base first and then clears each of the 23 fields bound above, so the
   * screen no longer holds its views.
   */
  @Override
  public void unbind(T target) {
    super.unbind(target);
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
    target.mRvFacility = null;
    target.mCv = null;
    target.mTvHorizontalMonth = null;
    target.mCommendRv = null;
    target.mTvLookMore = null;
    target.mTvPrice = null;
    target.mTvReserve = null;
    target.mRlLocation = null;
  }
}
