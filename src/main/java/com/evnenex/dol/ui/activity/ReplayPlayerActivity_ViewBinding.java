/*
 * Fills ReplayPlayerActivity's view fields from ids under a root view and attaches a debounced
 * click listener to twenty-one views, each forwarding to the activity's onControlClicked with the
 * clicked view. Eighteen of those clickable views also become activity fields; three are kept only
 * by this binding. Every clickable view is held in a private field so that unbind can remove its
 * listener and then drop the reference. Construction must happen on the UI thread once the layout
 * is in place. unbind works once only; after that the null target makes it throw.
 */
package com.evnenex.dol.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.evnenex.dol.R;
import com.evnenex.dol.ui.widget.ContentPanel;
import com.evnenex.dol.ui.widget.IconImageView;

public class ReplayPlayerActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind sets it to null, and that null is the cleared-state marker a
     * second unbind call trips over.
     */
    private ReplayPlayerActivity target;
    /**
     * One field per clickable view, in binding order. firstButton and secondButton hold the two
     * Button-typed views and sit between eleventhActionView and twelfthActionView, so the
     * ActionView numbering skips them.
     */
    private View firstActionView;
    private View secondActionView;
    private View thirdActionView;
    private View fourthActionView;
    private View fifthActionView;
    private View sixthActionView;
    private View seventhActionView;
    private View eighthActionView;
    private View ninthActionView;
    private View tenthActionView;
    private View eleventhActionView;
    private View firstButton;
    private View secondButton;
    private View twelfthActionView;
    private View thirteenthActionView;
    private View fourteenthActionView;
    private View fifteenthActionView;
    private View sixteenthActionView;
    private View seventeenthActionView;
    private View eighteenthActionView;
    private View nineteenthActionView;

    /**
     * Uses the window's decor view as the search root. setContentView must already have run, or
     * the first required lookup throws.
     */
    @UiThread
    public ReplayPlayerActivity_ViewBinding(ReplayPlayerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup here is required. A missing id or a view of the wrong class throws
     * IllegalStateException with the description string in the message, so the layout must contain
     * every id below.
     */
    @UiThread
    public ReplayPlayerActivity_ViewBinding(final ReplayPlayerActivity activity, View source) {
        this.target = activity;
        // playerContainerLayout and playerContainer are separate ids. Only playerContainer gets a
        // click listener.
        activity.playerContainerLayout = Utils.findRequiredViewAsType(source, R.id.dEqs, "field 'playerContainerLayout'", RelativeLayout.class);
        // Found once as a View, then cast to RelativeLayout. The same object becomes both the
        // field and the click source tracked by firstActionView.
        View viewSource = Utils.findRequiredView(source, R.id.dFpu, "field 'playerContainer' and method 'onControlClicked'");
        activity.playerContainer = Utils.castView(viewSource, R.id.dFpu, "field 'playerContainer'", RelativeLayout.class);
        this.firstActionView = viewSource;
        // DebouncingOnClickListener drops further clicks until the main thread runs its re-enable
        // post, so rapid repeated taps reach onControlClicked once per frame.
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                activity.onControlClicked(source);
            }
        });
        activity.playerView = Utils.findRequiredViewAsType(source, R.id.dBfT, "field 'playerView'", StyledPlayerView.class);
        activity.loadingProgress = Utils.findRequiredViewAsType(source, R.id.dBWw, "field 'loadingProgress'", ProgressBar.class);
        // findRequiredView without a type leaves topShade and bottomShade typed as View, so any
        // View subclass in the layout satisfies them.
        activity.topShade = Utils.findRequiredView(source, R.id.dGzd, "field 'topShade'");
        activity.bottomShade = Utils.findRequiredView(source, R.id.dcIs, "field 'bottomShade'");
        activity.titleText = Utils.findRequiredViewAsType(source, R.id.dDOi, "field 'titleText'", TextView.class);
        activity.currentTimeLabel = Utils.findRequiredViewAsType(source, R.id.dHFC, "field 'currentTimeLabel'", TextView.class);
        activity.progressSeekBar = Utils.findRequiredViewAsType(source, R.id.dcav, "field 'progressSeekBar'", SeekBar.class);
        activity.durationLabel = Utils.findRequiredViewAsType(source, R.id.depi, "field 'durationLabel'", TextView.class);
        // A second time label, seek bar and duration label are bound alongside the first set. All
        // six ids are required, so the layout must carry both sets.
        activity.currentTimeLabelAlt = Utils.findRequiredViewAsType(source, R.id.dFKk, "field 'currentTimeLabelAlt'", TextView.class);
        activity.progressSeekBarLandscape = Utils.findRequiredViewAsType(source, R.id.depW, "field 'progressSeekBarLandscape'", SeekBar.class);
        activity.durationLabelAlt = Utils.findRequiredViewAsType(source, R.id.deBs, "field 'durationLabelAlt'", TextView.class);
        View viewSource2 = Utils.findRequiredView(source, R.id.diNP, "field 'speedText' and method 'onControlClicked'");
        activity.speedText = Utils.castView(viewSource2, R.id.diNP, "field 'speedText'", TextView.class);
        this.secondActionView = viewSource2;
        viewSource2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                activity.onControlClicked(source);
            }
        });
        // Three play/pause icons are bound: this small one, the big one and playPauseIcon further
        // down. Each has its own id and its own listener, and all three call the same handler.
        View viewSource3 = Utils.findRequiredView(source, R.id.dAfD, "field 'playPauseIconSmall' and method 'onControlClicked'");
        activity.playPauseIconSmall = Utils.castView(viewSource3, R.id.dAfD, "field 'playPauseIconSmall'", IconImageView.class);
        this.thirdActionView = viewSource3;
        viewSource3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                activity.onControlClicked(source);
            }
        });
        View viewSource4 = Utils.findRequiredView(source, R.id.dcBA, "field 'playPauseIconBig' and method 'onControlClicked'");
        activity.playPauseIconBig = Utils.castView(viewSource4, R.id.dcBA, "field 'playPauseIconBig'", IconImageView.class);
        this.fourthActionView = viewSource4;
        viewSource4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                activity.onControlClicked(source);
            }
        });
        // The orientation, pip, lock, sidebar, rewind and forward icons all repeat the find, cast
        // and listen steps. Their tracking fields run from fifthActionView to eleventhActionView.
        View viewSource5 = Utils.findRequiredView(source, R.id.dEyQ, "field 'orientationButton' and method 'onControlClicked'");
        activity.orientationButton = Utils.castView(viewSource5, R.id.dEyQ, "field 'orientationButton'", IconImageView.class);
        this.fifthActionView = viewSource5;
        viewSource5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                activity.onControlClicked(source);
            }
        });
        View viewSource6 = Utils.findRequiredView(source, R.id.deLm, "field 'pipButton' and method 'onControlClicked'");
        activity.pipButton = Utils.castView(viewSource6, R.id.deLm, "field 'pipButton'", IconImageView.class);
        this.sixthActionView = viewSource6;
        viewSource6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                activity.onControlClicked(source);
            }
        });
        View viewSource7 = Utils.findRequiredView(source, R.id.dhhE, "field 'lockButton' and method 'onControlClicked'");
        activity.lockButton = Utils.castView(viewSource7, R.id.dhhE, "field 'lockButton'", IconImageView.class);
        this.seventhActionView = viewSource7;
        viewSource7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                activity.onControlClicked(source);
            }
        });
        View viewSource8 = Utils.findRequiredView(source, R.id.dFbc, "field 'sidebarButton' and method 'onControlClicked'");
        activity.sidebarButton = Utils.castView(viewSource8, R.id.dFbc, "field 'sidebarButton'", IconImageView.class);
        this.eighthActionView = viewSource8;
        viewSource8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                activity.onControlClicked(source);
            }
        });
        View viewSource9 = Utils.findRequiredView(source, R.id.dGDK, "field 'rewindButton' and method 'onControlClicked'");
        activity.rewindButton = Utils.castView(viewSource9, R.id.dGDK, "field 'rewindButton'", IconImageView.class);
        this.ninthActionView = viewSource9;
        viewSource9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                activity.onControlClicked(source);
            }
        });
        View viewSource10 = Utils.findRequiredView(source, R.id.deWK, "field 'playPauseIcon' and method 'onControlClicked'");
        activity.playPauseIcon = Utils.castView(viewSource10, R.id.deWK, "field 'playPauseIcon'", IconImageView.class);
        this.tenthActionView = viewSource10;
        viewSource10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                activity.onControlClicked(source);
            }
        });
        View viewSource11 = Utils.findRequiredView(source, R.id.dang, "field 'forwardButton' and method 'onControlClicked'");
        activity.forwardButton = Utils.castView(viewSource11, R.id.dang, "field 'forwardButton'", IconImageView.class);
        this.eleventhActionView = viewSource11;
        viewSource11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                activity.onControlClicked(source);
            }
        });
        // Control containers are fields only. No listener is attached to them here.
        activity.landscapeControls = Utils.findRequiredViewAsType(source, R.id.dhJP, "field 'landscapeControls'", RelativeLayout.class);
        activity.portraitControls = Utils.findRequiredViewAsType(source, R.id.dEoh, "field 'portraitControls'", LinearLayout.class);
        activity.landscapeBottomBar = Utils.findRequiredViewAsType(source, R.id.dEjb, "field 'landscapeBottomBar'", LinearLayout.class);
        // listLoadingView is typed as plain View, so any view class at that id is accepted.
        activity.listLoadingView = Utils.findRequiredView(source, R.id.dFGR, "field 'listLoadingView'");
        // Cast to Button rather than IconImageView and tracked in firstButton instead of the
        // ActionView sequence. unbind still clears it.
        View viewSource12 = Utils.findRequiredView(source, R.id.dHVk, "field 'retryPlayButton' and method 'onControlClicked'");
        activity.retryPlayButton = Utils.castView(viewSource12, R.id.dHVk, "field 'retryPlayButton'", Button.class);
        this.firstButton = viewSource12;
        viewSource12.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                activity.onControlClicked(source);
            }
        });
        View viewSource13 = Utils.findRequiredView(source, R.id.davn, "field 'reloadButton' and method 'onControlClicked'");
        activity.reloadButton = Utils.castView(viewSource13, R.id.davn, "field 'reloadButton'", Button.class);
        this.secondButton = viewSource13;
        viewSource13.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                activity.onControlClicked(source);
            }
        });
        // findRequiredViewAsType checks that this id resolves to a ContentPanel and throws
        // otherwise.
        activity.contentPanel = Utils.findRequiredViewAsType(source, R.id.dfiv, "field 'contentPanel'", ContentPanel.class);
        activity.replayListContainer = Utils.findRequiredViewAsType(source, R.id.ddmF, "field 'replayListContainer'", FrameLayout.class);
        activity.loadingOverlay = Utils.findRequiredViewAsType(source, R.id.dGZa, "field 'loadingOverlay'", RelativeLayout.class);
        // A TextView that also takes clicks. The handler receives this view as its argument, like
        // every other source here.
        View viewSource14 = Utils.findRequiredView(source, R.id.dhHj, "field 'hintText' and method 'onControlClicked'");
        activity.hintText = Utils.castView(viewSource14, R.id.dhHj, "field 'hintText'", TextView.class);
        this.twelfthActionView = viewSource14;
        viewSource14.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                activity.onControlClicked(source);
            }
        });
        // The big guide group binds its layout, icon and title as plain fields. Only its text and
        // button, bound next, are clickable.
        activity.pipOverlay = Utils.findRequiredViewAsType(source, R.id.dbTh, "field 'pipOverlay'", RelativeLayout.class);
        activity.bigGuideLayout = Utils.findRequiredViewAsType(source, R.id.dBSl, "field 'bigGuideLayout'", LinearLayout.class);
        activity.bigGuideIcon = Utils.findRequiredViewAsType(source, R.id.dbDr, "field 'bigGuideIcon'", IconImageView.class);
        activity.bigGuideTitle = Utils.findRequiredViewAsType(source, R.id.dEcA, "field 'bigGuideTitle'", TextView.class);
        View viewSource15 = Utils.findRequiredView(source, R.id.dAxn, "field 'bigGuideText' and method 'onControlClicked'");
        activity.bigGuideText = Utils.castView(viewSource15, R.id.dAxn, "field 'bigGuideText'", TextView.class);
        this.thirteenthActionView = viewSource15;
        viewSource15.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                activity.onControlClicked(source);
            }
        });
        View viewSource16 = Utils.findRequiredView(source, R.id.dGOs, "field 'bigGuideButton' and method 'onControlClicked'");
        activity.bigGuideButton = Utils.castView(viewSource16, R.id.dGOs, "field 'bigGuideButton'", IconImageView.class);
        this.fourteenthActionView = viewSource16;
        viewSource16.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                activity.onControlClicked(source);
            }
        });
        // A LinearLayout bound as a click target, so taps on the layout itself reach
        // onControlClicked. smallGuideButton below is a separate click source with its own
        // listener.
        View viewSource17 = Utils.findRequiredView(source, R.id.dbxt, "field 'smallGuideLayout' and method 'onControlClicked'");
        activity.smallGuideLayout = Utils.castView(viewSource17, R.id.dbxt, "field 'smallGuideLayout'", LinearLayout.class);
        this.fifteenthActionView = viewSource17;
        viewSource17.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                activity.onControlClicked(source);
            }
        });
        activity.smallGuideIcon = Utils.findRequiredViewAsType(source, R.id.dexT, "field 'smallGuideIcon'", IconImageView.class);
        activity.smallGuideText = Utils.findRequiredViewAsType(source, R.id.dBcx, "field 'smallGuideText'", TextView.class);
        View viewSource18 = Utils.findRequiredView(source, R.id.dFQf, "field 'smallGuideButton' and method 'onControlClicked'");
        activity.smallGuideButton = Utils.castView(viewSource18, R.id.dFQf, "field 'smallGuideButton'", IconImageView.class);
        this.sixteenthActionView = viewSource18;
        viewSource18.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                activity.onControlClicked(source);
            }
        });
        // Bound for its click only. No activity field receives this view, so seventeenthActionView
        // is its only reference, and the last two views follow the same pattern.
        View viewSource19 = Utils.findRequiredView(source, R.id.ddET, "method 'onControlClicked'");
        this.seventeenthActionView = viewSource19;
        viewSource19.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                activity.onControlClicked(source);
            }
        });
        View viewSource20 = Utils.findRequiredView(source, R.id.dHmg, "method 'onControlClicked'");
        this.eighteenthActionView = viewSource20;
        viewSource20.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                activity.onControlClicked(source);
            }
        });
        View viewSource21 = Utils.findRequiredView(source, R.id.deLr, "method 'onControlClicked'");
        this.nineteenthActionView = viewSource21;
        viewSource21.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                activity.onControlClicked(source);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading target and clearing it before the field clears means a repeated call throws at
        // once and never touches the activity again.
        ReplayPlayerActivity activity = this.target;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            // Every activity field set in the constructor is nulled, including the clickable ones,
            // so the views can be freed while the activity object remains. Reads after this point
            // return null.
            activity.playerContainerLayout = null;
            activity.playerContainer = null;
            activity.playerView = null;
            activity.loadingProgress = null;
            activity.topShade = null;
            activity.bottomShade = null;
            activity.titleText = null;
            activity.currentTimeLabel = null;
            activity.progressSeekBar = null;
            activity.durationLabel = null;
            activity.currentTimeLabelAlt = null;
            activity.progressSeekBarLandscape = null;
            activity.durationLabelAlt = null;
            activity.speedText = null;
            activity.playPauseIconSmall = null;
            activity.playPauseIconBig = null;
            activity.orientationButton = null;
            activity.pipButton = null;
            activity.lockButton = null;
            activity.sidebarButton = null;
            activity.rewindButton = null;
            activity.playPauseIcon = null;
            activity.forwardButton = null;
            activity.landscapeControls = null;
            activity.portraitControls = null;
            activity.landscapeBottomBar = null;
            activity.listLoadingView = null;
            activity.retryPlayButton = null;
            activity.reloadButton = null;
            activity.contentPanel = null;
            activity.replayListContainer = null;
            activity.loadingOverlay = null;
            activity.hintText = null;
            activity.pipOverlay = null;
            activity.bigGuideLayout = null;
            activity.bigGuideIcon = null;
            activity.bigGuideTitle = null;
            activity.bigGuideText = null;
            activity.bigGuideButton = null;
            activity.smallGuideLayout = null;
            activity.smallGuideIcon = null;
            activity.smallGuideText = null;
            activity.smallGuideButton = null;
            // Each anonymous listener captures the activity. Removing it before dropping the
            // tracked view breaks the reference from a view that may outlive the binding back to
            // the activity.
            this.firstActionView.setOnClickListener(null);
            this.firstActionView = null;
            this.secondActionView.setOnClickListener(null);
            this.secondActionView = null;
            this.thirdActionView.setOnClickListener(null);
            this.thirdActionView = null;
            this.fourthActionView.setOnClickListener(null);
            this.fourthActionView = null;
            this.fifthActionView.setOnClickListener(null);
            this.fifthActionView = null;
            this.sixthActionView.setOnClickListener(null);
            this.sixthActionView = null;
            this.seventhActionView.setOnClickListener(null);
            this.seventhActionView = null;
            this.eighthActionView.setOnClickListener(null);
            this.eighthActionView = null;
            this.ninthActionView.setOnClickListener(null);
            this.ninthActionView = null;
            this.tenthActionView.setOnClickListener(null);
            this.tenthActionView = null;
            this.eleventhActionView.setOnClickListener(null);
            this.eleventhActionView = null;
            // The two Button views are cleared in the position where they were bound. Every
            // tracked view must be handled here, or its listener keeps calling into the activity.
            this.firstButton.setOnClickListener(null);
            this.firstButton = null;
            this.secondButton.setOnClickListener(null);
            this.secondButton = null;
            this.twelfthActionView.setOnClickListener(null);
            this.twelfthActionView = null;
            this.thirteenthActionView.setOnClickListener(null);
            this.thirteenthActionView = null;
            this.fourteenthActionView.setOnClickListener(null);
            this.fourteenthActionView = null;
            this.fifteenthActionView.setOnClickListener(null);
            this.fifteenthActionView = null;
            this.sixteenthActionView.setOnClickListener(null);
            this.sixteenthActionView = null;
            // The last three tracked views belong to the click-only bindings. These fields are the
            // only references this binding holds to them.
            this.seventeenthActionView.setOnClickListener(null);
            this.seventeenthActionView = null;
            this.eighteenthActionView.setOnClickListener(null);
            this.eighteenthActionView = null;
            this.nineteenthActionView.setOnClickListener(null);
            this.nineteenthActionView = null;
        }
    }
}
