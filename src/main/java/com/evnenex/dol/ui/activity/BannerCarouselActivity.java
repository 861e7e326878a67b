/*
 * Shows one guide entry passed in through the intent. The comma-separated bgcovers string is split
 * into a horizontal, snapping list of full-size pictures, with the icon and three texts below it.
 * The last of those texts labels the button that hands the guide to AppStateUtils. Without a guide
 * in the intent, the page closes at once.
 */
package com.evnenex.dol.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenex.dol.R;
import com.evnenex.dol.base.BaseActivity;
import com.evnenex.dol.data.bean.GuideInfo;
import com.evnenex.dol.util.AppStateUtils;
import com.evnenex.dol.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The page of a guided app from a banner: its pictures (the comma-separated background covers) one after the
 * other, its icon, title and text, and the button that opens the app or its link.
 */
public class BannerCarouselActivity extends BaseActivity {
    private static final String EXTRA_GUIDE = "guide";

    /**
     * Only the GuideInfo goes into the intent; it is read back with getSerializableExtra, so it
     * has to be stored as a Serializable.
     */
    public static void startMyActivity(Context context, GuideInfo guideInfo, String source, int type) {
        Intent intent = new Intent(context, BannerCarouselActivity.class);
        intent.putExtra(EXTRA_GUIDE, guideInfo);
        context.startActivity(intent);
    }

    /**
     * Delegates to the four-argument form.
     */
    public static void startMyActivity(Context context, GuideInfo guideInfo, String source, int type, String sType) {
        startMyActivity(context, guideInfo, source, type);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_banner_carousel;
    }

    @Override
    protected String pageName() {
        // No page name; setViewText is empty because every text here comes from the guide and is
        // set in onCreate.
        return null;
    }

    @Override
    protected void setViewText() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final GuideInfo guideInfo = (GuideInfo) getIntent().getSerializableExtra(EXTRA_GUIDE);
        // Opened without a guide, for example from an intent built elsewhere, the activity
        // finishes and returns before any view is touched.
        if (guideInfo == null) {
            finish();
            return;
        }
        final List<String> covers = new ArrayList<>();
        // Pieces are trimmed and blank ones dropped, so " a.jpg, ,b.jpg " yields [a.jpg, b.jpg]; a
        // null or empty bgcovers leaves the list empty and the carousel shows nothing.
        if (!TextUtils.isEmpty(guideInfo.bgcovers)) {
            for (String cover : guideInfo.bgcovers.split(",")) {
                if (!TextUtils.isEmpty(cover.trim())) {
                    covers.add(cover.trim());
                }
            }
        }
        RecyclerView coverList = findViewById(R.id.daPC);
        coverList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Makes each horizontal fling settle on exactly one picture, so the list behaves as a
        // pager.
        new PagerSnapHelper().attachToRecyclerView(coverList);
        coverList.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Each item is a bare ImageView that fills the list and center-crops its picture,
                // so no item layout is needed.
                ImageView image = new ImageView(parent.getContext());
                image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return new RecyclerView.ViewHolder(image) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // Loads the cover URL at this position into the item's ImageView, passing the same
                // drawable resource used for the icon.
                ImageLoader.loadImage(BannerCarouselActivity.this, (ImageView) holder.itemView, covers.get(position), R.drawable.t5view_action);
            }

            @Override
            public int getItemCount() {
                return covers.size();
            }
        });
        ImageLoader.loadImage(this, (ImageView) findViewById(R.id.dCOg), guideInfo.icon1, R.drawable.t5view_action);
        ((TextView) findViewById(R.id.dfxd)).setText(guideInfo.text1);
        ((TextView) findViewById(R.id.dhLV)).setText(guideInfo.text2);
        TextView button = findViewById(R.id.ddCf);
        button.setText(guideInfo.text3);
        // The click handler captures the final guideInfo, so it always acts on the guide this page
        // was opened with.
        button.setOnClickListener(v -> AppStateUtils.launchAppOrLink(this, guideInfo));
        findViewById(R.id.dCHc).setOnClickListener(v -> finish());
    }
}
