/*
 * Wires RegisterActivity's view fields to views in its layout and sends clicks on five views to
 * the activity's onInitClick, then clears those fields on unbind. bind lets the base binder do its
 * part first, then looks up each id with findRequiredView and casts it to the field's type where
 * the field is not a plain View. unbind calls the base class first and then nulls every field set
 * in bind, so the activity keeps no view references after unbinding.
 */
package com.bririvia.lovehostel.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.base.BaseActivity$$ViewBinder;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * Every lookup here is required, so a layout that lacks any of these ids makes binding fail
   * instead of leaving a field null; the quoted description is what the finder reports in that
   * case.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.status_bar, "field 'mStatusBarView'");
    // mStatusBarView is declared as a plain View, so it takes the found view without a cast.
    target.mStatusBarView = view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.et_phone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'mEtPwd'");
    target.mEtPwd = finder.castView(view, R.id.et_pwd, "field 'mEtPwd'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'mEtCode'");
    target.mEtCode = finder.castView(view, R.id.et_code, "field 'mEtCode'");
    view = finder.findRequiredView(source, R.id.et_invite, "field 'mEtInvite'");
    target.mEtInvite = finder.castView(view, R.id.et_invite, "field 'mEtInvite'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onInitClick'");
    target.mBtnLogin = finder.castView(view, R.id.btn_login, "field 'mBtnLogin'");
    // DebouncingOnClickListener drops a second click that comes before the first is handled, so a
    // quick double tap on the button does not call onInitClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_protocol, "field 'mLlProtocol' and method 'onInitClick'");
    target.mLlProtocol = finder.castView(view, R.id.ll_protocol, "field 'mLlProtocol'");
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
    // The back and close icons get a click listener but no field, which is why unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onInitClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onInitClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners stay on the views, which are released along
   * with the layout.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mStatusBarView = null;
    target.mEtPhone = null;
    target.mEtPwd = null;
    target.mEtCode = null;
    target.mEtInvite = null;
    target.mBtnLogin = null;
    target.mLlProtocol = null;
    target.mTvCode = null;
  }
}
