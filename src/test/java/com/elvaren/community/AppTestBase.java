package com.elvaren.community;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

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
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.yanzhenjie.permission.bridge.BridgeActivity;
import com.yanzhenjie.permission.bridge.BridgeService;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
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

    /** Robolectric connects bound services only to a registered binder: FileDownloader's and AndPermission's, as Android would. */
    @Before
    public void bindServices() {
        Intent intent = new Intent(app(), FileDownloadService.SeparateProcessService.class);
        if (downloadService == null) {
            downloadService = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, intent).create().get().onBind(intent);
        }
        shadowOf(app()).setComponentNameAndServiceForBindService(intent.getComponent(), downloadService);
        // Download callbacks are posted at once: delayed batches would wait for a clock that moves only when told.
        FileDownloader.disableAvoidDropFrame();
        // AndPermission asks through its bridge service, when the manifest declares it.
        Intent bridge = new Intent(app().getPackageName() + ".andpermission.bridge").setPackage(app().getPackageName());
        if (app().getPackageManager().resolveService(bridge, 0) != null) {
            shadowOf(app()).setComponentNameAndServiceForBindServiceForIntent(bridge, new ComponentName(app(), BridgeService.class),
                    Robolectric.buildService(BridgeService.class, bridge).create().get().onBind(bridge));
        }
    }

    /** Each test is a new process: PictureSelector's double-tap guard starts afresh (Robolectric resets the clock, not library statics). */
    @Before
    public void resetPickerGuard() throws ReflectiveOperationException {
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, Long.MIN_VALUE / 2);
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
        DbController.getInstance().closeDB();   // the app's database singleton outlives the test; the next test is a fresh install
        idle();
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

    /** The app's process ends and the launcher starts it again: App.onCreate runs anew (it reads the consent). */
    protected MainActivity relaunch() {
        closeApp();
        app().isLogin = false;
        app().token = null;
        app().userBean = null;
        app().onCreate();
        return launchApp();
    }

    /** Hands the result of an activity that finished to the activity that started it for a result, as Android would. */
    protected void returnResult(Activity finished, Activity caller) {
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
    }

    /** Presses back on child; as Android would, its result goes to parent, which started it for a result. */
    protected void back(Activity child, Activity parent) {
        child.onBackPressed();
        idle();
        returnResult(child, parent);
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

    /** Clicks the visible view showing exactly this text (or its nearest clickable parent), dialogs first. */
    protected void clickText(Activity activity, String text) {
        View v = findText(activity, text);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        click(v);
    }

    /** The texts of every toast shown so far in this test (blankj ToastUtils puts its text in a custom view). */
    protected String toasts() {
        StringBuilder out = new StringBuilder();
        for (Toast t : shadowOf(app()).getShownToasts()) {
            if (t.getView() != null) collect(t.getView(), out);
        }
        return out.toString();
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

    /** The visible text view showing exactly this text, in the newest shown dialog first, else in the activity. */
    protected static TextView findText(Activity activity, String text) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            TextView t = dialogs.get(i).isShowing() ? textIn(dialogs.get(i).getWindow().getDecorView(), text) : null;
            if (t != null) return t;
        }
        TextView t = textIn(activity.getWindow().getDecorView(), text);
        if (t == null) throw new AssertionError("no view shows \"" + text + "\"");
        return t;
    }

    private static TextView textIn(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView t = textIn(((ViewGroup) view).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The text of the latest toast, "" before any: blankj ToastUtils shows its text in a custom view. */
    protected static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return "";
        if (t.getView() == null) return ShadowToast.getTextOfLatestToast();
        StringBuilder out = new StringBuilder();
        collect(t.getView(), out);
        return out.toString().trim();
    }

    /** The user allows the permissions the app asked for through AndPermission (the system's dialog). */
    protected void allowPermissions() {
        waitFor("a permission request", () -> shadowOf(app()).peekNextStartedActivity() != null);
        BridgeActivity ask = next(BridgeActivity.class);
        if (app().getPackageManager().resolveActivity(ask.getIntent(), 0) == null) throw new AssertionError("AndPermission's activity is not in the manifest");
        ShadowActivity.PermissionsRequest request = shadowOf(ask).getLastRequestedPermission();
        shadowOf(app()).grantPermissions(request.requestedPermissions);
        ask.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        idle();
    }

    /** The user picks these files in the PictureSelector gallery the app opened last (no gallery here). */
    protected void pick(File... files) {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(PictureSelectorSupporterActivity.class.getName())) {
            throw new AssertionError("expected the picture picker to be opened, got " + intent);
        }
        if (app().getPackageManager().resolveActivity(intent, 0) == null) throw new AssertionError("the picker is not in the manifest");
        ArrayList<LocalMedia> result = new ArrayList<>();
        for (File f : files) result.add(LocalMedia.generateLocalMedia(app(), f.getAbsolutePath()));
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);
        idle();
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
