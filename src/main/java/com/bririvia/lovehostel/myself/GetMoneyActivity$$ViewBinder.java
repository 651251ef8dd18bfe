/*
 * Binds GetMoneyActivity's annotated fields to the views in its layout and sends clicks on the
 * confirm button to onInitClick. bind lets the parent binder go first, then looks up, casts and
 * assigns each view. unbind does the parent's clearing and then sets each field bound here to
 * null.
 */
package com.bririvia.lovehostel.myself;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.base.BaseActivity$$ViewBinder;

public class GetMoneyActivity$$ViewBinder<T extends com.bririvia.lovehostel.myself.GetMoneyActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so the base activity's fields are set before these.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an error naming the field when an id is missing from the layout.
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.title_text, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_title_back, "field 'mTvBackTitle'");
    target.mTvBackTitle = finder.castView(view, R.id.tv_title_back, "field 'mTvBackTitle'");
    view = finder.findRequiredView(source, R.id.rl_title_bar, "field 'mRl'");
    target.mRl = finder.castView(view, R.id.rl_title_bar, "field 'mRl'");
    view = finder.findRequiredView(source, R.id.status_bar, "field 'mStatusBarView'");
    // The status-bar placeholder is kept as a plain View, with no cast.
    target.mStatusBarView = view;
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
    view = finder.findRequiredView(source, R.id.et_can_money, "field 'mEtCanMoney'");
    target.mEtCanMoney = finder.castView(view, R.id.et_can_money, "field 'mEtCanMoney'");
    view = finder.findRequiredView(source, R.id.et_money, "field 'mEtMoney'");
    target.mEtMoney = finder.castView(view, R.id.et_money, "field 'mEtMoney'");
    view = finder.findRequiredView(source, R.id.et_number, "field 'mEtNumber'");
    target.mEtNumber = finder.castView(view, R.id.et_number, "field 'mEtNumber'");
    view = finder.findRequiredView(source, R.id.rg_pay, "field 'mRgPay'");
    target.mRgPay = finder.castView(view, R.id.rg_pay, "field 'mRgPay'");
    // The id spelling rb_wecaht must match both the layout and the case in the activity's
    // onCheckedChanged.
    view = finder.findRequiredView(source, R.id.rb_wecaht, "field 'mRbWechat'");
    target.mRbWechat = finder.castView(view, R.id.rb_wecaht, "field 'mRbWechat'");
    view = finder.findRequiredView(source, R.id.rb_alipay, "field 'mRbAlipay'");
    target.mRbAlipay = finder.castView(view, R.id.rb_alipay, "field 'mRbAlipay'");
    // The confirm button gets a listener but no field, so unbind has nothing to clear for it. A
    // missing btn_confirm id still fails the lookup.
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'onInitClick'");
    // Taps that arrive before the main thread re-enables this debouncing listener are dropped, so
    // a fast double tap runs confirmData once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Every field assigned in bind is cleared, so the activity stops holding its views after
    // unbinding.
    target.mTvTitle = null;
    target.mTvBackTitle = null;
    target.mRl = null;
    target.mStatusBarView = null;
    target.mTvMoney = null;
    target.mEtCanMoney = null;
    target.mEtMoney = null;
    target.mEtNumber = null;
    target.mRgPay = null;
    target.mRbWechat = null;
    target.mRbAlipay = null;
  }
}
