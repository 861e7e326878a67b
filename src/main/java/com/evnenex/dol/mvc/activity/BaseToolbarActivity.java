package com.evnenex.dol.mvc.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.evnenex.dol.ui.dialogs.ProgressDialog;

/**
 * Base of the account screens, which set their own layout and find their views in onCreate: their texts
 * are filled in {@link #setViewText()} once onCreate has run.
 */
public abstract class BaseToolbarActivity extends AppCompatActivity {

    protected Context context;
    private ProgressDialog progressDialog;

    protected abstract void setViewText();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setViewText();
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
        dismissProgressDialog(progressDialog);
    }

    /** Dismisses the given dialog if it is showing. */
    public void dismissProgressDialog(ProgressDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        super.onDestroy();
    }
}
