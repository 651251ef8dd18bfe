/*
 * Connects EditApplyActivity's view fields to the views in its layout, and sends clicks on four of
 * those views to onInitClick. bind first lets the BaseActivity binder do its own binding. It then
 * looks up each id on the source, casts the view to the field's type and stores it. unbind calls
 * super and then clears every field that bind set, so the activity holds no views afterwards.
 */
package com.bririvia.lovehostel.myself;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bririvia.lovehostel.R;

public class EditApplyActivity$$ViewBinder<T extends com.bririvia.lovehostel.myself.EditApplyActivity> extends com.bririvia.lovehostel.base.BaseActivity$$ViewBinder<T> {
  /**
   * bind must run after the layout is in place, because every lookup below runs against the source
   * and needs these ids to be present.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an error that quotes the given description instead of returning
    // null, so a layout missing any of these ids stops binding at this point.
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.title_text, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_title_back, "field 'mTvBackTitle'");
    target.mTvBackTitle = finder.castView(view, R.id.tv_title_back, "field 'mTvBackTitle'");
    view = finder.findRequiredView(source, R.id.rl_title_bar, "field 'mRl'");
    target.mRl = finder.castView(view, R.id.rl_title_bar, "field 'mRl'");
    view = finder.findRequiredView(source, R.id.status_bar, "field 'mStatusBarView'");
    // The status bar placeholder is only used as a plain View, so it is stored without a cast.
    target.mStatusBarView = view;
    // The description names both a field and a method because this view supplies both; its
    // listener is attached right after the field is set.
    view = finder.findRequiredView(source, R.id.iv_hotel, "field 'iv_hotel' and method 'onInitClick'");
    target.iv_hotel = finder.castView(view, R.id.iv_hotel, "field 'iv_hotel'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession and passes the rest
    // on with the clicked view, so onInitClick tells the four sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onInitClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_foot_tel, "field 'iv_foot_tel' and method 'onInitClick'");
    target.iv_foot_tel = finder.castView(view, R.id.iv_foot_tel, "field 'iv_foot_tel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onInitClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_status, "field 'mLlStatus'");
    target.mLlStatus = finder.castView(view, R.id.ll_status, "field 'mLlStatus'");
    view = finder.findRequiredView(source, R.id.tv_person_name, "field 'tv_person_name'");
    target.tv_person_name = finder.castView(view, R.id.tv_person_name, "field 'tv_person_name'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'");
    target.tv_num = finder.castView(view, R.id.tv_num, "field 'tv_num'");
    view = finder.findRequiredView(source, R.id.tv_area, "field 'tv_area' and method 'onInitClick'");
    target.tv_area = finder.castView(view, R.id.tv_area, "field 'tv_area'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onInitClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_real_name, "field 'tv_real_name'");
    target.tv_real_name = finder.castView(view, R.id.tv_real_name, "field 'tv_real_name'");
    view = finder.findRequiredView(source, R.id.tv_card_num, "field 'tv_card_num'");
    target.tv_card_num = finder.castView(view, R.id.tv_card_num, "field 'tv_card_num'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    // A click on the save button reaches onInitClick, which validates the form and then submits
    // it.
    view = finder.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onInitClick'");
    target.mBtnSave = finder.castView(view, R.id.btn_save, "field 'mBtnSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onInitClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRvImg'");
    target.mRvImg = finder.castView(view, R.id.recyclerview, "field 'mRvImg'");
  }

  /**
   * This clears exactly the sixteen fields that bind set, after super.unbind has run.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mTvTitle = null;
    target.mTvBackTitle = null;
    target.mRl = null;
    target.mStatusBarView = null;
    target.iv_hotel = null;
    target.iv_foot_tel = null;
    target.mLlStatus = null;
    target.tv_person_name = null;
    target.mTvName = null;
    target.tv_num = null;
    target.tv_area = null;
    target.tv_real_name = null;
    target.tv_card_num = null;
    target.tv_address = null;
    target.mBtnSave = null;
    target.mRvImg = null;
  }
}
