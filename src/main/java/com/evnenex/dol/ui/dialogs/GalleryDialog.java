/*
 * Shows a centered dialog with a horizontally scrolling, scale-transformed gallery of
 * ActionBean.PUshBean items. It tracks one selected item whose name and favorite state are
 * displayed. onCreate calls setupGallery, which selects item 0 and then updates the selection
 * whenever scrolling stops. The header text plays the selected item and a tap plays the tapped
 * item; both choose between two launcher calls by the item's type. The favorite button toggles the
 * selection's favorite through MovieManager, and loadMovieState and refreshFavoriteIcon build
 * favorite keys the same way so the icon reflects what was stored.
 */
package com.evnenex.dol.ui.dialogs;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.felipehjcosta.layoutmanager.GalleryLayoutManager;
import com.evnenex.dol.R;
import com.evnenex.dol.data.bean.ActionBean;
import com.evnenex.dol.data.bean.MovieFavorite;
import com.evnenex.dol.dservice.mservice.MovieManager;
import com.evnenex.dol.ui.adapter.GalleryAdapter;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.ActivityLauncher;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.view.ScaleTransformer;

import java.util.List;

/**
 * Dialog showing a horizontal gallery of items with play and favorite actions.
 */
public class GalleryDialog extends BaseDialog {

    @BindView(R.id.dilm)
    IconImageView closeIcon;
    @BindView(R.id.dFiS)
    IconImageView favoriteIcon;
    @BindView(R.id.dfOf)
    RecyclerView recyclerView;
    @BindView(R.id.dHXl)
    IconImageView backgroundImage;

    @BindView(R.id.dFwL)
    TextView headerText;
    @BindView(R.id.dEWr)
    TextView favoriteLabel;
    @BindView(R.id.dDtc)
    TextView nameView;

    /**
     * Kept alongside context for toggleFavorite. The constructor requires an Activity, which
     * show() also relies on when it casts context.
     */
    private Activity activity;
    /**
     * The item the header and favorite buttons act on. It is set first to item 0, then to the
     * layout manager's selection each time scrolling goes idle.
     */
    private ActionBean.PUshBean selectedBean;
    private List<ActionBean.PUshBean> items;
    private GalleryAdapter adapter;
    /**
     * Optional, and only the header play path notifies it.
     */
    private OnPlayListener listener;

    public GalleryDialog(Activity activity, List<ActionBean.PUshBean> actionItems) {
        super(activity, R.style.NoBackGroundDialog);
        this.activity = activity;
        this.items = actionItems;
    }

    private void setupGallery(){
        // items must hold at least one element, or get(0) throws IndexOutOfBoundsException and the
        // dialog fails to create.
        selectedBean= items.get(0);
        refreshFavoriteIcon(selectedBean);
        nameView.setText(items.get(0).name);
        final GalleryLayoutManager layoutManager = new GalleryLayoutManager(RecyclerView.HORIZONTAL);
        // Starting at position 0 keeps the centered item in step with the selectedBean chosen
        // above.
        layoutManager.attach(recyclerView, 0);
        layoutManager.setItemTransformer(new ScaleTransformer());

        adapter = new GalleryAdapter(context);
        adapter.setOnItemClickListener(new GalleryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position comes from the adapter, which is given this same list, so it indexes
                // items directly.
                ActionBean.PUshBean actionItem=items.get(position);
                EventReporter.reportCodeEvent(24, "6");
                // TextUtils.equals treats a null type as not "1", which sends such items to
                // playAndCloseDefault.
                if(TextUtils.equals(actionItem.type, "1")) {
                    ActivityLauncher.startVideoAndClose(getContext(), actionItem.id, actionItem.name, 1, 9, "", "", false);
                }else{
                    ActivityLauncher.playAndCloseDefault(getContext(),actionItem.id,"","",9,2,actionItem.name,2,"","",false);
                }
            }
        });
        adapter.setDatas(items);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // The selection is read only once scrolling has fully stopped, so a fling updates
                // the name and favorite state once rather than on every frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    try {
                        // If reading the position or the list throws, the catch below swallows it,
                        // and selectedBean, the name and the icon keep the previous selection.
                        int closestChildPosition = layoutManager.getCurrentSelectedPosition();
                        selectedBean= items.get(closestChildPosition);
                        nameView.setText(selectedBean.name);
                        refreshFavoriteIcon(selectedBean);
                    } catch (Exception ignore) { // Ignore failures while reading the selection.
                    }
                }
            }
        });
    }

    /**
     * Toggles the favorite for the given item. When toggleFavorite returns true, existsFavorite is
     * read again to set the icon and label; when it returns false the displayed state is left
     * unchanged.
     */
    private void loadMovieState(ActionBean.PUshBean selectedBean){
        // Type "1" items are keyed by their bare id with videofrom 0. Every other type is keyed by
        // id, a fixed suffix and videofrom 2, the same key refreshFavoriteIcon checks.
        if(selectedBean.type.equals("1")){
            MovieFavorite movieFavorite = new MovieFavorite();
            movieFavorite.movieId = selectedBean.id;
            movieFavorite.postUrl = selectedBean.cover;
            movieFavorite.title = selectedBean.name;
            movieFavorite.videofrom = 0;

            boolean add = MovieManager.getInstance().toggleFavorite(activity, movieFavorite,true,false);
            if (add) {
                if (MovieManager.getInstance().existsFavorite(movieFavorite.movieId)) {
                    favoriteIcon.setMyImageDrawable(143);
                    favoriteLabel.setTextColor(ResourceUtil.getColor(R.color.aGC));
                } else {
                    favoriteIcon.setMyImageDrawable(258);
                    favoriteLabel.setTextColor(ResourceUtil.getColor(R.color.abl));
                }
            }
        }else{
            MovieFavorite movieFavorite = new MovieFavorite();
            movieFavorite.videofrom = 2;
            // With videofrom 2 this key ends in "2", the literal refreshFavoriteIcon appends.
            // Changing either side alone would make the icon read a different key from the one
            // stored.
            movieFavorite.movieId = selectedBean.id+ StringResolver.decodeString(new byte[]{23, 82},new byte[]{})+movieFavorite.videofrom;
            movieFavorite.postUrl = selectedBean.cover;
            movieFavorite.title = selectedBean.name;

            boolean add = MovieManager.getInstance().toggleFavorite(activity, movieFavorite,true,false);

            if (add) {
                if (MovieManager.getInstance().existsFavorite(movieFavorite.movieId)) {
                    favoriteIcon.setMyImageDrawable(143);
                    favoriteLabel.setTextColor(ResourceUtil.getColor(R.color.aGC));
                } else {
                    favoriteIcon.setMyImageDrawable(258);
                    favoriteLabel.setTextColor(ResourceUtil.getColor(R.color.abl));
                }
            }
        }
    }

    /**
     * Shows icon 143 with color aGC when the item's key is stored as a favorite, otherwise icon
     * 258 with color abl. It uses the same key rules as loadMovieState.
     */
    private void refreshFavoriteIcon(ActionBean.PUshBean selectedBean) {

        boolean existsFavorite =false;
        if(selectedBean.type.equals("1")){
             existsFavorite = MovieManager.getInstance().existsFavorite(selectedBean.id);
        }else{
            existsFavorite = MovieManager.getInstance().existsFavorite(selectedBean.id+StringResolver.decodeString(new byte[]{23, 82},new byte[]{})+"2");
        }

        if (existsFavorite) {
            favoriteIcon.setMyImageDrawable(143);
            favoriteLabel.setTextColor(ResourceUtil.getColor(R.color.aGC));
        } else {
            favoriteIcon.setMyImageDrawable(258);
            favoriteLabel.setTextColor(ResourceUtil.getColor(R.color.abl));
        }
    }

    /**
     * Both close ids dismiss. dFwL plays the selection, and dcDa toggles its favorite while
     * leaving the dialog open.
     */
    @OnClick({R.id.dilm, R.id.dcnh, R.id.dFwL, R.id.dcDa})
    public void onButtonClick(View button) {
        int id = button.getId();
        if (id== R.id.dilm || id== R.id.dcnh) {
            dismiss();
        } else if (id== R.id.dFwL) {
            if (listener != null) {
                // The listener hears of the play before the launcher call and the dismiss.
                listener.onPlay();
            }
            EventReporter.reportCodeEvent(24, "6");
            // Uses the same type split and arguments as the gallery item click, applied to
            // selectedBean instead of a tapped item.
            if(TextUtils.equals(selectedBean.type, "1")){
                ActivityLauncher.startVideoAndClose(getContext(), selectedBean.id, selectedBean.name, 1, 9, "", "", false);
            }else{
                ActivityLauncher.playAndCloseDefault(getContext(),selectedBean.id,"","",9,2,selectedBean.name,2,"","",false);
            }
            dismiss();
        } else if (id== R.id.dcDa) {
            EventReporter.reportCodeEvent(24, "19");
            loadMovieState(selectedBean);
        }
    }

    @Override
    public void initViews() {
        // Icon 258 is the same drawable refreshFavoriteIcon shows for an item that is not a
        // favorite.
        backgroundImage.setMyImageDrawable(362);
        closeIcon.setMyImageDrawable(356);
        favoriteIcon.setMyImageDrawable(258);
        headerText.setText(StringResolver.getInstance().getString(702));
        favoriteLabel.setText(StringResolver.getInstance().getString(1132));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike PromoDialog, this dialog is cancelled by a touch outside its window.
        this.setCanceledOnTouchOutside(true);
        // setupGallery reads nameView, favoriteIcon and recyclerView, so it can only work once
        // those fields are bound.
        setupGallery();
    }

    public interface OnPlayListener {
        void onPlay();
    }

    public void setListener(OnPlayListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        // context must be an Activity; when that Activity is finishing, show returns without
        // displaying the dialog.
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        // The window wraps its content on both axes and sits centered.
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public int getLayoutId() {
        return R.layout.p3stared_suspended;
    }
}
