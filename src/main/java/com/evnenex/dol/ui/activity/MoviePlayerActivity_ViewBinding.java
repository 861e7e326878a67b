/*
 * Binds the views of a player activity's layout to fields of MoviePlayerActivity and later
 * releases them, following the ButterKnife Unbinder contract. One constructor takes the activity
 * alone and searches its window's decor view. The other takes any root view and does the work,
 * looking up each view by its resource ID and writing it into the matching activity field. The
 * only shared state is the target reference, which links the constructor to unbind(). Calls must
 * come in order: bind after the layout is in the hierarchy, then call unbind() once, because a
 * second call throws.
 */
package com.evnenex.dol.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evnenex.dol.R;
import com.evnenex.dol.mvc.view.ClassicsFooterView;
import com.evnenex.dol.ui.widget.CastWidget;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.view.CommentMarqueeView;
import com.evnenex.dol.view.videogesture.VideoGestureView;
import com.evnenex.dol.view.videogesture.BrightnessIndicator;

/**
 * Ties one MoviePlayerActivity instance to its views for a single bind-and-release cycle, because
 * unbind() clears target and nothing sets it again.
 */
public class MoviePlayerActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). unbind() treats null here as proof that the
   * bindings were already cleared, so this field also serves as the binding's state flag.
   */
  private MoviePlayerActivity target;

  /**
   * Convenience form for an activity whose content is already set. The decor view is the window's
   * top-level view, so every ID in the activity's content can be reached from it. If this runs
   * before the content layout is inflated, the lookups find nothing and the first one throws.
   */
  @UiThread
  public MoviePlayerActivity_ViewBinding(MoviePlayerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up each field's view under source and assigns it straight into the activity's fields,
   * which therefore cannot be private. Every lookup is required: a missing ID, or a view of the
   * wrong class, makes ButterKnife throw IllegalStateException naming the field from the
   * description string. Lookups run top to bottom, so such a failure leaves the earlier fields
   * assigned, the later ones untouched, and target already set.
   */
  @UiThread
  public MoviePlayerActivity_ViewBinding(MoviePlayerActivity target, View source) {
    // Stored before any lookup so that unbind() can reach the activity later. It stays set even if
    // a lookup below throws.
    this.target = target;

    // findRequiredViewAsType finds the view by ID under source, then casts it to the given class.
    // The quoted text is used only in the exception message, so a missing view here produces an
    // error mentioning field 'playerView'.
    target.playerView = Utils.findRequiredViewAsType(source, R.id.dBfT, "field 'playerView'", StyledPlayerView.class);
    target.playerRoot = Utils.findRequiredViewAsType(source, R.id.dDSB, "field 'playerRoot'", RelativeLayout.class);
    target.playerFrame = Utils.findRequiredViewAsType(source, R.id.dbYX, "field 'playerFrame'", FrameLayout.class);
    target.controlLayout = Utils.findRequiredViewAsType(source, R.id.dEqs, "field 'controlLayout'", RelativeLayout.class);
    target.currentTimeText = Utils.findRequiredViewAsType(source, R.id.dFYv, "field 'currentTimeText'", TextView.class);
    target.progressSeekBar = Utils.findRequiredViewAsType(source, R.id.dcoB, "field 'progressSeekBar'", SeekBar.class);
    target.fullProgressSeekBar = Utils.findRequiredViewAsType(source, R.id.dhNE, "field 'fullProgressSeekBar'", SeekBar.class);
    target.totalTimeText = Utils.findRequiredViewAsType(source, R.id.ddvQ, "field 'totalTimeText'", TextView.class);
    // The cast target is the app's IconImageView, so the layout element under this ID must be that
    // class or a subclass. A plain ImageView there fails the cast check at bind time with
    // IllegalStateException, rather than failing on later use.
    target.playButton = Utils.findRequiredViewAsType(source, R.id.dEyQ, "field 'playButton'", IconImageView.class);
    target.bottomControlBar = Utils.findRequiredViewAsType(source, R.id.dApw, "field 'bottomControlBar'", LinearLayout.class);
    target.fullscreenImage = Utils.findRequiredViewAsType(source, R.id.dCHc, "field 'fullscreenImage'", ImageView.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.dIgn, "field 'backButton'", IconImageView.class);
    target.lockImage = Utils.findRequiredViewAsType(source, R.id.ddfR, "field 'lockImage'", ImageView.class);
    target.unlockImage = Utils.findRequiredViewAsType(source, R.id.ddET, "field 'unlockImage'", ImageView.class);
    target.screenshotImage = Utils.findRequiredViewAsType(source, R.id.ddgy, "field 'screenshotImage'", ImageView.class);
    target.nextButton = Utils.findRequiredViewAsType(source, R.id.deLm, "field 'nextButton'", IconImageView.class);
    target.settingButton = Utils.findRequiredViewAsType(source, R.id.dfuU, "field 'settingButton'", IconImageView.class);
    target.loadingProgressBar = Utils.findRequiredViewAsType(source, R.id.dBWw, "field 'loadingProgressBar'", ProgressBar.class);
    target.retryButton = Utils.findRequiredViewAsType(source, R.id.ddCf, "field 'retryButton'", Button.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.ddlU, "field 'adContainer'", FrameLayout.class);
    // Plain findRequiredView does no cast, so any View subclass is accepted at this ID and only
    // its presence is checked. The same holds for topShadow, bottomShadow, maskView, gestureCover,
    // seekPanel, episodePanel, sharePanel and castCover.
    target.loadingView = Utils.findRequiredView(source, R.id.dbAj, "field 'loadingView'");
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.dbjV, "field 'errorLayout'", LinearLayout.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.dgct, "field 'errorText'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.dIeD, "field 'titleText'", TextView.class);
    target.topShadow = Utils.findRequiredView(source, R.id.dgyn, "field 'topShadow'");
    target.bottomShadow = Utils.findRequiredView(source, R.id.dbwO, "field 'bottomShadow'");
    target.topControlBar = Utils.findRequiredViewAsType(source, R.id.dFje, "field 'topControlBar'", LinearLayout.class);
    target.fullControlLayout = Utils.findRequiredViewAsType(source, R.id.decb, "field 'fullControlLayout'", RelativeLayout.class);
    target.fullPlayImage = Utils.findRequiredViewAsType(source, R.id.dfaE, "field 'fullPlayImage'", ImageView.class);
    target.fullLockImage = Utils.findRequiredViewAsType(source, R.id.dfas, "field 'fullLockImage'", ImageView.class);
    target.fullBackButton = Utils.findRequiredViewAsType(source, R.id.dCMW, "field 'fullBackButton'", IconImageView.class);
    target.fullNextButton = Utils.findRequiredViewAsType(source, R.id.dfsH, "field 'fullNextButton'", IconImageView.class);
    target.fullSettingButton = Utils.findRequiredViewAsType(source, R.id.dFbc, "field 'fullSettingButton'", IconImageView.class);
    target.fullExitImage = Utils.findRequiredViewAsType(source, R.id.dbYH, "field 'fullExitImage'", ImageView.class);
    target.fullBottomBar = Utils.findRequiredViewAsType(source, R.id.dgDa, "field 'fullBottomBar'", LinearLayout.class);
    target.fullTopLayout = Utils.findRequiredViewAsType(source, R.id.dHts, "field 'fullTopLayout'", RelativeLayout.class);
    target.episodeImage = Utils.findRequiredViewAsType(source, R.id.dgDn, "field 'episodeImage'", ImageView.class);
    target.episodeLayout = Utils.findRequiredViewAsType(source, R.id.ddoK, "field 'episodeLayout'", RelativeLayout.class);
    target.subtitleImage = Utils.findRequiredViewAsType(source, R.id.dgAA, "field 'subtitleImage'", ImageView.class);
    target.subtitleLayout = Utils.findRequiredViewAsType(source, R.id.dCbi, "field 'subtitleLayout'", RelativeLayout.class);
    target.speedButton = Utils.findRequiredViewAsType(source, R.id.dHdq, "field 'speedButton'", IconImageView.class);
    target.speedLayout = Utils.findRequiredViewAsType(source, R.id.ddWd, "field 'speedLayout'", RelativeLayout.class);
    target.qualityButton = Utils.findRequiredViewAsType(source, R.id.dhwC, "field 'qualityButton'", IconImageView.class);
    target.qualityLayout = Utils.findRequiredViewAsType(source, R.id.dGHa, "field 'qualityLayout'", LinearLayout.class);
    target.downloadButton = Utils.findRequiredViewAsType(source, R.id.dcWk, "field 'downloadButton'", IconImageView.class);
    target.downloadLayout = Utils.findRequiredViewAsType(source, R.id.dDRW, "field 'downloadLayout'", LinearLayout.class);
    target.favoriteImage = Utils.findRequiredViewAsType(source, R.id.dfuy, "field 'favoriteImage'", ImageView.class);
    target.maskView = Utils.findRequiredView(source, R.id.dBUH, "field 'maskView'");
    target.fullTitleText = Utils.findRequiredViewAsType(source, R.id.dCao, "field 'fullTitleText'", TextView.class);
    target.fullCurrentTimeText = Utils.findRequiredViewAsType(source, R.id.ddvm, "field 'fullCurrentTimeText'", TextView.class);
    target.fullTotalTimeText = Utils.findRequiredViewAsType(source, R.id.dEMo, "field 'fullTotalTimeText'", TextView.class);
    // CastWidget is one of the app's own widget classes and is cast-checked like the rest. A
    // layout change that swaps its element type therefore shows up when binding, not when the
    // widget is first used.
    target.castWidget = Utils.findRequiredViewAsType(source, R.id.dcGB, "field 'castWidget'", CastWidget.class);
    target.castTitleText = Utils.findRequiredViewAsType(source, R.id.dAgK, "field 'castTitleText'", TextView.class);
    target.castLayout = Utils.findRequiredViewAsType(source, R.id.dCEf, "field 'castLayout'", LinearLayout.class);
    target.commentBar = Utils.findRequiredViewAsType(source, R.id.dcvc, "field 'commentBar'", LinearLayout.class);
    // CommentMarqueeView, and VideoGestureView and BrightnessIndicator just below, are likewise
    // app classes. The layout must declare these exact types or subclasses under their IDs.
    target.commentMarqueeView = Utils.findRequiredViewAsType(source, R.id.diHK, "field 'commentMarqueeView'", CommentMarqueeView.class);
    target.commentImage = Utils.findRequiredViewAsType(source, R.id.ddHg, "field 'commentImage'", ImageView.class);
    target.gestureView = Utils.findRequiredViewAsType(source, R.id.dhqB, "field 'gestureView'", VideoGestureView.class);
    target.brightnessIndicator = Utils.findRequiredViewAsType(source, R.id.dEaC, "field 'brightnessIndicator'", BrightnessIndicator.class);
    target.rewindButton = Utils.findRequiredViewAsType(source, R.id.dhhE, "field 'rewindButton'", IconImageView.class);
    target.forwardButton = Utils.findRequiredViewAsType(source, R.id.dfEz, "field 'forwardButton'", IconImageView.class);
    target.gestureLayout = Utils.findRequiredViewAsType(source, R.id.dhMP, "field 'gestureLayout'", RelativeLayout.class);
    target.gestureCover = Utils.findRequiredView(source, R.id.deWB, "field 'gestureCover'");
    target.seekTimeText = Utils.findRequiredViewAsType(source, R.id.dIbx, "field 'seekTimeText'", TextView.class);
    target.seekTotalText = Utils.findRequiredViewAsType(source, R.id.dBtM, "field 'seekTotalText'", TextView.class);
    target.seekDirectionImage = Utils.findRequiredViewAsType(source, R.id.dcdk, "field 'seekDirectionImage'", ImageView.class);
    target.seekPanel = Utils.findRequiredView(source, R.id.debs, "field 'seekPanel'");
    target.volumeText = Utils.findRequiredViewAsType(source, R.id.dCSK, "field 'volumeText'", TextView.class);
    target.volumeImage = Utils.findRequiredViewAsType(source, R.id.dCpY, "field 'volumeImage'", ImageView.class);
    target.volumeLayout = Utils.findRequiredViewAsType(source, R.id.deci, "field 'volumeLayout'", LinearLayout.class);
    target.brightnessText = Utils.findRequiredViewAsType(source, R.id.dFMp, "field 'brightnessText'", TextView.class);
    target.speedText = Utils.findRequiredViewAsType(source, R.id.dEVS, "field 'speedText'", TextView.class);
    target.qualityText = Utils.findRequiredViewAsType(source, R.id.dEwJ, "field 'qualityText'", TextView.class);
    target.audioButton = Utils.findRequiredViewAsType(source, R.id.dbXi, "field 'audioButton'", IconImageView.class);
    target.subtitleButton = Utils.findRequiredViewAsType(source, R.id.dblP, "field 'subtitleButton'", IconImageView.class);
    target.subtitleText = Utils.findRequiredViewAsType(source, R.id.dEOb, "field 'subtitleText'", TextView.class);
    target.episodeButton = Utils.findRequiredViewAsType(source, R.id.dFkb, "field 'episodeButton'", IconImageView.class);
    target.episodeText = Utils.findRequiredViewAsType(source, R.id.dhdq, "field 'episodeText'", TextView.class);
    target.episodePanel = Utils.findRequiredView(source, R.id.dHbV, "field 'episodePanel'");
    target.bufferText = Utils.findRequiredViewAsType(source, R.id.dHFC, "field 'bufferText'", TextView.class);
    // Like progressSeekBar and fullProgressSeekBar, this SeekBar is only fetched here. No listener
    // or range is set, so its max and progress are whatever the layout declares until the activity
    // changes them.
    target.volumeSeekBar = Utils.findRequiredViewAsType(source, R.id.dcav, "field 'volumeSeekBar'", SeekBar.class);
    target.resolutionText = Utils.findRequiredViewAsType(source, R.id.depi, "field 'resolutionText'", TextView.class);
    target.pipButton = Utils.findRequiredViewAsType(source, R.id.dfRE, "field 'pipButton'", IconImageView.class);
    target.rotateButton = Utils.findRequiredViewAsType(source, R.id.dBzD, "field 'rotateButton'", IconImageView.class);
    target.shareButton = Utils.findRequiredViewAsType(source, R.id.dHIa, "field 'shareButton'", IconImageView.class);
    target.shareText = Utils.findRequiredViewAsType(source, R.id.dACa, "field 'shareText'", TextView.class);
    target.shareLayout = Utils.findRequiredViewAsType(source, R.id.dBgQ, "field 'shareLayout'", LinearLayout.class);
    target.sharePanel = Utils.findRequiredView(source, R.id.ddYw, "field 'sharePanel'");
    target.favoriteButton = Utils.findRequiredViewAsType(source, R.id.dGDK, "field 'favoriteButton'", IconImageView.class);
    target.fullDownloadButton = Utils.findRequiredViewAsType(source, R.id.deWK, "field 'fullDownloadButton'", IconImageView.class);
    target.fullFavoriteButton = Utils.findRequiredViewAsType(source, R.id.dang, "field 'fullFavoriteButton'", IconImageView.class);
    target.favoriteText = Utils.findRequiredViewAsType(source, R.id.dCrg, "field 'favoriteText'", TextView.class);
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.dgNZ, "field 'closeButton'", IconImageView.class);
    target.fullCloseButton = Utils.findRequiredViewAsType(source, R.id.dGMl, "field 'fullCloseButton'", IconImageView.class);
    target.castControlLayout = Utils.findRequiredViewAsType(source, R.id.dcqH, "field 'castControlLayout'", RelativeLayout.class);
    target.castPanel = Utils.findRequiredViewAsType(source, R.id.dapa, "field 'castPanel'", RelativeLayout.class);
    target.castDeviceText = Utils.findRequiredViewAsType(source, R.id.dAEK, "field 'castDeviceText'", TextView.class);
    target.castCover = Utils.findRequiredView(source, R.id.dghR, "field 'castCover'");
    // This and fullMediaRouteButton are both androidx MediaRouteButton views bound under separate
    // IDs. Each needs its own element in the layout, and neither is wired to a route selector
    // here.
    target.mediaRouteButton = Utils.findRequiredViewAsType(source, R.id.dGqF, "field 'mediaRouteButton'", MediaRouteButton.class);
    target.fullMediaRouteButton = Utils.findRequiredViewAsType(source, R.id.dgGA, "field 'fullMediaRouteButton'", MediaRouteButton.class);
    target.castStopButton = Utils.findRequiredViewAsType(source, R.id.deKm, "field 'castStopButton'", IconImageView.class);
    target.castStateText = Utils.findRequiredViewAsType(source, R.id.dgNi, "field 'castStateText'", TextView.class);
    target.coverImage = Utils.findRequiredViewAsType(source, R.id.decs, "field 'coverImage'", ImageView.class);
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.dHbC, "field 'infoLayout'", LinearLayout.class);
    target.infoTitleText = Utils.findRequiredViewAsType(source, R.id.dhEI, "field 'infoTitleText'", TextView.class);
    target.infoMoreButton = Utils.findRequiredViewAsType(source, R.id.dazg, "field 'infoMoreButton'", IconImageView.class);
    target.rateLayout = Utils.findRequiredViewAsType(source, R.id.dDzA, "field 'rateLayout'", LinearLayout.class);
    target.rateText = Utils.findRequiredViewAsType(source, R.id.dfgZ, "field 'rateText'", TextView.class);
    target.rateImage = Utils.findRequiredViewAsType(source, R.id.dbCw, "field 'rateImage'", ImageView.class);
    target.likeButton = Utils.findRequiredViewAsType(source, R.id.dfXl, "field 'likeButton'", IconImageView.class);
    target.likeCountText = Utils.findRequiredViewAsType(source, R.id.dhjI, "field 'likeCountText'", TextView.class);
    target.descriptionText = Utils.findRequiredViewAsType(source, R.id.dEft, "field 'descriptionText'", TextView.class);
    target.descriptionLayout = Utils.findRequiredViewAsType(source, R.id.dElO, "field 'descriptionLayout'", RelativeLayout.class);
    target.expandButton = Utils.findRequiredViewAsType(source, R.id.dbam, "field 'expandButton'", IconImageView.class);
    target.collectButton = Utils.findRequiredViewAsType(source, R.id.dfGT, "field 'collectButton'", IconImageView.class);
    target.reportButton = Utils.findRequiredViewAsType(source, R.id.dFWK, "field 'reportButton'", IconImageView.class);
    target.feedbackButton = Utils.findRequiredViewAsType(source, R.id.dDKi, "field 'feedbackButton'", IconImageView.class);
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.dFoU, "field 'bannerContainer'", FrameLayout.class);
    // bannerContainer and nativeAdContainer, like adContainer, are bound as plain FrameLayouts.
    // This class adds no child views to them.
    target.nativeAdContainer = Utils.findRequiredViewAsType(source, R.id.dayz, "field 'nativeAdContainer'", FrameLayout.class);
    target.genreText = Utils.findRequiredViewAsType(source, R.id.dDli, "field 'genreText'", TextView.class);
    target.yearText = Utils.findRequiredViewAsType(source, R.id.dDKP, "field 'yearText'", TextView.class);
    target.countryText = Utils.findRequiredViewAsType(source, R.id.dfNA, "field 'countryText'", TextView.class);
    target.durationText = Utils.findRequiredViewAsType(source, R.id.ddzU, "field 'durationText'", TextView.class);
    // TabLayout, RecyclerView and SmartRefreshLayout are only looked up here. Adapters, listeners
    // and refresh behavior are not configured by this class.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.dBHW, "field 'tabLayout'", TabLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dBSr, "field 'recyclerView'", RecyclerView.class);
    target.listContainer = Utils.findRequiredViewAsType(source, R.id.dFdq, "field 'listContainer'", FrameLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.dCeh, "field 'refreshLayout'", SmartRefreshLayout.class);
    // footerView must be the app's ClassicsFooterView. Binding does not attach it to the refresh
    // layout above.
    target.footerView = Utils.findRequiredViewAsType(source, R.id.dgCK, "field 'footerView'", ClassicsFooterView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.deCg, "field 'emptyText'", TextView.class);
    // These fields keep their underscored names as declared on the activity. The description
    // strings repeat them verbatim, so a missing view on the last of them reports field 'fl_h_c'.
    target.ll_container = Utils.findRequiredViewAsType(source, R.id.dEqh, "field 'll_container'", LinearLayout.class);
    target.iv_show_comment = Utils.findRequiredViewAsType(source, R.id.dEKQ, "field 'iv_show_comment'", IconImageView.class);
    target.h_comment_layout = Utils.findRequiredViewAsType(source, R.id.dhgV, "field 'h_comment_layout'", FrameLayout.class);
    target.tv_h_comment_count = Utils.findRequiredViewAsType(source, R.id.dEBc, "field 'tv_h_comment_count'", TextView.class);
    target.tv_h_current_text = Utils.findRequiredViewAsType(source, R.id.dhll, "field 'tv_h_current_text'", TextView.class);
    target.fl_h_c = Utils.findRequiredViewAsType(source, R.id.dBWL, "field 'fl_h_c'", FrameLayout.class);
    target.nextTipLayout = Utils.findRequiredViewAsType(source, R.id.dhTn, "field 'nextTipLayout'", RelativeLayout.class);
    target.nextTipContent = Utils.findRequiredViewAsType(source, R.id.dCjL, "field 'nextTipContent'", LinearLayout.class);
    target.nextTipImage = Utils.findRequiredViewAsType(source, R.id.ddPd, "field 'nextTipImage'", ImageView.class);
    target.nextTipCloseImage = Utils.findRequiredViewAsType(source, R.id.dfik, "field 'nextTipCloseImage'", ImageView.class);
    target.nextTipTitleText = Utils.findRequiredViewAsType(source, R.id.dbuk, "field 'nextTipTitleText'", TextView.class);
    target.nextTipSubtitleText = Utils.findRequiredViewAsType(source, R.id.dDYG, "field 'nextTipSubtitleText'", TextView.class);
    target.nextTipCountdownText = Utils.findRequiredViewAsType(source, R.id.diRJ, "field 'nextTipCountdownText'", TextView.class);
    target.nextTipActionText = Utils.findRequiredViewAsType(source, R.id.dbss, "field 'nextTipActionText'", TextView.class);
    target.nextTipPlayButton = Utils.findRequiredViewAsType(source, R.id.dggJ, "field 'nextTipPlayButton'", IconImageView.class);
    // Last lookup. Once it succeeds, every field listed above holds a view from source and the
    // binding is complete.
    target.nextTipCancelButton = Utils.findRequiredViewAsType(source, R.id.dcAL, "field 'nextTipCancelButton'", IconImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first, so the check and the nulling below keep working on the same
    // activity after the field itself is cleared.
    MoviePlayerActivity target = this.target;
    // A second unbind() fails loudly here instead of silently doing nothing, so a double release
    // in the activity's lifecycle code is caught.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding stops referencing the activity. It also
    // marks this binding as used for the check above.
    this.target = null;

    // Each field assigned in the constructor is set to null here, in the same order, so the
    // activity stops holding its views through these fields. Activity code that touches any of
    // them after unbind() gets a NullPointerException.
    target.playerView = null;
    target.playerRoot = null;
    target.playerFrame = null;
    target.controlLayout = null;
    target.currentTimeText = null;
    target.progressSeekBar = null;
    target.fullProgressSeekBar = null;
    target.totalTimeText = null;
    target.playButton = null;
    target.bottomControlBar = null;
    target.fullscreenImage = null;
    target.backButton = null;
    target.lockImage = null;
    target.unlockImage = null;
    target.screenshotImage = null;
    target.nextButton = null;
    target.settingButton = null;
    target.loadingProgressBar = null;
    target.retryButton = null;
    target.adContainer = null;
    target.loadingView = null;
    target.errorLayout = null;
    target.errorText = null;
    target.titleText = null;
    target.topShadow = null;
    target.bottomShadow = null;
    target.topControlBar = null;
    target.fullControlLayout = null;
    target.fullPlayImage = null;
    target.fullLockImage = null;
    target.fullBackButton = null;
    target.fullNextButton = null;
    target.fullSettingButton = null;
    target.fullExitImage = null;
    target.fullBottomBar = null;
    target.fullTopLayout = null;
    target.episodeImage = null;
    target.episodeLayout = null;
    target.subtitleImage = null;
    target.subtitleLayout = null;
    target.speedButton = null;
    target.speedLayout = null;
    target.qualityButton = null;
    target.qualityLayout = null;
    target.downloadButton = null;
    target.downloadLayout = null;
    target.favoriteImage = null;
    target.maskView = null;
    target.fullTitleText = null;
    target.fullCurrentTimeText = null;
    target.fullTotalTimeText = null;
    // The cast-related fields are cleared the same way. Nulling a field only drops the reference;
    // it calls nothing on the widget and does not stop or detach it.
    target.castWidget = null;
    target.castTitleText = null;
    target.castLayout = null;
    target.commentBar = null;
    target.commentMarqueeView = null;
    target.commentImage = null;
    target.gestureView = null;
    target.brightnessIndicator = null;
    target.rewindButton = null;
    target.forwardButton = null;
    target.gestureLayout = null;
    target.gestureCover = null;
    target.seekTimeText = null;
    target.seekTotalText = null;
    target.seekDirectionImage = null;
    target.seekPanel = null;
    target.volumeText = null;
    target.volumeImage = null;
    target.volumeLayout = null;
    target.brightnessText = null;
    target.speedText = null;
    target.qualityText = null;
    target.audioButton = null;
    target.subtitleButton = null;
    target.subtitleText = null;
    target.episodeButton = null;
    target.episodeText = null;
    target.episodePanel = null;
    target.bufferText = null;
    target.volumeSeekBar = null;
    target.resolutionText = null;
    target.pipButton = null;
    target.rotateButton = null;
    target.shareButton = null;
    target.shareText = null;
    target.shareLayout = null;
    target.sharePanel = null;
    target.favoriteButton = null;
    target.fullDownloadButton = null;
    target.fullFavoriteButton = null;
    target.favoriteText = null;
    target.closeButton = null;
    target.fullCloseButton = null;
    target.castControlLayout = null;
    target.castPanel = null;
    target.castDeviceText = null;
    target.castCover = null;
    target.mediaRouteButton = null;
    target.fullMediaRouteButton = null;
    target.castStopButton = null;
    target.castStateText = null;
    target.coverImage = null;
    target.infoLayout = null;
    target.infoTitleText = null;
    target.infoMoreButton = null;
    target.rateLayout = null;
    target.rateText = null;
    target.rateImage = null;
    target.likeButton = null;
    target.likeCountText = null;
    target.descriptionText = null;
    target.descriptionLayout = null;
    target.expandButton = null;
    target.collectButton = null;
    target.reportButton = null;
    target.feedbackButton = null;
    target.bannerContainer = null;
    target.nativeAdContainer = null;
    target.genreText = null;
    target.yearText = null;
    target.countryText = null;
    target.durationText = null;
    target.tabLayout = null;
    target.recyclerView = null;
    target.listContainer = null;
    target.refreshLayout = null;
    target.footerView = null;
    target.emptyText = null;
    target.ll_container = null;
    target.iv_show_comment = null;
    target.h_comment_layout = null;
    target.tv_h_comment_count = null;
    target.tv_h_current_text = null;
    target.fl_h_c = null;
    target.nextTipLayout = null;
    target.nextTipContent = null;
    target.nextTipImage = null;
    target.nextTipCloseImage = null;
    target.nextTipTitleText = null;
    target.nextTipSubtitleText = null;
    target.nextTipCountdownText = null;
    target.nextTipActionText = null;
    target.nextTipPlayButton = null;
    // Final field. After this line the activity holds none of the bound views through these
    // fields, and this binding cannot be used again.
    target.nextTipCancelButton = null;
  }
}
