/*
 * Shows a poster bitmap in a dialog and, when a movie is supplied, a panel that adds the movie to
 * the favorites store and shows whether it is already stored. The constructors hold the bitmap,
 * the activity and the optional movie. onCreate then decides whether the panel is visible and
 * reads the stored state through refreshBuyState. show sizes the window and only then puts the
 * bitmap into the poster view. Clicks go through onViewClicked, and an optional DialogListener is
 * told about close, buy and each dismiss. The favorite key depends on the movie type, so buyMovie
 * and refreshBuyState must build the same key for a given movie.
 */
package com.evnenex.dol.ui.dialogs;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnenex.dol.R;
import com.evnenex.dol.base.App;
import com.evnenex.dol.data.bean.MovieFavorite;
import com.evnenex.dol.data.bean.MovieInfo;
import com.evnenex.dol.dservice.mservice.MovieManager;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.AppHelper;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.RxBus;
import com.evnenex.dol.util.PreferenceUtils;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.util.ScreenUtil;

public class LimitedVideoDialog extends BaseDialog {
    @BindView(R.id.dfus)
    ImageView posterImage;
    @BindView(R.id.dATk)
    IconImageView actionIcon;
    @BindView(R.id.dHjS)
    IconImageView bannerIcon;
    @BindView(R.id.daCf)
    TextView titleText;
    @BindView(R.id.dchf)
    TextView statusText;
    @BindView(R.id.dilm)
    IconImageView closeIcon;
    @BindView(R.id.dEfg)
    LinearLayout buyPanel;

    /**
     * Held from construction and put into posterImage only in show(), after the window has been
     * sized.
     */
    private Bitmap bitmap;
    private DialogListener listener;
    private Activity activity;
    /**
     * Null when the two-argument constructor is used. In that case updatePanelVisibility hides the
     * buy panel, and that panel is the only click route into buyMovie.
     */
    private MovieInfo movie;

    public LimitedVideoDialog(Activity context, Bitmap bitmap) {
        super(context, R.style.NoBackGroundDialog);
        this.bitmap = bitmap;
        this.activity = context;
    }

    public LimitedVideoDialog(Activity context, Bitmap bitmap, MovieInfo movie) {
        super(context, R.style.NoBackGroundDialog);
        this.bitmap = bitmap;
        this.activity = context;
        this.movie = movie;
    }

    /**
     * The dEFr view and the poster notify onClose and then dismiss; because dismiss() is
     * overridden, the listener then also gets dismiss(). The buy panel runs buyMovie and then
     * onBuy and leaves the dialog open. dcnh and the close icon only dismiss.
     */
    @OnClick({R.id.dEFr, R.id.dfus, R.id.dEfg, R.id.dcnh, R.id.dilm})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.dEFr:
            case R.id.dfus:
                if (listener != null) {
                    listener.onClose();
                }
                dismiss();
                break;
            case R.id.dEfg:
                buyMovie();
                if (listener != null) {
                    listener.onBuy();
                }
                break;
            case R.id.dcnh:
            case R.id.dilm:
                dismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (listener != null) {
            listener.dismiss();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.p1morsels_limited;
    }

    public interface DialogListener {
        void onClose();

        void onBuy();

        void dismiss();
    }

    @Override
    public void initViews() {
        closeIcon.setMyImageDrawable(388);
        bannerIcon.setMyImageDrawable(530);
        // The title shows the value that AppHelper.getAndroidId returns for the application
        // instance, not the movie title.
        titleText.setText(AppHelper.getAndroidId(App.getInstance()));
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        // Needs buyPanel, actionIcon and statusText to be bound by the time super.onCreate
        // returns, because refreshBuyState writes to them straight away.
        updatePanelVisibility();
    }

    @Override
    public void show() {
        // The context must be an Activity or this cast throws. If the activity is finishing, the
        // dialog is not shown at all.
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Integer division happens first: a 1080 px screen gives 1080 / 5 = 216, then × 4 = 864
        // px. A 1084 px screen gives the same 864 px.
        params.width = (ScreenUtil.getScreenWidth(context) / 5) * 4;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        if (posterImage != null) {
            posterImage.setImageBitmap(bitmap);
        }
    }

    /**
     * Shows the panel with its current stored state when a movie exists; otherwise it removes the
     * panel from the layout.
     */
    private void updatePanelVisibility() {
        if (movie != null) {
            buyPanel.setVisibility(View.VISIBLE);
            refreshBuyState();
        } else {
            buyPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a MovieFavorite and passes it to MovieManager.toggleFavorite. When that returns true,
     * it checks existsFavorite again to choose the icon and text to show, so the UI follows the
     * stored result rather than assuming the toggle direction. When it returns false, the icon and
     * text stay as they were.
     */
    private void buyMovie() {
        if (TextUtils.equals(movie.getType(), "1")) {
            final MovieFavorite favorite = new MovieFavorite();
            favorite.movieId = movie.getId();
            favorite.postUrl = movie.getGuide_img();
            favorite.title = movie.getTitle();
            // Type "1" entries use source 0 and the plain movie id as their key.
            favorite.videofrom = 0;
            boolean toggle = MovieManager.getInstance().toggleFavorite(activity, favorite, true, false);
            if (toggle == true) {
                boolean exists = MovieManager.getInstance().existsFavorite(favorite.movieId);
                if (exists) {
                    PreferenceUtils.putBooleanPref(ResourceUtil.getContext(), EncodedStringConstants.KEY_FAVORITE_ADDED, true);
                    // Only the type "1" branch posts this RxBus event; the other branch sets the
                    // preference but posts nothing.
                    RxBus.getDefault().post(EncodedStringConstants.EVENT_FAVORITE_CHANGED);
                    actionIcon.setMyImageDrawable(519);
                    statusText.setText(StringResolver.getInstance().getString(1417));
                } else {
                    actionIcon.setMyImageDrawable(258);
                    actionIcon.setMyImageDrawable(503);
                    statusText.setText(StringResolver.getInstance().getString(1400));
                }
            }
        } else {
            final MovieFavorite favorite = new MovieFavorite();
            // For other types, videofrom is set before the key is built because the key ends with
            // it: the int 2 becomes "2" through string concatenation.
            favorite.videofrom = 2;
            // Entries of other types are stored under the id joined with their source
            favorite.movieId = movie.getId() + StringResolver.decode(new byte[]{}, new byte[]{}) + favorite.videofrom;
            favorite.postUrl = movie.getGuide_img();
            favorite.title = movie.getTitle();
            boolean toggle = MovieManager.getInstance().toggleFavorite(activity, favorite, true, false);
            if (toggle == true) {
                boolean exists = MovieManager.getInstance().existsFavorite(favorite.movieId);
                if (exists) {
                    PreferenceUtils.putBooleanPref(ResourceUtil.getContext(), EncodedStringConstants.KEY_FAVORITE_ADDED, true);
                    actionIcon.setMyImageDrawable(519);
                    statusText.setText(StringResolver.getInstance().getString(1417));
                } else {
                    actionIcon.setMyImageDrawable(503);
                    statusText.setText(StringResolver.getInstance().getString(1400));
                }
            }
        }
    }

    /**
     * Reads the stored state without changing it and shows the same icon and text pairs as
     * buyMovie, so the panel matches the store when the dialog opens.
     */
    private void refreshBuyState() {
        if (TextUtils.equals(movie.getType(), "1")) {
            boolean exists1 = MovieManager.getInstance().existsFavorite(movie.getId());
            if (exists1) {
                actionIcon.setMyImageDrawable(519);
                statusText.setText(StringResolver.getInstance().getString(1417));
            } else {
                actionIcon.setMyImageDrawable(503);
                statusText.setText(StringResolver.getInstance().getString(1400));
            }
        } else {
            // This must equal the key that buyMovie builds for non-"1" types, which is the id, the
            // same decoded separator, and videofrom 2 written as "2".
            boolean exists = MovieManager.getInstance().existsFavorite(movie.getId() + StringResolver.decode(new byte[]{}, new byte[]{}) + "2");
            if (exists) {
                actionIcon.setMyImageDrawable(519);
                statusText.setText(StringResolver.getInstance().getString(1417));
            } else {
                actionIcon.setMyImageDrawable(503);
                statusText.setText(StringResolver.getInstance().getString(1400));
            }
        }
    }
}
