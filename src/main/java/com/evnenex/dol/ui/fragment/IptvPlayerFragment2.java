/*
 * Shows a small inline player for the channel held in the shared MembershipManager singleton, with
 * close, fullscreen and retry buttons. The view never owns a player: getVideoContent attaches the
 * shared player only when that singleton says playback is running, and the close path clears that
 * shared state. PlaybackEvent messages on RxBus drive the UI: state 1 shows retry, 2 shows
 * loading, and 3 hides both and reattaches the player. Retry posts state 4, which this subscriber
 * ignores, so the result must come back as 1, 2 or 3. The generated ViewBinding class fills the
 * view fields and routes the three buttons to onButtonClick.
 */
package com.evnenex.dol.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.evnenex.dol.R;
import com.evnenex.dol.base.BaseFragment;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.data.bean.ChannelResponse;
import com.evnenex.dol.data.event.PlaybackEvent;
import com.evnenex.dol.ui.activity.FullscreenPlayerActivity;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.RxBus;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class IptvPlayerFragment2 extends BaseFragment {
    @BindView(R.id.dBfT)
    StyledPlayerView playerView;
    @BindView(R.id.dbgf)
    public RelativeLayout playerContainer;
    @BindView(R.id.dIGx)
    public TextView titleText;
    @BindView(R.id.dHVk)
    public Button retryButton;
    @BindView(R.id.dBWw)
    ProgressBar loadingBar;

    @Override
    protected int getLayoutId() {
        return R.layout.f23state_animation;
    }

    @Override
    protected void setViewText() {

    }

    /**
     * Reports a tracked event built from the shared cardInfo, not from the caller's arguments; the
     * click code c and state are passed through. Returns without reporting when no channel is
     * selected.
     */
    private void sendPointIPTV(String ts, String iptv, String channel, int c, int state) {
        ChannelResponse.ChannelInfo cardInfo = MembershipManager.getInstance().cardInfo;
        if (cardInfo == null) {
            return;
        }
        EventReporter.reportTrackedEvent(
                cardInfo.getCountry(),
                cardInfo.getmIptvType(),
                cardInfo.getTvg_id(),
                c,
                6,
                cardInfo.getTitle(),
                state,
                cardInfo.getId(),
                "",
                "",
                "",
                "",
                ""
        );
    }

    /**
     * All three buttons share this handler, and it branches on the clicked view's id.
     */
    @OnClick({ R.id.dgKH,R.id.dHMp,R.id.dHVk})
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.dHMp:
                // The shared state is cleared before the close event is posted, so any subscriber
                // that handles it sees playback already stopped and no player reference left.
                MembershipManager.getInstance().isPlaying=false;
                MembershipManager.getInstance().player=null;
                if (playerView!=null) {
                    playerView.setPlayer(null);
                    playerView.removeAllViews();
                }
                RxBus.getInstance().post(EncodedStringConstants.EVENT_CLOSE_PLAYER);
                if (MembershipManager.getInstance().cardInfo != null) {
                    sendPointIPTV(MembershipManager.getInstance().cardInfo.getCountry(),
                            MembershipManager.getInstance().cardInfo.getmIptvType(),
                            MembershipManager.getInstance().cardInfo.getTvg_id(), 135,   1);
                }
                break;
            // Detaches this view in both branches. Fullscreen opens only while the shared player
            // is still marked as playing; otherwise the inline player is closed as on the close
            // button.
            case R.id.dgKH:
                if (playerView!=null) {
                    playerView.setPlayer(null);
                    playerView.removeAllViews();
                }
                if (MembershipManager.getInstance().isPlaying) {
                    FullscreenPlayerActivity.startActivity(getActivity(), 2);

                } else {
                    RxBus.getInstance().post(EncodedStringConstants.EVENT_CLOSE_PLAYER);
                }
                // The close and fullscreen buttons report the same way and differ only in the code
                // passed (135 and 134).
                if (MembershipManager.getInstance().cardInfo != null) {
                    sendPointIPTV(MembershipManager.getInstance().cardInfo.getCountry(),
                            MembershipManager.getInstance().cardInfo.getmIptvType(),
                            MembershipManager.getInstance().cardInfo.getTvg_id(), 134,  1);
                }
                break;
            case R.id.dHVk:
                // The bar and button are swapped at once for feedback. The real result arrives
                // later as a PlaybackEvent, handled in subscribeEvents.
                retryButton.setVisibility(View.GONE);
                loadingBar.setVisibility(View.VISIBLE);
                RxBus.getInstance().post(new PlaybackEvent(4));
                break;
        }


    }

    /**
     * Attaches the view only when a shared player exists and is marked playing, using fixed-height
     * resizing. The title is set only when non-empty, so an empty title keeps the previous text.
     * Any exception is caught and dropped, so callers never see a failure here.
     */
    public void getVideoContent() {
        try {
            if (MembershipManager.getInstance().player != null&&MembershipManager.getInstance().isPlaying) {
                playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT);
                playerView.setPlayer(MembershipManager.getInstance().player.getPlayer());
            }
            if (MembershipManager.getInstance().cardInfo != null) {
                if (!TextUtils.isEmpty(MembershipManager.getInstance().cardInfo.getTitle())) {
                    titleText.setText(MembershipManager.getInstance().cardInfo.getTitle());
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Rebinds to whatever player is already shared, so a fragment created mid-playback shows it
     * without waiting for an event.
     */
    @Override
    protected void lazyLoad() {
        getVideoContent();

    }

    @Override
    public Subscription subscribeEvents() {
        // Events are observed on the main thread because each branch touches views. Objects that
        // are not PlaybackEvent and states other than 1, 2 and 3 pass through with no effect.
        return RxBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread())
                .doOnNext(object -> {
                    if (object != null && object instanceof PlaybackEvent) {
                        PlaybackEvent event = (PlaybackEvent) object;
                        if (event != null) {
                            if(event.state==1){
                                retryButton.setVisibility(View.VISIBLE);
                                loadingBar.setVisibility(View.GONE);
                            }else if(event.state==2){
                                loadingBar.setVisibility(View.VISIBLE);
                            }else if(event.state==3){
                                loadingBar.setVisibility(View.GONE);
                                retryButton.setVisibility(View.GONE);
                                getVideoContent();
                            }
                        }
                    }
                }).subscribe(RxBus.defaultErrorHandler());
    }
}
