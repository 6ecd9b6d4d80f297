/*
 * Application-start hook for the LINE module. onCreate does nothing, so LINE setup happens only
 * through jy_initSDK.
 */
package com.privetro.jy_linelogin;

import android.app.Application;

import io.dcloud.weex.AppHookProxy;

public class JYLineLoginProxy implements AppHookProxy {
    private String Tag = "JY-LineProxy";

    @Override
    public void onCreate(Application application) {
    }

}
