// Stand-in for the LINE SDK: the outcome of a login, read from the login page's answer.
package com.linecorp.linesdk.auth;

import android.content.Intent;

import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineCredential;
import com.linecorp.linesdk.LineProfile;

public class LineLoginResult {
    private final Intent answer;

    public LineLoginResult(Intent answer) {
        this.answer = answer;
    }

    public LineApiResponseCode getResponseCode() {
        // A missing or unknown code throws here; the SDK returns a stored code.
        return LineApiResponseCode.valueOf(answer.getStringExtra("code"));
    }

    public LineCredential getLineCredential() {
        return new LineCredential(new LineAccessToken(answer.getStringExtra("accessToken")));
    }

    public LineProfile getLineProfile() {
        return new LineProfile(answer);
    }

    public LineApiError getErrorData() {
        return new LineApiError(answer.getStringExtra("error"));
    }
}
