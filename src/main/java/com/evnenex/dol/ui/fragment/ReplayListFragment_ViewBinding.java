/*
 * Binds ReplayListFragment's title and list views from the inflated layout. It forwards debounced
 * clicks on the back view to onBackClick, passing the clicked view along. unbind nulls the two
 * fields, detaches the listener and throws if called a second time.
 */
package com.evnenex.dol.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnenex.dol.R;

public class ReplayListFragment_ViewBinding implements Unbinder {
  private ReplayListFragment target;

  /**
   * The back view has no field on the fragment, so it is kept here only for unbind.
   */
  private View backView;

  @UiThread
  public ReplayListFragment_ViewBinding(final ReplayListFragment target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.dDtc, "", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dfiv, "field 'recyclerView'", RecyclerView.class);
    // The back view is looked up but not stored on the fragment; it only needs the click listener.
    view = Utils.findRequiredView(source, R.id.dilm, "");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplayListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.recyclerView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
