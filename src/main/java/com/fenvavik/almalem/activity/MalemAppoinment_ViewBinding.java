/*
 * Assigns MalemAppoinment's five bound view fields by id, searching either a given root view or
 * the activity's decor view. It throws with the quoted field name if a required view is missing or
 * has another type. No click listeners are set here, and unbind sets the same fields back to null.
 */
package com.fenvavik.almalem.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvavik.almalem.R;
import com.fenvavik.almalem.font.BoldTextView;
import com.victor.loading.rotate.RotateLoading;

public class MalemAppoinment_ViewBinding implements Unbinder {
  private MalemAppoinment target;

  @UiThread
  public MalemAppoinment_ViewBinding(MalemAppoinment target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MalemAppoinment_ViewBinding(MalemAppoinment target, View source) {
    this.target = target;

    target.specialityText = Utils.findRequiredViewAsType(source, R.id.speciality_text, "field 'specialityText'", BoldTextView.class);
    target.appointmentRc = Utils.findRequiredViewAsType(source, R.id.appointment_rc, "field 'appointmentRc'", RecyclerView.class);
    target.rotateLoading = Utils.findRequiredViewAsType(source, R.id.rotate_loading, "field 'rotateLoading'", RotateLoading.class);
    target.calenderIcon = Utils.findRequiredViewAsType(source, R.id.calender_icon, "field 'calenderIcon'", ImageView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MalemAppoinment target = this.target;
    // Clearing target first makes a second unbind call throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.specialityText = null;
    target.appointmentRc = null;
    target.rotateLoading = null;
    target.calenderIcon = null;
    target.noDataLayout = null;
  }
}
