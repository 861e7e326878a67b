/*
 * Wraps Google Sign-In for one Activity at a time, requesting email, an ID token and a server auth
 * code for ConfigKeys.SERVER_CLIENT_ID. startSignIn launches the sign-in screen, the Activity's
 * onActivityResult receives the result, and getAccountFromIntent turns that Intent into an account
 * or null. signOut also revokes access and clears the shared instance, so the next getInstance
 * call builds a new helper.
 */
package com.evnenex.dol.util;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.evnenex.dol.net.ConfigKeys;

public class GoogleSignInHelper {

    private static GoogleSignInHelper instance;

    /**
     * Returns the cached helper if it was built for the same Activity; a different Activity
     * replaces it, and a null Activity clears it and returns null. The check is repeated inside
     * the lock so that only one thread builds the replacement.
     */
    public static GoogleSignInHelper getInstance(Activity activity) {
        if (instance == null || instance.activity != activity) {
            synchronized (GoogleSignInHelper.class) {
                if (instance == null || instance.activity != activity) {
                    if (activity == null) {
                        instance = null;
                    } else {
                        instance = new GoogleSignInHelper(activity);
                    }
                }
            }
        }

        return instance;
    }

    private GoogleSignInHelper(Activity activity) {
        this.activity = activity;
        configureGoogleSignIn();
    }

    private void configureGoogleSignIn() {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(ConfigKeys.SERVER_CLIENT_ID)
                .requestServerAuthCode(ConfigKeys.SERVER_CLIENT_ID)
                .build();

        signInClient = GoogleSignIn.getClient(activity, gso);
    }

    public boolean isSignedIn() {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
        return account != null;
    }

    public GoogleSignInAccount getAccountFromIntent(Intent data) {
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);

        return getAccountOrNull(task);
    }

    /**
     * A failed or cancelled sign-in surfaces as ApiException and becomes null, so callers must
     * check the result for null.
     */
    private GoogleSignInAccount getAccountOrNull(Task<GoogleSignInAccount> task) {

        try {
            return task.getResult(ApiException.class);
        } catch (ApiException e) {
            return null;
        }

    }

    public void startSignIn(int requestCode) {
        Intent signInIntent = signInClient.getSignInIntent();
        activity.startActivityForResult(signInIntent, requestCode);
    }

    /**
     * Sign-out and revoke both run asynchronously, and the shared instance is cleared before
     * either task completes.
     */
    public void signOut() {
        signInClient.signOut()
                .addOnCompleteListener(activity, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {

                    }
                });

        revokeAccessAndReset();
    }

    private void revokeAccessAndReset() {
        signInClient.revokeAccess()
                .addOnCompleteListener(activity, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {

                    }
                });

        instance = null;
    }

    private final Activity activity;
    private GoogleSignInClient signInClient;
}
