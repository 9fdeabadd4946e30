/*
 * Connects CalenderActivity's two @BindView fields to views in a given view tree and clears them
 * again. The one-argument constructor searches the activity's window decor view, and a lookup
 * whose id is missing or of another type throws with a message naming the field. unbind nulls both
 * fields and throws if called a second time.
 */
package com.fenvavik.almalem.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.applandeo.materialcalendarview.CalendarView;
import com.fenvavik.almalem.R;

public class CalenderActivity_ViewBinding implements Unbinder {
  private CalenderActivity target;

  @UiThread
  public CalenderActivity_ViewBinding(CalenderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CalenderActivity_ViewBinding(CalenderActivity target, View source) {
    this.target = target;

    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.calenderRc = Utils.findRequiredViewAsType(source, R.id.calender_rc, "field 'calenderRc'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalenderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendarView = null;
    target.calenderRc = null;
  }
}
