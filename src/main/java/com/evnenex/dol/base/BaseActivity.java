package com.evnenex.dol.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.evnenex.dol.ui.dialogs.ProgressDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import rx.Subscription;

/**
 * Base of the app's screens: sets the layout from {@link #getLayoutId()}, binds the views, fills their
 * texts in {@link #setViewText()} and keeps the event subscription from {@link #subscribeEvents()} for the
 * screen's life.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private Unbinder unbinder;
    private Subscription subscription;
    private ProgressDialog progressDialog;

    protected abstract int getLayoutId();

    /** The name of the screen, or null. */
    protected abstract String pageName();

    /** Sets the texts and icons of the bound views. */
    protected abstract void setViewText();

    /** The subscription to the event bus, or null when the screen listens to none. */
    protected Subscription subscribeEvents() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        setViewText();
        subscription = subscribeEvents();
    }

    /** Enters picture-in-picture; screens that can play in a small window override this. */
    public boolean enterPicInPic() {
        return false;
    }

    /** Shows the quick playback controls; the base screen holds none, so there is nothing to show. */
    public void showQuickControlsView() {
    }

    /** Hides the quick playback controls shown by {@link #showQuickControlsView()}. */
    public void hideQuickControlsView() {
    }

    /** Shows the toolbar as the action bar, with the back arrow. */
    protected void setupSupportActionBar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /** Puts the fragment in the container, replacing what it held. */
    protected void setFragment(Fragment fragment, int containerId) {
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }

    public void showProgressDialog() {
        showProgressDialog(0);
    }

    /** Shows the loading dialog, with the text of messageRes when it is not 0. */
    public void showProgressDialog(int messageRes) {
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        if (messageRes != 0) {
            progressDialog.setMessageRes(messageRes);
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
    protected void onDestroy() {
        dismissProgressDialog();
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }
}
