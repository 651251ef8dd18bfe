/*
 * Binds the views of the hotel list screen to the activity's fields and attaches click handlers.
 * bind runs the base binder first, then looks up each view by id and casts it to the field's type.
 * The back label, the clear icon and the cancel label all forward clicks to onInitClick, which
 * tells them apart by view id. unbind mirrors bind and nulls the same fields.
 */
package com.bririvia.lovehostel.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.base.BaseActivity$$ViewBinder;
import com.bririvia.lovehostel.utils.widget.DropDownMenu;

public class HotelListActivity$$ViewBinder<T extends HotelListActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder fills the fields inherited from BaseActivity, so it runs before this
    // screen's own views are bound.
    super.bind(finder, target, source);

    View view;
    // mStatusBarView is a plain View, so it is stored without castView.
    view = finder.findRequiredView(source, R.id.status_bar, "field 'mStatusBarView'");
    target.mStatusBarView = view;
    view = finder.findRequiredView(source, R.id.tv_top_back, "field 'mIvTopBack'");
    target.mIvTopBack = finder.castView(view, R.id.tv_top_back, "field 'mIvTopBack'");
    // findRequiredView fails when the id is absent from the layout. The description string names
    // the field and method in that error.
    view = finder.findRequiredView(source, R.id.tv_title_back, "field 'mTvTopBack' and method 'onInitClick'");
    target.mTvTopBack = finder.castView(view, R.id.tv_title_back, "field 'mTvTopBack'");
    // Each click listener only forwards the view to onInitClick. That method switches on the view
    // id, so one handler serves all three clickable views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInitClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_search, "field 'searchBox'");
    target.searchBox = finder.castView(view, R.id.et_search, "field 'searchBox'");
    view = finder.findRequiredView(source, R.id.iv_search_clear, "field 'clearBtn' and method 'onInitClick'");
    target.clearBtn = finder.castView(view, R.id.iv_search_clear, "field 'clearBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInitClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_search_cancel, "field 'cancelBtn' and method 'onInitClick'");
    target.cancelBtn = finder.castView(view, R.id.tv_search_cancel, "field 'cancelBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInitClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.drop_down_menu, "field 'mDropDownMenu'");
    target.mDropDownMenu = finder.castView(view, R.id.drop_down_menu, "field 'mDropDownMenu'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Nulling every bound field lets the activity stop holding its views once it is unbound.
    target.mStatusBarView = null;
    target.mIvTopBack = null;
    target.mTvTopBack = null;
    target.searchBox = null;
    target.clearBtn = null;
    target.cancelBtn = null;
    target.mDropDownMenu = null;
  }
}
