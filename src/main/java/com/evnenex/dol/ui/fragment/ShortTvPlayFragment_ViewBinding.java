/*
 * Binds eighteen view fields of ShortTvPlayFragment from the inflated layout. Four of those views
 * (icRound2, icRoundIcon, btn and iv1) call the fragment's single onViewClicked handler with the
 * tapped view, through listeners that filter rapid repeat taps. Each clickable view is also kept
 * in its own field here, so that unbind can detach its listener after the fragment's fields are
 * cleared. unbind() nulls all eighteen fields and the four holders, and throws if it runs a second
 * time.
 */
package com.evnenex.dol.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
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

/**
 * 短剧播放界面 ViewBinding 实现
 */
public class ShortTvPlayFragment_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind so that a repeated call is caught.
   */
  private ShortTvPlayFragment target;

  /**
   * faisjClickView, faishClickView, fcgggClickView and fcisyClickView hold the views bound to
   * icRound2, icRoundIcon, btn and iv1 respectively.
   */
  private View faisjClickView;

  private View faishClickView;

  private View fcgggClickView;

  private View fcisyClickView;

  @UiThread
  public ShortTvPlayFragment_ViewBinding(final ShortTvPlayFragment target, View source) {
    this.target = target;

    View view;
    // Every lookup here is required and throws on a missing id, so the layout must contain all of
    // these views.
    target.history = Utils.findRequiredViewAsType(source, R.id.dfOf, "field 'history'", RecyclerView.class);
    // The plain View is fetched once; castView gives the typed field, and the same object carries
    // the click listener.
    view = Utils.findRequiredView(source, R.id.dHPR, "field 'icRound2' and method 'onViewClicked'");
    target.icRound2 = Utils.castView(view, R.id.dHPR, "", IconImageView.class);
    faisjClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners pass the tapped view p0 to the same onViewClicked, and that view is
        // the only thing that tells the four sources apart.
        target.onViewClicked(p0);
      }
    });
    target.tvText = Utils.findRequiredViewAsType(source, R.id.dBbW, "field 'tvText'", TextView.class);
    target.currentEp = Utils.findRequiredViewAsType(source, R.id.dBJr, "field 'currentEp'", TextView.class);
    target.episodeCountText = Utils.findRequiredViewAsType(source, R.id.dctV, "field 'episodeCountText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dfVp, "field 'icRoundIcon' and method 'onViewClicked'");
    target.icRoundIcon = Utils.castView(view, R.id.dfVp, "field 'icRoundIcon'", IconImageView.class);
    faishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // loadingView is a StatusView here, not a plain View as in the two list fragments.
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.dbwO, "field 'loadingView'", StatusView.class);
    target.playSb = Utils.findRequiredViewAsType(source, R.id.dcoB, "", SeekBar.class);
    target.currentTimeText = Utils.findRequiredViewAsType(source, R.id.dHFC, "", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.depi, "field 'tvTime'", TextView.class);
    target.rlDec = Utils.findRequiredViewAsType(source, R.id.ddrB, "field 'rlDec'", RelativeLayout.class);
    target.textDesc = Utils.findRequiredViewAsType(source, R.id.dALB, "", TextView.class);
    target.textMore = Utils.findRequiredViewAsType(source, R.id.dAMn, "", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.dEUE, "", TextView.class);
    target.controllerLayout = Utils.findRequiredViewAsType(source, R.id.disr, "", RelativeLayout.class);
    target.bottomControls = Utils.findRequiredViewAsType(source, R.id.dCOt, "", RelativeLayout.class);
    // This is the same id, R.id.ddCf, that the list fragments bind as their retry button; here it
    // becomes btn.
    view = Utils.findRequiredView(source, R.id.ddCf, "field 'btn' and method 'onViewClicked'");
    target.btn = Utils.castView(view, R.id.ddCf, "", Button.class);
    fcgggClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dEAm, "field 'iv1' and method 'onViewClicked'");
    target.iv1 = Utils.castView(view, R.id.dEAm, "field 'iv1'", ImageView.class);
    fcisyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortTvPlayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared before the listeners are removed, which is why the clickable views
    // are held separately.
    target.history = null;
    target.icRound2 = null;
    target.tvText = null;
    target.currentEp = null;
    target.episodeCountText = null;
    target.icRoundIcon = null;
    target.loadingView = null;
    target.playSb = null;
    target.currentTimeText = null;
    target.tvTime = null;
    target.rlDec = null;
    target.textDesc = null;
    target.textMore = null;
    target.titleText = null;
    target.controllerLayout = null;
    target.bottomControls = null;
    target.btn = null;
    target.iv1 = null;

    // Removing each listener drops that anonymous listener's reference to the fragment.
    faisjClickView.setOnClickListener(null);
    faisjClickView = null;
    faishClickView.setOnClickListener(null);
    faishClickView = null;
    fcgggClickView.setOnClickListener(null);
    fcgggClickView = null;
    fcisyClickView.setOnClickListener(null);
    fcisyClickView = null;
  }
}
