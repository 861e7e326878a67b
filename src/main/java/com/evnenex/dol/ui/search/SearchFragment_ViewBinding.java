/*
 * Binds ed_text and tv_search from the inflated view by ID. If either is missing or has the wrong
 * type, the lookup fails with the quoted field name. unbind clears both fields again.
 */
package com.evnenex.dol.ui.search;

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

    target.ed_text = Utils.findRequiredViewAsType(source, R.id.dgiW, "field 'ed_text'", EditText.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.dhQT, "field 'tv_search'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFragment target = this.target;
    // A second unbind throws instead of passing silently, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed_text = null;
    target.tv_search = null;
  }
}
