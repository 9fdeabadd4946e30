/*
 * Finds the sub dialog's views in its window, stores them in the activity's fields and sends taps
 * on the cancel and OK rows to its onViewClicked(View), which receives the tapped view. Binding
 * throws if any of the nine ids is missing from the layout or has the wrong type. unbind clears
 * every field and both listeners, and throws if it runs twice.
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

/**
 * Binds the views of SubDialogActivity and routes their clicks to it.
 */
public class SubDialogActivity_ViewBinding implements Unbinder {
  private SubDialogActivity target;

  /**
   * The cancel and OK views are held here as well as in the target so unbind can detach their
   * listeners after nulling the target's fields.
   */
  private View cancelLayoutView;

  private View okLayoutView;

  @UiThread
  public SubDialogActivity_ViewBinding(SubDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubDialogActivity_ViewBinding(final SubDialogActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType looks the id up under source and casts it, failing with the
    // field name in the message when the id is absent or the view is another type.
    target.weekdaysWord = Utils.findRequiredViewAsType(source, R.id.weekdays_word, "field 'weekdaysWord'", NormalTextView.class);
    target.weekdaysLayout = Utils.findRequiredViewAsType(source, R.id.weekdays_layout, "field 'weekdaysLayout'", LinearLayout.class);
    target.weekendsWord = Utils.findRequiredViewAsType(source, R.id.weekends_word, "field 'weekendsWord'", NormalTextView.class);
    target.weekendsLayout = Utils.findRequiredViewAsType(source, R.id.weekends_layout, "field 'weekendsLayout'", LinearLayout.class);
    target.subRc = Utils.findRequiredViewAsType(source, R.id.sub_rc, "field 'subRc'", RecyclerView.class);
    target.myTextView = Utils.findRequiredViewAsType(source, R.id.myTextView, "field 'myTextView'", NormalTextView.class);
    target.myTextView2 = Utils.findRequiredViewAsType(source, R.id.myTextView2, "field 'myTextView2'", NormalTextView.class);
    view = Utils.findRequiredView(source, R.id.cancel_layout, "field 'cancelLayout' and method 'onViewClicked'");
    target.cancelLayout = Utils.castView(view, R.id.cancel_layout, "field 'cancelLayout'", LinearLayout.class);
    cancelLayoutView = view;
    // Both rows share one handler on the target; debouncing drops further taps until its posted
    // re-enable has run, so OK and cancel can't both fire from one quick double tap.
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
    SubDialogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.weekdaysWord = null;
    target.weekdaysLayout = null;
    target.weekendsWord = null;
    target.weekendsLayout = null;
    target.subRc = null;
    target.myTextView = null;
    target.myTextView2 = null;
    target.cancelLayout = null;
    target.okLayout = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the released activity.
    cancelLayoutView.setOnClickListener(null);
    cancelLayoutView = null;
    okLayoutView.setOnClickListener(null);
    okLayoutView = null;
  }
}
