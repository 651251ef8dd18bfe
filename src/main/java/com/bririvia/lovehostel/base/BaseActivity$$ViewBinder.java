package com.bririvia.lovehostel.base;

import butterknife.ButterKnife;

/**
 * BaseActivity binds no view of its own: each subclass binder binds its title bar.
 */
public class BaseActivity$$ViewBinder<T extends com.bririvia.lovehostel.base.BaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
  }

  @Override public void unbind(T target) {
  }
}
