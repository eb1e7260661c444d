package com.elvaren.community;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.elvaren.community.ui.chat.ChatActivity;
import com.elvaren.community.ui.main.MainActivity;
import com.elvaren.community.ui.mine.OwnPageActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.listener.OnMsgSendCallback;
import io.openim.android.sdk.models.Message;
import io.openim.android.sdk.models.OfflinePushInfo;

/** What the tests of issue 13 (PeopleTest, PeopleChatTest) share: users, profiles, IM peers, rows and toasts. */
abstract class PeopleBase extends AppTestBase {

    /** The login of the user who runs the app. */
    JsonObject me;
    final List<OpenIMClient> peers = new ArrayList<>();

    @After
    public void logOutPeers() {
        for (OpenIMClient c : peers) c.logout(new Ignore<>());
        idle();
    }

    static class Ignore<T> implements OnBase<T> {
        @Override
        public void onError(int code, String error) {
        }

        @Override
        public void onSuccess(T data) {
        }
    }

    static final class Sent extends Ignore<Message> implements OnMsgSendCallback {
        @Override
        public void onProgress(long progress) {
        }
    }

    static String id(JsonObject login) {
        return login.getAsJsonObject("user").get("id").getAsString();
    }

    static long lid(JsonObject login) {
        return Long.parseLong(id(login));
    }

    static String token(JsonObject login) {
        return login.get("token").getAsString();
    }

    static Bundle extra(String key, String value) {
        Bundle b = new Bundle();
        b.putSerializable(key, value);
        return b;
    }

    /** A user who logged in earlier starts the app; it logs him in again (also to IM) and loads his page data. */
    MainActivity start(String phone) {
        agreed();
        app().userBean = null;
        me = loggedIn(phone);
        MainActivity main = launchApp();
        waitFor("logged in", () -> app().userBean != null && OpenIMClient.getInstance().getLoginStatus() == 3);
        return main;
    }

    static String post(JsonObject author, String text) {
        JsonObject body = new JsonObject();
        body.addProperty("details", text);
        return call("POST", "aicommunity/article/addArticle", token(author), body).get("data").getAsString();
    }

    static void follow(JsonObject who, JsonObject whom) {
        JsonObject body = new JsonObject();
        body.addProperty("isFollow", "0");
        body.addProperty("followUserId", id(whom));
        call("POST", "aicommunity/behavior/isFollow", token(who), body);
    }

    /** asker asks for a friend relation and the other accepts, both through the server. */
    static void befriend(JsonObject asker, JsonObject other) {
        call("GET", "aicommunity/relation/addFriendRelation?relationType=1&beUserId=" + id(other), token(asker), null);
        call("GET", "aicommunity/relation/addRelation?id=" + id(asker), token(other), null);
    }

    boolean follows(JsonObject who, JsonObject whom) {
        synchronized (state()) {
            return state().follows.stream().anyMatch(f -> f.userId == lid(who) && f.targetId == lid(whom));
        }
    }

    OwnPageActivity profile(String userId) {
        OwnPageActivity page = launch(OwnPageActivity.class, extra("userId", userId));
        waitFor("the profile", () -> ((TextView) page.findViewById(R.id.tv_mine_name)).getText().length() > 0);
        return page;
    }

    ChatActivity openChat(OwnPageActivity page) {
        click(page.findViewById(R.id.tv_chat));
        return next(ChatActivity.class);
    }

    /** Another user logged in to the same IM server on his own phone. */
    OpenIMClient im(JsonObject user) {
        OpenIMClient c = new OpenIMClient();
        peers.add(c);
        c.login(new Ignore<>(), id(user), user.get("imToken").getAsString());
        waitFor("his IM login", () -> c.getLoginStatus() == 3);
        return c;
    }

    static void send(OpenIMClient from, String to, String text) {
        from.messageManager.sendMessage(new Sent(), from.messageManager.createTextMessage(text), to, "", new OfflinePushInfo());
    }

    /** Lets time pass on the main looper (frames, delayed posts, count-downs). */
    void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Waits as waitFor does, letting time pass on the main looper meanwhile. */
    void until(String what, BooleanSupplier condition) {
        waitFor(what, () -> {
            advance(20);
            return condition.getAsBoolean();
        });
    }

    static boolean shown(Activity a, int id) {
        return shown(a.findViewById(id));
    }

    /** The view and all its parents are visible. */
    static boolean shown(View v) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.getVisibility() != View.VISIBLE) return false;
        }
        return v != null;
    }

    /** The list row (of any list of the screen or its popups) that shows the text. */
    static View row(Activity a, String text) {
        View r = row(a.getWindow().getDecorView(), text);
        for (Dialog d : ShadowDialog.getShownDialogs()) if (r == null && d.isShowing()) r = row(d.getWindow().getDecorView(), text);
        return r;
    }

    private static View row(View v, String text) {
        if (!(v instanceof ViewGroup) || v.getVisibility() != View.VISIBLE) return null;
        ViewGroup g = (ViewGroup) v;
        for (int i = 0; i < g.getChildCount(); i++) {
            View c = g.getChildAt(i);
            View r = v instanceof RecyclerView || v instanceof AbsListView ? (byText(c, text) != null ? c : null) : row(c, text);
            if (r != null) return r;
        }
        return null;
    }

    static View inRow(Activity a, String text, int id) {
        View r = row(a, text);
        return r == null ? null : r.findViewById(id);
    }

    /** The visible TextView whose text contains the given text. */
    static View byText(View v, String text) {
        if (v == null || v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View r = byText(((ViewGroup) v).getChildAt(i), text);
            if (r != null) return r;
        }
        return null;
    }

    /** The visible view whose text is exactly the given one (a button of a popup). */
    static View button(View v, String text) {
        if (v == null || v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View r = button(((ViewGroup) v).getChildAt(i), text);
            if (r != null) return r;
        }
        return null;
    }

    /** A tap on a view goes to the nearest view, itself or a parent, that listens for clicks. */
    void tap(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        click(v);
    }

    /** Taps the link (clickable span) that covers the given words of the text view. */
    void tapLink(TextView view, String words) {
        Spanned text = (Spanned) view.getText();
        int at = text.toString().indexOf(words);
        ClickableSpan[] spans = text.getSpans(at, at + words.length(), ClickableSpan.class);
        spans[0].onClick(view);
        idle();
    }
}
