/*
 * Hosts SearchResultFragment in the container view of its layout.
 */
package com.evnenex.dol.ui.x;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.evnenex.dol.R;
import com.evnenex.dol.base.BaseActivity;
import com.evnenex.dol.ui.search.results.SearchResultFragment;
import com.evnenex.dol.util.StringResolver;

public class SearchResultActivity  extends BaseActivity {
    private void initview()
    {

        // The extra is read but its value is not kept, and the fragment is created with an empty
        // Bundle, so it loads its list on its own.
        getIntent().getStringExtra(StringResolver.decode(new byte[]{}, new byte[]{}));

        setFragment(SearchResultFragment.newInstance(), R.id.dgpH);
    }
    @Override
    protected void setViewText() {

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

    @Override
    protected int getLayoutId() {
        return R.layout.d22parallax_rigged;
    }




}
