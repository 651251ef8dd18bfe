/*
 * Binds the title bar, status bar placeholder and drop-down menu of FoodListActivity after the
 * base binder's views, and routes debounced clicks on the back title to onInitClick; unbind nulls
 * the same five fields after the base unbind.
 */
package com.bririvia.lovehostel.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.base.BaseActivity$$ViewBinder;

public class FoodListActivity$$ViewBinder<T extends FoodListActivity> extends BaseActivity$$ViewBinder<T> {

  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.title_text, "field 'mTvTitle'");
    // The description names both the field and the click method; findRequiredView throws with it
    // when the view is missing from the layout.
    view = finder.findRequiredView(source, R.id.tv_title_back, "field 'mTvBackTitle' and method 'onInitClick'");
    target.mTvBackTitle = finder.castView(view, R.id.tv_title_back, "field 'mTvBackTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_title_bar, "field 'mRl'");
    target.mRl = finder.castView(view, R.id.rl_title_bar, "field 'mRl'");
    // The status bar is stored as a plain View, so no cast is needed.
    target.mStatusBarView = finder.findRequiredView(source, R.id.status_bar, "field 'mStatusBarView'");
    view = finder.findRequiredView(source, R.id.drop_down_menu, "field 'mDropDownMenu'");
    target.mDropDownMenu = finder.castView(view, R.id.drop_down_menu, "field 'mDropDownMenu'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mTvTitle = null;
    target.mTvBackTitle = null;
    target.mRl = null;
    target.mStatusBarView = null;
    target.mDropDownMenu = null;
  }
}
