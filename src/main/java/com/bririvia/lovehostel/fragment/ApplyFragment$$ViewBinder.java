/*
 * Binds the rv RecyclerView of the layout into mRv after the BaseFragment bindings, and clears it
 * on unbind.
 */
package com.bririvia.lovehostel.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bririvia.lovehostel.R;

public class ApplyFragment$$ViewBinder<T extends com.bririvia.lovehostel.fragment.ApplyFragment> extends com.bririvia.lovehostel.base.BaseFragment$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the given field name if the layout has no rv view.
    view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
    target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Cleared after the superclass unbind so the destroyed view is no longer held.
    target.mRv = null;
  }
}
