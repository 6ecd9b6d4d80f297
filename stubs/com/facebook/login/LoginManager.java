// Stand-in for the Facebook SDK: opens the login page and turns its
// answer (extras "token", "userId", "applicationId", "name" (once the profile
// has loaded), or "error") into a login.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;

import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {
    private static final int LOGIN_REQUEST_CODE = 0xFB;
    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent("com.facebook.login.LOGIN")
                .putStringArrayListExtra("permissions", new ArrayList<>(permissions));
        activity.startActivityForResult(intent, LOGIN_REQUEST_CODE);
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(LOGIN_REQUEST_CODE, (resultCode, data) -> {
            if (resultCode == Activity.RESULT_CANCELED) {
                callback.onCancel();
            } else if (data.hasExtra("error")) {
                callback.onError(new FacebookException(data.getStringExtra("error")));
            } else {
                AccessToken token = new AccessToken(data.getStringExtra("token"),
                        data.getStringExtra("userId"), data.getStringExtra("applicationId"));
                // Unlike the SDK, this sets no current access token and builds the profile from
                // the answer.
                Profile.setCurrentProfile(data.hasExtra("name")
                        ? new Profile(token.getUserId(), data.getStringExtra("name")) : null);
                callback.onSuccess(new LoginResult(token));
            }
        });
    }

    public void logOut() {
        // The SDK's logOut also clears the current access token.
        Profile.setCurrentProfile(null);
    }
}
