package com.elvaren.community;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvaren.backend.BackendServer;
import com.elvaren.backend.State;
import com.elvaren.community.base.App;
import com.elvaren.community.base.Token;
import com.elvaren.community.manager.DbController;
import com.elvaren.community.ui.main.AppStartActivity;
import com.elvaren.community.ui.main.MainActivity;
import com.elvaren.network.rxJava.Constants;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnBase;

/**
 * Runs the app under Robolectric against the backend replacement, started once per sandbox on a free
 * port of this machine; Constants.API_SERVER_URL is pointed at it before the app's classes load.
 * Activities that the app starts are created here as Android would, and destroyed after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static final BackendServer SERVER = BackendServer.start(0);
    private static final Gson GSON = new Gson();

    static {
        System.setProperty("api.server.url", "http://127.0.0.1:" + SERVER.port());
    }

    private final List<ActivityController<?>> controllers = new ArrayList<>();

    /** FileDownloader's service, one for the JVM: a new one would take over FileDownloader's message flow, which lives on from test to test. */
    private static IBinder downloadService;

    /** Robolectric connects bound services only to a registered binder: FileDownloader's, as Android would. */
    @Before
    public void bindServices() {
        Intent intent = new Intent(app(), FileDownloadService.SeparateProcessService.class);
        if (downloadService == null) {
            downloadService = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, intent).create().get().onBind(intent);
        }
        shadowOf(app()).setComponentNameAndServiceForBindService(intent.getComponent(), downloadService);
        // Download callbacks are posted at once: delayed batches would wait for a clock that moves only when told.
        FileDownloader.disableAvoidDropFrame();
    }

    @After
    public void closeApp() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            ActivityController<?> c = controllers.get(i);
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        OpenIMClient.getInstance().logout(new OnBase<String>() {
            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onSuccess(String data) {
            }
        });
        Constants.TokenValue = null;
        idle();
        DbController.getInstance().closeDB();   // the process ends: the next test opens its own data folder's database
    }

    protected App app() {
        return (App) RuntimeEnvironment.getApplication();
    }

    protected State state() {
        return SERVER.state();
    }

    // ---- the app as Android runs it ----

    /** The user agreed to the privacy policy on an earlier run: the SDKs start as App.onCreate would. */
    protected void agreed() {
        app().getSharedPreferences("isAgree", Context.MODE_PRIVATE).edit().putString("isAgree", "true").commit();
        app().initSdk();
    }

    /** Starts the launcher activity, then MainActivity that it opens. */
    protected MainActivity launchApp() {
        launch(AppStartActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        MainActivity main = next(MainActivity.class);
        idle();
        return main;
    }

    protected <T extends Activity> T launch(Class<T> cls, Intent intent) {
        intent.setClass(app(), cls);
        ActivityController<T> c = Robolectric.buildActivity(cls, intent);
        controllers.add(c);
        c.setup();
        idle();
        return c.get();
    }

    protected <T extends Activity> T launch(Class<T> cls, Bundle extras) {
        Intent intent = new Intent();
        if (extras != null) intent.putExtras(extras);
        return launch(cls, intent);
    }

    /** Creates the activity the app started last, which must be of the given class. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Class<T> cls) {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(cls.getName())) {
            throw new AssertionError("expected " + cls.getSimpleName() + " to be started, got " + intent);
        }
        return launch(cls, intent);
    }

    /** Runs the main looper until the condition holds (network answers arrive from other threads). */
    protected void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for: " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void click(View view) {
        view.performClick();
        idle();
    }

    /** The view with this id in the newest shown dialog (popups), else in the activity. */
    @SuppressWarnings("unchecked")
    protected static <V extends View> V find(Activity activity, int id) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog d = dialogs.get(i);
            View v = d.isShowing() ? d.getWindow().getDecorView().findViewById(id) : null;
            if (v != null) return (V) v;
        }
        return (V) activity.findViewById(id);
    }

    /** The texts of the visible views of the activity and of its shown dialogs, in drawing order. */
    protected static String screenText(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) collect(d.getWindow().getDecorView(), out);
        }
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            if (t != null && t.length() > 0) out.append(t).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    // ---- the server, as another user or an earlier session would use it ----

    /** Registers (or logs in) the phone through the server's SMS login and returns the answer's data. */
    protected static JsonObject register(String phone) {
        String code = call("GET", "ai/userLogin/getPhoneCodeLogin?phone=" + phone, null, null).get("msg").getAsString();
        JsonObject body = new JsonObject();
        body.addProperty("phonenumber", phone);
        body.addProperty("code", code);
        body.addProperty("loginType", 0);
        body.addProperty("platformId", 2);
        return call("POST", "ai/userLogin/login", null, body).getAsJsonObject("data");
    }

    /** A user who logged in on an earlier run: the login is cached as LoginActivity caches it. */
    protected JsonObject loggedIn(String phone) {
        JsonObject login = register(phone);
        Token token = new Token();
        token.setId(login.getAsJsonObject("user").get("id").getAsString());
        token.setToken(login.get("token").getAsString());
        token.setImToken(login.get("imToken").getAsString());
        token.cache(app());
        return login;
    }

    protected static JsonObject call(String method, String path, String token, JsonObject body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + SERVER.port() + "/" + path).openConnection();
            c.setRequestMethod(method);
            if (token != null) c.setRequestProperty("Authorization", token);
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream o = c.getOutputStream()) {
                    o.write(GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = c.getInputStream()) {
                return GSON.fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
