/*
 * Binds the views of the CommonMySelfFragment layout to that fragment's fields, sends clicks on
 * seven of them to its onInitClick, and clears those fields again on unbind. bind lets the
 * BaseFragment binder run first. For each id, it looks the view up in source with findRequiredView
 * and then casts it to the field's type. Each clickable view also gets a
 * DebouncingOnClickListener, butterknife's listener that drops a click arriving right after
 * another. unbind mirrors bind, so a field added to one must be handled in the other too.
 */
package com.bririvia.lovehostel.fragment;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.base.BaseFragment$$ViewBinder;

/**
 * T is any CommonMySelfFragment subclass, so the same field assignments serve whichever concrete
 * fragment is being bound.
 */
public class CommonMySelfFragment$$ViewBinder<T extends CommonMySelfFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder goes first, so the BaseFragment fields are set before this fragment's own
    // bindings run.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails when the id is missing from the inflated layout, and the quoted text
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.app_bar_layout, "field 'mAppBar'");
    // castView fails if the view found at this id is not of the field's declared type, such as
    // AppBarLayout here.
    target.mAppBar = finder.castView(view, R.id.app_bar_layout, "field 'mAppBar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.toolbar_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_top_left_text, "field 'mTvLeftText'");
    target.mTvLeftText = finder.castView(view, R.id.tv_top_left_text, "field 'mTvLeftText'");
    // The description names both a field and a method because this view is stored and also wired
    // for clicks.
    view = finder.findRequiredView(source, R.id.iv_edit_info, "field 'mIvEditInfo' and method 'onInitClick'");
    target.mIvEditInfo = finder.castView(view, R.id.iv_edit_info, "field 'mIvEditInfo'");
    // The listener captures the final target, so each click reaches the same fragment instance
    // that bind received.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sign, "field 'mTvSign'");
    target.mTvSign = finder.castView(view, R.id.tv_sign, "field 'mTvSign'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_collect, "field 'mTvCollect' and method 'onInitClick'");
    target.mTvCollect = finder.castView(view, R.id.tv_collect, "field 'mTvCollect'");
    // Every clickable view is routed to the one onInitClick method, which tells the views apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_call_service, "field 'mTvCall' and method 'onInitClick'");
    target.mTvCall = finder.castView(view, R.id.tv_call_service, "field 'mTvCall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_apply, "field 'mTvApply' and method 'onInitClick'");
    target.mTvApply = finder.castView(view, R.id.tv_apply, "field 'mTvApply'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_recommend, "field 'mTvRecommend' and method 'onInitClick'");
    target.mTvRecommend = finder.castView(view, R.id.tv_recommend, "field 'mTvRecommend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_logout, "field 'mTvLogOut' and method 'onInitClick'");
    target.mTvLogOut = finder.castView(view, R.id.tv_logout, "field 'mTvLogOut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_setting, "field 'mTvSetting' and method 'onInitClick'");
    target.mTvSetting = finder.castView(view, R.id.tv_setting, "field 'mTvSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The base fields are cleared first, then these twelve, in the same set that bind filled.
    super.unbind(target);
    // After unbind, each of these fields reads null, so fragment code that runs later must not
    // touch them.
    target.mAppBar = null;
    target.mTvTitle = null;
    target.mTvLeftText = null;
    target.mIvEditInfo = null;
    target.mTvSign = null;
    target.mTvName = null;
    target.mTvCollect = null;
    target.mTvCall = null;
    target.mTvApply = null;
    target.mTvRecommend = null;
    target.mTvLogOut = null;
    target.mTvSetting = null;
  }
}
