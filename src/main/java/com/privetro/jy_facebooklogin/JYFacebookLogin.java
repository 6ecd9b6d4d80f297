/*
 * Bridges Facebook login into Weex script code. jy_facebookLogin registers a FacebookCallback on
 * the shared LoginManager and then starts a read-permission login from the host Activity. The
 * SDK's answer comes back through onActivityResult into this module's CallbackManager, which fires
 * that callback. Each outcome reaches the script as a JSON object whose errorCode is "0" on
 * success and "1" on cancel or error. jy_facebookLogout clears the SDK login, and both methods do
 * nothing unless the instance context is an Activity.
 */
package com.privetro.jy_facebooklogin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;

import java.util.Arrays;

public class JYFacebookLogin extends WXSDKEngine.DestroyableModule {

    private static String Tag = "JYFacebookLogin";
    /**
     * One manager per module instance. It must be the same object passed to registerCallback and
     * fed in onActivityResult, or the login result never reaches the callback.
     */
    CallbackManager callbackManager;

    public JYFacebookLogin() {
        callbackManager = CallbackManager.Factory.create();

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding, the FacebookCallback registered in jy_facebookLogin is never
        // invoked.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void destroy() {

    }
    @JSMethod(uiThread = false)
    public void jy_facebookLogout(final JSCallback callback) {
        // The callback argument is unused, so logout sends no reply to the script.
        Context context = this.mWXSDKInstance.getContext();
        if (context instanceof Activity) {
            LoginManager.getInstance().logOut();
        }

    }

    @JSMethod(uiThread = false)
    public void jy_facebookLogin(final JSCallback callback) {
        Context context = this.mWXSDKInstance.getContext();
        if (context instanceof Activity) {
            // Registered on each call before the login starts, so the handler is in place by the
            // time the result arrives through onActivityResult.
            LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult) {

                    //取出相关信息
                    AccessToken token = loginResult.getAccessToken(); //存储着token，userID，applicationID等信息
                    Profile profile = Profile.getCurrentProfile(); // 存储了用户姓名,头像Link等信息

                    JSONObject json = new JSONObject();
                    json.put("errorCode","0");
                    json.put("msg", "登录成功");
                    JSONObject data = new JSONObject();
                    data.put("token",token.getToken());
                    data.put("userId",token.getUserId());
                    data.put("applicationId",token.getApplicationId());
                    // When no current profile is loaded, data carries only token, userId and
                    // applicationId.
                    if (profile != null) {
                        data.put("id",profile.getId());
                        data.put("name",profile.getName());
                        // Asks for a picture link sized 200 by 200.
                        data.put("picture",profile.getProfilePictureUri(200, 200).toString());
                    }
                    json.put("data", data);
                    // invokeAndKeepAlive keeps the JS callback usable after this call, so it can
                    // be invoked again.
                    callback.invokeAndKeepAlive(json);
                }

                @Override
                public void onCancel() {
                    Log.d(Tag,"用户主动取消");
                    JSONObject json = new JSONObject();
                    json.put("errorCode","1");
                    json.put("msg", "用户主动取消");
                    callback.invokeAndKeepAlive(json);
                }

                @Override
                public void onError(FacebookException e) {
                    Log.d(Tag,"失败");
                    JSONObject json = new JSONObject();
                    json.put("errorCode","1");
                    json.put("msg", "登录报错，请查看信息检查");
                    json.put("message", e.getMessage());
                    json.put("localizedMessage", e.getLocalizedMessage());
                    // Sends the exception's details in three forms, alongside the fixed errorCode
                    // "1" and message.
                    json.put("error", e.toString());

                    callback.invokeAndKeepAlive(json);
                }
            });
            try {
            // Asks only for the public_profile and email permissions. An exception while starting
            // the login is only logged, and no callback is sent for it.
            LoginManager.getInstance().logInWithReadPermissions((Activity) this.mWXSDKInstance.getContext(), Arrays.asList("public_profile", "email"));

            }catch (Exception exception){
                Log.d(Tag,exception.toString());
            }
        }

    }

}
