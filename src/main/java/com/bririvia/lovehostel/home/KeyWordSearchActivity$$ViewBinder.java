/*
 * Binds the views of a KeyWordSearchActivity layout onto the activity's fields and removes those
 * references again. bind first lets the superclass binder run, then looks up each view by resource
 * id, casts it to the field's type and assigns it. It gives the back, clear and cancel views
 * debounced click listeners that all forward to the same onInitClick handler. unbind clears every
 * field that bind set, so it is meant to run after bind, when the views are let go.
 */
package com.bririvia.lovehostel.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.base.BaseActivity$$ViewBinder;

public class KeyWordSearchActivity$$ViewBinder<T extends KeyWordSearchActivity> extends BaseActivity$$ViewBinder<T> {

  /**
   * The superclass binder runs first so the base activity's own fields are filled before these.
   * Each lookup is required, so a layout without one of these ids fails here, and the quoted
   * description names the field in that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.status_bar, "field 'mStatusBarView'");
    target.mStatusBarView = view;
    view = finder.findRequiredView(source, R.id.tv_top_back, "field 'mIvTopBack' and method 'onInitClick'");
    target.mIvTopBack = finder.castView(view, R.id.tv_top_back, "field 'mIvTopBack'");
    // DebouncingOnClickListener filters out rapid repeated clicks before doClick runs, so a double
    // tap reaches onInitClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.listview_search_result, "field 'mResultListView'");
    target.mResultListView = finder.castView(view, R.id.listview_search_result, "field 'mResultListView'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'searchBox'");
    target.searchBox = finder.castView(view, R.id.et_search, "field 'searchBox'");
    view = finder.findRequiredView(source, R.id.iv_search_clear, "field 'clearBtn' and method 'onInitClick'");
    target.clearBtn = finder.castView(view, R.id.iv_search_clear, "field 'clearBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_search_cancel, "field 'cancelBtn' and method 'onInitClick'");
    target.cancelBtn = finder.castView(view, R.id.tv_search_cancel, "field 'cancelBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.rv_list, "field 'mRv'");
    target.mRv = finder.castView(view, R.id.rv_list, "field 'mRv'");
  }

  /**
   * The fields are nulled in the same set that bind filled, after the superclass has cleared its
   * own, so the activity keeps no view references once unbound.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mStatusBarView = null;
    target.mIvTopBack = null;
    target.mResultListView = null;
    target.searchBox = null;
    target.clearBtn = null;
    target.cancelBtn = null;
    target.emptyView = null;
    target.mRv = null;
  }
}
