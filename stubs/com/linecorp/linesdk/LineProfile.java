// Stand-in for the LINE SDK: the logged-in user's profile, read from the login page's answer.
package com.linecorp.linesdk;

import android.content.Intent;
import android.net.Uri;

public class LineProfile {
    private final Intent answer;

    /**
     * Reads each value from the answer on demand; the SDK's LineProfile holds its values.
     */
    public LineProfile(Intent answer) {
        this.answer = answer;
    }

    public String getUserId() {
        return answer.getStringExtra("userId");
    }

    public String getDisplayName() {
        return answer.getStringExtra("displayName");
    }

    public String getStatusMessage() {
        return answer.getStringExtra("statusMessage");
    }

    public Uri getPictureUrl() {
        return answer.hasExtra("pictureUrl") ? Uri.parse(answer.getStringExtra("pictureUrl")) : null;
    }

    @Override
    public String toString() {
        return "LineProfile{userId=" + getUserId() + ", displayName=" + getDisplayName() + "}";
    }
}
