/*
 * Plays the uni-app host for the two login modules under Robolectric. startApp installs signing
 * certificates and runs both app hooks, and openPage builds an activity holding both modules. play
 * feeds that activity scripted lines: module calls go by reflection to @JSMethod methods with a
 * recording JSCallback, and answer lines return a result for the login intent the page started,
 * which Page passes to every module.
 */
package com.privetro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.Signature;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.privetro.jy_facebooklogin.JYFacebookLogin;
import com.privetro.jy_facebooklogin.JYFacebookLoginProxy;
import com.privetro.jy_linelogin.JYLineLogin;
import com.privetro.jy_linelogin.JYLineLoginProxy;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The start: does the uni-app host's part. Installs the app signed with -Dsignatures, runs both app
 * hooks, opens a page with both modules and plays the calls in the file -Dcalls on it.
 */
@RunWith(RobolectricTestRunner.class)
public class UniAppHost {

    /** A uni-app page: hands every activity result to each of its modules. */
    public static class Page extends Activity {
        /**
         * openPage adds the modules in order, so results reach the Facebook module before the LINE
         * module.
         */
        final List<WXSDKEngine.DestroyableModule> modules = new ArrayList<>();

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Each module gets each result, whatever its request code.
            for (WXSDKEngine.DestroyableModule module : modules) {
                module.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        // A comma-separated list of hex certificates; without the property, split throws on null.
        startApp(System.getProperty("signatures").split(","));
        play(openPage(), new ArrayList<>(), Files.readAllLines(Paths.get(System.getProperty("calls"))));
    }

    /** Installs the app signed with the certificates given in hex, and starts it as uni-app does. */
    static void startApp(String... signatures) {
        Application application = RuntimeEnvironment.getApplication();
        Signature[] installed = new Signature[signatures.length];
        for (int i = 0; i < signatures.length; i++) {
            installed[i] = new Signature(signatures[i]);
        }
        // Replaces the installed package's signatures, so package-info lookups return these.
        shadowOf(application.getPackageManager())
                .getInternalMutablePackageInfo(application.getPackageName()).signatures = installed;
        // The hooks run after the signatures are in place.
        new JYFacebookLoginProxy().onCreate(application);
        new JYLineLoginProxy().onCreate(application);
    }

    static Page openPage() {
        Page page = Robolectric.buildActivity(Page.class).setup().get();
        // Both modules share this one instance, whose context is the page.
        WXSDKInstance instance = new WXSDKInstance(page);
        page.modules.add(new JYFacebookLogin());
        page.modules.add(new JYLineLogin());
        for (WXSDKEngine.DestroyableModule module : page.modules) {
            module.mWXSDKInstance = instance;
        }
        return page;
    }

    /**
     * Plays lines of calls, `MODULE METHOD [JSON]` or `answer RESULTCODE [JSON]`, on the page. Every
     * JSCallback prints what it receives and adds it to results; the last result is returned.
     */
    static JSONObject play(Page page, List<Object> results, List<String> lines) throws Exception {
        for (String line : lines) {
            // The limit of 3 keeps a JSON argument that contains spaces whole in words[2].
            String[] words = line.trim().split("\\s+", 3);
            // Blank lines and lines starting with # are skipped; the # check uses the untrimmed
            // line.
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            JSONObject json = words.length > 2 ? JSON.parseObject(words[2]) : new JSONObject();
            if (words[0].equals("answer")) {
                Intent opened = shadowOf(page).peekNextStartedActivityForResult().intent;
                // The answer copies the opened intent, so its extras, such as LINE's channelId,
                // come back with the result; the JSON values are added as string extras.
                Intent answer = new Intent(opened);
                for (String key : json.keySet()) {
                    answer.putExtra(key, json.getString(key));
                }
                // -1 is RESULT_OK and 0 is RESULT_CANCELED; Robolectric finds the request code the
                // opened intent was started with and calls Page.onActivityResult.
                shadowOf(page).receiveResult(opened, Integer.parseInt(words[1]), answer);
                continue;
            }
            JSCallback callback = new JSCallback() {
                @Override
                public void invoke(Object data) {
                    // Both forms only record, so a module may call either one, once or many times.
                    invokeAndKeepAlive(data);
                }

                @Override
                public void invokeAndKeepAlive(Object data) {
                    System.out.println(words[1] + " -> " + data);
                    results.add(data);
                }
            };
            // Finds the module by simple class name, such as JYLineLogin; get throws if none
            // matches.
            WXSDKEngine.DestroyableModule module = page.modules.stream()
                    .filter(m -> m.getClass().getSimpleName().equals(words[0])).findFirst().get();
            Method method = Arrays.stream(module.getClass().getMethods())
                    .filter(m -> m.getName().equals(words[1]) && m.isAnnotationPresent(JSMethod.class)).findFirst().get();
            // Two-parameter methods take the JSON options, then the callback; the others take the
            // callback alone.
            method.invoke(module, method.getParameterCount() == 2 ? new Object[] {json, callback} : new Object[] {callback});
        }
        // Returns the newest entry of the whole list, not only of this call, or null if the list
        // is empty.
        return results.isEmpty() ? null : (JSONObject) results.get(results.size() - 1);
    }
}
