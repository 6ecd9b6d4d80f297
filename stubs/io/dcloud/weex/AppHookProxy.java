// Stand-in for the uni-app host (DCloud): the app hook that the host calls when the app starts.
package io.dcloud.weex;

import android.app.Application;

public interface AppHookProxy {
    void onCreate(Application application);
}
