/*
 * Drives the LINE login module through UniAppHost against the stub LINE SDK. On a successful
 * answer the stub records the token under the channelId extra of the opened login intent, and a
 * logout removes it once. The tests check what the module puts on that intent and what its
 * callbacks receive.
 */
package com.privetro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JYLineLoginTest {
    private static final String SUCCESS = "answer -1 {\"code\":\"SUCCESS\",\"accessToken\":\"tok\",\"userId\":\"U1\","
            + "\"displayName\":\"Ada\",\"statusMessage\":\"hi\",\"pictureUrl\":\"https://example.com/a.png\"}";
    private final List<Object> results = new ArrayList<>();
    private final UniAppHost.Page page = UniAppHost.openPage();

    private String play(String... lines) throws Exception {
        return String.valueOf(UniAppHost.play(page, results, Arrays.asList(lines)));
    }

    /**
     * Reads an extra of the login intent that the page started for a result.
     */
    private String opened(String extra) {
        return shadowOf(page).peekNextStartedActivityForResult().intent.getStringExtra(extra);
    }

    @Test
    public void initNeedsAChannelId() throws Exception {
        // An empty object answers with the missing-channelId error.
        assertEquals("{\"msg\":\"缺少参数channelId\",\"errorCode\":\"1\"}", play("JYLineLogin jy_initSDK {}"));

        play("JYLineLogin jy_initSDK {\"channelId\":\"init\"}", "JYLineLogin jy_startLogin");
        assertEquals("init", opened("channelId"));
    }

    @Test
    public void loginAnswersReachTheInitCallback() throws Exception {
        assertEquals("{\"msg\":\"请先调用jy_initSDK初始化SDK\",\"errorCode\":\"1\"}", play("JYLineLogin jy_startLogin"));

        play("JYLineLogin jy_initSDK {\"channelId\":\"login\"}", "JYLineLogin jy_startLogin");
        // The stub stores the scopes as the list's toString, so this fixes both the three scopes
        // and their order.
        assertEquals("[FRIEND, GROUP, PROFILE]", opened("scopes"));
        // The extra names map to other keys: userId becomes userID and pictureUrl becomes
        // pictureURL.
        assertEquals("{\"displayName\":\"Ada\",\"pictureURL\":\"https://example.com/a.png\",\"accessToken\":\"tok\","
                + "\"userID\":\"U1\",\"statusMessage\":\"hi\"}", play(SUCCESS));
        // Without profile extras, only the access token appears.
        assertEquals("{\"accessToken\":\"t2\"}", play("JYLineLogin jy_startLogin", "answer -1 {\"code\":\"SUCCESS\",\"accessToken\":\"t2\"}"));
        assertEquals("{\"msg\":\"LINE Login Canceled by user.\",\"errorCode\":\"1\"}",
                play("JYLineLogin jy_startLogin", "answer 0 {\"code\":\"CANCEL\"}"));
        // The error extra reaches the message through LineApiError.toString, here down.
        assertEquals("{\"msg\":\"Login FAILED! down\",\"errorCode\":\"1\"}",
                play("JYLineLogin jy_startLogin", "answer 0 {\"code\":\"SERVER_ERROR\",\"error\":\"down\"}"));

        play("JYFacebookLogin jy_facebookLogin", "answer 0");
        // Five LINE results come before it, so the Facebook cancel adds just one.
        assertEquals("a Facebook answer reaches Facebook's callback alone", 6, results.size());
    }

    @Test
    public void logoutEndsTheLoginOnce() throws Exception {
        // The answer copies the opened intent, so the stub records tok under channel out and the
        // first logout succeeds.
        assertEquals("{\"msg\":\"退出登录成功\",\"errorCode\":\"0\"}", play("JYLineLogin jy_initSDK {\"channelId\":\"out\"}",
                "JYLineLogin jy_startLogin", SUCCESS, "JYLineLogin jy_loginOut"));
        // The login is gone now, so the stub's error text follows the failure message.
        assertEquals("{\"msg\":\"退出登录失败 = no login to end for channel out\",\"errorCode\":\"1\"}",
                play("JYLineLogin jy_loginOut"));
    }

    @Test
    public void testClickLogsInOnItsOwnChannel() throws Exception {
        play("JYLineLogin jy_initSDK {\"channelId\":\"click\"}", "JYLineLogin testClick");
        // testClick opens the login on a channel of its own, not the one given to init.
        assertEquals("YOUR_LINE_CHANNEL_ID", opened("channelId"));
        play(SUCCESS, "JYLineLogin jy_loginOut");
        assertEquals("tok", ((JSONObject) results.get(0)).getString("accessToken"));
        // Logout fails here, yet succeeds below once init names the testClick channel, because the
        // stub kept the login under that channel.
        assertEquals("1", ((JSONObject) results.get(1)).getString("errorCode"));
        assertEquals("{\"msg\":\"退出登录成功\",\"errorCode\":\"0\"}",
                play("JYLineLogin jy_initSDK {\"channelId\":\"YOUR_LINE_CHANNEL_ID\"}", "JYLineLogin jy_loginOut"));
    }
}
