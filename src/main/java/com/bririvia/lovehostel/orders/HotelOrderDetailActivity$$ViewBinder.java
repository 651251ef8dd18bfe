/*
 * Binds the hotel order detail screen's views by id into the activity's fields, after the parent
 * binder binds its own, and nulls those same fields on unbind. Unlike the food order binder, it
 * attaches no click listener. The back title is only stored, so its clicks depend on the listener
 * the activity sets itself.
 */
package com.bririvia.lovehostel.orders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.base.BaseActivity$$ViewBinder;

public class HotelOrderDetailActivity$$ViewBinder<T extends HotelOrderDetailActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * super.bind runs first so the parent's fields are in place; each findRequiredView then throws,
   * naming the field, if its id is missing from source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.title_text, "field 'mTvTitle'");
    // Only the field is bound here; the activity's empty @OnClick list means no listener is
    // attached to this view.
    view = finder.findRequiredView(source, R.id.tv_title_back, "field 'mTvBackTitle'");
    target.mTvBackTitle = finder.castView(view, R.id.tv_title_back, "field 'mTvBackTitle'");
    view = finder.findRequiredView(source, R.id.rl_title_bar, "field 'mRl'");
    target.mRl = finder.castView(view, R.id.rl_title_bar, "field 'mRl'");
    view = finder.findRequiredView(source, R.id.status_bar, "field 'mStatusBarView'");
    // The status bar placeholder is a plain View and needs no cast.
    target.mStatusBarView = view;
    view = finder.findRequiredView(source, R.id.iv_img, "field 'mIvImg'");
    target.mIvImg = finder.castView(view, R.id.iv_img, "field 'mIvImg'");
    // Field names differ from the ids here (tv_name fills mTvHotelName, and tv_phone fills
    // mPhone); the description strings use the field name, so errors name the Java field.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvHotelName'");
    target.mTvHotelName = finder.castView(view, R.id.tv_name, "field 'mTvHotelName'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'mTvType'");
    target.mTvType = finder.castView(view, R.id.tv_type, "field 'mTvType'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'mTvStartTime'");
    target.mTvStartTime = finder.castView(view, R.id.tv_start_time, "field 'mTvStartTime'");
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'mTvEndTime'");
    target.mTvEndTime = finder.castView(view, R.id.tv_end_time, "field 'mTvEndTime'");
    view = finder.findRequiredView(source, R.id.tv_day, "field 'mTvDay'");
    target.mTvDay = finder.castView(view, R.id.tv_day, "field 'mTvDay'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'mTvCount'");
    target.mTvCount = finder.castView(view, R.id.tv_count, "field 'mTvCount'");
    view = finder.findRequiredView(source, R.id.tv_live_name, "field 'mTvLiveName'");
    target.mTvLiveName = finder.castView(view, R.id.tv_live_name, "field 'mTvLiveName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.tv_phone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.tv_sn, "field 'mTvSn'");
    target.mTvSn = finder.castView(view, R.id.tv_sn, "field 'mTvSn'");
    view = finder.findRequiredView(source, R.id.tv_add_time, "field 'mTvAddTime'");
    target.mTvAddTime = finder.castView(view, R.id.tv_add_time, "field 'mTvAddTime'");
  }

  /**
   * Clears all fifteen fields bound above, after the parent clears its own, so no view references
   * outlive unbinding.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mTvTitle = null;
    target.mTvBackTitle = null;
    target.mRl = null;
    target.mStatusBarView = null;
    target.mIvImg = null;
    target.mTvHotelName = null;
    target.mTvType = null;
    target.mTvStartTime = null;
    target.mTvEndTime = null;
    target.mTvDay = null;
    target.mTvCount = null;
    target.mTvLiveName = null;
    target.mPhone = null;
    target.mTvSn = null;
    target.mTvAddTime = null;
  }
}
