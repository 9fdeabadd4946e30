/*
 * Binds CancelAppoinmentActivity's four @BindView fields and routes clicks on the submit layout to
 * onViewClicked, then undoes all of it in unbind. Lookups go through the activity's window decor
 * view unless a source view is passed, and a missing or wrongly typed view throws with a message
 * naming the field or method. The click passes through DebouncingOnClickListener, which suppresses
 * rapid repeat taps. submitLayoutView is kept so that unbind can remove the listener later.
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
import com.fenvavik.almalem.font.NormalTextView;
import com.victor.loading.rotate.RotateLoading;

public class CancelAppoinmentActivity_ViewBinding implements Unbinder {
  private CancelAppoinmentActivity target;

  private View submitLayoutView;

  @UiThread
  public CancelAppoinmentActivity_ViewBinding(CancelAppoinmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancelAppoinmentActivity_ViewBinding(final CancelAppoinmentActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", NormalTextView.class);
    target.specialityRecyclerView = Utils.findRequiredViewAsType(source, R.id.speciality_recycler_view, "field 'specialityRecyclerView'", RecyclerView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", NormalTextView.class);
    target.dateRotateLoading = Utils.findRequiredViewAsType(source, R.id.date_rotate_loading, "field 'dateRotateLoading'", RotateLoading.class);
    view = Utils.findRequiredView(source, R.id.submit_layout, "method 'onViewClicked'");
    submitLayoutView = view;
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
    CancelAppoinmentActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.specialityRecyclerView = null;
    target.submit = null;
    target.dateRotateLoading = null;

    // Removing the listener drops the anonymous listener's hold on the target activity.
    submitLayoutView.setOnClickListener(null);
    submitLayoutView = null;
  }
}
