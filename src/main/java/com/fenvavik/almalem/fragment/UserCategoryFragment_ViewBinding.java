/*
 * Looks up UserCategoryFragment's category RecyclerView and RotateLoading in the inflated view and
 * assigns them to the fragment, then on unbind clears both fields and its own target. A missing or
 * mistyped view makes the constructor throw, and a second unbind throws IllegalStateException
 * because target is already null.
 */
package com.fenvavik.almalem.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvavik.almalem.R;
import com.victor.loading.rotate.RotateLoading;

/**
 * Binds the views of UserCategoryFragment.
 */
public class UserCategoryFragment_ViewBinding implements Unbinder {
  private UserCategoryFragment target;

  @UiThread
  public UserCategoryFragment_ViewBinding(UserCategoryFragment target, View source) {
    this.target = target;

    target.categoryRc = Utils.findRequiredViewAsType(source, R.id.category_rc, "field 'categoryRc'", RecyclerView.class);
    target.rotateLoading = Utils.findRequiredViewAsType(source, R.id.rotate_loading, "field 'rotateLoading'", RotateLoading.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCategoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryRc = null;
    target.rotateLoading = null;
  }
}
