/*
 * Binds the IPTV player fragment's layout views into the fragment's fields, wires click handling
 * on some of them, and undoes both on unbind. The constructor looks up each view by resource id
 * under the source view, casts it to the field's declared type and assigns it straight into the
 * target. Nine views also get a debouncing click listener that passes the clicked view to
 * target.onControlClick, so the fragment tells the controls apart by the view it receives. Each
 * clickable view is also kept in a private field of this class so that unbind can detach its
 * listener. The constructor runs once on the UI thread after the layout is inflated, and unbind
 * may run only once after it.
 */
package com.evnenex.dol.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.tabs.TabLayout;
import com.evnenex.dol.R;
import com.evnenex.dol.ui.widget.IconImageView;

/**
 * {@link IptvPlayerFragment} 的 ButterKnife View 绑定实现。
 *
 */
public class IptvPlayerFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views. Unbind sets this to null, and that null is how a second
   * unbind call is detected.
   */
  private IptvPlayerFragment target;

  /**
   * Holds the float button view only so unbind can remove its listener. The eight fields that
   * follow do the same for the other clickable views, in the order the constructor wires them.
   */
  private View primaryActionClickView;

  private View secondaryActionClickView;

  private View thirdActionClickView;

  private View episodeLayoutClickView;

  private View sourceLayoutClickView;

  /**
   * Holds the retry button view wired in the constructor, kept only for listener removal.
   */
  private View downloadClickView;

  private View playClickView;

  private View collectClickView;

  /**
   * Holds the view with id dFpu, which gets a listener but no field in the fragment.
   */
  private View backClickView;

  @UiThread
  public IptvPlayerFragment_ViewBinding(final IptvPlayerFragment target, View source) {
    this.target = target;

    // Required lookups throw when the id is missing or the view has another type. A layout that
    // lacks any of these ids therefore fails here at construction, not later as a null field in
    // the fragment.
    target.playerView = Utils.findRequiredViewAsType(source, R.id.dBfT, "", StyledPlayerView.class);
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.dBWw, "", ProgressBar.class);
    target.topShadow = Utils.findRequiredView(source, R.id.dGzd, "field 'topShadow'");
    // The view is found once untyped and then cast for the field, so the same instance serves both
    // the field and the listener.
    View view = Utils.findRequiredView(source, R.id.deLm, "field 'floatButton' and method 'onControlClick'");
    target.floatButton = Utils.castView(view, R.id.deLm, "field 'floatButton'", IconImageView.class);
    primaryActionClickView = view;
    // ButterKnife's debouncing listener ignores further clicks on any debounced view until the
    // main thread runs its re-enable step. A rapid double tap therefore reaches onControlClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners share this handler and pass the clicked view through, so
        // onControlClick has to branch on that view to know which control fired.
        target.onControlClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dEyQ, "field 'shareButton' and method 'onControlClick'");
    target.shareButton = Utils.castView(view, R.id.dEyQ, "", IconImageView.class);
    secondaryActionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onControlClick(p0);
      }
    });
    target.channelTitleText = Utils.findRequiredViewAsType(source, R.id.dIGx, "field 'channelTitleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.diuS, "");
    target.muteButton = Utils.castView(view, R.id.diuS, "", IconImageView.class);
    thirdActionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onControlClick(p0);
      }
    });
    target.tipIcon = Utils.findRequiredViewAsType(source, R.id.dHNv, "", IconImageView.class);
    target.subtitleText = Utils.findRequiredViewAsType(source, R.id.deNO, "", TextView.class);
    target.dlnaIcon = Utils.findRequiredViewAsType(source, R.id.dHdq, "field 'dlnaIcon'", IconImageView.class);
    target.extraIcon = Utils.findRequiredViewAsType(source, R.id.dhwC, "field 'extraIcon'", IconImageView.class);
    // The controls container itself is clickable, so taps on its background also reach
    // onControlClick, besides taps on the buttons inside it.
    view = Utils.findRequiredView(source, R.id.dCbi, "field 'controlsContainer' and method 'onControlClick'");
    target.controlsContainer = Utils.castView(view, R.id.dCbi, "", RelativeLayout.class);
    episodeLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onControlClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ddWd, "");
    target.remotePanel = Utils.castView(view, R.id.ddWd, "", RelativeLayout.class);
    sourceLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onControlClick(p0);
      }
    });
    target.localPanel = Utils.findRequiredViewAsType(source, R.id.dcqH, "", RelativeLayout.class);
    target.controlsBar = Utils.findRequiredViewAsType(source, R.id.dblG, "", LinearLayout.class);
    target.refreshIcon = Utils.findRequiredViewAsType(source, R.id.dhbo, "", IconImageView.class);
    target.titleLabel = Utils.findRequiredViewAsType(source, R.id.deyX, "", TextView.class);
    target.loadingOverlay = Utils.findRequiredViewAsType(source, R.id.dgdZ, "", RelativeLayout.class);
    target.colViewLayout = Utils.findRequiredViewAsType(source, R.id.dapa, "", RelativeLayout.class);
    target.castTextButton = Utils.findRequiredViewAsType(source, R.id.dAEK, "", TextView.class);
    // The chromecast view is kept as a plain View with no type check. The two fields after it are
    // androidx MediaRouteButton instances.
    target.chromecastButton = Utils.findRequiredView(source, R.id.dghR, "");
    target.castButton = Utils.findRequiredViewAsType(source, R.id.dGqF, "", MediaRouteButton.class);
    target.castButtonTop = Utils.findRequiredViewAsType(source, R.id.dgGA, "field 'castButtonTop'", MediaRouteButton.class);
    target.premBadge = Utils.findRequiredViewAsType(source, R.id.dbYH, "", ImageView.class);
    target.castIconLeft = Utils.findRequiredViewAsType(source, R.id.dfaE, "", ImageView.class);
    target.castIconRight = Utils.findRequiredViewAsType(source, R.id.dfas, "field 'castIconRight'", ImageView.class);
    target.hiddenIcon = Utils.findRequiredViewAsType(source, R.id.ddET, "", ImageView.class);
    // The retry button is a Button rather than an IconImageView, and its listener reference is
    // stored in downloadClickView.
    view = Utils.findRequiredView(source, R.id.dHVk, "field 'retryButton' and method 'onControlClick'");
    target.retryButton = Utils.castView(view, R.id.dHVk, "field 'retryButton'", Button.class);
    downloadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onControlClick(p0);
      }
    });
    target.bottomShadow = Utils.findRequiredView(source, R.id.dcIs, "");
    view = Utils.findRequiredView(source, R.id.dAPb, "");
    target.favButton = Utils.castView(view, R.id.dAPb, "", IconImageView.class);
    playClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onControlClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dBgJ, "");
    target.playIcon = Utils.castView(view, R.id.dBgJ, "", IconImageView.class);
    collectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onControlClick(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.dHaX, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.dFgp, "", ViewPager.class);
    target.backIcon = Utils.findRequiredViewAsType(source, R.id.dfGT, "", IconImageView.class);
    // This is the only wired view with no fragment field, so the fragment reaches it only through
    // the View argument of onControlClick.
    view = Utils.findRequiredView(source, R.id.dFpu, "");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onControlClick(p0);
      }
    });
  }

  /**
   * Clears every field this binding set and detaches all nine listeners. It must be called at most
   * once.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is nulled, so the fragment's fields can
    // still be cleared. A second call hits the null check and throws IllegalStateException instead
    // of failing on the already-null click views.
    IptvPlayerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the fragment holding no views of the destroyed hierarchy while the
    // fragment itself lives on.
    target.playerView = null;
    target.loadingBar = null;
    target.topShadow = null;
    target.floatButton = null;
    target.shareButton = null;
    target.channelTitleText = null;
    target.muteButton = null;
    target.tipIcon = null;
    target.subtitleText = null;
    target.dlnaIcon = null;
    target.extraIcon = null;
    target.controlsContainer = null;
    target.remotePanel = null;
    target.localPanel = null;
    target.controlsBar = null;
    target.refreshIcon = null;
    target.titleLabel = null;
    target.loadingOverlay = null;
    target.colViewLayout = null;
    target.castTextButton = null;
    target.chromecastButton = null;
    target.castButton = null;
    target.castButtonTop = null;
    target.premBadge = null;
    target.castIconLeft = null;
    target.castIconRight = null;
    target.hiddenIcon = null;
    target.retryButton = null;
    target.bottomShadow = null;
    target.favButton = null;
    target.playIcon = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.backIcon = null;

    // Each anonymous listener captures target, so each listener is removed before its view
    // reference is dropped. Otherwise the views would keep the fragment reachable.
    primaryActionClickView.setOnClickListener(null);
    primaryActionClickView = null;
    secondaryActionClickView.setOnClickListener(null);
    secondaryActionClickView = null;
    thirdActionClickView.setOnClickListener(null);
    thirdActionClickView = null;
    episodeLayoutClickView.setOnClickListener(null);
    episodeLayoutClickView = null;
    sourceLayoutClickView.setOnClickListener(null);
    sourceLayoutClickView = null;
    downloadClickView.setOnClickListener(null);
    downloadClickView = null;
    playClickView.setOnClickListener(null);
    playClickView = null;
    collectClickView.setOnClickListener(null);
    collectClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
