/*
 * Connects EditInfoActivity's annotated fields to the views in its layout, and sends clicks on the
 * header image, the phone row and the save button to onInitClick. bind lets the parent binder set
 * the base fields first. It then looks up each view by id, casts it to the field's type and
 * assigns it. unbind calls the parent and then clears every field that bind set, so the fields can
 * only be read between the two calls.
 */
package com.bririvia.lovehostel.myself;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.base.BaseActivity$$ViewBinder;

public class EditInfoActivity$$ViewBinder<T extends com.bririvia.lovehostel.myself.EditInfoActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so the base activity's fields are in place before this class
    // adds its own.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an error naming the field when the id is not in the layout, so a
    // layout change must keep every id looked up below.
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.title_text, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_title_back, "field 'mTvBackTitle'");
    target.mTvBackTitle = finder.castView(view, R.id.tv_title_back, "field 'mTvBackTitle'");
    view = finder.findRequiredView(source, R.id.rl_title_bar, "field 'mRl'");
    target.mRl = finder.castView(view, R.id.rl_title_bar, "field 'mRl'");
    view = finder.findRequiredView(source, R.id.status_bar, "field 'mStatusBarView'");
    // The status-bar placeholder is stored as a plain View, so it needs no cast.
    target.mStatusBarView = view;
    view = finder.findRequiredView(source, R.id.iv_header, "field 'mIvHeader' and method 'onInitClick'");
    target.mIvHeader = finder.castView(view, R.id.iv_header, "field 'mIvHeader'");
    // The debouncing listener drops further clicks until the main thread re-enables it, so a fast
    // double tap on the header opens the picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
    target.mEtName = finder.castView(view, R.id.et_name, "field 'mEtName'");
    view = finder.findRequiredView(source, R.id.et_sign, "field 'mEtSign'");
    target.mEtSign = finder.castView(view, R.id.et_sign, "field 'mEtSign'");
    view = finder.findRequiredView(source, R.id.ll_phone, "field 'mLlPhone' and method 'onInitClick'");
    target.mLlPhone = finder.castView(view, R.id.ll_phone, "field 'mLlPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.rg_sex, "field 'mRgSex'");
    target.mRgSex = finder.castView(view, R.id.rg_sex, "field 'mRgSex'");
    view = finder.findRequiredView(source, R.id.rb_male, "field 'mRbMale'");
    target.mRbMale = finder.castView(view, R.id.rb_male, "field 'mRbMale'");
    view = finder.findRequiredView(source, R.id.rb_female, "field 'mRbFemale'");
    target.mRbFemale = finder.castView(view, R.id.rb_female, "field 'mRbFemale'");
    // The save button shares onInitClick with the header and the phone row, and the handler tells
    // the three apart by view id.
    view = finder.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onInitClick'");
    target.mBtnSave = finder.castView(view, R.id.btn_save, "field 'mBtnSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Each field assigned in bind is cleared here, so the activity no longer holds its views after
    // unbinding.
    target.mTvTitle = null;
    target.mTvBackTitle = null;
    target.mRl = null;
    target.mStatusBarView = null;
    target.mIvHeader = null;
    target.mEtName = null;
    target.mEtSign = null;
    target.mLlPhone = null;
    target.mTvPhone = null;
    target.mRgSex = null;
    target.mRbMale = null;
    target.mRbFemale = null;
    target.mBtnSave = null;
  }
}
