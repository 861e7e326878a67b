package com.evnenex.dol.mvc.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the account screens, which set their own layout and find their views in onCreate: their texts
 * are filled in {@link #setViewText()} once onCreate has run.
 */
public abstract class BaseToolbarActivity extends AppCompatActivity {

    protected abstract void setViewText();

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setViewText();
    }
}
