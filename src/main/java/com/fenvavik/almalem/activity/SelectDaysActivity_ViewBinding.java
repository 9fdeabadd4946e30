/*
 * Connects SelectDaysActivity's annotated fields to views in its window. It routes the four
 * clickable layouts to the activity's single onViewClicked(View), which switches on the view id.
 * The one-argument constructor searches from the window's decor view, so it only finds the views
 * after setContentView has run. Each lookup fails immediately on a missing or mistyped view.
 * Debouncing listeners drop taps that arrive in quick succession, and unbind clears the fields and
 * listeners and throws if called a second time.
 */
package com.fenvavik.almalem.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvavik.almalem.R;
import com.fenvavik.almalem.font.NormalTextView;

public class SelectDaysActivity_ViewBinding implements Unbinder {
  private SelectDaysActivity target;

  /**
   * One reference per clickable view, so unbind can remove exactly the listeners installed here.
   */
  private View weekdaysLayoutView;

  private View weekendsLayoutView;

  private View cancelLayoutView;

  private View okLayoutView;

  @UiThread
  public SelectDaysActivity_ViewBinding(SelectDaysActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content is
    // reachable from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectDaysActivity_ViewBinding(final SelectDaysActivity target, View source) {
    this.target = target;

    View view;
    target.weekdaysWord = Utils.findRequiredViewAsType(source, R.id.weekdays_word, "field 'weekdaysWord'", NormalTextView.class);
    view = Utils.findRequiredView(source, R.id.weekdays_layout, "field 'weekdaysLayout' and method 'onViewClicked'");
    target.weekdaysLayout = Utils.castView(view, R.id.weekdays_layout, "field 'weekdaysLayout'", LinearLayout.class);
    weekdaysLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view itself, whose id the activity's switch uses to tell the four
        // buttons apart.
        target.onViewClicked(p0);
      }
    });
    target.weekendsWord = Utils.findRequiredViewAsType(source, R.id.weekends_word, "field 'weekendsWord'", NormalTextView.class);
    view = Utils.findRequiredView(source, R.id.weekends_layout, "field 'weekendsLayout' and method 'onViewClicked'");
    target.weekendsLayout = Utils.castView(view, R.id.weekends_layout, "field 'weekendsLayout'", LinearLayout.class);
    weekendsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.daysRc = Utils.findRequiredViewAsType(source, R.id.days_rc, "field 'daysRc'", RecyclerView.class);
    target.myTextView = Utils.findRequiredViewAsType(source, R.id.myTextView, "field 'myTextView'", NormalTextView.class);
    view = Utils.findRequiredView(source, R.id.cancel_layout, "field 'cancelLayout' and method 'onViewClicked'");
    target.cancelLayout = Utils.castView(view, R.id.cancel_layout, "field 'cancelLayout'", LinearLayout.class);
    cancelLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myTextView2 = Utils.findRequiredViewAsType(source, R.id.myTextView2, "field 'myTextView2'", NormalTextView.class);
    view = Utils.findRequiredView(source, R.id.ok_layout, "field 'okLayout' and method 'onViewClicked'");
    target.okLayout = Utils.castView(view, R.id.ok_layout, "field 'okLayout'", LinearLayout.class);
    okLayoutView = view;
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
    SelectDaysActivity target = this.target;
    // The target is nulled on the first call, so a repeated unbind is reported instead of ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.weekdaysWord = null;
    target.weekdaysLayout = null;
    target.weekendsWord = null;
    target.weekendsLayout = null;
    target.daysRc = null;
    target.myTextView = null;
    target.cancelLayout = null;
    target.myTextView2 = null;
    target.okLayout = null;

    // Removing the listeners stops these views from calling back into the activity after its
    // fields have been cleared.
    weekdaysLayoutView.setOnClickListener(null);
    weekdaysLayoutView = null;
    weekendsLayoutView.setOnClickListener(null);
    weekendsLayoutView = null;
    cancelLayoutView.setOnClickListener(null);
    cancelLayoutView = null;
    okLayoutView.setOnClickListener(null);
    okLayoutView = null;
  }
}
