/*
 * Wraps Facebook's LoginManager for one activity. login starts a read-permission login and
 * registers a result callback on the supplied CallbackManager. On success it sends an asynchronous
 * Graph "me" request with the new access token and passes the outcome to LoginCallback as graph
 * success or graph error. A login error goes to onLoginError and a cancel is dropped. Results
 * arrive only if the activity's results are forwarded to that CallbackManager, as the SDK
 * requires.
 */
package com.evnenex.dol.util;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class FacebookLoginHelper {

    private Activity activity;
    private CallbackManager callbackManager;
    /**
     * May stay null; every use checks it, so events with no callback set are simply dropped.
     */
    private LoginCallback callback;

    public FacebookLoginHelper(Activity activity, CallbackManager callbackManager) {
        this.activity = activity;
        this.callbackManager = callbackManager;
    }

    public static void logOut2() {
        LoginManager.getInstance().logOut();
    }

    public void login() {
        // The list is empty, so no named read permissions are requested.
        List<String> permissions = Arrays.asList(new String[]{});
        LoginManager.getInstance().logInWithReadPermissions(activity, permissions);
        registerLoginCallback(callbackManager);
    }

    public void registerLoginCallback(CallbackManager callbackManager) {
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onError(FacebookException error) {
                        if (callback != null) callback.onLoginError(error);
                    }

                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        // The lambda runs when the asynchronous request finishes and reads the
                        // callback field at that time, not when login started.
                        GraphRequest request = GraphRequest.newMeRequest(
                                loginResult.getAccessToken(),
                                (object, response) -> {
                                    if (response.getError() != null) {
                                        if (callback != null) callback.onGraphError(object, response);
                                    } else {
                                        if (callback != null) callback.onGraphSuccess(object, response);
                                    }
                                });
                        Bundle parameters = new Bundle();
                        parameters.putString(StringResolver.j(new byte[]{}, new byte[]{}), StringResolver.j(new byte[]{}, new byte[]{}));
                        // setParameters replaces the request's whole parameter bundle with this
                        // single entry.
                        request.setParameters(parameters);
                        request.executeAsync();
                    }
                });
    }

    /**
     * Can be set after login has started, since the listeners read the field only when results
     * arrive.
     */
    public void setCallback(LoginCallback callback) {
        this.callback = callback;
    }

    public interface LoginCallback {
        void onGraphSuccess(JSONObject object, GraphResponse response);

        void onGraphError(JSONObject object, GraphResponse response);

        void onLoginError(FacebookException error);
    }
}
