/*
 * Binds thirteen view fields of ShortVideoFragment from its inflated layout and sends clicks on
 * the cover, the info layout and the retry button to one method, onViewClick, which receives the
 * tapped view. Each of the three clickable views is kept in a field so unbind() can remove its
 * listener. unbind() sets every bound field to null and then removes the listeners; it may be
 * called only once.
 */
package com.evnenex.dol.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnenex.dol.R;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.view.StatusView;

public class ShortVideoFragment_ViewBinding implements Unbinder {
  private ShortVideoFragment target;

  /**
   * Same View as coverView, kept separately because unbind() sets the target field to null before
   * removing the listener.
   */
  private View coverClickView;

  private View infoClickView;

  private View actionButtonClickView;

  @UiThread
  public ShortVideoFragment_ViewBinding(final ShortVideoFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dfOf, "field 'recyclerView'", RecyclerView.class);
    View view;
    // findRequiredView throws if the id is not in the layout, so every id used here must exist in
    // the fragment's layout.
    view = Utils.findRequiredView(source, R.id.dHPR, "field 'coverView' and method 'onViewClick'");
    target.coverView = Utils.castView(view, R.id.dHPR, "", IconImageView.class);
    coverClickView = view;
    // All three listeners call the same onViewClick, which can tell them apart only by the View it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.subtitleView = Utils.findRequiredViewAsType(source, R.id.dBbW, "field 'subtitleView'", TextView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.dbwO, "field 'statusView'", StatusView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.ddrB, "field 'bottomLayout'", RelativeLayout.class);
    target.descView = Utils.findRequiredViewAsType(source, R.id.dALB, "", TextView.class);
    target.expandButton = Utils.findRequiredViewAsType(source, R.id.dAMn, "", TextView.class);
    view = Utils.findRequiredView(source, R.id.dBct, "field 'infoLayout' and method 'onViewClick'");
    target.infoLayout = Utils.castView(view, R.id.dBct, "", LinearLayout.class);
    infoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tipView = Utils.findRequiredViewAsType(source, R.id.dFCO, "", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.dEUE, "", TextView.class);
    target.controlLayout = Utils.findRequiredViewAsType(source, R.id.disr, "", RelativeLayout.class);
    // Uses the same retry id as HistoryFragment's layout; each binding searches only within its
    // own source view.
    view = Utils.findRequiredView(source, R.id.ddCf, "field 'retryButton' and method 'onViewClick'");
    target.retryButton = Utils.castView(view, R.id.ddCf, "", Button.class);
    actionButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Same id as HistoryFragment's emptyContainer, but here it is cast to LinearLayout.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.dCDo, "", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.coverView = null;
    target.subtitleView = null;
    target.statusView = null;
    target.bottomLayout = null;
    target.descView = null;
    target.expandButton = null;
    target.infoLayout = null;
    target.tipView = null;
    target.titleView = null;
    target.controlLayout = null;
    target.retryButton = null;
    target.loadingLayout = null;

    // Listeners are removed after the fields are set to null, through the separately kept
    // references.
    coverClickView.setOnClickListener(null);
    coverClickView = null;
    infoClickView.setOnClickListener(null);
    infoClickView = null;
    actionButtonClickView.setOnClickListener(null);
    actionButtonClickView = null;
  }
}
