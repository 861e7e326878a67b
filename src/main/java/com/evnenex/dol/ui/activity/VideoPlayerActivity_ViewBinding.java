/*
 * Looks up the video player screen's views by resource id, stores each one in a field of a
 * VideoPlayerActivity, and later clears those fields again. The caller builds the binding with the
 * activity and, optionally, a root view. The constructor then runs a fixed sequence of ButterKnife
 * Utils lookups. Each lookup throws IllegalStateException if its id is absent, and the typed ones
 * also throw if the found view is not of the requested class. The target field is the only state
 * kept; unbind uses it to null every field the constructor set and then drops the activity.
 * Construction must come after the activity's layout is in place, and unbind may run only once per
 * binding.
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

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.tabs.TabLayout;
import com.evnenex.dol.R;
import com.evnenex.dol.ui.widget.CastWidget;
import com.evnenex.dol.ui.widget.CommentPanelView;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.view.CommentMarqueeView;
import com.evnenex.dol.view.videogesture.BrightnessIndicator;
import com.evnenex.dol.view.videogesture.VideoGestureView;

/**
 * Implements Unbinder so the owner can keep it under that interface and call unbind when its views
 * are being torn down. One instance serves the single activity passed to its constructor.
 */
public class VideoPlayerActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills. It is non-null from construction until the first
   * unbind, which sets it to null and so marks the binding as spent. unbind tests it to reject a
   * second call.
   */
  private VideoPlayerActivity target;

  /**
   * Binds an activity to its own window by searching under the decor view, the top of the window's
   * hierarchy, which holds whatever setContentView inflated. If this is called before the content
   * layout is set, the first required lookup finds no such id and throws.
   */
  @UiThread
  public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit source view, so the same lookups can run over any hierarchy that
   * contains the player layout's ids. Lookups run strictly in the written order and each assigns
   * at once. If one throws, the fields assigned before it stay set and the rest keep their old
   * values. The constructor then never completes, so the caller gets no Unbinder to clear the
   * partial state with.
   */
  @UiThread
  public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target, View source) {
    // Kept so that unbind later reaches this same activity and nulls the fields filled below.
    this.target = target;

    // Each findRequiredViewAsType call searches source for the id and checks the result against
    // the given class. It throws IllegalStateException whose message quotes the field description
    // if nothing is found or the class does not match. For example, if the layout had no view with
    // this id, construction would stop here with an error naming field 'playerView', and no other
    // field would be assigned.
    target.playerView = Utils.findRequiredViewAsType(source, R.id.dBfT, "field 'playerView'", StyledPlayerView.class);
    target.controlsLayout = Utils.findRequiredViewAsType(source, R.id.dDSB,
        "field 'controlsLayout'", RelativeLayout.class);
    target.playerContainer = Utils.findRequiredViewAsType(source, R.id.dEqs,
        "field 'playerContainer'", RelativeLayout.class);
    target.currentTimeText = Utils.findRequiredViewAsType(source, R.id.dFYv,
        "field 'currentTimeText'", TextView.class);
    // SeekBar is checked as a class, so a plain ProgressBar at this id would fail even though
    // SeekBar extends it. The check goes from the found view to the requested class, not the other
    // way.
    target.hdSeekBar = Utils.findRequiredViewAsType(source, R.id.dcoB,
        "field 'hdSeekBar'", SeekBar.class);
    target.pipSeekBar = Utils.findRequiredViewAsType(source, R.id.dhNE,
        "field 'pipSeekBar'", SeekBar.class);
    target.textComments = Utils.findRequiredViewAsType(source, R.id.ddvQ,
        "field 'textComments'", TextView.class);
    target.moreIcon = Utils.findRequiredViewAsType(source, R.id.dEyQ,
        "field 'moreIcon'", IconImageView.class);
    target.layoutTopBar = Utils.findRequiredViewAsType(source, R.id.dApw,
        "field 'layoutTopBar'", LinearLayout.class);
    target.imageSubtitleToggle = Utils.findRequiredViewAsType(source, R.id.dCHc,
        "field 'imageSubtitleToggle'", ImageView.class);
    target.imagePrevious = Utils.findRequiredViewAsType(source, R.id.ddfR,
        "field 'imagePrevious'", ImageView.class);
    target.imageLock = Utils.findRequiredViewAsType(source, R.id.ddgy,
        "field 'imageLock'", ImageView.class);
    target.pipButton = Utils.findRequiredViewAsType(source, R.id.deLm,
        "field 'pipButton'", IconImageView.class);
    target.likeIcon = Utils.findRequiredViewAsType(source, R.id.dfuU,
        "field 'likeIcon'", IconImageView.class);
    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.dBWw,
        "field 'loadingProgress'", ProgressBar.class);
    // Requested as Button, so a project icon view at this id would be rejected. The class given
    // here must be the inflated element's class or a superclass of it.
    target.retryButton = Utils.findRequiredViewAsType(source, R.id.ddCf,
        "field 'retryButton'", Button.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.dHdq,
        "field 'ivShare'", IconImageView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.dhwC,
        "field 'ivMore'", IconImageView.class);
    target.priceText = Utils.findRequiredViewAsType(source, R.id.dhdq,
        "field 'priceText'", TextView.class);
    target.ivCast = Utils.findRequiredViewAsType(source, R.id.dHIa,
        "field 'ivCast'", IconImageView.class);
    target.layoutLikeOptions = Utils.findRequiredViewAsType(source, R.id.deci,
        "field 'layoutLikeOptions'", LinearLayout.class);
    target.ivFavorite = Utils.findRequiredViewAsType(source, R.id.dbXi,
        "field 'ivFavorite'", IconImageView.class);
    target.audioIcon = Utils.findRequiredViewAsType(source, R.id.dblP,
        "field 'audioIcon'", IconImageView.class);
    target.textDuration = Utils.findRequiredViewAsType(source, R.id.dFMp,
        "field 'textDuration'", TextView.class);
    target.textDurationLabel = Utils.findRequiredViewAsType(source, R.id.dEwJ,
        "field 'textDurationLabel'", TextView.class);
    target.textCurrentTime = Utils.findRequiredViewAsType(source, R.id.dEVS,
        "field 'textCurrentTime'", TextView.class);
    target.tvHCommentHint = Utils.findRequiredViewAsType(source, R.id.dIeD,
        "field 'tvHCommentHint'", TextView.class);
    // findRequiredView skips the class check and returns a plain View. Any view type at this id is
    // accepted, and only its absence makes the call throw.
    target.portraitOverlayView = Utils.findRequiredView(source, R.id.dgyn,
        "field 'portraitOverlayView'");
    target.castHintView = Utils.findRequiredView(source, R.id.dbwO,
        "field 'castHintView'");
    target.layoutResolution = Utils.findRequiredViewAsType(source, R.id.dFje,
        "field 'layoutResolution'", LinearLayout.class);
    target.layoutTopControls = Utils.findRequiredViewAsType(source, R.id.decb,
        "field 'layoutTopControls'", RelativeLayout.class);
    target.favButton = Utils.findRequiredViewAsType(source, R.id.dCMW,
        "field 'favButton'", IconImageView.class);
    target.downIcon = Utils.findRequiredViewAsType(source, R.id.dfsH,
        "field 'downIcon'", IconImageView.class);
    target.ivSettings = Utils.findRequiredViewAsType(source, R.id.dFbc,
        "field 'ivSettings'", IconImageView.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.dFrA,
        "field 'adContainer'", LinearLayout.class);
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.dgDa,
        "field 'layoutHeader'", LinearLayout.class);
    target.landscapeSidePanel = Utils.findRequiredViewAsType(source, R.id.dHts,
        "field 'landscapeSidePanel'", RelativeLayout.class);
    target.ad3Image = Utils.findRequiredViewAsType(source, R.id.dgDn,
        "field 'ad3Image'", ImageView.class);
    target.layoutNativeAd = Utils.findRequiredViewAsType(source, R.id.ddoK,
        "field 'layoutNativeAd'", RelativeLayout.class);
    target.imageReplay = Utils.findRequiredViewAsType(source, R.id.dgAA,
        "field 'imageReplay'", ImageView.class);
    target.layoutBottomBar2 = Utils.findRequiredViewAsType(source, R.id.dCbi,
        "field 'layoutBottomBar2'", RelativeLayout.class);
    target.layoutPlayerRoot = Utils.findRequiredViewAsType(source, R.id.ddWd,
        "field 'layoutPlayerRoot'", RelativeLayout.class);
    target.adLandLayout = Utils.findRequiredViewAsType(source, R.id.dGHa,
        "field 'adLandLayout'", LinearLayout.class);
    // Untyped lookup like the overlay views above. Any view class at this id passes, so changing
    // the element's type in the layout does not break binding here.
    target.loadingMask = Utils.findRequiredView(source, R.id.dBUH,
        "field 'loadingMask'");
    target.linkErrorText = Utils.findRequiredViewAsType(source, R.id.dCao,
        "field 'linkErrorText'", TextView.class);
    target.tipText = Utils.findRequiredViewAsType(source, R.id.ddvm,
        "field 'tipText'", TextView.class);
    target.bottomSubtitleView = Utils.findRequiredViewAsType(source, R.id.dEMo,
        "field 'bottomSubtitleView'", TextView.class);
    target.descText = Utils.findRequiredViewAsType(source, R.id.dDwp,
        "field 'descText'", TextView.class);
    // CastWidget is a project view class. The layout's element at this id must be that class or a
    // subclass for the type check to pass.
    target.castWidget = Utils.findRequiredViewAsType(source, R.id.dcGB,
        "field 'castWidget'", CastWidget.class);
    target.subtitleLayout = Utils.findRequiredViewAsType(source, R.id.dCEf,
        "field 'subtitleLayout'", LinearLayout.class);
    // The same rule holds for the custom gesture classes here. VideoGestureView, and
    // BrightnessIndicator on the next lookup, must match the inflated element's class, or the
    // lookup throws instead of returning a view of another type.
    target.gestureView = Utils.findRequiredViewAsType(source, R.id.dhqB,
        "field 'gestureView'", VideoGestureView.class);
    target.gestureHintView = Utils.findRequiredViewAsType(source, R.id.dEaC,
        "field 'gestureHintView'", BrightnessIndicator.class);
    target.collectIcon = Utils.findRequiredViewAsType(source, R.id.dhhE,
        "field 'collectIcon'", IconImageView.class);
    target.centerPauseOverlay = Utils.findRequiredViewAsType(source, R.id.dfEz,
        "field 'centerPauseOverlay'", IconImageView.class);
    // Container classes are checked too. A LinearLayout or RelativeLayout declared at this id
    // instead of a FrameLayout would make construction throw.
    target.boardContainer = Utils.findRequiredViewAsType(source, R.id.ddlU,
        "field 'boardContainer'", FrameLayout.class);
    target.commentPanel = Utils.findRequiredViewAsType(source, R.id.dCcC,
        "field 'commentPanel'", FrameLayout.class);
    target.bottomPanel = Utils.findRequiredViewAsType(source, R.id.dFgx,
        "field 'bottomPanel'", FrameLayout.class);
    target.viewBottomDivider = Utils.findRequiredView(source, R.id.dbAj,
        "field 'viewBottomDivider'");
    target.toastLayout = Utils.findRequiredViewAsType(source, R.id.dHbC,
        "field 'toastLayout'", LinearLayout.class);
    target.textQuality = Utils.findRequiredViewAsType(source, R.id.dhEI,
        "field 'textQuality'", TextView.class);
    target.marqueeTextView = Utils.findRequiredViewAsType(source, R.id.diHK,
        "field 'marqueeTextView'", CommentMarqueeView.class);
    target.imageNext = Utils.findRequiredViewAsType(source, R.id.ddET,
        "field 'imageNext'", ImageView.class);
    target.closeIcon = Utils.findRequiredViewAsType(source, R.id.dcWk,
        "field 'closeIcon'", IconImageView.class);
    target.layoutInfoPanel = Utils.findRequiredViewAsType(source, R.id.dIly,
        "field 'layoutInfoPanel'", LinearLayout.class);
    target.textDateLabel = Utils.findRequiredViewAsType(source, R.id.dCnb,
        "field 'textDateLabel'", TextView.class);
    target.layoutBottomBar = Utils.findRequiredViewAsType(source, R.id.dbjV,
        "field 'layoutBottomBar'", LinearLayout.class);
    target.textSubtitleLanguage = Utils.findRequiredViewAsType(source, R.id.dEOb,
        "field 'textSubtitleLanguage'", TextView.class);
    target.favoriteIcon = Utils.findRequiredViewAsType(source, R.id.dFkb,
        "field 'favoriteIcon'", IconImageView.class);
    target.hintView = Utils.findRequiredView(source, R.id.deWB,
        "field 'hintView'");
    target.removeTimeText = Utils.findRequiredViewAsType(source, R.id.dIbx,
        "field 'removeTimeText'", TextView.class);
    target.removeTipText = Utils.findRequiredViewAsType(source, R.id.dBtM,
        "field 'removeTipText'", TextView.class);
    target.imageFavorite = Utils.findRequiredViewAsType(source, R.id.dcdk,
        "field 'imageFavorite'", ImageView.class);
    target.imageShare = Utils.findRequiredViewAsType(source, R.id.diht,
        "field 'imageShare'", ImageView.class);
    target.imagePlayPause = Utils.findRequiredViewAsType(source, R.id.dfaE,
        "field 'imagePlayPause'", ImageView.class);
    target.ad2Image = Utils.findRequiredViewAsType(source, R.id.dfas,
        "field 'ad2Image'", ImageView.class);
    // Fetched without a class check, so the binding requires only that a view with this id exists,
    // whatever its widget type.
    target.landscapeProgressBar = Utils.findRequiredView(source, R.id.dHbV,
        "field 'landscapeProgressBar'");
    target.textEpisodeName = Utils.findRequiredViewAsType(source, R.id.dHFC,
        "field 'textEpisodeName'", TextView.class);
    target.bottomSeekBar = Utils.findRequiredViewAsType(source, R.id.dcav,
        "field 'bottomSeekBar'", SeekBar.class);
    target.totalTimeText = Utils.findRequiredViewAsType(source, R.id.depi,
        "field 'totalTimeText'", TextView.class);
    target.bottomPlayButton = Utils.findRequiredViewAsType(source, R.id.dfRE,
        "field 'bottomPlayButton'", IconImageView.class);
    target.ivDownload = Utils.findRequiredViewAsType(source, R.id.dBzD,
        "field 'ivDownload'", IconImageView.class);
    target.landscapeTitleText = Utils.findRequiredViewAsType(source, R.id.dACa,
        "field 'landscapeTitleText'", TextView.class);
    target.episodeButton = Utils.findRequiredViewAsType(source, R.id.ddVA,
        "field 'episodeButton'", TextView.class);
    target.landscapeOverlayView = Utils.findRequiredView(source, R.id.ddYw,
        "field 'landscapeOverlayView'");
    target.episodeIcon = Utils.findRequiredViewAsType(source, R.id.dGDK,
        "field 'episodeIcon'", IconImageView.class);
    target.centerPlayButton = Utils.findRequiredViewAsType(source, R.id.deWK,
        "field 'centerPlayButton'", IconImageView.class);
    target.ivLockScreen = Utils.findRequiredViewAsType(source, R.id.dang,
        "field 'ivLockScreen'", IconImageView.class);
    target.downloadingPopView = Utils.findRequiredView(source, R.id.debs,
        "field 'downloadingPopView'");
    target.disclaimerText = Utils.findRequiredViewAsType(source, R.id.dCSK,
        "field 'disclaimerText'", TextView.class);
    target.imageWatermark = Utils.findRequiredViewAsType(source, R.id.dCpY,
        "field 'imageWatermark'", ImageView.class);
    target.dateText = Utils.findRequiredViewAsType(source, R.id.dCrg,
        "field 'dateText'", TextView.class);
    target.ivSubtitle = Utils.findRequiredViewAsType(source, R.id.dgNZ,
        "field 'ivSubtitle'", IconImageView.class);
    target.castControlView = Utils.findRequiredViewAsType(source, R.id.dGMl,
        "field 'castControlView'", IconImageView.class);
    target.imageCover = Utils.findRequiredViewAsType(source, R.id.dbYH,
        "field 'imageCover'", ImageView.class);
    target.layoutLoginEntry = Utils.findRequiredViewAsType(source, R.id.dcqH,
        "field 'layoutLoginEntry'", RelativeLayout.class);
    // MediaRouteButton comes from the AndroidX media router library. The layout must declare that
    // class, or a subclass, at this id; a plain button there would fail the type check.
    target.buttonCastMini = Utils.findRequiredViewAsType(source, R.id.dGqF,
        "field 'buttonCastMini'", MediaRouteButton.class);
    target.castLayout = Utils.findRequiredViewAsType(source, R.id.dapa,
        "field 'castLayout'", RelativeLayout.class);
    target.textWatchCount = Utils.findRequiredViewAsType(source, R.id.dAEK,
        "field 'textWatchCount'", TextView.class);
    target.castDividerView = Utils.findRequiredView(source, R.id.dghR,
        "field 'castDividerView'");
    target.buttonCastRoute = Utils.findRequiredViewAsType(source, R.id.dgGA,
        "field 'buttonCastRoute'", MediaRouteButton.class);
    target.clarityButton = Utils.findRequiredViewAsType(source, R.id.deKm,
        "field 'clarityButton'", IconImageView.class);
    target.clarityText = Utils.findRequiredViewAsType(source, R.id.dgNi,
        "field 'clarityText'", TextView.class);
    target.hdBubbleIcon = Utils.findRequiredViewAsType(source, R.id.decs,
        "field 'hdBubbleIcon'", ImageView.class);
    target.ivPlaybackRate = Utils.findRequiredViewAsType(source, R.id.dazg,
        "field 'ivPlaybackRate'", IconImageView.class);
    target.dislikeIcon = Utils.findRequiredViewAsType(source, R.id.dIgn,
        "field 'dislikeIcon'", IconImageView.class);
    target.replayIcon = Utils.findRequiredViewAsType(source, R.id.dDKi,
        "field 'replayIcon'", IconImageView.class);
    target.backIcon = Utils.findRequiredViewAsType(source, R.id.dfGT,
        "field 'backIcon'", IconImageView.class);
    target.textLoading = Utils.findRequiredViewAsType(source, R.id.dEft,
        "field 'textLoading'", TextView.class);
    target.layoutForbidden = Utils.findRequiredViewAsType(source, R.id.dElO,
        "field 'layoutForbidden'", RelativeLayout.class);
    target.ivTopBack = Utils.findRequiredViewAsType(source, R.id.dbam,
        "field 'ivTopBack'", IconImageView.class);
    target.likeGuideContainer = Utils.findRequiredViewAsType(source, R.id.dFoU,
        "field 'likeGuideContainer'", FrameLayout.class);
    target.guideAppLayout = Utils.findRequiredViewAsType(source, R.id.dayz,
        "field 'guideAppLayout'", FrameLayout.class);
    target.textSpeed = Utils.findRequiredViewAsType(source, R.id.dDli,
        "field 'textSpeed'", TextView.class);
    target.textMovieName = Utils.findRequiredViewAsType(source, R.id.dDKP,
        "field 'textMovieName'", TextView.class);
    target.textEpisodeTitle = Utils.findRequiredViewAsType(source, R.id.dfNA,
        "field 'textEpisodeTitle'", TextView.class);
    target.seasonText = Utils.findRequiredViewAsType(source, R.id.ddzU,
        "field 'seasonText'", TextView.class);
    target.layoutAdBanner = Utils.findRequiredViewAsType(source, R.id.dhMP,
        "field 'layoutAdBanner'", RelativeLayout.class);
    target.viewGuideCover = Utils.findRequiredViewAsType(source, R.id.dfuy,
        "field 'viewGuideCover'", IconImageView.class);
    target.nextEpisodeIcon = Utils.findRequiredViewAsType(source, R.id.dFWK,
        "field 'nextEpisodeIcon'", IconImageView.class);
    // TabLayout from the Material components library, under the same exact-class-or-subclass rule.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.dBHW,
        "field 'tabLayout'", TabLayout.class);
    // The view is checked against CommentPanelView, whatever the field is called. The element at
    // this id must be a CommentPanelView or a subclass.
    target.contentViewPager = Utils.findRequiredViewAsType(source, R.id.dcsS,
        "field 'contentViewPager'", CommentPanelView.class);
    target.commentInputLayout = Utils.findRequiredViewAsType(source, R.id.dcvc,
        "field 'commentInputLayout'", LinearLayout.class);
    target.imageMore = Utils.findRequiredViewAsType(source, R.id.ddHg,
        "field 'imageMore'", ImageView.class);
    target.ll_container = Utils.findRequiredViewAsType(source, R.id.dEqh,
        "field 'll_container'", LinearLayout.class);
    target.iv_show_comment = Utils.findRequiredViewAsType(source, R.id.dEKQ,
        "field 'iv_show_comment'", IconImageView.class);
    target.h_comment_layout = Utils.findRequiredViewAsType(source, R.id.dhgV,
        "field 'h_comment_layout'", FrameLayout.class);
    target.tv_h_comment_count = Utils.findRequiredViewAsType(source, R.id.dEBc,
        "field 'tv_h_comment_count'", TextView.class);
    target.tv_h_current_text = Utils.findRequiredViewAsType(source, R.id.dhll,
        "field 'tv_h_current_text'", TextView.class);
    target.fl_h_c = Utils.findRequiredViewAsType(source, R.id.dBWL,
        "field 'fl_h_c'", FrameLayout.class);
    target.castOverlay = Utils.findRequiredViewAsType(source, R.id.dhTn,
        "field 'castOverlay'", RelativeLayout.class);
    target.castPanel = Utils.findRequiredViewAsType(source, R.id.dCjL,
        "field 'castPanel'", LinearLayout.class);
    target.imageCastIcon = Utils.findRequiredViewAsType(source, R.id.ddPd,
        "field 'imageCastIcon'", ImageView.class);
    target.imageCastBack = Utils.findRequiredViewAsType(source, R.id.dfik,
        "field 'imageCastBack'", ImageView.class);
    target.castTitleBottom = Utils.findRequiredViewAsType(source, R.id.dbuk,
        "field 'castTitleBottom'", TextView.class);
    target.castTitleTop = Utils.findRequiredViewAsType(source, R.id.dDYG,
        "field 'castTitleTop'", TextView.class);
    target.castHintTop = Utils.findRequiredViewAsType(source, R.id.diRJ,
        "field 'castHintTop'", TextView.class);
    target.textCastStatus = Utils.findRequiredViewAsType(source, R.id.dbss,
        "field 'textCastStatus'", TextView.class);
    target.ivMoreOptions = Utils.findRequiredViewAsType(source, R.id.dggJ,
        "field 'ivMoreOptions'", IconImageView.class);
    target.castIconSmall = Utils.findRequiredViewAsType(source, R.id.dcAL,
        "field 'castIconSmall'", IconImageView.class);
    // From here on, lookups reuse ids already bound above; this one also filled pipButton. The
    // search runs over the same unchanged source within one constructor, so each repeated id
    // yields the same view object as its earlier lookup. The two fields then point to one view,
    // and a change made through either shows through both. The class is checked again on each
    // call, so every alias must name a class that the one view actually is.
    target.ivPip = Utils.findRequiredViewAsType(source, R.id.deLm, "field 'ivPip'", IconImageView.class);
    // Second field for the id behind subtitleLayout.
    target.subtitleContainer = Utils.findRequiredViewAsType(source, R.id.dCEf, "field 'subtitleContainer'", LinearLayout.class);
    // This id also fills subtitleLayout and subtitleContainer, and it is looked up twice more
    // below for extraInfoLayout and subtitleSwitchLayout. That makes five fields that all refer to
    // one LinearLayout.
    target.boardLayout = Utils.findRequiredViewAsType(source, R.id.dCEf, "field 'boardLayout'", LinearLayout.class);
    target.tv_h_dislike = Utils.findRequiredViewAsType(source, R.id.dhhE, "field 'tv_h_dislike'", IconImageView.class);
    // Shares its view with controlsLayout, the second lookup in the constructor; both are typed
    // RelativeLayout.
    target.rlControllerContent = Utils.findRequiredViewAsType(source, R.id.dDSB, "field 'rlControllerContent'", RelativeLayout.class);
    // Same VideoGestureView instance as gestureView, so gesture state set through either field is
    // the same object's state.
    target.myPlay = Utils.findRequiredViewAsType(source, R.id.dhqB, "field 'myPlay'", VideoGestureView.class);
    target.ivNextVideoBtn = Utils.findRequiredViewAsType(source, R.id.dBzD, "field 'ivNextVideoBtn'", IconImageView.class);
    target.ivBackIcon = Utils.findRequiredViewAsType(source, R.id.dCHc, "field 'ivBackIcon'", ImageView.class);
    target.imageXUnit = Utils.findRequiredViewAsType(source, R.id.deKm, "field 'imageXUnit'", IconImageView.class);
    target.hdBubbleImage = Utils.findRequiredViewAsType(source, R.id.decs, "field 'hdBubbleImage'", ImageView.class);
    // Requests CastWidget for the id already bound to castWidget. This field refers to that same
    // widget, and the type check passes only because both lookups ask for CastWidget.
    target.alreadyTextView = Utils.findRequiredViewAsType(source, R.id.dcGB, "field 'alreadyTextView'", CastWidget.class);
    // This id also filled layoutHeader, and the next lookup fills adContainer3 from it again. All
    // three fields refer to one LinearLayout.
    target.ad3Layout = Utils.findRequiredViewAsType(source, R.id.dgDa, "field 'ad3Layout'", LinearLayout.class);
    target.adContainer3 = Utils.findRequiredViewAsType(source, R.id.dgDa, "field 'adContainer3'", LinearLayout.class);
    // This id also filled imageReplay and is used once more for imageBack further down, giving
    // three ImageView fields that share one view.
    target.adLandIcon = Utils.findRequiredViewAsType(source, R.id.dgAA, "field 'adLandIcon'", ImageView.class);
    // Shares the view of ivShare and, further down, ivFullscreen, all typed IconImageView.
    target.anchorView = Utils.findRequiredViewAsType(source, R.id.dHdq, "field 'anchorView'", IconImageView.class);
    // This id also filled viewBottomDivider, and it is reused for boardOverlay and viewCover. All
    // four are untyped lookups of the same view.
    target.boardHeader = Utils.findRequiredView(source, R.id.dbAj, "field 'boardHeader'");
    target.boardOverlay = Utils.findRequiredView(source, R.id.dbAj, "field 'boardOverlay'");
    // Same TextView as textCastStatus.
    target.castHintBottom = Utils.findRequiredViewAsType(source, R.id.dbss, "field 'castHintBottom'", TextView.class);
    target.castIcon = Utils.findRequiredViewAsType(source, R.id.dHIa, "field 'castIcon'", IconImageView.class);
    target.castIconLarge = Utils.findRequiredViewAsType(source, R.id.dggJ, "field 'castIconLarge'", IconImageView.class);
    target.castPanelClose = Utils.findRequiredViewAsType(source, R.id.ddPd, "field 'castPanelClose'", ImageView.class);
    target.castTopAction = Utils.findRequiredViewAsType(source, R.id.dDYG, "field 'castTopAction'", TextView.class);
    target.castTopClose = Utils.findRequiredViewAsType(source, R.id.dfik, "field 'castTopClose'", ImageView.class);
    // Third field on the id behind clarityButton and imageXUnit, all requested as IconImageView.
    target.clarityIcon = Utils.findRequiredViewAsType(source, R.id.deKm, "field 'clarityIcon'", IconImageView.class);
    target.downloadingPopText = Utils.findRequiredViewAsType(source, R.id.dCSK, "field 'downloadingPopText'", TextView.class);
    // Third field on the id behind ivDownload and ivNextVideoBtn.
    target.extraIcon = Utils.findRequiredViewAsType(source, R.id.dBzD, "field 'extraIcon'", IconImageView.class);
    target.extraInfoLayout = Utils.findRequiredViewAsType(source, R.id.dCEf, "field 'extraInfoLayout'", LinearLayout.class);
    target.flHCommentLayout = Utils.findRequiredViewAsType(source, R.id.dBWL, "field 'flHCommentLayout'", FrameLayout.class);
    target.guideLayout = Utils.findRequiredViewAsType(source, R.id.dayz, "field 'guideLayout'", FrameLayout.class);
    target.imageBack = Utils.findRequiredViewAsType(source, R.id.dgAA, "field 'imageBack'", ImageView.class);
    target.ivFullscreen = Utils.findRequiredViewAsType(source, R.id.dHdq, "field 'ivFullscreen'", IconImageView.class);
    target.ivReport = Utils.findRequiredViewAsType(source, R.id.dhwC, "field 'ivReport'", IconImageView.class);
    // This id also filled dislikeIcon, and pipIcon below takes it once more, so three
    // IconImageView fields share one view.
    target.ivResumePlay = Utils.findRequiredViewAsType(source, R.id.dIgn, "field 'ivResumePlay'", IconImageView.class);
    target.pauseAdLayout = Utils.findRequiredViewAsType(source, R.id.ddoK, "field 'pauseAdLayout'", RelativeLayout.class);
    target.pipIcon = Utils.findRequiredViewAsType(source, R.id.dIgn, "field 'pipIcon'", IconImageView.class);
    // This id also filled textEpisodeName, and seekTimeText on the next lookup reuses it. All
    // three TextView fields refer to one view.
    target.positionText = Utils.findRequiredViewAsType(source, R.id.dHFC, "field 'positionText'", TextView.class);
    target.seekTimeText = Utils.findRequiredViewAsType(source, R.id.dHFC, "field 'seekTimeText'", TextView.class);
    target.subtitleSwitchLayout = Utils.findRequiredViewAsType(source, R.id.dCEf, "field 'subtitleSwitchLayout'", LinearLayout.class);
    target.synopsisText = Utils.findRequiredViewAsType(source, R.id.ddVA, "field 'synopsisText'", TextView.class);
    target.textGuideSubtitle = Utils.findRequiredViewAsType(source, R.id.dDKP, "field 'textGuideSubtitle'", TextView.class);
    target.textGuideTitle = Utils.findRequiredViewAsType(source, R.id.dDli, "field 'textGuideTitle'", TextView.class);
    target.textTotalTime = Utils.findRequiredViewAsType(source, R.id.dEwJ, "field 'textTotalTime'", TextView.class);
    // Last lookup and the fourth field sharing the untyped view first bound as viewBottomDivider.
    // Reaching this point means every required id was found with an acceptable class.
    target.viewCover = Utils.findRequiredView(source, R.id.dbAj, "field 'viewCover'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the shared field can be cleared before the assignments below while the
    // activity stays reachable through the local.
    VideoPlayerActivity target = this.target;
    // A second call finds target already null and throws instead of doing nothing, so a double
    // unbind shows up as an error rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing here is what makes the guard above work on later calls. From this point the binding
    // itself holds no reference to the activity.
    this.target = null;

    // Every field assigned in the constructor is set back to null, in the same order. Activity
    // code that reads any of them after unbind gets null and must check before use. No field
    // depends on another, so the order of these assignments has no effect.
    target.playerView = null;
    target.controlsLayout = null;
    target.playerContainer = null;
    target.currentTimeText = null;
    target.hdSeekBar = null;
    target.pipSeekBar = null;
    target.textComments = null;
    target.moreIcon = null;
    target.layoutTopBar = null;
    target.imageSubtitleToggle = null;
    target.imagePrevious = null;
    target.imageLock = null;
    target.pipButton = null;
    target.likeIcon = null;
    target.loadingProgress = null;
    target.retryButton = null;
    target.ivShare = null;
    target.ivMore = null;
    target.priceText = null;
    target.ivCast = null;
    target.layoutLikeOptions = null;
    target.ivFavorite = null;
    target.audioIcon = null;
    target.textDuration = null;
    target.textDurationLabel = null;
    target.textCurrentTime = null;
    target.tvHCommentHint = null;
    target.portraitOverlayView = null;
    target.castHintView = null;
    target.layoutResolution = null;
    target.layoutTopControls = null;
    target.favButton = null;
    target.downIcon = null;
    target.ivSettings = null;
    target.adContainer = null;
    target.layoutHeader = null;
    target.landscapeSidePanel = null;
    target.ad3Image = null;
    target.layoutNativeAd = null;
    target.imageReplay = null;
    target.layoutBottomBar2 = null;
    target.layoutPlayerRoot = null;
    target.adLandLayout = null;
    target.loadingMask = null;
    target.linkErrorText = null;
    target.tipText = null;
    target.bottomSubtitleView = null;
    target.descText = null;
    target.castWidget = null;
    target.subtitleLayout = null;
    target.gestureView = null;
    target.gestureHintView = null;
    target.collectIcon = null;
    target.centerPauseOverlay = null;
    target.boardContainer = null;
    target.commentPanel = null;
    target.bottomPanel = null;
    target.viewBottomDivider = null;
    target.toastLayout = null;
    target.textQuality = null;
    target.marqueeTextView = null;
    target.imageNext = null;
    target.closeIcon = null;
    target.layoutInfoPanel = null;
    target.textDateLabel = null;
    target.layoutBottomBar = null;
    target.textSubtitleLanguage = null;
    target.favoriteIcon = null;
    target.hintView = null;
    target.removeTimeText = null;
    target.removeTipText = null;
    target.imageFavorite = null;
    target.imageShare = null;
    target.imagePlayPause = null;
    target.ad2Image = null;
    target.landscapeProgressBar = null;
    target.textEpisodeName = null;
    target.bottomSeekBar = null;
    target.totalTimeText = null;
    target.bottomPlayButton = null;
    target.ivDownload = null;
    target.landscapeTitleText = null;
    target.episodeButton = null;
    target.landscapeOverlayView = null;
    target.episodeIcon = null;
    target.centerPlayButton = null;
    target.ivLockScreen = null;
    target.downloadingPopView = null;
    target.disclaimerText = null;
    target.imageWatermark = null;
    target.dateText = null;
    target.ivSubtitle = null;
    target.castControlView = null;
    target.imageCover = null;
    target.layoutLoginEntry = null;
    target.buttonCastMini = null;
    target.castLayout = null;
    target.textWatchCount = null;
    target.castDividerView = null;
    target.buttonCastRoute = null;
    target.clarityButton = null;
    target.clarityText = null;
    target.hdBubbleIcon = null;
    target.ivPlaybackRate = null;
    target.dislikeIcon = null;
    target.replayIcon = null;
    target.backIcon = null;
    target.textLoading = null;
    target.layoutForbidden = null;
    target.ivTopBack = null;
    target.likeGuideContainer = null;
    target.guideAppLayout = null;
    target.textSpeed = null;
    target.textMovieName = null;
    target.textEpisodeTitle = null;
    target.seasonText = null;
    target.layoutAdBanner = null;
    target.viewGuideCover = null;
    target.nextEpisodeIcon = null;
    target.tabLayout = null;
    target.contentViewPager = null;
    target.commentInputLayout = null;
    target.imageMore = null;
    target.ll_container = null;
    target.iv_show_comment = null;
    target.h_comment_layout = null;
    target.tv_h_comment_count = null;
    target.tv_h_current_text = null;
    target.fl_h_c = null;
    target.castOverlay = null;
    target.castPanel = null;
    target.imageCastIcon = null;
    target.imageCastBack = null;
    target.castTitleBottom = null;
    target.castTitleTop = null;
    target.castHintTop = null;
    target.textCastStatus = null;
    target.ivMoreOptions = null;
    target.castIconSmall = null;
    // Alias fields are cleared one by one. Nulling pipButton above did not touch ivPip, because
    // each field holds its own reference to the shared view.
    target.ivPip = null;
    target.subtitleContainer = null;
    target.boardLayout = null;
    target.tv_h_dislike = null;
    target.rlControllerContent = null;
    target.myPlay = null;
    target.ivNextVideoBtn = null;
    target.ivBackIcon = null;
    target.imageXUnit = null;
    target.hdBubbleImage = null;
    target.alreadyTextView = null;
    target.ad3Layout = null;
    target.adContainer3 = null;
    target.adLandIcon = null;
    target.anchorView = null;
    target.boardHeader = null;
    target.boardOverlay = null;
    target.castHintBottom = null;
    target.castIcon = null;
    target.castIconLarge = null;
    target.castPanelClose = null;
    target.castTopAction = null;
    target.castTopClose = null;
    target.clarityIcon = null;
    target.downloadingPopText = null;
    target.extraIcon = null;
    target.extraInfoLayout = null;
    target.flHCommentLayout = null;
    target.guideLayout = null;
    target.imageBack = null;
    target.ivFullscreen = null;
    target.ivReport = null;
    target.ivResumePlay = null;
    target.pauseAdLayout = null;
    target.pipIcon = null;
    target.positionText = null;
    target.seekTimeText = null;
    target.subtitleSwitchLayout = null;
    target.synopsisText = null;
    target.textGuideSubtitle = null;
    target.textGuideTitle = null;
    target.textTotalTime = null;
    // Last field cleared. After this, none of the fields this binding filled refers to a view;
    // references the activity stored in other fields are not affected here.
    target.viewCover = null;
  }
}
