/*
 * Binds the holder's two ImageView fields to the views with ids civ_head and iv_del_img, and
 * clears both on unbind. findRequiredView fails if either id is absent, and the quoted field name
 * identifies the field in that error.
 */
package com.bririvia.lovehostel.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bririvia.lovehostel.R;

public class EditApplyAdapter$MyViewHolder$$ViewBinder<T extends com.bririvia.lovehostel.adapter.EditApplyAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.civ_head, "field 'civHead'");
    target.civHead = finder.castView(view, R.id.civ_head, "field 'civHead'");
    view = finder.findRequiredView(source, R.id.iv_del_img, "field 'ivDelete'");
    target.ivDelete = finder.castView(view, R.id.iv_del_img, "field 'ivDelete'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the holder's references to the item views.
    target.civHead = null;
    target.ivDelete = null;
  }
}
