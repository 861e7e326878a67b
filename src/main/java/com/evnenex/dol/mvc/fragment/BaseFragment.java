package com.evnenex.dol.mvc.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base of the fragments that inflate and bind their own view in onCreateView: fills the texts in
 * {@link #setViewText()} and calls {@link #lazyLoad()} once the view exists and whenever the fragment
 * becomes visible.
 */
public abstract class BaseFragment extends Fragment {

    protected boolean isViewCreated;

    protected abstract void setViewText();

    protected abstract void lazyLoad();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setViewText();
        isViewCreated = true;
        if (getUserVisibleHint()) {
            lazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isViewCreated) {
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        isViewCreated = false;
        super.onDestroyView();
    }
}
