/*
 * Fragment that only inflates its layout; it sets no view text and has nothing to load when it
 * becomes visible.
 */
package com.evnenex.dol.ui.fragment;

import com.evnenex.dol.R;
import com.evnenex.dol.base.BaseFragment;

public class PlaceholderFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.c6cellular_next;
    }

    @Override
    protected void setViewText() {

    }

    @Override
    protected void lazyLoad() {

    }
}
