/*
 * Binds ModifyPhoneActivity's title bar, phone and code inputs and the send-code text to their
 * layout ids after the base binder runs. Binding fails if any of these ids is missing. The
 * send-code text and the confirm button each get a debouncing listener that calls onInitClick,
 * which tells them apart by view id. unbind clears the seven fields it set.
 */
package com.bririvia.lovehostel.myself;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.base.BaseActivity$$ViewBinder;

public class ModifyPhoneActivity$$ViewBinder<T extends ModifyPhoneActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.title_text, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_title_back, "field 'mTvBackTitle'");
    target.mTvBackTitle = finder.castView(view, R.id.tv_title_back, "field 'mTvBackTitle'");
    view = finder.findRequiredView(source, R.id.rl_title_bar, "field 'mRl'");
    target.mRl = finder.castView(view, R.id.rl_title_bar, "field 'mRl'");
    view = finder.findRequiredView(source, R.id.status_bar, "field 'mStatusBarView'");
    target.mStatusBarView = view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.et_phone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'mEtCode'");
    target.mEtCode = finder.castView(view, R.id.et_code, "field 'mEtCode'");
    view = finder.findRequiredView(source, R.id.tv_code, "field 'mTvCode'");
    target.mTvCode = finder.castView(view, R.id.tv_code, "field 'mTvCode'");
    // The view just stored in mTvCode also gets the click listener, so the send-code text is both
    // a field and a click target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
    // The confirm button is only a click target, so it is not stored in a field.
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'onInitClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mTvTitle = null;
    target.mTvBackTitle = null;
    target.mRl = null;
    target.mStatusBarView = null;
    target.mEtPhone = null;
    target.mEtCode = null;
    target.mTvCode = null;
  }
}
