/*
 * Connects CoachListFragment to its three layout views by id and later releases them. The
 * constructor assigns the target's fields from the inflated view, and unbind clears them again;
 * unbind may run only once per binding.
 */
package com.fenvavik.almalem.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvavik.almalem.R;
import com.victor.loading.rotate.RotateLoading;

public class CoachListFragment_ViewBinding implements Unbinder {
  private CoachListFragment target;

  @UiThread
  public CoachListFragment_ViewBinding(CoachListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, so the
    // layout must contain all three views.
    target.coachRc = Utils.findRequiredViewAsType(source, R.id.coach_rc, "field 'coachRc'", RecyclerView.class);
    target.rotateLoading = Utils.findRequiredViewAsType(source, R.id.rotate_loading, "field 'rotateLoading'", RotateLoading.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoachListFragment target = this.target;
    // A second unbind throws, so the fragment must call it exactly once per bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coachRc = null;
    target.rotateLoading = null;
    target.noDataLayout = null;
  }
}
