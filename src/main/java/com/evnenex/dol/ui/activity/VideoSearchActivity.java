package com.evnenex.dol.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.evnenex.dol.R;
import com.evnenex.dol.base.BaseActivity;
import com.evnenex.dol.ui.fragment.SubscriptionFragment;

/**
 * The VIP plans on a page of their own, opened from a screen (its source code) and, for a title, with its id.
 */
public class VideoSearchActivity extends BaseActivity {
    private static final String EXTRA_SOURCE = "source";
    private static final String EXTRA_MOVIE_ID = "movie_id";

    private SubscriptionFragment fragment;

    public static void startActivity(Context context, int source) {
        startActivity(context, source, "", 0);
    }

    /** From an activity and with a request code other than 0, the opener gets a result under that code. */
    public static void startActivity(Context context, int source, String movieId, int requestCode) {
        Intent intent = new Intent(context, VideoSearchActivity.class);
        intent.putExtra(EXTRA_SOURCE, source);
        intent.putExtra(EXTRA_MOVIE_ID, movieId);
        if (context instanceof Activity && requestCode != 0) {
            ((Activity) context).startActivityForResult(intent, requestCode);
            return;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.s23insertion_commuted;
    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected void setViewText() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = SubscriptionFragment.newInstance(false, getIntent().getIntExtra(EXTRA_SOURCE, 1),
                getIntent().getStringExtra(EXTRA_MOVIE_ID));
        setFragment(fragment, R.id.dgpH);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The plans load when their page becomes visible, and this page is.
        fragment.setUserVisibleHint(true);
    }
}
