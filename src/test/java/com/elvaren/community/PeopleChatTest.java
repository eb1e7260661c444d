/*
 * Drives the private-chat screens and the IM client end to end against the test backend: other
 * users are registered and act through their own IM clients while the app, started as a second
 * user, is tapped and asserted on. The tests cover sending each message kind and reading it back,
 * unread counts, a message that races the chat's opening, paging older history, forwarding cards,
 * and IM connection loss, retry and kick-out. Helpers here drive gestures the shared base does
 * not: album picks, voice recording, list swipes and the total-unread query. The one hand-built
 * chat controller is torn down after each test.
 */
package com.elvaren.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvaren.community.base.C;
import com.elvaren.community.base.Token;
import com.elvaren.community.manager.IMConnManager;
import com.elvaren.community.ui.chat.ChatActivity;
import com.elvaren.community.ui.home.discover.ArticleDetailsActivity;
import com.elvaren.community.ui.login.LoginActivity;
import com.elvaren.community.ui.main.MainActivity;
import com.elvaren.community.ui.message.ShareActivity;
import com.elvaren.community.ui.mine.OwnPageActivity;
import com.elvaren.community.utils.IM.IMEvent;
import com.google.gson.JsonObject;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.Message;

/** Private chat, forwarding to a friend and the IM event layer. */
public class PeopleChatTest extends PeopleBase {

    /** A chat built by hand (not by launch), closed after the test. */
    private ActivityController<ChatActivity> opening;

    @After
    public void closeOpening() {
        // Only messageArrivingWhileTheChatOpensShowsOnce sets this controller, so for other tests
        // it is null and nothing happens; the chat it built is taken through pause, stop and
        // destroy here.
        if (opening != null) opening.pause().stop().destroy();
    }

    /** Text, emoji, picture, video and voice sent from his page, each once, are all there when I open the chat again. */
    @Test
    public void chatPrivatelyAndFindEverythingAgain() {
        JsonObject other = register("13913000072");
        start("13913000071");
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        OwnPageActivity page = profile(id(other));
        ChatActivity chat = openChat(page);
        // The title holds the other user's display name, which ends in the last four digits of his
        // phone number.
        assertTrue(screenText(chat).contains("用户0072"));

        TextView input = chat.findViewById(R.id.et_text_msg);
        input.requestFocus();
        input.setText("草稿");
        // Typing a draft and clearing it checks that emptying the field hides the send button
        // again and brings back the more button.
        input.setText("");
        assertTrue(!shown(chat, R.id.btn_send) && shown(chat, R.id.btn_more));
        input.setText("你好呀");
        click(chat.findViewById(R.id.btn_send));
        click(chat.findViewById(R.id.iv_emoji_normal));
        advance(100);
        click(withText(chat.findViewById(R.id.ll_emoji_container), "😀"));
        click(chat.findViewById(R.id.btn_send));
        pickInAlbum(chat, png("cat.jpg", 0), "image/jpeg");
        pickInAlbum(chat, png("cat.mp4", 0), "video/mp4");
        record(chat);
        // A seq above zero marks a message the server has accepted, so this waits for all five
        // sends to be confirmed, not just queued.
        waitFor("five messages sent", () -> chat.messageList.size() == 5 && chat.messageList.stream().allMatch(m -> m.getSeq() > 0));

        click(chat.findViewById(R.id.ib_nav_left));
        ChatActivity again = openChat(page);
        waitFor("the history", () -> again.messageList.size() == 5);
        // The list holds newest first (get(3) is the emoji, the second send), so the codes read
        // voice, video, picture, then the two text messages.
        assertEquals(List.of(103, 104, 102, 101, 101), types(again.messageList));
        assertEquals("😀", again.messageList.get(3).getTextElem().getContent());
        String text = screenText(again);
        assertTrue(text, text.contains("你好呀") && text.contains("😀"));
    }

    /** His message reaches me, counts as unread on Home, and is read once I open the chat. */
    @Test
    public void hisMessageArrivesUnreadAndIsReadWhenIOpenTheChat() {
        JsonObject other = register("13913000082");
        MainActivity main = start("13913000081");
        OpenIMClient him = im(other);
        send(him, id(me), "在吗？");
        // The badge must be visible with all its parents and read exactly 1 for his single
        // message.
        waitFor("the unread badge", () -> shown(main, R.id.fl_dot)
                && "1".equals(((TextView) main.findViewById(R.id.tv_dot)).getText().toString()));

        ChatActivity chat = openChat(profile(id(other)));
        waitFor("his message", () -> screenText(chat).contains("在吗？"));
        // Opening the chat must clear the unread count; unread() asks the IM client directly
        // rather than reading the badge.
        waitFor("read", () -> unread() == 0);
        OpenIMClient someoneElse = im(register("13913000083"));
        send(someoneElse, id(me), "别人的消息");
        send(him, id(me), "看到了吗");
        waitFor("the new message in the open chat", () -> screenText(chat).contains("看到了吗"));
        // A message from a third user must not leak into this chat, yet it must still count as
        // unread elsewhere, so the total drops to exactly 1.
        assertFalse(screenText(chat).contains("别人的消息"));
        waitFor("only the other chat unread", () -> unread() == 1);
    }

    /** Without an IM connection the chat does not open and says so. */
    @Test
    public void noChatWithoutAnIMConnection() {
        JsonObject other = register("13913000212");
        start("13913000211");
        // Logging out of IM leaves the app logged in to the server, so only the IM check can stop
        // the chat from opening.
        OpenIMClient.getInstance().logout(ignore());
        idle();
        click(profile(id(other)).findViewById(R.id.tv_chat));
        assertEquals("对方暂未开通私信功能", toast());
        assertEquals(null, shadowOf(app()).getNextStartedActivity());
    }

    /** A message that arrives while the chat is still loading its history shows once, without a blank row. */
    @Test
    public void messageArrivingWhileTheChatOpensShowsOnce() {
        JsonObject other = register("13913000092");
        start("13913000091");
        OpenIMClient him = im(other);
        Intent intent = new Intent(app(), ChatActivity.class).putExtras(extra("userID", id(other)));
        intent.putExtra("name", "用户0092");
        // Only create() runs here; his message is sent before start and resume, so the history
        // load and the live arrival overlap, and the size check catches a duplicate or empty row.
        opening = Robolectric.buildActivity(ChatActivity.class, intent).create();
        send(him, id(me), "刚好这时候发来");
        ChatActivity chat = opening.start().postCreate(null).resume().visible().get();
        waitFor("his message", () -> screenText(chat).contains("刚好这时候发来"));
        assertEquals(1, chat.messageList.size());
    }

    /** Swiping to the top of a long chat loads the older history, each message once, until there is none left. */
    @Test
    public void olderHistoryLoadsAtTheTop() {
        JsonObject other = register("13913000222");
        start("13913000221");
        OpenIMClient him = im(other);
        // Twenty-four messages are one more page than the first load of 20 shows, leaving 4 for
        // the second page.
        for (int i = 1; i <= 24; i++) send(him, id(me), "第" + i + "条");
        ChatActivity chat = openChat(profile(id(other)));
        RecyclerView list = chat.findViewById(R.id.rv_message);
        waitFor("the newest page", () -> chat.messageList.size() == 20);
        swipeDown(list);
        waitFor("the older page", () -> chat.messageList.size() == 24);
        // Two more swipes find no older messages and must set isNoData without adding rows.
        swipeDown(list);
        swipeDown(list);
        assertTrue(chat.isNoData);
        List<String> shown = new ArrayList<>(), sent = new ArrayList<>();
        // messageList is newest first; inserting each at index 0 turns it oldest first, to compare
        // with the send order.
        for (Message m : chat.messageList) shown.add(0, m.getTextElem().getContent());
        for (int i = 1; i <= 24; i++) sent.add("第" + i + "条");
        assertEquals(sent, shown);
    }

    /** An article and a profile forwarded to a friend land in our chat as cards that open them. */
    @Test
    public void forwardAnArticleAndAProfileToAFriend() {
        JsonObject friend = register("13913000152");
        JsonObject author = register("13913000153");
        call("POST", "aicommunity/ai/user/edit", token(author), json("personalSignature", "爱写帖子的人"));
        String articleId = post(token(author), "值得一看的帖子");
        start("13913000151");
        befriend(friend, me);

        ArticleDetailsActivity details = launch(ArticleDetailsActivity.class, extra("articleId", articleId));
        waitFor("the post", () -> screenText(details).contains("值得一看的帖子"));
        click(details.findViewById(R.id.ll_share_onclick));
        forwardTo(details, "用户0152");
        OwnPageActivity page = profile(id(author));
        click(page.findViewById(R.id.fl_nav_right));
        click(find(page, R.id.ll_share));
        forwardTo(page, "用户0152");

        ChatActivity chat = openChat(profile(id(friend)));
        // Each forward adds one card, so two messages; the profile card is found by the author's
        // signature set above.
        waitFor("the cards", () -> chat.messageList.size() == 2 && row(chat, "爱写帖子的人") != null);
        click(inRow(chat, "值得一看的帖子", R.id.ll_user_msg_share));
        ArticleDetailsActivity article = next(ArticleDetailsActivity.class);
        waitFor("the article", () -> screenText(article).contains("值得一看的帖子"));
        click(inRow(chat, "爱写帖子的人", R.id.ll_user_msg_share));
        OwnPageActivity hisPage = next(OwnPageActivity.class);
        waitFor("his page", () -> screenText(hisPage).contains("个性签名:爱写帖子的人"));
    }

    /** A lost IM connection is retried ten seconds later and the client is logged in again. */
    @Test
    public void imConnectionFailureIsRetried() {
        start("13913000171");
        OpenIMClient.getInstance().logout(ignore());
        idle();
        // Calls the failure callback directly, as a dropped connection would.
        IMEvent.getInstance().connListener.onConnectFailed(1001, "network unreachable");
        advance(9000);
        // At 9 seconds the status is still the logged-out value, showing no retry has run before
        // the ten-second delay.
        assertEquals(1, OpenIMClient.getInstance().getLoginStatus());
        advance(1500);
        waitFor("logged in again", () -> OpenIMClient.getInstance().getLoginStatus() == 3);
        // A successful login resets the retry counter.
        assertEquals(0, IMConnManager.getInstance().getRetryTimes());
    }

    /** Logging in to IM on another phone kicks this one out: a toast and the login screen. */
    @Test
    public void kickedOfflineLogsOut() {
        start("13913000181");
        OpenIMClient phone2 = new OpenIMClient();
        peers.add(phone2);
        // A second client logs in with my user id and IM token, which makes the server drop this
        // phone's session.
        phone2.initSDK(app(), 2, null, null, null, 3, false, null, false, null);
        phone2.login(ignore(), id(me), me.get("imToken").getAsString());
        waitFor("the kick", () -> "账号已在其他地方登录".equals(toast()));
        assertFalse(app().isLogin);
        // The kick must clear both the in-memory login flag and the cached token before opening
        // the login screen.
        assertEquals(null, Token.getCache(app()));
        next(LoginActivity.class);
    }

    // ---- helpers ----

    /** In the open share sheet: "转发" (forward), then "分享" on the friend's row. */
    private void forwardTo(Activity from, String friendName) {
        click(find(from, R.id.ll_share));
        ShareActivity share = next(ShareActivity.class);
        waitFor("my friends", () -> row(share, friendName) != null);
        click(inRow(share, friendName, R.id.tv_share));
        // The share screen closes itself once the send succeeds, so its finishing is the signal to
        // check the toast.
        waitFor("shared", share::isFinishing);
        assertEquals("分享成功", toast());
    }

    private int unread() {
        // A one-slot array lets the anonymous callback write the result; it stays -1 if onError
        // runs or no answer arrives.
        int[] n = {-1};
        OpenIMClient.getInstance().conversationManager.getTotalUnreadMsgCount(new OnBase<String>() {
            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onSuccess(String data) {
                n[0] = Integer.parseInt(data);
            }
        });
        // idle() lets the callback run before the value is read.
        idle();
        return n[0];
    }

    /** Opens the album from the chat and picks the file there, as the gallery hands back a choice. */
    private void pickInAlbum(ChatActivity chat, File f, String mimeType) {
        advance(1000);
        click(chat.findViewById(R.id.btn_more));
        advance(100);
        click(chat.findViewById(R.id.ll_image_album));
        LocalMedia media = LocalMedia.create();
        media.setPath(f.getPath());
        media.setRealPath(f.getPath());
        // The file is written by the same helper for both picks; the MIME type given here is what
        // makes one a picture and the other a video.
        media.setMimeType(mimeType);
        media.setWidth(40);
        media.setHeight(30);
        pick(media);
    }

    /** Switches to voice, holds the talk button three seconds and sends the recording. */
    private void record(ChatActivity chat) {
        click(chat.findViewById(R.id.btn_set_mode_voice));
        View talk = chat.findViewById(R.id.ll_press_to_speak);
        File dir = new File(C.filePath + "audio/");
        // Counting the files first lets the wait below see the new recording file, so the three
        // seconds are timed from a recording that has really started.
        int before = dir.exists() ? dir.list().length : 0;
        touch(talk, MotionEvent.ACTION_DOWN);
        waitFor("recording", () -> dir.exists() && dir.list().length > before);
        advance(3000);
        touch(talk, MotionEvent.ACTION_UP);
        advance(100);
        // After the finger lifts the app asks whether to send; this confirms it.
        click(find(chat, R.id.ll_send_yes));
    }

    /** A finger drags the list down a long way and rests before lifting, so it stops where it was dragged. */
    private void swipeDown(RecyclerView list) {
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves of 500 px each, 50 ms apart, drag the finger from y 10 to 5010.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, x, 10 + i * 500, 0));
        }
        // A last move at the same point 500 ms later leaves no speed at lift, so the list does not
        // fling past where it was dragged.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, x, 5010, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, 5010, 0));
        idle();
    }

    /**
     * Reduces the messages to their content-type codes so a test can compare their order in one
     * assertion.
     */
    private static List<Integer> types(List<Message> messages) {
        List<Integer> t = new ArrayList<>();
        for (Message m : messages) t.add(m.getContentType());
        return t;
    }
}
