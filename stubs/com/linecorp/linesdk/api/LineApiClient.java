// Stand-in for the LINE SDK: the API client of a channel; logout ends the login
// kept for that channel.
package com.linecorp.linesdk.api;

import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineApiResponse;
import com.linecorp.linesdk.auth.LineLoginApi;

public class LineApiClient {
    private final String channelId;

    public LineApiClient(String channelId) {
        this.channelId = channelId;
    }

    public LineApiResponse logout() {
        if (LineLoginApi.LOGINS.remove(channelId) == null) {
            return new LineApiResponse(new LineApiError("no login to end for channel " + channelId));
        }
        return new LineApiResponse(null);
    }
}
