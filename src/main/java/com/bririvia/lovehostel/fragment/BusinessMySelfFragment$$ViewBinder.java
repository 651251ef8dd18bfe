/*
 * Connects the views in the fragment's layout to its fields and sends clicks on seven of them to
 * the fragment's one click handler, onInitClick. bind lets the superclass bind its own views
 * first. It then handles each id in turn: it finds the required view in the source, casts it to
 * the field's type and stores it on the target. Views that also have a handler get a debouncing
 * listener that passes the clicked view on. unbind runs the superclass first and then nulls the
 * same thirteen fields, so the fragment keeps no view references after unbinding.
 */
package com.bririvia.lovehostel.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bririvia.lovehostel.R;

// Generated code from Butter Knife. Do not modify!
public class BusinessMySelfFragment$$ViewBinder<T extends com.bririvia.lovehostel.fragment.BusinessMySelfFragment> extends com.bririvia.lovehostel.base.BaseFragment$$ViewBinder<T> {
  /**
   * Runs once per view creation. source is the inflated root that ids are looked up in, and every
   * field assigned here is reset in unbind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base class binds its own fields first, so subclass bindings can rely on them already
    // being set.
    super.bind(finder, target, source);

    // One local is reused for every lookup, because each view is needed only until its field and
    // listener are set.
    View view;
    // findRequiredView throws when the id is missing from the layout, and the quoted text names
    // the field in that error. castView throws in the same way when the view is not the field's
    // declared type.
    view = finder.findRequiredView(source, R.id.app_bar_layout, "field 'mAppBar'");
    target.mAppBar = finder.castView(view, R.id.app_bar_layout, "field 'mAppBar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.toolbar_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_top_left_text, "field 'mTvLeftText'");
    target.mTvLeftText = finder.castView(view, R.id.tv_top_left_text, "field 'mTvLeftText'");
    // The description lists both the field and the method, because this view fills mTvRightText
    // and also triggers onInitClick.
    view = finder.findRequiredView(source, R.id.tv_top_right_text, "field 'mTvRightText' and method 'onInitClick'");
    target.mTvRightText = finder.castView(view, R.id.tv_top_right_text, "field 'mTvRightText'");
    // DebouncingOnClickListener drops a second click that arrives before the first one's dispatch
    // has been released. A double tap therefore starts at most one screen or tab switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_edit_info, "field 'mIvEditInfo' and method 'onInitClick'");
    target.mIvEditInfo = finder.castView(view, R.id.iv_edit_info, "field 'mIvEditInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_all_money, "field 'mTvAllMoney'");
    target.mTvAllMoney = finder.castView(view, R.id.tv_all_money, "field 'mTvAllMoney'");
    view = finder.findRequiredView(source, R.id.tv_hotel_name, "field 'mTvHotelName' and method 'onInitClick'");
    target.mTvHotelName = finder.castView(view, R.id.tv_hotel_name, "field 'mTvHotelName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_fans, "field 'mTvFans' and method 'onInitClick'");
    target.mTvFans = finder.castView(view, R.id.tv_fans, "field 'mTvFans'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney' and method 'onInitClick'");
    target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
    // R.id.content is the container the fragment later replaces with its tab fragments.
    view = finder.findRequiredView(source, R.id.content, "field 'mFl'");
    target.mFl = finder.castView(view, R.id.content, "field 'mFl'");
    view = finder.findRequiredView(source, R.id.ll_money, "field 'mLlMoney' and method 'onInitClick'");
    target.mLlMoney = finder.castView(view, R.id.ll_money, "field 'mLlMoney'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_code, "field 'mTvCode' and method 'onInitClick'");
    target.mTvCode = finder.castView(view, R.id.tv_code, "field 'mTvCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
  }

  /**
   * Clears the fields after the superclass clears its own, which mirrors the order used in bind.
   * Calling onInitClick or touching these fields after this point would find null.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mAppBar = null;
    target.mTvTitle = null;
    target.mTvLeftText = null;
    target.mTvRightText = null;
    target.mIvEditInfo = null;
    target.mTvName = null;
    target.mTvAllMoney = null;
    target.mTvHotelName = null;
    target.mTvFans = null;
    target.mTvMoney = null;
    target.mFl = null;
    target.mLlMoney = null;
    target.mTvCode = null;
  }
}
