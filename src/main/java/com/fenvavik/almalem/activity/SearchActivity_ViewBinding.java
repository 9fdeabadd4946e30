/*
 * Connects SearchActivity's annotated fields to views in the inflated layout, wires the search
 * button to onViewClicked, and undoes both in unbind. The constructor looks up each id under the
 * given root and fails immediately if a required view is missing or has the wrong type. The click
 * goes through a debouncing listener, so taps in quick succession do not start several searches.
 */
package com.fenvavik.almalem.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvavik.almalem.R;
import com.fenvavik.almalem.font.BoldTextView;
import com.victor.loading.rotate.RotateLoading;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view after the target's field is
   * cleared.
   */
  private View searchBtnView;

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.search_edit_text, "field 'searchEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'searchBtn' and method 'onViewClicked'");
    target.searchBtn = Utils.castView(view, R.id.search_btn, "field 'searchBtn'", ImageView.class);
    searchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.searchRc = Utils.findRequiredViewAsType(source, R.id.search_rc, "field 'searchRc'", RecyclerView.class);
    target.searchText = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'searchText'", BoldTextView.class);
    target.dateRotateLoading = Utils.findRequiredViewAsType(source, R.id.date_rotate_loading, "field 'dateRotateLoading'", RotateLoading.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEditText = null;
    target.searchBtn = null;
    target.searchRc = null;
    target.searchText = null;
    target.dateRotateLoading = null;

    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
  }
}
