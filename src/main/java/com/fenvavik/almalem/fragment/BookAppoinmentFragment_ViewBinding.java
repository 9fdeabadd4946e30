/*
 * Finds the booking form's views under the given root, stores them in the fragment's fields and
 * routes taps on the date, title, name, notes, time, time text, add-photo and appointment views to
 * the fragment's onViewClicked(View). Any missing id or wrong view type stops binding with an
 * exception that names the field. unbind clears the ten fields and all eight listeners, and throws
 * if called a second time.
 */
package com.fenvavik.almalem.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvavik.almalem.R;
import com.fenvavik.almalem.font.MyEditText;
import com.victor.loading.rotate.RotateLoading;

/**
 * Binds the views of BookAppoinmentFragment and routes their clicks to it.
 */
public class BookAppoinmentFragment_ViewBinding implements Unbinder {
  private BookAppoinmentFragment target;

  /**
   * Each tappable view is kept in its own field so unbind can detach its listener; the two time
   * views have no target field and live only here.
   */
  private View view2131296397;

  private View view2131296755;

  private View view2131296554;

  private View view2131296566;

  private View view2131296301;

  private View view2131296290;

  private View view2131296748;

  private View view2131296750;

  @UiThread
  public BookAppoinmentFragment_ViewBinding(final BookAppoinmentFragment target, View source) {
    this.target = target;

    View view;
    // Every tap handler below passes the tapped view, so one onViewClicked(View) serves all of
    // them.
    view = Utils.findRequiredView(source, R.id.date, "field 'date_edit_text' and method 'onViewClicked'");
    target.date_edit_text = Utils.castView(view, R.id.date, "field 'date_edit_text'", MyEditText.class);
    view2131296397 = view;
    // Debouncing drops further taps until a re-enable it posts to the main thread has run, and
    // that pause is shared by all these listeners, so two fields can't react to one quick double
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onViewClicked'");
    target.title = Utils.castView(view, R.id.title, "field 'title'", MyEditText.class);
    view2131296755 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.name, "field 'name' and method 'onViewClicked'");
    target.name = Utils.castView(view, R.id.name, "field 'name'", MyEditText.class);
    view2131296554 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.notes, "field 'notes' and method 'onViewClicked'");
    target.notes = Utils.castView(view, R.id.notes, "field 'notes'", MyEditText.class);
    view2131296566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.appointment_btn, "field 'appointmentBtn' and method 'onViewClicked'");
    target.appointmentBtn = Utils.castView(view, R.id.appointment_btn, "field 'appointmentBtn'", LinearLayout.class);
    view2131296301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The loading indicators and the no-data and data containers are bound without listeners.
    target.dateRotateLoading = Utils.findRequiredViewAsType(source, R.id.date_rotate_loading, "field 'dateRotateLoading'", RotateLoading.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
    target.dataLayout = Utils.findRequiredViewAsType(source, R.id.data_layout, "field 'dataLayout'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.add_photo, "field 'addPhoto' and method 'onViewClicked'");
    target.addPhoto = Utils.castView(view, R.id.add_photo, "field 'addPhoto'", LinearLayout.class);
    view2131296290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // A tap on add photo runs both handlers, first the one taking the view and then the one
        // with no argument.
        target.onViewClicked(p0);
        target.onViewClicked();
      }
    });
    target.rotateLoading = Utils.findRequiredViewAsType(source, R.id.rotate_loading, "field 'rotateLoading'", RotateLoading.class);
    // The two time views are looked up only for their taps; the fragment gets no reference to
    // them.
    view = Utils.findRequiredView(source, R.id.time, "method 'onViewClicked'");
    view2131296748 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_edit_text, "method 'onViewClicked'");
    view2131296750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookAppoinmentFragment target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.date_edit_text = null;
    target.title = null;
    target.name = null;
    target.notes = null;
    target.appointmentBtn = null;
    target.dateRotateLoading = null;
    target.noDataLayout = null;
    target.dataLayout = null;
    target.addPhoto = null;
    target.rotateLoading = null;

    // All eight listeners are removed, including the two on views the fragment never held.
    view2131296397.setOnClickListener(null);
    view2131296397 = null;
    view2131296755.setOnClickListener(null);
    view2131296755 = null;
    view2131296554.setOnClickListener(null);
    view2131296554 = null;
    view2131296566.setOnClickListener(null);
    view2131296566 = null;
    view2131296301.setOnClickListener(null);
    view2131296301 = null;
    view2131296290.setOnClickListener(null);
    view2131296290 = null;
    view2131296748.setOnClickListener(null);
    view2131296748 = null;
    view2131296750.setOnClickListener(null);
    view2131296750 = null;
  }
}
