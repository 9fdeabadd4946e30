/*
 * Binds SpecialityDialogActivity's title, recycler view and two button layouts by id, and sends
 * clicks on the cancel and OK layouts to the activity's onViewClicked. The two clickable views are
 * kept in private fields so that unbind can detach their listeners after clearing the activity's
 * fields. unbind throws if it is called a second time.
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

public class SpecialityDialogActivity_ViewBinding implements Unbinder {
  private SpecialityDialogActivity target;

  private View cancelLayoutView;

  private View okLayoutView;

  @UiThread
  public SpecialityDialogActivity_ViewBinding(SpecialityDialogActivity target) {
    // The decor view is the lookup root, so the content view must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialityDialogActivity_ViewBinding(final SpecialityDialogActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is not found under source or the view has the wrong type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", NormalTextView.class);
    target.specialityRecyclerView = Utils.findRequiredViewAsType(source, R.id.speciality_recycler_view, "field 'specialityRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cancel_layout, "field 'cancelLayout' and method 'onViewClicked'");
    target.cancelLayout = Utils.castView(view, R.id.cancel_layout, "field 'cancelLayout'", LinearLayout.class);
    cancelLayoutView = view;
    // The debouncing listener drops rapid repeat clicks, so OK cannot fire setResult twice in
    // quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    SpecialityDialogActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.specialityRecyclerView = null;
    target.cancelLayout = null;
    target.okLayout = null;

    // Detaches the listeners so the views no longer reference the activity through them.
    cancelLayoutView.setOnClickListener(null);
    cancelLayoutView = null;
    okLayoutView.setOnClickListener(null);
    okLayoutView = null;
  }
}
