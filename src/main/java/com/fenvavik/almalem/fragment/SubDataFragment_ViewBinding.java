/*
 * Connects SubDataFragment's no-data layout by id and releases it again. The constructor sets the
 * field, and unbind clears it once.
 */
package com.fenvavik.almalem.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvavik.almalem.R;

public class SubDataFragment_ViewBinding implements Unbinder {
  private SubDataFragment target;

  @UiThread
  public SubDataFragment_ViewBinding(SubDataFragment target, View source) {
    this.target = target;

    // Fails at bind time if no_data_layout is absent or is not a LinearLayout.
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubDataFragment target = this.target;
    // Clearing target first makes any repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noDataLayout = null;
  }
}
