package com.evnenex.dol.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.evnenex.dol.R;

/**
 * Activity that finishes itself right after it is created.
 */
public class StubActivity extends Activity {

    public static void start(Context context) {
        Intent intent = new Intent(context, StubActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.y0between_openwork);
        finish();
    }

}
