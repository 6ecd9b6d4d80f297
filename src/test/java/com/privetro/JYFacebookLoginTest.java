/*
 * Drives the Facebook login module through UniAppHost, whose stub SDK turns each scripted answer
 * into a success, cancel or error. Each test has its own page and result list, and play returns
 * the list's newest entry, so a step that adds nothing repeats the previous result.
 */
package com.privetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSONObject;
import com.facebook.Profile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JYFacebookLoginTest {
    private final List<Object> results = new ArrayList<>();
    private final UniAppHost.Page page = UniAppHost.openPage();

    private String play(String... lines) throws Exception {
        return String.valueOf(UniAppHost.play(page, results, Arrays.asList(lines)));
    }

    @Test
    public void appHookLogsTheKeyHashOfEachSigningCertificate() {
        // Two certificates are installed, so two log lines under tag tyl are expected, in install
        // order.
        UniAppHost.startApp("3082010a02820101", "cafebabe");

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("tyl");
        assertEquals(2, logs.size());
        assertEquals("KeyHash=SEIyqmTvItAB/EQMvNzGibr/0+Q=\n", logs.get(0).msg);
        assertEquals("KeyHash=FGXa0SbTK/eqXTuVpcfDMc3/NN8=\n", logs.get(1).msg);
    }

    @Test
    public void loginAnswersSuccessCancelAndError() throws Exception {
        // With a name extra the stub sets a current profile, so name, id and a 200 by 200 picture
        // URL for user 7 join the data.
        assertEquals("{\"msg\":\"登录成功\",\"data\":{\"name\":\"Ada\",\"id\":\"7\",\"applicationId\":\"a\",\"userId\":\"7\","
                + "\"picture\":\"https://graph.facebook.com/7/picture?width=200&height=200\",\"token\":\"t1\"},\"errorCode\":\"0\"}",
                play("JYFacebookLogin jy_facebookLogin",
                        "answer -1 {\"token\":\"t1\",\"userId\":\"7\",\"applicationId\":\"a\",\"name\":\"Ada\"}"));
        play("JYFacebookLogin jy_facebookLogin", "answer -1 {\"token\":\"t2\",\"userId\":\"8\",\"name\":\"Bob\"}");
        assertEquals("Bob", ((JSONObject) results.get(1)).getJSONObject("data").get("name"));
        // With no name extra the stub clears the profile, and the data then holds only userId and
        // token.
        assertEquals("{\"msg\":\"登录成功\",\"data\":{\"userId\":\"9\",\"token\":\"t3\"},\"errorCode\":\"0\"}",
                play("JYFacebookLogin jy_facebookLogin", "answer -1 {\"token\":\"t3\",\"userId\":\"9\"}"));

        // Result code 0 is RESULT_CANCELED, which the stub maps to onCancel.
        assertEquals("{\"msg\":\"用户主动取消\",\"errorCode\":\"1\"}", play("JYFacebookLogin jy_facebookLogin", "answer 0"));
        // An error extra becomes a FacebookException; the error key holds its toString.
        assertEquals("{\"msg\":\"登录报错，请查看信息检查\",\"localizedMessage\":\"bad hash\",\"errorCode\":\"1\",\"message\":"
                + "\"bad hash\",\"error\":\"com.facebook.FacebookException: bad hash\"}",
                play("JYFacebookLogin jy_facebookLogin", "answer -1 {\"error\":\"bad hash\"}"));

        play("JYLineLogin jy_initSDK {\"channelId\":\"fb\"}", "JYLineLogin jy_startLogin", "answer 0 {\"code\":\"CANCEL\"}");
        // Five Facebook results come before it, so the LINE answer adds just one.
        assertEquals("a LINE answer reaches LINE's callback alone", 6, results.size());
    }

    @Test
    public void logoutEndsTheLogin() throws Exception {
        play("JYFacebookLogin jy_facebookLogin", "answer -1 {\"token\":\"t1\",\"userId\":\"7\",\"name\":\"Ada\"}",
                "JYFacebookLogin jy_facebookLogout");
        // Logout clears the stub's profile and adds no result of its own.
        assertNull(Profile.getCurrentProfile());
        assertEquals(1, results.size());
    }
}
