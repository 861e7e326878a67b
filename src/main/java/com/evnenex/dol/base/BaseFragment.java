package com.evnenex.dol.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evnenex.dol.ui.dialogs.ProgressDialog;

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
    /** True until lazyLoad has run once. */
    protected boolean isFirst = true;
    protected FragmentActivity mActivity;
    private ProgressDialog progressDialog;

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
            isFirst = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isViewCreated) {
            lazyLoad();
            isFirst = false;
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    public void showProgressDialog() {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(mActivity);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        dismissProgressDialog();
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
