/*
 * Connects CommunityFragment to its RecyclerView by id and releases it again. The constructor sets
 * the field, and unbind clears it once.
 */
package com.fenvavik.almalem.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvavik.almalem.R;

public class CommunityFragment_ViewBinding implements Unbinder {
  private CommunityFragment target;

  @UiThread
  public CommunityFragment_ViewBinding(CommunityFragment target, View source) {
    this.target = target;

    // Fails at bind time if community_rc is absent or is not a RecyclerView.
    target.communityRc = Utils.findRequiredViewAsType(source, R.id.community_rc, "field 'communityRc'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityFragment target = this.target;
    // Clearing target first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.communityRc = null;
  }
}
