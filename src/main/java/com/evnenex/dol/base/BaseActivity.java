package com.evnenex.dol.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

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

    protected abstract int getLayoutId();

    /** The page name used in reports, or null. */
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

    @Override
    protected void onDestroy() {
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
