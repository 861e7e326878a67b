/*
 * Assigns the fragment's four bound view fields by resource id and routes clicks on the retry
 * button to onRetryClick through a debouncing listener. unbind nulls those fields, removes the
 * click listener and refuses a second call. Because the fields are assigned directly, they must
 * stay non-private in HotWordFragment.
 */
package com.evnenex.dol.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evnenex.dol.R;

public class HotWordFragment_ViewBinding implements Unbinder {
  private HotWordFragment target;

  private View retryView;

  @UiThread
  public HotWordFragment_ViewBinding(final HotWordFragment fragment, View source) {
    this.target = fragment;

    fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.daPC, "field 'recyclerView'", RecyclerView.class);
    // findRequiredView throws if the id is absent from the layout; the text names the field and
    // method in that error.
    View retryView2 = Utils.findRequiredView(source, R.id.ddCf, "field 'retryButton' and method 'onRetryClick'");
    fragment.retryButton = Utils.castView(retryView2, R.id.ddCf, "", Button.class);
    // The retry view is kept so its listener can still be removed after target is cleared.
    this.retryView = retryView2;
    retryView2.setOnClickListener(new DebouncingOnClickListener() {
        @Override
		public void doClick(View v) {
        fragment.onRetryClick();
      }
    });
    fragment.refreshLayout = Utils.findRequiredViewAsType(source, R.id.dCeh, "", SmartRefreshLayout.class);
    fragment.loadingLayout = Utils.findRequiredViewAsType(source, R.id.dCDo, "", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
     HotWordFragment target = this.target;
    // A second unbind throws IllegalStateException instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.retryButton = null;
    target.refreshLayout = null;
    target.loadingLayout = null;

    // Removing the listener stops a late click from calling onRetryClick on a fragment whose views
    // are already null.
    this.retryView.setOnClickListener(null);
    this.retryView = null;
  }
}
