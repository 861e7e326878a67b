/*
 * Hosts the search results screen: on creation it puts a new SearchResultFragment into the
 * R.id.dHDb container. That fragment reads the "word" extra from this activity's intent to filter
 * its list once its first load succeeds.
 */
package com.evnenex.dol.ui.search;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.evnenex.dol.R;
import com.evnenex.dol.base.BaseActivity;

public class SearchActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.f14windings_shrink;
    }

    @Override
    protected void setViewText() {

    }

    private void initview() {
        String word = getIntent().getStringExtra("word");
        setFragment(SearchResultFragment.newInstance(), R.id.dHDb);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initview();
    }

    @Override
    protected String pageName() {
        return null;
    }
}
