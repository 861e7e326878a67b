/*
 * Shows a cover image and a title while an 8-second countdown fills a progress bar, and offers two
 * choices. newInstance puts the arguments into a bundle. onViewCreated reads them back, then sets
 * up the views and starts the timer. Choosing option one or two swaps the icons, posts
 * LikeEvent(1) or LikeEvent(2), fills the bar and cancels the timer. If the timer runs out first,
 * LikeEvent(3) is posted. onDestroy cancels the timer so no ticks reach a destroyed view.
 */
package com.evnenex.dol.ui.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnenex.dol.R;
import com.evnenex.dol.base.BaseFragment;
import com.evnenex.dol.data.event.LikeEvent;
import com.evnenex.dol.data.event.PlaybackEvent;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.AppStateUtils;
import com.evnenex.dol.util.ImageLoader;
import com.evnenex.dol.util.RxBus;
import com.evnenex.dol.util.StringFormatter;
import com.evnenex.dol.util.StringResolver;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class VideoLoadingFragment extends BaseFragment {
    /**
     * Argument bundle keys shared by newInstance and onViewCreated; both must use the same
     * constants.
     */
    public static String SEASON_TITLE = StringResolver.decode(new byte[]{}, new byte[]{});
    public static String MOVID = StringResolver.decode(new byte[]{}, new byte[]{});
    public static String SOURCE = StringResolver.decode(new byte[]{}, new byte[]{});
    public static String COVER = StringResolver.decode(new byte[]{}, new byte[]{});
    public static String TYPE = StringResolver.decode(new byte[]{}, new byte[]{});

    @BindView(R.id.deDT)
    IconImageView coverImage;

    @BindView(R.id.dFrW)
    ProgressBar progressBar;
    @BindView(R.id.dhTg)
    IconImageView optionOneButton;
    @BindView(R.id.dCCv)
    IconImageView optionTwoButton;
    @BindView(R.id.damp)
    TextView titleText;

    private String season_title;
    private String movid;

    private String mCover;
    CountDownTimer countDownTimer;

    private int mSource;
    private int mType;

    @Override
    protected int getLayoutId() {
        return R.layout.z11first_initial;
    }

    @Override
    protected void setViewText() {
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() is non-null only when the fragment was built through newInstance or given
        // arguments some other way.
        season_title = getArguments().getString(SEASON_TITLE);
        movid = getArguments().getString(MOVID);
        mCover = getArguments().getString(COVER);

        mSource = getArguments().getInt(SOURCE, 0);
        mType = getArguments().getInt(TYPE, 0);


        // The views are set up and the timer is started only while the fragment is attached to an
        // activity.
        if (isAdded()) {
            initView();
            initCountDownTimer();
        }
    }

    /**
     * The bar runs 0 to 160 over 8000 ms in 50 ms ticks. With 3000 ms left, 3000 / 50 = 60, so
     * progress is 160 - 60 = 100.
     */
    private void initCountDownTimer() {
        progressBar.setMax(160);
        // 8 seconds in 50 ms steps: 160 progress units
        countDownTimer = new CountDownTimer(8000, 50) {
            @Override
            public void onTick(long millisUntilFinished) {
                int value = 160 - (int) (millisUntilFinished / 50);
                progressBar.setProgress(value);
            }

            @Override
            public void onFinish() {
                // On timeout LikeEvent(3) is posted, then the bar is filled and the timer
                // cancelled.
                RxBus.getInstance().post(new LikeEvent(3));
                setProgressBarValue();
            }
        };
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    private void initView() {
        // Icons 566 and 586 are the unselected states. onOptionClick swaps in 577 for option one
        // or 590 for option two.
        optionOneButton.setMyImageDrawable(566);
        optionTwoButton.setMyImageDrawable(586);
        ImageLoader.load(getActivity(), coverImage, mCover);
        String string = StringResolver.getInstance().getString(1439);
        // The season title is placed into a resolved text template.
        String res = StringFormatter.format(string, season_title);
        titleText.setText(res);
        // Both option icons get a touch area enlarged by 10.
        AppStateUtils.expandTouchArea(optionOneButton, 10);
        AppStateUtils.expandTouchArea(optionTwoButton, 10);
    }

    public static VideoLoadingFragment newInstance(String movid, String cover, String season_title, int source, int type) {
        Bundle bundle = new Bundle();
        VideoLoadingFragment fragment = new VideoLoadingFragment();
        bundle.putString(SEASON_TITLE, season_title);
        bundle.putString(MOVID, movid);
        bundle.putInt(SOURCE, source);
        bundle.putString(COVER, cover);
        bundle.putInt(TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @OnClick({R.id.dCCv, R.id.dhTg, R.id.ddEm})
    public void onOptionClick(View view) {
        switch (view.getId()) {
            case R.id.dhTg:
                optionOneButton.setMyImageDrawable(577);
                optionTwoButton.setMyImageDrawable(586);
                RxBus.getInstance().post(new LikeEvent(1));
                setProgressBarValue();
                break;
            case R.id.dCCv:
                optionOneButton.setMyImageDrawable(566);
                optionTwoButton.setMyImageDrawable(590);
                RxBus.getInstance().post(new LikeEvent(2));
                setProgressBarValue();
                break;
        }
    }

    /**
     * Cancelling here stops any further ticks and keeps onFinish from posting LikeEvent(3) after
     * the user has chosen.
     */
    private void setProgressBarValue() {
        progressBar.setProgress(160);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }


    @Override
    public Subscription subscribeEvents() {
        // Bus events are observed on the main thread.
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o != null) {
                            if (o instanceof PlaybackEvent) {
                                PlaybackEvent event = (PlaybackEvent) o;
                            }
                        }
                    }
                }).subscribe(RxBus.getScheduler());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

}
