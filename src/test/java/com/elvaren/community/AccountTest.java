/*
 * Runs the account flows end to end under Robolectric against the backend AppTestBase starts: the
 * first-run consent popup, the agreement and policy links, phone-code login, a cached login,
 * platform sign-in failures, logout, account deletion, a token the server stops accepting, and IM
 * token renewal. Each test first shapes the server and the local cache through register, loggedIn
 * and agreed. It then launches the app and drives its screens with the base class's click and wait
 * helpers. Last, it checks the App fields, the cached Token, the IM client's login status and the
 * server's State. The private helpers at the end hold the paths through screens that several tests
 * share.
 */
package com.elvaren.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.elvaren.backend.State;
import com.elvaren.community.base.Token;
import com.elvaren.community.ui.care.discover.CareArticleFragment;
import com.elvaren.community.ui.login.LoginActivity;
import com.elvaren.community.ui.main.MainActivity;
import com.elvaren.community.ui.mine.accountinfo.AcCenterActivity;
import com.elvaren.community.ui.mine.setting.SettingActivity;
import com.elvaren.community.ui.webview.WebViewActivity;
import com.google.gson.JsonObject;
import com.liulishuo.filedownloader.util.FileDownloadHelper;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import io.openim.android.sdk.OpenIMClient;

/** Start-up, privacy consent and the account. */
public class AccountTest extends AppTestBase {

    /**
     * The page and title the login screen and Settings must open for the user agreement; POLICY
     * below does the same for the privacy policy.
     */
    private static final String AGREEMENT = "https://app.example/website/UserAgreement.html";
    private static final String POLICY = "https://app.example/website/PrivateAgreement.html";

    /** The first run asks for consent; the policy link opens; "agree" starts the app; the next launch asks no more. */
    @Test
    public void firstRunAsksForConsentOnce() {
        // agreed() is not called, so the consent popup appears; it is found by its exit button's
        // text.
        MainActivity main = launchApp();
        waitFor("the privacy popup", () -> screenText(main).contains("不同意并退出"));
        // find looks in shown dialogs first, so this is the link text inside the popup.
        clickLink(find(main, R.id.tv_tohtml), "隐私政策");
        // The popup's link loads its own address, not POLICY, so the expected URL is written out
        // in full.
        assertPage("https://community.example/website/PrivateAgreement.html", "隐私政策");
        // FileDownloadHelper holding the app context marks that initSdk has run; before consent it
        // must not hold it.
        assertNotSame(app(), FileDownloadHelper.getAppContext());

        // tv_close acts as the popup's agree button: the checks below show that it stores the
        // consent and starts the SDKs.
        click(find(main, R.id.tv_close));
        assertEquals("true", app().getSharedPreferences("isAgree", Context.MODE_PRIVATE).getString("isAgree", null));
        assertSame("App.initSdk ran", app(), FileDownloadHelper.getAppContext());
        // The view pager gets its adapter only once the tools are set up after consent.
        assertNotNull("initTool ran", ((ViewPager) main.findViewById(R.id.view_pager)).getAdapter());
        assertFalse(screenText(main).contains("不同意并退出"));

        // relaunch runs App.onCreate again and relaunches, so this checks that the stored consent
        // is read and that no popup returns.
        MainActivity again = relaunch();
        assertFalse(screenText(again).contains("不同意并退出"));
        assertNotNull(((ViewPager) again.findViewById(R.id.view_pager)).getAdapter());
    }

    /** App.onCreate starts the SDKs only once the consent the popup stores is there. */
    @Test
    public void appStartsTheSdksOnlyAfterConsent() {
        // Clears the marker first, so the first onCreate, run without consent, can be seen to
        // leave it unset.
        FileDownloadHelper.holdContext(null);
        app().onCreate();
        assertNull(FileDownloadHelper.getAppContext());
        // commit rather than apply, so the preference is written before onCreate reads it.
        app().getSharedPreferences("isAgree", Context.MODE_PRIVATE).edit().putString("isAgree", "true").commit();
        app().onCreate();
        assertSame(app(), FileDownloadHelper.getAppContext());
    }

    /** The login screen's links open the user agreement and the privacy policy. */
    @Test
    public void loginScreenLinksOpenAgreementAndPolicy() {
        // Consent is stored beforehand, so no popup covers the login screen.
        agreed();
        LoginActivity login = openLogin(launchApp());
        TextView read = login.findViewById(R.id.tv_login_read);
        clickLink(read, "《用户协议》");
        assertPage(AGREEMENT, "用户协议");
        clickLink(read, "《隐私政策》");
        assertPage(POLICY, "隐私政策");
    }

    /** So do the rows of Settings. */
    @Test
    public void settingsLinksOpenAgreementAndPolicy() {
        // The cached login comes before agreed, so the app starts logged in and openSettings can
        // wait for the user's data.
        loggedIn("13910000021");
        agreed();
        SettingActivity settings = openSettings(launchApp());
        click(settings.findViewById(R.id.ll_user_agreement));
        assertPage(AGREEMENT, "用户协议");
        click(settings.findViewById(R.id.ll_privacy));
        assertPage(POLICY, "隐私政策");
    }

    /** A wrong number is refused, a valid one gets its code, the agreement must be ticked, login registers and shows the user. */
    @Test
    public void phoneLoginRegistersTheUserAndShowsHimOnMine() {
        String phone = "13910000041";
        agreed();
        MainActivity main = launchApp();
        LoginActivity login = openLogin(main);
        EditText account = login.findViewById(R.id.et_account);
        EditText code = login.findViewById(R.id.et_password);

        // A number one digit short is refused on the spot, and no code is filled in.
        account.setText("1391000004");
        click(login.findViewById(R.id.tv_getcode));
        assertTrue(toasts().contains("请填写正确的手机号码！"));
        assertEquals("", code.getText().toString());

        account.setText(phone);
        click(login.findViewById(R.id.tv_getcode));
        // After a valid number the screen fills in the code itself; the server's state must hold
        // that same code.
        waitFor("the code filled in", () -> code.getText().length() > 0);
        // The backend's state is shared with its request threads, so it is read under its lock.
        synchronized (state()) {
            assertEquals(state().loginCodes.get(phone), code.getText().toString());
        }
        // Logging in without ticking the agreement is refused with a toast, and the screen stays
        // open.
        click(login.findViewById(R.id.tv_login));
        assertTrue(toasts().contains("请先同意《用户协议》和《隐私政策》"));
        assertFalse(login.isFinishing());

        // iv_login_reading is the agreement tick box; once ticked, the login goes through.
        click(login.findViewById(R.id.iv_login_reading));
        click(login.findViewById(R.id.tv_login));
        waitFor("the login screen closes", login::isFinishing);
        State.User user = state().userByPhone(phone);
        assertNotNull(user);
        // The IM client logs in with the server's user id as a string.
        assertEquals(String.valueOf(user.id), OpenIMClient.getInstance().getLoginUserID());
        assertTrue(toasts().contains("登录成功"));
        clickText(main, "我的");
        TextView name = main.findViewById(R.id.tv_mine_user_name);
        // contentEquals is used because getText returns a CharSequence; the user's name reaches
        // Mine only after the user data loads.
        waitFor("Mine shows the user", () -> user.username.contentEquals(name.getText()));
    }

    /** Login rules: the countdown holds the code already sent; a wrong code is refused with the server's message, the right one then logs in. */
    @Test
    public void wrongCodeIsRefusedAndTheRightOneStillLogsIn() {
        String phone = "13910000042";
        agreed();
        LoginActivity login = openLogin(launchApp());
        EditText code = login.findViewById(R.id.et_password);
        ((EditText) login.findViewById(R.id.et_account)).setText(phone);
        click(login.findViewById(R.id.tv_getcode));
        waitFor("the code filled in", () -> code.getText().length() > 0);
        String sent = code.getText().toString();
        // The box is emptied, then the button is pressed again during the countdown: the label
        // shows digits followed by "S", and no new code is filled in.
        code.setText("");
        click(login.findViewById(R.id.tv_getcode));
        assertTrue(((TextView) login.findViewById(R.id.tv_getcode)).getText().toString().matches("\\d+S"));
        assertEquals("", code.getText().toString());

        // The code is always different from the one sent: "000000" unless the sent code is
        // "000000", in which case "111111".
        code.setText(sent.equals("000000") ? "111111" : "000000");
        click(login.findViewById(R.id.iv_login_reading));
        click(login.findViewById(R.id.tv_login));
        waitFor("the server's refusal", () -> toasts().contains("验证码错误或已失效"));
        assertFalse(login.isFinishing());
        // A refused code leaves the app logged out, and the server has not created the user yet,
        // since registration happens only on a successful login.
        assertFalse(app().isLogin);
        assertNull(state().userByPhone(phone));

        // The original code is still valid after the failed try, so the same screen can now log
        // in.
        code.setText(sent);
        click(login.findViewById(R.id.tv_login));
        waitFor("the login screen closes", login::isFinishing);
        assertNotNull(state().userByPhone(phone));
        waitFor("the user's data arrives", () -> app().userBean != null);
    }

    /** A cached login relaunches logged in: no login screen, the Following feed and Mine filled. */
    @Test
    public void cachedLoginRelaunchesLoggedIn() {
        // The friend registers and posts through the server directly; then this phone's login is
        // cached, the follow is made on the server, and consent is stored.
        JsonObject friend = register("13910000032");
        post(token(friend), "关注的人发的帖子J03");
        JsonObject me = loggedIn("13910000031");
        follow(me, friend);
        agreed();

        MainActivity main = launchApp();
        TextView name = main.findViewById(R.id.tv_mine_user_name);
        String username = state().userByPhone("13910000031").username;
        waitFor("Mine shows the user", () -> username.contentEquals(name.getText()));
        // tv_cares counts the followed users; the only follow set up above makes it 1.
        assertEquals("1", ((TextView) main.findViewById(R.id.tv_cares)).getText().toString());
        waitFor("the followed post in Following", () -> viewText(fragment(main, CareArticleFragment.class).getView()).contains("关注的人发的帖子J03"));
        assertTrue(app().isLogin);
        assertEquals(id(me), OpenIMClient.getInstance().getLoginUserID());
        // The next started activity may be missing or be any other screen, but not LoginActivity.
        Intent started = shadowOf(app()).getNextStartedActivity();
        assertTrue(started == null || !started.getComponent().getClassName().equals(LoginActivity.class.getName()));
    }

    /** Every platform sign-in is refused by the stand-in; the screen says so and the phone login still works. */
    @Test
    public void platformLoginFailsAndTheScreenStaysUsable() {
        agreed();
        LoginActivity login = openLogin(launchApp());
        // Before the tick box is ticked, a platform button only shows the consent toast.
        click(login.findViewById(R.id.ll_wechat));
        assertTrue(toasts().contains("请先同意《用户协议》和《隐私政策》"));
        click(login.findViewById(R.id.iv_login_reading));
        // Each of the four platform buttons fails, and the loading indicator must be hidden again
        // afterwards.
        for (int id : new int[]{R.id.ll_wechat, R.id.ll_qq, R.id.ll_tiktok, R.id.ll_sina}) {
            click(login.findViewById(id));
            assertEquals(View.GONE, login.findViewById(R.id.giv_fir_loading).getVisibility());
        }
        // Splitting with limit -1 keeps trailing empty parts, so the count of pieces minus one is
        // the count of occurrences: for example, "a…失败：b…失败：" gives 3 pieces, which is 2 failures.
        // Four buttons must give 4.
        assertEquals(4, toasts().split("获取授权失败：", -1).length - 1);

        ((EditText) login.findViewById(R.id.et_account)).setText("13910000051");
        click(login.findViewById(R.id.tv_getcode));
        EditText code = login.findViewById(R.id.et_password);
        waitFor("the code filled in", () -> code.getText().length() > 0);
    }

    /** Logging out in Settings clears the local state, shows Home and ends the session on the server. */
    @Test
    public void logoutClearsTheSession() {
        String token = token(loggedIn("13910000061"));
        agreed();
        MainActivity main = leaveThroughSettings(R.id.ll_out_login);
        assertLoggedOut(main);
        // The old token now gets code 401 from the server, so the session ended there too.
        assertEquals(401, call("POST", "aicommunity/ai/user/wode", token, null).get("code").getAsInt());
    }

    /** Deleting the account does the same and removes the user; the phone then registers anew. */
    @Test
    public void deletingTheAccountLetsThePhoneRegisterAnew() {
        JsonObject me = loggedIn("13910000071");
        agreed();
        MainActivity main = leaveThroughSettings(R.id.ll_del_user);
        assertLoggedOut(main);
        assertEquals(401, call("POST", "aicommunity/ai/user/wode", token(me), null).get("code").getAsInt());
        String oldId = id(me);
        // The server keys users by numeric id, and the deleted one is gone.
        assertNull(state().users.get(Long.parseLong(oldId)));
        // Registering the same phone again creates a user with a new id.
        assertNotEquals(oldId, id(register("13910000071")));
    }

    /** Once the server no longer takes the token, the next requests log the app out and open the login screen once. */
    @Test
    public void tokenInvalidLogsOutAndShowsLoginOnce() {
        String token = token(loggedIn("13910000081"));
        agreed();
        MainActivity main = launchApp();
        waitFor("logged in", () -> app().userBean != null);
        // Ends the session on the server behind the app's back; the app still holds the token.
        call("GET", "ai/userLogin/loginOut", token, null);

        // Opening the account centre sends requests whose 401 answers make DefaultObserver call
        // onTokenInvalid.
        clickText(main, "我的");
        click(main.findViewById(R.id.ll_ac));
        next(AcCenterActivity.class);
        waitFor("logged out", () -> !app().isLogin);
        next(LoginActivity.class);
        // A split length above 2 means the toast appeared at least twice, once for each 401
        // answer.
        waitFor("both answers", () -> toasts().split("登录已失效", -1).length > 2);
        // Yet only the one LoginActivity taken above was started.
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertNull(Token.getCache(app()));
        assertNull(app().token);
        // The IM client is left in the same status that assertLoggedOut expects after logout.
        assertEquals(1, OpenIMClient.getInstance().getLoginStatus());
    }

    /** An IM token the IM server reports expired is renewed through getUserToken and the IM login goes through. */
    @Test
    public void expiredImTokenIsRenewed() {
        JsonObject me = loggedIn("13910000091");
        String id = id(me);
        // A URL-safe Base64 payload with the user's id and an exp of 1, which the IM server
        // reports as expired.
        String expired = Base64.getUrlEncoder().withoutPadding()
                .encodeToString(("{\"userID\":\"" + id + "\",\"exp\":1}").getBytes(StandardCharsets.UTF_8));
        // The cached token is rewritten before launch, so the app starts with the expired IM
        // token.
        Token cached = Token.getCache(app());
        cached.setImToken(expired);
        cached.cache(app());
        agreed();

        launchApp();
        // Status 3 is the one im() waits for after a successful IM login.
        waitFor("the IM login with a renewed token", () -> OpenIMClient.getInstance().getLoginStatus() == 3);
        assertEquals(id, OpenIMClient.getInstance().getLoginUserID());
        // The app now holds a token that is different from the expired one.
        assertNotEquals(expired, app().token.getImToken());
    }

    // ---- the user's ways through the screens ----

    private LoginActivity openLogin(MainActivity main) {
        // With no login, the Mine tab starts LoginActivity, and next asserts that it did.
        clickText(main, "我的");
        return next(LoginActivity.class);
    }

    /** Opens Settings, taps the row, confirms, and returns to MainActivity with Settings' result. */
    private MainActivity leaveThroughSettings(int row) {
        // The caller must have cached a login and stored consent, because openSettings waits for
        // the user's data.
        MainActivity main = launchApp();
        SettingActivity settings = openSettings(main);
        click(settings.findViewById(row));
        // The row opens a confirmation dialog, and clickText looks in dialogs first.
        clickText(settings, "确认");
        waitFor("Settings closes", settings::isFinishing);
        // Robolectric does not deliver activity results by itself; MainActivity acts on Settings'
        // result, and assertLoggedOut checks the outcome.
        returnResult(settings, main);
        return main;
    }

    /**
     * Checks a full logout: the app flag is off, the cache is empty, the IM client is logged out,
     * Home (pager item 0) is shown, and Mine shows its logged-out label.
     */
    private void assertLoggedOut(MainActivity main) {
        assertFalse(app().isLogin);
        assertNull(Token.getCache(app()));
        assertEquals(1, OpenIMClient.getInstance().getLoginStatus());
        assertEquals(0, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals("请先登录", ((TextView) main.findViewById(R.id.tv_mine_user_name)).getText().toString());
    }

    /**
     * The link must have started WebViewActivity, with this title and this URL as the last one its
     * WebView loaded.
     */
    private void assertPage(String url, String title) {
        WebViewActivity web = next(WebViewActivity.class);
        assertEquals(title, ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.WebView)).getLastLoadedUrl());
    }
}
