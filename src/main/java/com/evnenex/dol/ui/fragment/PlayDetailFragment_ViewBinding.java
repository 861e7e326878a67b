/*
 * Binds PlayDetailFragment's single RecyclerView from a root view and clears it in unbind; a
 * second unbind throws.
 */
package com.evnenex.dol.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnenex.dol.R;

public class PlayDetailFragment_ViewBinding implements Unbinder {
  private PlayDetailFragment target;

  @UiThread
  public PlayDetailFragment_ViewBinding(PlayDetailFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a RecyclerView.
    target.playRecycler = Utils.findRequiredViewAsType(source, R.id.dfzQ, "", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playRecycler = null;
  }
}
