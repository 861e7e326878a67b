/*
 * Binds the four views of the HotTagsFragment layout to the fragment's fields on construction and
 * sets them back to null on unbind. No listeners are added, so unbinding only clears fields.
 */
package com.evnenex.dol.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnenex.dol.R;
import com.evnenex.dol.view.flowlayout.FlowLayout;

public class HotTagsFragment_ViewBinding implements Unbinder {
  private HotTagsFragment target;

  @UiThread
  public HotTagsFragment_ViewBinding(HotTagsFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all four.
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.dCdp, "field 'tagFlowLayout'", FlowLayout.class);
    target.hintTextView = Utils.findRequiredViewAsType(source, R.id.dcwK, "", TextView.class);
    target.headerTextView = Utils.findRequiredViewAsType(source, R.id.dbJO, "field 'headerTextView'", TextView.class);
    target.subtitleView = Utils.findRequiredViewAsType(source, R.id.dBTj, "", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotTagsFragment target = this.target;
    // Unbinding twice throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagFlowLayout = null;
    target.hintTextView = null;
    target.headerTextView = null;
    target.subtitleView = null;
  }
}
