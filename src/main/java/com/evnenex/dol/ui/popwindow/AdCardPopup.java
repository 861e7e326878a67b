/*
 * Builds a full-screen popup that shows a horizontal list of ad cards from an AdInfoBean together
 * with an MREC banner slot. The constructor inflates the layout, fills the title and icon, and
 * starts loading the banner into adContainer at once. The close button and the container become
 * visible only when the banner loads. show() must come after construction: it opens the popup,
 * binds the cards to a CardAdapter and ties every way of closing it to pausing the banner and
 * calling DismissCallback.onDismissed.
 */
package com.evnenex.dol.ui.popwindow;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.evnenex.dol.R;
import com.evnenex.dol.ads.BannerAdManager;
import com.evnenex.dol.data.bean.AdInfoBean;
import com.evnenex.dol.ui.adapter.CardAdapter;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.PromoViews;
import com.evnenex.dol.util.StringResolver;

public class AdCardPopup {

    private View rootView;
    private RecyclerView cardList;
    private final TextView titleView;
    private RelativeLayout adContainer;
    private ImageView closeButton;
    private Context context;
    private final AdInfoBean adData;
    private final String placement;
    private CardAdapter cardAdapter;

    /**
     * context must be an Activity, because it is cast to Activity for the banner call; any other
     * Context throws ClassCastException there.
     */
    public AdCardPopup(Context context, AdInfoBean dataCards, String placement) {
        this.context = context;
        this.placement = placement;
        this.adData = dataCards;
        rootView = LayoutInflater.from(context).inflate(R.layout.p15verbose_lock, null);
        cardList = rootView.findViewById(R.id.dfiv);
        IconImageView iconImageView = rootView.findViewById(R.id.dfml);
        iconImageView.setMyImageDrawable(361);

        titleView = rootView.findViewById(R.id.dcNv);
        titleView.setText(StringResolver.getInstance().getString(734));
        adContainer = rootView.findViewById(R.id.dFrA);
        closeButton = rootView.findViewById(R.id.dgAA);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping close does not hide the banner directly: it opens a promo dialog sized
                // to the container's current width and height, and only that dialog's button hides
                // the close button and container and pauses the banner.
                PromoViews.showPromoDialogSized(context, adContainer, adContainer.getWidth(), adContainer.getHeight(), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        closeButton.setVisibility(View.GONE);
                        adContainer.setVisibility(View.GONE);
                        BannerAdManager.getInstance().pauseMrecAlt();
                    }
                });
            }
        });
        BannerAdManager.getInstance().showMrecAlt(adContainer, (Activity) context, new MaxAdViewAdListener() {
            @Override
            public void onAdExpanded(MaxAd ad) {

            }

            @Override
            public void onAdCollapsed(MaxAd ad) {

            }

            @Override
            public void onAdLoaded(MaxAd ad) {
                if (closeButton == null) return;
                if (adContainer == null) return;
                // The close button is shown together with the banner, so it appears only once
                // there is a loaded ad to close.
                closeButton.setVisibility(View.VISIBLE);
                adContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {

            }

            @Override
            public void onAdHidden(MaxAd ad) {

            }

            @Override
            public void onAdClicked(MaxAd ad) {

            }

            @Override
            public void onAdLoadFailed(String s, MaxError maxError) {

            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {

            }
        });
        // Covers a container that is already visible when the constructor ends, so the close
        // button matches it without waiting for onAdLoaded.
        if (adContainer.getVisibility() == View.VISIBLE) {
            closeButton.setVisibility(View.VISIBLE);
        }
    }


    public void show(DismissCallback callback) {
        // FullScreenPopup shows the window as soon as it is built, so the cards are bound after
        // the popup is already on screen.
        FullScreenPopup fullScreenPopup = new FullScreenPopup(rootView, null);
        PopupWindow popup = fullScreenPopup.getPopup();

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        cardList.setLayoutManager(layoutManager);
        // The same callback is handed to the adapter and is also used for onDismissed below.
        cardAdapter = new CardAdapter(context, callback);
        cardAdapter.setDatas(adData.data);
        // Picking a card closes the popup, which runs the dismiss listener set below.
        cardAdapter.setItemClickLister(new CardAdapter.CardItemClickListener() {
            @Override
            public void onItemClicked() {
                popup.dismiss();
            }
        });
        cardList.setAdapter(cardAdapter);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
        // Every path that closes the popup ends here: a card click, a tap on the root view, or the
        // window being dismissed otherwise. The banner is paused before the caller is told.
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                BannerAdManager.getInstance().pauseMrecAlt();
                callback.onDismissed();
            }
        });
    }

    public interface DismissCallback {
        void onConfirmed();

        void onCanceled();

        void onDismissed();
    }

}
