/*
 * Gives fragments one place to fill their texts and to run a loading step when they become
 * visible. onViewCreated and setUserVisibleHint both call lazyLoad, but only when the view exists
 * and the user-visible hint is true. That way the call happens whichever of the two events comes
 * last. isViewCreated is the gate they share, and onDestroyView closes it again. The host activity
 * captured in onAttach backs one reusable progress dialog, which is dismissed when the view goes
 * away.
 */
package com.evnenex.dol.mvc.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evnenex.dol.ui.dialogs.ProgressDialog;

/**
 * Base of the fragments that inflate and bind their own view in onCreateView: fills the texts in
 * {@link #setViewText()} and calls {@link #lazyLoad()} once the view exists and whenever the fragment
 * becomes visible.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Set only after setViewText has run, and cleared in onDestroyView; setUserVisibleHint checks
     * it so lazyLoad never runs against an absent view.
     */
    protected boolean isViewCreated;
    /** True until lazyLoad has run once. */
    protected boolean isFirst = true;
    protected FragmentActivity mActivity;
    private ProgressDialog progressDialog;

    protected abstract void setViewText();

    /**
     * May run more than once, on each switch to visible while the view exists; subclasses that
     * must load once can check isFirst, which is false after the first run.
     */
    protected abstract void lazyLoad();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setViewText();
        isViewCreated = true;
        // The hint is true unless someone sets it false, so a fragment never marked hidden loads
        // as soon as its view is created.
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
        // A detached fragment or a finishing activity gets no dialog; the one dialog is then
        // created lazily and reused, and show is skipped while it is already up.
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
        // Dismissed here because the dialog belongs to the activity window and would otherwise
        // outlive the view that asked for it.
        dismissProgressDialog();
        isViewCreated = false;
        super.onDestroyView();
    }
}
