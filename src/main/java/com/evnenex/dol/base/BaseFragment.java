package com.evnenex.dol.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import rx.Subscription;

/**
 * Base of the app's fragments: inflates {@link #getLayoutId()}, binds the views, fills their texts in
 * {@link #setViewText()}, keeps the subscription from {@link #subscribeEvents()} while the view lives, and
 * calls {@link #lazyLoad()} once the view exists and whenever the fragment becomes visible.
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder;
    private Subscription subscription;
    protected boolean isViewCreated;

    protected abstract int getLayoutId();

    protected abstract void setViewText();

    /** Loads the fragment's data when it is shown. */
    protected abstract void lazyLoad();

    protected Subscription subscribeEvents() {
        return null;
    }

    /** Lets the fragment handle the back key; true when it did. */
    public boolean onBackPressed() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setViewText();
        subscription = subscribeEvents();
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
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }
}
