/*
 * Connects the recommendation screen's views to the fields of a RecommendActivity. bind looks up
 * each required view by its resource id in the given source, casts it to the field's type and
 * stores it, and unbind clears those same fields again. Both calls defer to the base binder first,
 * so the base activity's own views are handled before this screen's. The save button is the only
 * view that also gets a click handler, which sends its taps to the activity's onInitClick.
 */
package com.bririvia.lovehostel.myself;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.base.BaseActivity$$ViewBinder;

public class RecommendActivity$$ViewBinder<T extends RecommendActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * Each findRequiredView call fails with the quoted field description when the id is absent from
   * the inflated layout, so every id here must exist in the screen's layout; the description
   * strings only feed those error messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.title_text, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_title_back, "field 'mTvBackTitle'");
    target.mTvBackTitle = finder.castView(view, R.id.tv_title_back, "field 'mTvBackTitle'");
    view = finder.findRequiredView(source, R.id.rl_title_bar, "field 'mRl'");
    target.mRl = finder.castView(view, R.id.rl_title_bar, "field 'mRl'");
    view = finder.findRequiredView(source, R.id.status_bar, "field 'mStatusBarView'");
    // The status bar placeholder is declared as a plain View, so it is stored without a cast.
    target.mStatusBarView = view;
    view = finder.findRequiredView(source, R.id.ll_status, "field 'mLlStatus'");
    target.mLlStatus = finder.castView(view, R.id.ll_status, "field 'mLlStatus'");
    view = finder.findRequiredView(source, R.id.tv_audit_status, "field 'mTvAuditStatus'");
    target.mTvAuditStatus = finder.castView(view, R.id.tv_audit_status, "field 'mTvAuditStatus'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'mTvSex'");
    target.mTvSex = finder.castView(view, R.id.tv_sex, "field 'mTvSex'");
    view = finder.findRequiredView(source, R.id.et_real_name, "field 'mEtRealName'");
    target.mEtRealName = finder.castView(view, R.id.et_real_name, "field 'mEtRealName'");
    view = finder.findRequiredView(source, R.id.et_number, "field 'mEtNumber'");
    target.mEtNumber = finder.castView(view, R.id.et_number, "field 'mEtNumber'");
    view = finder.findRequiredView(source, R.id.iv_image_positive, "field 'mIvImagePositive'");
    target.mIvImagePositive = finder.castView(view, R.id.iv_image_positive, "field 'mIvImagePositive'");
    view = finder.findRequiredView(source, R.id.iv_image_reverse, "field 'mIvImageReverse'");
    target.mIvImageReverse = finder.castView(view, R.id.iv_image_reverse, "field 'mIvImageReverse'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onInitClick'");
    target.mBtnSave = finder.castView(view, R.id.btn_save, "field 'mBtnSave'");
    // The debouncing listener ignores further taps until the current one has been dispatched,
    // which keeps a quick double tap on save from running onInitClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onInitClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRvImg'");
    target.mRvImg = finder.castView(view, R.id.recyclerview, "field 'mRvImg'");
  }

  @Override public void unbind(T target) {
    // Nulls each view reference after the base binder has cleared its own, so the activity no
    // longer holds the views once unbound; any of these fields read after this point is null.
    super.unbind(target);

    target.mTvTitle = null;
    target.mTvBackTitle = null;
    target.mRl = null;
    target.mStatusBarView = null;
    target.mLlStatus = null;
    target.mTvAuditStatus = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvSex = null;
    target.mEtRealName = null;
    target.mEtNumber = null;
    target.mIvImagePositive = null;
    target.mIvImageReverse = null;
    target.mBtnSave = null;
    target.mRvImg = null;
  }
}
