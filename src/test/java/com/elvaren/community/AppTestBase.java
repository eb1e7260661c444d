package com.elvaren.community;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elvaren.backend.BackendServer;
import com.elvaren.backend.State;
import com.elvaren.community.base.App;
import com.elvaren.community.base.Token;
import com.elvaren.community.bean.db.UniappInfoBeanDao;
import com.elvaren.community.manager.DbController;
import com.elvaren.community.ui.main.AppStartActivity;
import com.elvaren.community.ui.main.MainActivity;
import com.elvaren.community.ui.mine.setting.SettingActivity;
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
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Function;
import java.util.function.Predicate;

import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.listener.OnMsgSendCallback;
import io.openim.android.sdk.models.Message;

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
    /** Other users' IM clients (im()), logged out after the test. */
    protected final List<OpenIMClient> peers = new ArrayList<>();
    /** The login of the user start() logged in. */
    protected JsonObject me;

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
        OpenIMClient.getInstance().logout(ignore());
        Constants.TokenValue = null;
        DbController.getInstance().closeDB();   // the app's database singleton outlives the test; the next test is a fresh install
        idle();
    }

    @After
    public void logOutPeers() {
        for (OpenIMClient c : peers) c.logout(ignore());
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

    /** A user who agreed and logged in on an earlier run starts the app; it loads his data. */
    protected MainActivity start(String phone) {
        agreed();
        app().userBean = null;
        me = loggedIn(phone);
        MainActivity main = launchApp();
        waitFor("the login", () -> app().userBean != null);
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

    /** The system recreates the activity (a configuration change, or its process ended in the background); its fragments are restored. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T recreate(T activity) {
        for (ActivityController<?> c : controllers) {
            if (c.get() == activity) {
                c.recreate();
                idle();
                return (T) c.get();
            }
        }
        throw new AssertionError(activity + " was not created here");
    }

    /** Waits until the app has started an activity of this class, then creates it. */
    protected <T extends Activity> T waitNext(Class<T> cls) {
        waitFor(cls.getSimpleName() + " started", () -> {
            Intent i = shadowOf(app()).peekNextStartedActivity();
            return i != null && i.getComponent().getClassName().equals(cls.getName());
        });
        return next(cls);
    }

    /** Mine -> 设置, once the user's data has loaded. */
    protected SettingActivity openSettings(MainActivity main) {
        waitFor("logged in", () -> app().userBean != null);
        clickText(main, "我的");
        click(main.findViewById(R.id.fl_setting));
        return next(SettingActivity.class);
    }

    /** Switches Home to the video tab (again, until its feed, loaded at start, has come) and returns the row showing this text. */
    protected View videoTab(MainActivity main, String text) {
        View home = main.findViewById(R.id.tablayout);
        waitFor("the video in the video feed", () -> {
            tap(withText(home, "发现"));
            tap(withText(home, "视频"));
            return withText(main.findViewById(R.id.rv_page), text) != null;
        });
        return row(main.findViewById(R.id.rv_page), text);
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

    /** Waits as waitFor does while the main looper's clock moves on (delayed posts, animations, count-downs run). */
    protected void waitTicking(String what, BooleanSupplier condition) {
        waitFor(what, () -> {
            advance(20);
            return condition.getAsBoolean();
        });
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user waits: the main looper's clock moves on and what falls due meanwhile runs (animations, delayed posts). */
    protected void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    protected void click(View view) {
        view.performClick();
        idle();
    }

    /** A tap goes to the nearest view, itself or a parent, that listens for clicks. */
    protected void tap(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        click(v);
    }

    /** A finger touches the view's centre now (MotionEvent.ACTION_DOWN, ACTION_UP...). */
    protected void touch(View v, int action) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, v.getWidth() / 2f, v.getHeight() / 2f, 0));
        idle();
    }

    /** Types the words into the screen's search box (R.id.edittext) and presses the keyboard's search key. */
    protected void search(Activity activity, String words) {
        EditText box = activity.findViewById(R.id.edittext);
        box.setText(words);
        box.setSelection(words.length());
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    /** The links (clickable spans) over these words of the text view. */
    protected static ClickableSpan[] links(TextView view, String words) {
        Spanned text = (Spanned) view.getText();
        int at = text.toString().indexOf(words);
        return text.getSpans(at, at + words.length(), ClickableSpan.class);
    }

    /** Taps the one link (clickable span) over these words of the text view. */
    protected void clickLink(TextView view, String words) {
        ClickableSpan[] spans = links(view, words);
        assertEquals(words, 1, spans.length);
        spans[0].onClick(view);
        idle();
    }

    /** What search finds in the newest shown dialog that has it, else in the activity (if any); null if nowhere. */
    private static <V> V dialogsFirst(Activity activity, Function<View, V> search) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            V v = dialogs.get(i).isShowing() ? search.apply(dialogs.get(i).getWindow().getDecorView()) : null;
            if (v != null) return v;
        }
        return activity == null ? null : search.apply(activity.getWindow().getDecorView());
    }

    /** The view with this id in the newest shown dialog (popups), else in the activity. */
    @SuppressWarnings("unchecked")
    protected static <V extends View> V find(Activity activity, int id) {
        return (V) dialogsFirst(activity, v -> v.findViewById(id));
    }

    /** The text of the text view with this id under parent. */
    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Clicks the visible view showing exactly this text (or its nearest clickable parent), dialogs first. */
    protected void clickText(Activity activity, String text) {
        click(clickable(findText(activity, text)));
    }

    /** The view itself or its nearest clickable parent. */
    protected static View clickable(View v) {
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        return v;
    }

    /** The texts of every toast shown so far in this test (blankj ToastUtils puts its text in a custom view). */
    protected String toasts() {
        StringBuilder out = new StringBuilder();
        for (Toast t : shadowOf(app()).getShownToasts()) {
            if (t.getView() != null) collect(t.getView(), out);
        }
        return out.toString();
    }

    /** The texts of the visible views under view (none: ""), in drawing order. */
    protected static String viewText(View view) {
        StringBuilder out = new StringBuilder();
        if (view != null) collect(view, out);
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
        TextView t = dialogsFirst(activity, v -> textIn(v, text));
        if (t == null) throw new AssertionError("no view shows \"" + text + "\"");
        return t;
    }

    /** The visible text view showing exactly this text in the newest shown dialog that has one, or null. */
    protected static TextView inDialog(String text) {
        return dialogsFirst(null, v -> textIn(v, text));
    }

    /** The first visible view under root (root included) that matches, or null. */
    protected static View first(View root, Predicate<View> match) {
        if (root == null || root.getVisibility() != View.VISIBLE) return null;
        if (match.test(root)) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = first(((ViewGroup) root).getChildAt(i), match);
            if (v != null) return v;
        }
        return null;
    }

    /** The visible text view under root showing exactly this text, or null. */
    protected static TextView textIn(View root, String text) {
        return (TextView) first(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    /** The visible text view under root whose text contains this text, or null. */
    protected static View withText(View root, String text) {
        return first(root, v -> shows(v, text));
    }

    private static boolean shows(View v, String text) {
        return v instanceof TextView && ((TextView) v).getText().toString().contains(text);
    }

    /** The visible text view whose text contains this text, in the newest shown dialog first, else in the activity; or null. */
    protected static View withText(Activity activity, String text) {
        return dialogsFirst(activity, v -> withText(v, text));
    }

    /** The list row (a child of a RecyclerView or list view; the innermost) under root that shows this text, or null. */
    protected static View row(View root, String text) {
        return rowOf(first(root, v -> shows(v, text) && rowOf(v) != null));
    }

    /** The list row that shows this text, in the newest shown dialog first, else in the activity; or null. */
    protected static View row(Activity activity, String text) {
        return dialogsFirst(activity, v -> row(v, text));
    }

    private static View rowOf(View v) {
        while (v != null && !(v.getParent() instanceof RecyclerView || v.getParent() instanceof AbsListView)) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return v;
    }

    /** The fragment of this class in the activity, at any depth (the shallowest first). */
    protected static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> cls) {
        List<Fragment> todo = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        while (!todo.isEmpty()) {
            Fragment f = todo.remove(0);
            if (cls.isInstance(f)) return cls.cast(f);
            todo.addAll(f.getChildFragmentManager().getFragments());
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** The text of the latest toast, "" before any: blankj ToastUtils shows its text in a custom view. */
    protected static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return "";
        return t.getView() == null ? ShadowToast.getTextOfLatestToast() : viewText(t.getView()).trim();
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
        LocalMedia[] media = new LocalMedia[files.length];
        for (int i = 0; i < files.length; i++) media[i] = LocalMedia.generateLocalMedia(app(), files[i].getAbsolutePath());
        pick(media);
    }

    /** The user picks these media in the PictureSelector gallery the app opened last: its result listener gets them. */
    protected void pick(LocalMedia... media) {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(PictureSelectorSupporterActivity.class.getName())) {
            throw new AssertionError("expected the picture picker to be opened, got " + intent);
        }
        if (app().getPackageManager().resolveActivity(intent, 0) == null) throw new AssertionError("the picker is not in the manifest");
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(Arrays.asList(media)));
        idle();
    }

    /** A small (40x30) PNG picture of one colour in the app's files folder. */
    protected File png(String name, int color) {
        File file = new File(app().getFilesDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        return file;
    }

    /** Rows the app's local database holds for this mini-program (its fetched package). */
    protected static int known(String appId) {
        return DbController.getInstance().getUniappInfoBeanDao().queryBuilder()
                .where(UniappInfoBeanDao.Properties.AppId.eq(appId)).list().size();
    }

    // ---- other users' phones: IM ----

    /** Another user's IM client on his own phone, logged in (logged out after the test). */
    protected OpenIMClient im(JsonObject user) {
        OpenIMClient c = new OpenIMClient();
        peers.add(c);
        c.login(new OnBase<String>() {
            @Override
            public void onError(int code, String error) {
                throw new AssertionError(error);
            }

            @Override
            public void onSuccess(String data) {
            }
        }, id(user), user.get("imToken").getAsString());
        waitFor("his IM login", () -> c.getLoginStatus() == 3);
        return c;
    }

    /** He sends a text message to the user with this id (a refusal fails the test). */
    protected void send(OpenIMClient from, String to, String text) {
        from.messageManager.sendMessage(new OnMsgSendCallback() {
            @Override
            public void onError(int code, String error) {
                throw new AssertionError(error);
            }

            @Override
            public void onSuccess(Message data) {
            }

            @Override
            public void onProgress(long progress) {
            }
        }, from.messageManager.createTextMessage(text), to, null, null);
        idle();
    }

    /** An IM callback that ignores the answer. */
    protected static <T> OnBase<T> ignore() {
        return new OnBase<T>() {
            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onSuccess(T data) {
            }
        };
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
        token.setId(id(login));
        token.setToken(token(login));
        token.setImToken(login.get("imToken").getAsString());
        token.cache(app());
        return login;
    }

    /** The user id of a login answer. */
    protected static String id(JsonObject login) {
        return login.getAsJsonObject("user").get("id").getAsString();
    }

    /** The user id of a login answer, as a number. */
    protected static long lid(JsonObject login) {
        return Long.parseLong(id(login));
    }

    /** The user name of a login answer. */
    protected static String name(JsonObject login) {
        return login.getAsJsonObject("user").get("username").getAsString();
    }

    /** The token of a login answer. */
    protected static String token(JsonObject login) {
        return login.get("token").getAsString();
    }

    /** A JSON object of these keys and (string) values. */
    protected static JsonObject json(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }

    /** The account registered with this phone (read its fields; change them only under the state's lock). */
    protected static State.User user(String phone) {
        synchronized (SERVER.state()) {
            return SERVER.state().userByPhone(phone);
        }
    }

    /** Test set-up: the user's coin balance. */
    protected static void setCoins(String phone, double coins) {
        synchronized (SERVER.state()) {
            user(phone).coinNum = coins;
        }
    }

    /** The user (token) publishes a post; returns its id. */
    protected static String post(String token, String details) {
        return call("POST", "aicommunity/article/addArticle", token, json("details", details)).get("data").getAsString();
    }

    /** The user (token) publishes a video post of this clip; returns its id. */
    protected static String video(String token, String details, String clip) {
        return call("POST", "aicommunity/article/addArticle", token, json("details", details, "videoUrl", clip)).get("data").getAsString();
    }

    /** The user (token) comments on the article, or replies to a comment (parent != 0); returns the comment's id. */
    protected static long comment(String token, long article, long parent, String details) {
        JsonObject body = new JsonObject();
        body.addProperty("articleId", article);
        body.addProperty("nodeLv", parent == 0 ? "1" : "2");
        body.addProperty("commentId", parent);
        body.addProperty("details", details);
        call("POST", "aicommunity/comment/add", token, body);
        synchronized (SERVER.state()) {
            List<State.Comment> all = SERVER.state().comments;
            return all.get(all.size() - 1).id;
        }
    }

    /** who follows whom, through the server. */
    protected static void follow(JsonObject who, JsonObject whom) {
        call("POST", "aicommunity/behavior/isFollow", token(who), json("isFollow", "0", "followUserId", id(whom)));
    }

    /** Whether the server holds that who follows whom. */
    protected static boolean follows(JsonObject who, JsonObject whom) {
        synchronized (SERVER.state()) {
            return SERVER.state().follows.stream().anyMatch(f -> f.userId == lid(who) && f.targetId == lid(whom));
        }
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
