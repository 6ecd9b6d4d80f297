/*
 * Bridges LINE login into Weex script code. jy_initSDK must run first: it stores the channel ID
 * and the JSCallback that later receives login results. jy_startLogin then launches the LINE login
 * Activity with a request code. onActivityResult matches that code and turns the result into JSON
 * for the stored callback. jy_loginOut builds an API client for the stored channel and reports the
 * logout outcome to its own callback instead.
 */
package com.privetro.jy_linelogin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.linecorp.linesdk.LineApiResponse;
import com.linecorp.linesdk.Scope;
import com.linecorp.linesdk.api.LineApiClient;
import com.linecorp.linesdk.api.LineApiClientBuilder;
import com.linecorp.linesdk.auth.LineAuthenticationParams;
import com.linecorp.linesdk.auth.LineLoginApi;
import com.linecorp.linesdk.auth.LineLoginResult;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;

import java.util.Arrays;
import java.util.Objects;

public class JYLineLogin extends WXSDKEngine.DestroyableModule {

    private String Tag = "JY-Line";
    /**
     * Tags the login Activity, so onActivityResult acts only on its own result.
     */
    private Integer RequestCode = 190991 ;

    /**
     * "0" marks a channel not yet set. jy_startLogin refuses to launch while the field holds its
     * initial value.
     */
    private String ChannelId = "0";
    /**
     * Set by jy_initSDK, this callback receives every login outcome. The callback passed to
     * jy_startLogin only hears about calls made before setup.
     */
    private JSCallback ResultCallBack;

    /**
     * Static, so one client is shared by all module instances. jy_loginOut rebuilds it on each
     * call with the current ChannelId.
     */
    private static LineApiClient LineApiClient;

    @Override
    public void destroy() {

    }

    //**************************  JS方法  ***********************

    //初始化SDK
    @JSMethod(uiThread = false)
    public void jy_initSDK(final JSONObject params, final JSCallback callback) {

        Context context = this.mWXSDKInstance.getContext();
        if (context instanceof Activity) {

            //检查必传参数
            if(!params.containsKey("channelId") ){
                JSONObject json = new JSONObject();
                json.put("errorCode","1");
                json.put("msg", "缺少参数channelId");
                callback.invoke(json);
                return;
            }

            // A later call replaces both the channel and the result callback, so results go to the
            // latest caller.
            ChannelId = params.getString("channelId");
            ResultCallBack = callback;

        }

    }


    /**
     * Requests the FRIEND, GROUP and PROFILE scopes. Nothing is returned from here: the result
     * arrives in onActivityResult and goes to ResultCallBack, not to this callback.
     */
    @JSMethod(uiThread = false)
    public void jy_startLogin(final JSCallback callback) {

        Context context = this.mWXSDKInstance.getContext();
        if (context instanceof Activity) {

            // Catches a call made before jy_initSDK, while ChannelId still holds its initial
            // value. Whether ResultCallBack was stored is not checked.
            if(ChannelId == "0"){

                JSONObject json = new JSONObject();
                json.put("errorCode","1");
                json.put("msg", "请先调用jy_initSDK初始化SDK");
                callback.invoke(json);
                return;

            }

            // App must create a LineAuthenticationParams object from LineAuthenticationParams.Builder class
            LineAuthenticationParams authenticationParams = new LineAuthenticationParams.Builder()
                    .scopes(Arrays.asList(Scope.FRIEND, Scope.GROUP, Scope.PROFILE))
                    .build();

            // Launch the Line login activity with a requestCode
            Intent loginIntent = LineLoginApi.getLoginIntent(mWXSDKInstance.getContext(),
                    ChannelId,
                    authenticationParams);

            ((Activity)mWXSDKInstance.getContext()).startActivityForResult(loginIntent, RequestCode);

        }

    }

    //退出登录
    @JSMethod(uiThread = false)
    public void jy_loginOut(final JSCallback callback) {

        Context context = this.mWXSDKInstance.getContext();
        if (context instanceof Activity) {
            // The client is built for whatever ChannelId is stored, including "0" if jy_initSDK
            // never ran.
            LineApiClient = new  LineApiClientBuilder(mWXSDKInstance.getContext(), ChannelId).build();
            // Logout
            LineApiResponse logoutResponse = LineApiClient.logout();

            if (logoutResponse.isSuccess()) {
                JSONObject json = new JSONObject();
                json.put("errorCode","0");
                json.put("msg", "退出登录成功");
                callback.invoke(json);
            }else{
                JSONObject json = new JSONObject();
                json.put("errorCode","1");
                // On failure, the text of the error data is appended to the message.
                json.put("msg", "退出登录失败 = "+logoutResponse.getErrorData().toString());
                callback.invoke(json);
            }

        }


    }

    //测试方法 无用
    @JSMethod(uiThread = false)
    public void testClick(final JSCallback callback) {

        // Launches the login with a fixed channel string rather than ChannelId. The result still
        // comes back under the same request code, so it is delivered to ResultCallBack.
        Context context = this.mWXSDKInstance.getContext();
        if (context instanceof Activity) {

        // App must create a LineAuthenticationParams object from LineAuthenticationParams.Builder class
        LineAuthenticationParams authenticationParams = new LineAuthenticationParams.Builder()
                .scopes(Arrays.asList(Scope.FRIEND, Scope.GROUP, Scope.PROFILE))
                .build();

        // Launch the Line login activity with a requestCode
        Intent loginIntent = LineLoginApi.getLoginIntent(mWXSDKInstance.getContext(),
                "YOUR_LINE_CHANNEL_ID",
                authenticationParams);

            ((Activity)mWXSDKInstance.getContext()).startActivityForResult(loginIntent, RequestCode);

        }

    }

    //**************************  弹层操作  ***********************
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results with any other request code are ignored here.
        if (requestCode == RequestCode) {
            LineLoginResult result = LineLoginApi.getLoginResultFromIntent(data);

            // SUCCESS sends the token and profile fields with no errorCode key. CANCEL and every
            // other code send errorCode "1".
            switch (result.getResponseCode()) {

                case SUCCESS:

                    // Login successful
                    String accessToken = result.getLineCredential().getAccessToken().getTokenString();

                    Log.e(Tag,result.getLineProfile().toString());

                    JSONObject json = new JSONObject();
                    json.put("accessToken", accessToken);
                    json.put("userID", result.getLineProfile().getUserId());
                    json.put("statusMessage", result.getLineProfile().getStatusMessage());
                    json.put("displayName", result.getLineProfile().getDisplayName());
                    // With a null default, Objects.toString yields null rather than the text
                    // "null" when there is no picture URL.
                    json.put("pictureURL", Objects.toString(result.getLineProfile().getPictureUrl(), null));
                    // Keep-alive lets the stored callback also receive the results of later
                    // logins.
                    ResultCallBack.invokeAndKeepAlive(json);

                    break;

                case CANCEL:
                    // Login canceled by user
                    Log.e("ERROR", "LINE Login Canceled by user.");

                    JSONObject jsonCancle = new JSONObject();
                    jsonCancle.put("errorCode", "1");
                    jsonCancle.put("msg", "LINE Login Canceled by user.");
                    ResultCallBack.invokeAndKeepAlive(jsonCancle);

                    break;

                // Covers every response code other than SUCCESS and CANCEL, and passes the error
                // data's text to the script.
                default:
                    // Login canceled due to other error
                    Log.e("ERROR", "Login FAILED!");
                    Log.e("ERROR", result.getErrorData().toString());

                    JSONObject jsonFail = new JSONObject();
                    jsonFail.put("errorCode", "1");
                    jsonFail.put("msg", "Login FAILED! "+ result.getErrorData().toString());
                    ResultCallBack.invokeAndKeepAlive(jsonFail);

                    break;

            }

        }

    }

}
