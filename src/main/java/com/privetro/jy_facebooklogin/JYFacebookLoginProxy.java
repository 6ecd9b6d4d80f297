/*
 * Runs at application start through the DCloud Weex app hook. For each certificate the app is
 * signed with, it logs a Base64 SHA digest labelled KeyHash, the key hash form Facebook uses.
 * Nothing else is set up here.
 */
package com.privetro.jy_facebooklogin;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.util.Log;

import io.dcloud.weex.AppHookProxy;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class JYFacebookLoginProxy implements AppHookProxy {
    private static String Tag = "JYFacebookLogin";

    @Override
    public void onCreate(Application application) {

        Log.d(Tag,"初始化");

        try {
            // GET_SIGNATURES makes info.signatures hold the certificates that signed this package.
            PackageInfo info = application.getPackageManager().getPackageInfo(application.getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                // A fresh digest for each signature, so each logged hash covers one certificate
                // only.
                MessageDigest md = null;
                try {
                    md = MessageDigest.getInstance("SHA");
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                    Log.d(Tag,"初始化2333");
                }
                md.update(signature.toByteArray());
                Log.e("tyl", "KeyHash=" + Base64.encodeToString(md.digest(), Base64.DEFAULT));
                Log.d(Tag,"初始化223344");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Log.d(Tag,"初始化122");
        }

    }

}
