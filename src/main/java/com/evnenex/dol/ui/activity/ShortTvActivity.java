/*
 * Plays a short TV item in full. startActivity packs the source, item id and action into an
 * intent. onCreate reads them back with defaults and attaches a ShortTvPlayFragment built from
 * them, and a back press is passed to the fragment first.
 */
package com.evnenex.dol.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.evnenex.dol.R;
import com.evnenex.dol.base.BaseActivity;
import com.evnenex.dol.ui.fragment.ShortTvPlayFragment;
import com.evnenex.dol.util.StringResolver;

public class ShortTvActivity extends BaseActivity {
    private ShortTvPlayFragment shortTVFragment;
    private String shortTVid;
    private int action;
    private int mSource;

    /**
     * The three keys must match the ones onCreate reads, or the fragment gets the defaults: source
     * 1, action 0 and a null id.
     */
    public static void startActivity(Context context, String tvId, int action, int source) {
        Intent intent = new Intent(context, ShortTvActivity.class);
        intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), source);
        intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), tvId);
        intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), action);
        context.startActivity(intent);
    }


    @Override
    protected void setViewText() {

    }

    /**
     * The fragment is told about the back press before the activity handles it. The null check
     * covers a back press before onCreate has created the fragment.
     */
    @Override
    public void onBackPressed() {
        if (shortTVFragment != null) {
            shortTVFragment.activityBackPressed();
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing extras fall back to source 1 and action 0. The last argument passed to the
        // fragment is always true.
        mSource = getIntent().getIntExtra(StringResolver.decode(
                new byte[]{}, new byte[]{}), 1);
        action = getIntent().getIntExtra(StringResolver.decode(
                new byte[]{}, new byte[]{}), 0);
        shortTVid = getIntent().getStringExtra(StringResolver.decode(
                new byte[]{}, new byte[]{}));
        shortTVFragment = ShortTvPlayFragment.newInstance(shortTVid, action, mSource, true);
        setFragment(shortTVFragment, R.id.dgpH);
    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return com.evnenex.dol.R.layout.f14updates_shrink;
    }
}
