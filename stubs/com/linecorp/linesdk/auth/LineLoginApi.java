// Stand-in for the LINE SDK: opens the login page and reads its answer (extras
// "code", then "accessToken", "userId", "displayName", "statusMessage", "pictureUrl", or "error").
package com.linecorp.linesdk.auth;

import android.content.Context;
import android.content.Intent;

import com.linecorp.linesdk.LineApiResponseCode;

import java.util.HashMap;
import java.util.Map;

public class LineLoginApi {
    /** The access tokens of the logins kept, by channel ID. */
    public static final Map<String, String> LOGINS = new HashMap<>();

    public static Intent getLoginIntent(Context context, String channelId, LineAuthenticationParams params) {
        return new Intent("com.linecorp.linesdk.auth.LOGIN")
                .putExtra("channelId", channelId)
                .putExtra("scopes", params.getScopes().toString());
    }

    public static LineLoginResult getLoginResultFromIntent(Intent data) {
        LineLoginResult result = new LineLoginResult(data);
        if (result.getResponseCode() == LineApiResponseCode.SUCCESS) {
            LOGINS.put(data.getStringExtra("channelId"), data.getStringExtra("accessToken"));
        }
        return result;
    }
}
