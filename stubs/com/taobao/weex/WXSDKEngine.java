// Stand-in for the uni-app host (Weex): the base class of a module that the page's JS calls.
package com.taobao.weex;

import android.content.Intent;

public class WXSDKEngine {

    public abstract static class DestroyableModule {
        public WXSDKInstance mWXSDKInstance;

        public void onActivityResult(int requestCode, int resultCode, Intent data) {
        }

        public abstract void destroy();
    }
}
