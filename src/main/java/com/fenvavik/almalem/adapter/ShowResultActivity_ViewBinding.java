/*
 * Binds ShowResultActivity's speciality name, icon, percentage text, loading spinner and okay
 * layout to views looked up by id under a root view, and routes clicks on the okay layout to the
 * activity's onViewClicked(). The constructor does all lookups and attaches the click listener.
 * unbind() undoes this by nulling the activity's fields and removing that listener, and it may be
 * called only once per binding.
 */
package com.fenvavik.almalem.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvavik.almalem.R;
import com.fenvavik.almalem.font.BoldTextView;
import com.victor.loading.rotate.RotateLoading;

public class ShowResultActivity_ViewBinding implements Unbinder {
  private ShowResultActivity target;

  private View view7f09013f;

  @UiThread
  public ShowResultActivity_ViewBinding(ShowResultActivity target) {
    // Uses the window's decor view as the search root, so each id is resolved against the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowResultActivity_ViewBinding(final ShowResultActivity target, View source) {
    this.target = target;

    View view;
    target.specialityName = Utils.findRequiredViewAsType(source, R.id.speciality_name, "field 'specialityName'", BoldTextView.class);
    target.specialityIcon = Utils.findRequiredViewAsType(source, R.id.speciality_icon, "field 'specialityIcon'", ImageView.class);
    target.percentage = Utils.findRequiredViewAsType(source, R.id.percentage, "field 'percentage'", BoldTextView.class);
    target.rotateLoading = Utils.findRequiredViewAsType(source, R.id.rotate_loading, "field 'rotateLoading'", RotateLoading.class);
    // findRequiredView throws if the id is absent, and the quoted description goes into that error
    // message; the same view serves both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.okay_layout, "field 'okayLayout' and method 'onViewClicked'");
    target.okayLayout = Utils.castView(view, R.id.okay_layout, "field 'okayLayout'", LinearLayout.class);
    // Keeps the clicked view so unbind() can detach its listener after the activity's field has
    // been cleared.
    view7f09013f = view;
    // The debouncing listener drops a rapid repeat click, so onViewClicked() is not run twice for
    // one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowResultActivity target = this.target;
    // A second unbind() call finds target already null and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.specialityName = null;
    target.specialityIcon = null;
    target.percentage = null;
    target.rotateLoading = null;
    target.okayLayout = null;

    view7f09013f.setOnClickListener(null);
    view7f09013f = null;
  }
}
