/*
 * Connects BaseFragment's title-bar fields to views in an inflated layout, and clears those fields
 * again. Every lookup is optional, so a layout that lacks one of these ids leaves that field null
 * instead of failing.
 */
package com.bririvia.lovehostel.base;

import android.view.View;

import butterknife.ButterKnife;

import com.bririvia.lovehostel.R;

public class BaseFragment$$ViewBinder<T extends com.bririvia.lovehostel.base.BaseFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView checks the found view against the field's type, and the quoted field name labels
    // the error raised when it does not match.
    view = finder.findOptionalView(source, R.id.tv_title_back, null);
    target.mTitleBack = finder.castView(view, R.id.tv_title_back, "field 'mTitleBack'");
    view = finder.findOptionalView(source, R.id.title_text, null);
    target.mTitle = finder.castView(view, R.id.title_text, "field 'mTitle'");
    view = finder.findOptionalView(source, R.id.ib_right, null);
    target.mRightImage = finder.castView(view, R.id.ib_right, "field 'mRightImage'");
    view = finder.findOptionalView(source, R.id.right_text, null);
    target.mRightText = finder.castView(view, R.id.right_text, "field 'mRightText'");
    view = finder.findOptionalView(source, R.id.right_text_text, null);
    target.mRightTextText = finder.castView(view, R.id.right_text_text, "field 'mRightTextText'");
    view = finder.findOptionalView(source, R.id.status_bar, null);
    // status_bar is stored as a plain View, so no cast is needed.
    target.mStatusBar = view;
  }

  /**
   * Setting every bound field to null drops the fragment's references to the old layout's views.
   */
  @Override public void unbind(T target) {
    target.mTitleBack = null;
    target.mTitle = null;
    target.mRightImage = null;
    target.mRightText = null;
    target.mRightTextText = null;
    target.mStatusBar = null;
  }
}
