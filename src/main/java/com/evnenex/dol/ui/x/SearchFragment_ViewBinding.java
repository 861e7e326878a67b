/*
 * Assigns SearchFragment's input and button fields from its layout by id and fails on a missing or
 * mistyped view. unbind clears both fields and throws if the bindings were already cleared.
 */
package com.evnenex.dol.ui.x;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnenex.dol.R;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  @UiThread
  public SearchFragment_ViewBinding(SearchFragment target, View source) {
    this.target = target;

    target.searchInput = Utils.findRequiredViewAsType(source, R.id.dHYq, "", EditText.class);
    target.searchButton = Utils.findRequiredViewAsType(source, R.id.dinW, "", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("");
    this.target = null;

    target.searchInput = null;
    target.searchButton = null;
  }
}
