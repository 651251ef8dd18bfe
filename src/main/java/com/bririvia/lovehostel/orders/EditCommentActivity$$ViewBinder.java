/*
 * Connects the comment-editing layout to EditCommentActivity. bind lets the base binder handle its
 * own fields first, then finds each remaining view by id, casts it to the field's declared type
 * and stores it on the target. Only the confirm button gets a click listener, which forwards to
 * onInitClick. The photo grid, text box and both rating bars are only stored, and the activity
 * configures them itself. unbind clears the same thirteen fields.
 */
package com.bririvia.lovehostel.orders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.base.BaseActivity$$ViewBinder;
import com.bririvia.lovehostel.utils.widget.RatingBar;

public class EditCommentActivity$$ViewBinder<T extends EditCommentActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // A missing id makes findRequiredView fail with the quoted text, which names the field that
    // could not be bound.
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.title_text, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_title_back, "field 'mTvBackTitle'");
    target.mTvBackTitle = finder.castView(view, R.id.tv_title_back, "field 'mTvBackTitle'");
    view = finder.findRequiredView(source, R.id.rl_title_bar, "field 'mRl'");
    target.mRl = finder.castView(view, R.id.rl_title_bar, "field 'mRl'");
    view = finder.findRequiredView(source, R.id.status_bar, "field 'mStatusBarView'");
    target.mStatusBarView = view;
    view = finder.findRequiredView(source, R.id.iv_img, "field 'mIvImg'");
    target.mIvImg = finder.castView(view, R.id.iv_img, "field 'mIvImg'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'mTvType'");
    target.mTvType = finder.castView(view, R.id.tv_type, "field 'mTvType'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'mTvCount'");
    target.mTvCount = finder.castView(view, R.id.tv_count, "field 'mTvCount'");
    // There are two rating bars. ratingbar fills mCurrentRb, which the activity uses to show the
    // item's existing score. rb fills mRb, which the user rates with.
    view = finder.findRequiredView(source, R.id.ratingbar, "field 'mCurrentRb'");
    target.mCurrentRb = finder.castView(view, R.id.ratingbar, "field 'mCurrentRb'");
    view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
    target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'mEtContent'");
    target.mEtContent = finder.castView(view, R.id.et_content, "field 'mEtContent'");
    view = finder.findRequiredView(source, R.id.rb, "field 'mRb'");
    target.mRb = finder.castView(view, R.id.rb, "field 'mRb'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onInitClick'");
    target.mBtnConfirm = finder.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'");
    // Debouncing drops a repeat tap that arrives before the first one is handled, which guards the
    // submit button against a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // Nulls every field bind assigned, after the base binder clears its own, so the activity no
    // longer holds the views.
    super.unbind(target);

    target.mTvTitle = null;
    target.mTvBackTitle = null;
    target.mRl = null;
    target.mStatusBarView = null;
    target.mIvImg = null;
    target.mTvName = null;
    target.mTvType = null;
    target.mTvCount = null;
    target.mCurrentRb = null;
    target.mRv = null;
    target.mEtContent = null;
    target.mRb = null;
    target.mBtnConfirm = null;
  }
}
