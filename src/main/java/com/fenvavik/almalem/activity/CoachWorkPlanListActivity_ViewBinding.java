/*
 * Looks up the work plan screen's views in the activity's window, stores them in the activity's
 * fields and forwards taps on the add button to its onViewClicked. Binding must happen after the
 * activity's layout is set, since each lookup throws when its id is absent. unbind clears the
 * fields and the click listener, and may run only once.
 */
package com.fenvavik.almalem.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvavik.almalem.R;
import com.melnykov.fab.FloatingActionButton;
import com.victor.loading.rotate.RotateLoading;

/**
 * Binds the views of CoachWorkPlanListActivity and routes their clicks to it.
 */
public class CoachWorkPlanListActivity_ViewBinding implements Unbinder {
  private CoachWorkPlanListActivity target;

  /**
   * Kept apart from the target's field so unbind can still remove the listener after that field is
   * nulled.
   */
  private View addWorkTimeFabView;

  @UiThread
  public CoachWorkPlanListActivity_ViewBinding(CoachWorkPlanListActivity target) {
    // With no root given, the search starts at the window's decor view, so it covers the whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoachWorkPlanListActivity_ViewBinding(final CoachWorkPlanListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.add_work_time_fab, "field 'addWorkTimeFab' and method 'onViewClicked'");
    target.addWorkTimeFab = Utils.castView(view, R.id.add_work_time_fab, "field 'addWorkTimeFab'", FloatingActionButton.class);
    addWorkTimeFabView = view;
    // Debouncing drops further taps until a re-enable it posts to the main thread has run, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.workTimeRc = Utils.findRequiredViewAsType(source, R.id.work_time_rc, "field 'workTimeRc'", RecyclerView.class);
    target.rotateLoading = Utils.findRequiredViewAsType(source, R.id.rotate_loading, "field 'rotateLoading'", RotateLoading.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoachWorkPlanListActivity target = this.target;
    // A second unbind fails here instead of touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addWorkTimeFab = null;
    target.workTimeRc = null;
    target.rotateLoading = null;

    addWorkTimeFabView.setOnClickListener(null);
    addWorkTimeFabView = null;
  }
}
