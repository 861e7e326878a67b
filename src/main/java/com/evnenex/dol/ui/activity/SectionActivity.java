/*
 * Opens one home-feed list on its own page. The intent's type picks the fragment, the title fills
 * the header, and the back control finishes the page. Types "5" and "6" pick fixed lists; any
 * other type builds a topic list from the passed address and parameters.
 */
package com.evnenex.dol.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evnenex.dol.R;
import com.evnenex.dol.base.BaseActivity;
import com.evnenex.dol.data.bean.ActionBean;
import com.evnenex.dol.ui.fragment.LatestTopicFragment;
import com.evnenex.dol.ui.fragment.StarListFragment;
import com.evnenex.dol.ui.fragment.TabTopicFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the home feed opened on its own, under its title: the topics ("5"), the stars ("6") or a page
 * of topics read from its own address with its parameters ("8").
 */
public class SectionActivity extends BaseActivity {
    private static final String EXTRA_TYPE = "type";
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_API = "api";
    private static final String EXTRA_PARAMS = "params";

    public static void startActivity(Context context, String type, String title, String api, List<ActionBean.Params> params) {
        Intent intent = new Intent(context, SectionActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_API, api);
        // The list is copied into an ArrayList so it can go into the intent as Serializable; a
        // null list stays null.
        intent.putExtra(EXTRA_PARAMS, params == null ? null : new ArrayList<>(params));
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.k14surety_checking;
    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected void setViewText() {
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String type = getIntent().getStringExtra(EXTRA_TYPE);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        ((TextView) findViewById(R.id.dfzd)).setText(title);
        // The header's back view closes the page.
        findViewById(R.id.dcuk).setOnClickListener(v -> finish());
        Fragment fragment;
        // Any type other than "5" or "6", including a missing one, falls through to the topic list
        // built from the address and parameters.
        if ("5".equals(type)) {
            fragment = LatestTopicFragment.newInstance(true, title);
        } else if ("6".equals(type)) {
            fragment = StarListFragment.newInstance(true, title, "0");
        } else {
            fragment = TabTopicFragment.newInstance(getIntent().getStringExtra(EXTRA_API), true, title,
                    (ArrayList<ActionBean.Params>) getIntent().getSerializableExtra(EXTRA_PARAMS));
        }
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores the one added before, and the newly built one goes unused.
        if (savedInstanceState == null) {
            setFragment(fragment, R.id.dCUD);
        }
    }
}
