/*
 * Wires PayActivity's views for ButterKnife. bind finds each required view in source, casts it
 * into the activity's field, and gives the back label, confirm button and both payment icons
 * debounced listeners that all call onInitClick. The activity's single switch then tells them
 * apart by view id. unbind clears the same eight fields after the base binder has cleared its own,
 * so the activity keeps no views after unbinding.
 */
package com.bririvia.lovehostel.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.base.BaseActivity$$ViewBinder;

public class PayActivity$$ViewBinder<T extends PayActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder fills the base-class fields, and this class adds only PayActivity's own
    // views on top.
    super.bind(finder, target, source);

    View view;
    // The quoted text only names the field or method, for the error raised when this id is missing
    // from the layout.
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.title_text, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_title_back, "field 'mTvBackTitle' and method 'onInitClick'");
    target.mTvBackTitle = finder.castView(view, R.id.tv_title_back, "field 'mTvBackTitle'");
    // Each listener passes the clicked view through, so onInitClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_title_bar, "field 'mRl'");
    target.mRl = finder.castView(view, R.id.rl_title_bar, "field 'mRl'");
    view = finder.findRequiredView(source, R.id.status_bar, "field 'mStatusBarView'");
    // status_bar is held as a plain View, so no cast is needed.
    target.mStatusBarView = view;
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onInitClick'");
    target.mBtnConfirm = finder.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'");
    // Debouncing drops quick repeat taps, which limits duplicate payment requests from a single
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_alipay, "field 'mIvAlipay' and method 'onInitClick'");
    target.mIvAlipay = finder.castView(view, R.id.iv_alipay, "field 'mIvAlipay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_wechat, "field 'mIvWechat' and method 'onInitClick'");
    target.mIvWechat = finder.castView(view, R.id.iv_wechat, "field 'mIvWechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only this activity's fields are cleared here; super.unbind has already handled the base
    // ones.
    target.mTvTitle = null;
    target.mTvBackTitle = null;
    target.mRl = null;
    target.mStatusBarView = null;
    target.mTvMoney = null;
    target.mBtnConfirm = null;
    target.mIvAlipay = null;
    target.mIvWechat = null;
  }
}
