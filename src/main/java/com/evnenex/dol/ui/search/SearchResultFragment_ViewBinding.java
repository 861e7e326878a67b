/*
 * Binds each of SearchResultFragment's nine view fields from the inflated layout by ID. Every
 * lookup checks that the view is present and of the right type, and names the field if it fails.
 * The retry button is also wired to retryClick. unbind reverses this once: it nulls every field,
 * detaches the retry listener and drops its own references, and a second call throws.
 */
package com.evnenex.dol.ui.search;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evnenex.dol.R;

public class SearchResultFragment_ViewBinding implements Unbinder {
  private SearchResultFragment target;

  /**
   * Kept so that unbind can detach the click listener after target.btnRetry has already been
   * nulled.
   */
  private View retryView;

  @UiThread
  public SearchResultFragment_ViewBinding(final SearchResultFragment target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.dBQz, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rcyv = Utils.findRequiredViewAsType(source, R.id.dCzV, "field 'rcyv'", RecyclerView.class);
    target.ly_progress = Utils.findRequiredView(source, R.id.deZO, "field 'ly_progress'");
    View view;
    // One lookup serves both the btnRetry field and the retryClick binding, which is why the error
    // text names both.
    view = Utils.findRequiredView(source, R.id.dDUQ, "field 'btnRetry' and method 'retryClick'");
    target.btnRetry = Utils.castView(view, R.id.dDUQ, "field 'btnRetry'", Button.class);
    retryView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap starts one
    // retry, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.retryClick();
      }
    });
    target.ly_no_data = Utils.findRequiredView(source, R.id.dBsp, "field 'ly_no_data'");
    target.iv_remove_ad = Utils.findRequiredViewAsType(source, R.id.dEFq, "field 'iv_remove_ad'", ImageView.class);
    target.iv_setting = Utils.findRequiredViewAsType(source, R.id.dApX, "field 'iv_setting'", ImageView.class);
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.dFVh, "field 'tv_progress'", TextView.class);
    target.edit_search = Utils.findRequiredViewAsType(source, R.id.ddEz, "field 'edit_search'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultFragment target = this.target;
    // A second unbind throws instead of running twice, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.rcyv = null;
    target.ly_progress = null;
    target.btnRetry = null;
    target.ly_no_data = null;
    target.iv_remove_ad = null;
    target.iv_setting = null;
    target.tv_progress = null;
    target.edit_search = null;

    // Removing the listener stops a late click from calling retryClick on a fragment whose views
    // are gone.
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
