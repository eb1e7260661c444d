/*
 * Robolectric tests for the message centre and the notice, chat and coin-log screens it leads to.
 * Each test first sets up data: accounts, follows, posts, likes, comments and gifts through HTTP
 * calls, and private messages through OpenIM clients. Then it starts the app as the first account
 * and checks what the views show. openCentre stores the launched MainActivity in main, and later
 * steps read the Home and Following fragments from it, so openCentre has to run before any
 * fragment(main, ...) lookup. Data arrives asynchronously, so checks poll with waitFor;
 * waitTicking and advance are used where SmartRefreshLayout animations need the clock to move.
 */
package com.elvaren.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvaren.community.ui.care.CareFragment;
import com.elvaren.community.ui.chat.ChatActivity;
import com.elvaren.community.ui.home.HomeFragment;
import com.elvaren.community.ui.main.MainActivity;
import com.elvaren.community.ui.home.discover.ArticleDetailsActivity;
import com.elvaren.community.ui.home.video.VideoActivity;
import com.elvaren.community.ui.message.CareMsgActivity;
import com.elvaren.community.ui.message.CoinLogMsgActivity;
import com.elvaren.community.ui.message.CollectActivity;
import com.elvaren.community.ui.message.CommentActivity;
import com.elvaren.community.ui.message.LikeActivity;
import com.elvaren.community.ui.message.MessageActivity;
import com.elvaren.community.ui.message.RequestRelationListActivity;
import com.elvaren.community.ui.mine.OwnPageActivity;
import com.elvaren.community.ui.mine.MineFragment;
import com.google.gson.JsonObject;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;

import io.openim.android.sdk.OpenIMClient;

public class MessageTest extends AppTestBase {

    /**
     * Set only by openCentre and replaced on each call; it stays null in the coin-log tests, which
     * launch the app without it.
     */
    private MainActivity main;

    /** The message icon opens the centre: unread dots, the private chats, the relation requests; a chat is swiped away. */
    @Test
    public void messageCentreShowsCountsChatsAndRequests() {
        // The first account is the one the app logs in as, and every notice and chat checked below
        // is addressed to it.
        JsonObject mine = loggedIn("13916000001");
        String me = id(mine);
        JsonObject other = register("13916000002");
        follow(other, mine);
        // Sends a relationType=1 request from the other user, which makes the single system row
        // titled 关系申请通知.
        call("GET", "aicommunity/relation/addFriendRelation?beUserId=" + me + "&relationType=1", token(other), null);
        OpenIMClient im = im(other);
        send(im, me, "周末一起去爬山吗");

        // The centre opened from Home is the instance checked below; the next two clicks only
        // prove that Following and Mine open the centre too.
        MessageActivity centre = openCentre();
        click(fragment(main, CareFragment.class).getView().findViewById(R.id.fl_msg));
        next(MessageActivity.class);
        click(fragment(main, MineFragment.class).getView().findViewById(R.id.fl_msg));
        next(MessageActivity.class);

        // The chat list and the request list load separately, so the test waits until both texts
        // are on screen.
        waitFor("the chat and the request", () -> screenText(centre).contains("周末一起去爬山吗") && screenText(centre).contains("关系申请通知"));
        assertEquals(View.VISIBLE, centre.findViewById(R.id.fl_dot_care).getVisibility());
        // The follow from the other user gives exactly one follower notice; no like was made, so
        // the like dot stays hidden.
        assertEquals("1", ((TextView) centre.findViewById(R.id.tv_dot_care)).getText().toString());
        assertEquals(View.GONE, centre.findViewById(R.id.fl_dot_like).getVisibility());
        RecyclerView chats = centre.findViewById(R.id.rcy_list);
        View row = chats.getChildAt(0);
        // The expected default name uses the phone's last four digits, so 13916000002 shows as
        // 用户0002.
        assertEquals("用户0002", text(row, R.id.tv_msg_user_name));
        assertEquals("1", text(row, R.id.tv_dot_msg));
        // The message was sent moments ago, so its time shows as hours and minutes, e.g. 09:41.
        assertTrue(text(row, R.id.tv_msg_time).matches("\\d\\d:\\d\\d"));
        assertTrue(screenText(centre).contains("申请与你成为朋友关系"));

        // Clicks the delete button of the row's swipe menu directly, without swiping first.
        click(row.findViewById(R.id.bt_del));
        waitFor("the chat gone", () -> chats.getAdapter().getItemCount() == 0);
        assertFalse(screenText(centre).contains("周末一起去爬山吗"));
        // Closes the sender's IM session so it does not outlive the test.
        im.logout(ignore());
    }

    /** A chat row shows the friend's nickname and avatar; his chat is titled with it and it stands above his messages, renamed when he renames himself. */
    @Test
    public void chatsShowTheFriendsNameAndAvatar() {
        JsonObject mine = loggedIn("13916000101");
        JsonObject other = register("13916000102");
        // Points the avatar at a file on the test server, so a loaded image can be told apart from
        // the placeholder mipmap.
        call("POST", "aicommunity/ai/user/edit", token(other), json("profilePhoto", state().base + "/static/avatar-1.png"));
        OpenIMClient im = im(other);
        send(im, id(mine), "晚上吃什么");

        MessageActivity centre = openCentre();
        RecyclerView chats = centre.findViewById(R.id.rcy_list);
        waitFor("the chat", () -> chats.getChildCount() == 1);
        assertEquals("用户0102", text(chats.getChildAt(0), R.id.tv_msg_user_name));
        ImageView avatar = chats.getChildAt(0).findViewById(R.id.ci_msg_user_img);
        // The ImageView keeps the placeholder resource until the download replaces it, so the
        // check waits for any other drawable source.
        waitFor("his avatar", () -> shadowOf(avatar.getDrawable()).getCreatedFromResId() != R.mipmap.profilephoto_placeholder);
        click(chats.getChildAt(0).findViewById(R.id.ll_detail));
        ChatActivity chat = next(ChatActivity.class);
        assertEquals("用户0102", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
        waitFor("his message", () -> row(chat, "晚上吃什么") != null);
        assertEquals("用户0102", text(row(chat, "晚上吃什么"), R.id.tv_friend_name));

        // After the rename, the next message must carry the new name both in the open chat and in
        // the centre's row.
        call("POST", "aicommunity/ai/user/edit", token(other), json("username", "小王"));
        send(im, id(mine), "我改名了");
        waitFor("his new name in the chat", () -> row(chat, "我改名了") != null);
        assertEquals("小王", text(row(chat, "我改名了"), R.id.tv_friend_name));
        waitFor("his new name in the centre", () -> "小王".equals(text(chats.getChildAt(0), R.id.tv_msg_user_name)));
        im.logout(ignore());
    }

    /** Follower, like, collect and comment notices list what another user did; a row opens the user or the article. */
    @Test
    public void noticesListWhatOthersDidAndOpenTheUserOrTheArticle() {
        JsonObject mine = loggedIn("13916000011");
        String myToken = token(mine);
        // post returns the new article's id as a string, which the actions below refer to.
        String articleId = post(myToken, "山顶的日出");
        JsonObject other = register("13916000012");
        String token = token(other);
        String otherName = name(other);
        follow(other, mine);
        call("POST", "aicommunity/behavior/like/add", token, json("behaviorObject", articleId));
        call("POST", "aicommunity/favorite/info/add", token, json("articleId", articleId));
        // nodeLv "1" makes this a comment on the post itself, so the notice reads 评论了你的帖子.
        call("POST", "aicommunity/comment/add", token, json("articleId", articleId, "nodeLv", "1", "details", "拍得真好"));
        MessageActivity centre = openCentre();
        // Only the comment dot is awaited; the other three dots are then expected to be set
        // already.
        waitFor("four dots", () -> ((TextView) centre.findViewById(R.id.tv_dot_comment)).getText().toString().equals("1"));
        for (int dot : new int[]{R.id.fl_dot_care, R.id.fl_dot_like, R.id.fl_dot_collect, R.id.fl_dot_comment}) {
            assertEquals(View.VISIBLE, centre.findViewById(dot).getVisibility());
        }

        click(centre.findViewById(R.id.ll_care));
        View follower = firstRow(next(CareMsgActivity.class));
        assertEquals(otherName, text(follower, R.id.tv_user_name));
        // Following back turns the row into 互相关注, and follows(mine, other) checks on the server
        // side that the follow exists.
        click(follower.findViewById(R.id.tv_care_back));
        waitFor("the follow back", () -> follower.findViewById(R.id.tv_care_eachother).getVisibility() == View.VISIBLE);
        assertTrue(follows(mine, other));
        click(follower.findViewById(R.id.ci_user_img));
        OwnPageActivity page = next(OwnPageActivity.class);
        waitFor("the follower's page", () -> screenText(page).contains(otherName));

        // The centre stays in the back stack, so its views can still be clicked while other
        // screens sit above it; next returns the newest started activity.
        click(centre.findViewById(R.id.ll_like));
        View like = firstRow(next(LikeActivity.class));
        assertEquals("点赞了你的帖子", text(like, R.id.tv_like_or_collect));
        assertEquals("山顶的日出", text(like, R.id.tv_article_detial));
        click(centre.findViewById(R.id.ll_collect));
        View collect = firstRow(next(CollectActivity.class));
        assertEquals("收藏了你的帖子", text(collect, R.id.tv_like_or_collect));
        click(collect.findViewById(R.id.ll_content));
        ArticleDetailsActivity article = next(ArticleDetailsActivity.class);
        waitFor("the collected post", () -> screenText(article).contains("山顶的日出"));

        click(centre.findViewById(R.id.ll_comment));
        View comment = firstRow(next(CommentActivity.class));
        assertEquals("评论了你的帖子", text(comment, R.id.tv_comment_types));
        assertEquals("拍得真好", text(comment, R.id.tv_comment_detail));
        click(comment.findViewById(R.id.tv_article_detial));
        // The comment row passes the article id as a Serializable extra under "articleId", equal
        // to the string from post.
        assertEquals(articleId, next(ArticleDetailsActivity.class).getIntent().getExtras().getSerializable("articleId"));
    }

    /** The Home and Following badge is the server's count plus the IM unread count, "99+" past 99, and drops after reading. */
    @Test
    public void unreadBadgeAddsServerAndChatCountsAndDropsAfterReading() {
        JsonObject mine = loggedIn("13916000021");
        JsonObject other = register("13916000022");
        follow(other, mine);
        OpenIMClient im = im(other);
        // 99 chat messages plus the one follower notice make 100 unread, which the badge caps as
        // 99+.
        for (int i = 0; i < 99; i++) send(im, id(mine), "在吗 " + i);
        // Logging out the sender leaves the sent messages unread for the receiver.
        im.logout(ignore());

        MessageActivity centre = openCentre();
        View homeView = fragment(main, HomeFragment.class).getView(), followingView = fragment(main, CareFragment.class).getView();
        TextView home = homeView.findViewById(R.id.tv_dot), following = followingView.findViewById(R.id.tv_dot);
        waitFor("the badge", () -> home.getText().toString().equals("99+"));
        assertEquals("99+", following.getText().toString());

        click(centre.findViewById(R.id.ll_care));
        CareMsgActivity care = next(CareMsgActivity.class);
        // Waits for the follower list to load before going back, so that notice counts as read;
        // 100 − 1 = 99 then shows as 99.
        firstRow(care);
        back(care, centre);
        waitFor("the badge without the follower", () -> home.getText().toString().equals("99"));

        RecyclerView chats = centre.findViewById(R.id.rcy_list);
        click(chats.getChildAt(0).findViewById(R.id.ll_detail));
        ChatActivity chat = next(ChatActivity.class);
        // i runs from 0 to 98, so 在吗 98 is the last message.
        waitFor("the chat", () -> screenText(chat).contains("在吗 98"));
        back(chat, centre);
        // With the follower and all 99 messages read, the count reaches 0 and both badge frames
        // are hidden.
        waitFor("no badge", () -> homeView.findViewById(R.id.fl_dot).getVisibility() == View.GONE);
        assertEquals(View.GONE, followingView.findViewById(R.id.fl_dot).getVisibility());
    }

    /** CoinLogMsgActivity, declared but opened by no screen, lists the user's coin log. */
    @Test
    public void coinLogMessageScreenListsTheCoinLog() throws Exception {
        JsonObject mine = loggedIn("13916000031");
        JsonObject other = register("13916000032");
        // Starts with 10 coins; a gift of 3 is logged as -3.0 with a balance of 7.0.
        setCoins("13916000031", 10);
        call("GET", "aicommunity/ai/user/giftToUser?number=3&beUserId=" + id(other), token(mine), null);
        // getActivityInfo throws NameNotFoundException when the activity is not in the manifest,
        // hence the throws clause.
        app().getPackageManager().getActivityInfo(new ComponentName(app(), CoinLogMsgActivity.class), 0);

        agreed();
        launchApp();
        waitFor("the login", () -> app().isLogin);
        // No screen opens this activity, so it is launched directly with no extras.
        View row = firstRow(launch(CoinLogMsgActivity.class, (Bundle) null));
        assertEquals("打赏 " + name(other), text(row, R.id.tv_user_action));
        assertEquals("-3.0", text(row, R.id.tv_coin_detail));
        assertEquals("当前余额 ：7.0", text(row, R.id.tv_coin_now));
    }

    /** The system row counts unread relation requests, is read once the request list was opened, and 清空 removes it. */
    @Test
    public void relationRequestRowCountsUnreadAndIsCleared() {
        JsonObject mine = loggedIn("13916000041");
        for (String phone : new String[]{"13916000042", "13916000043"}) {
            // Two registered users each send a relationType=2 request, so the system row's count
            // reads 2.
            call("GET", "aicommunity/relation/addFriendRelation?beUserId=" + id(mine) + "&relationType=2", token(register(phone)), null);
        }
        MessageActivity centre = openCentre();
        RecyclerView system = centre.findViewById(R.id.rcy_list_msg);
        waitFor("the request row", () -> system.getChildCount() == 1);
        assertEquals("2", text(system.getChildAt(0), R.id.tv_dot_msg));

        click(system.getChildAt(0).findViewById(R.id.ll_detail));
        RequestRelationListActivity requests = next(RequestRelationListActivity.class);
        firstRow(requests);
        back(requests, centre);
        // Opening the request list and waiting for its first row marks the requests read, which
        // hides the row's dot.
        waitFor("the row read", () -> system.getChildAt(0).findViewById(R.id.fl_dot_msg).getVisibility() == View.GONE);

        click(centre.findViewById(R.id.tv_right));
        click(inDialog("清空"));
        waitFor("the row gone", () -> system.getAdapter().getItemCount() == 0);
        // Holds the state() monitor while it streams the notices, so the list is not read while it
        // changes; lid gives the numeric user id the notices use.
        synchronized (state()) {
            assertTrue(state().notices.stream().noneMatch(n -> n.toId == lid(mine) && n.group == 5));
        }
    }

    /** A private message arriving while the centre is open puts its chat on top and raises the Home badge. */
    @Test
    public void messageArrivingWhileOpenShowsOnTopAndInTheBadge() {
        String me = id(loggedIn("13916000051"));
        OpenIMClient first = im(register("13916000052")), second = im(register("13916000053"));
        send(first, me, "早上好");
        MessageActivity centre = openCentre();
        RecyclerView chats = centre.findViewById(R.id.rcy_list);
        waitFor("the first chat", () -> screenText(centre).contains("早上好"));

        // A second sender makes a second chat, and the newest chat sorts to index 0.
        send(second, me, "晚上一起吃饭");
        waitFor("the new chat on top", () -> chats.getChildCount() == 2 && text(chats.getChildAt(0), R.id.tv_msg_detail).equals("晚上一起吃饭"));
        assertEquals("1", text(chats.getChildAt(0), R.id.tv_dot_msg));
        TextView badge = fragment(main, HomeFragment.class).getView().findViewById(R.id.tv_dot);
        // One unread message in each of the two chats, and no follower notice, gives a badge of 2.
        waitFor("the badge", () -> badge.getText().toString().equals("2"));
        first.logout(ignore());
        second.logout(ignore());
    }

    /** Notice rows tell a liked comment from a liked post, a reply from a comment, show a deleted comment, and a video opens as a video. */
    @Test
    public void noticeRowsTellWhatWasDoneToWhichContent() {
        JsonObject mine = loggedIn("13916000061");
        String myToken = token(mine);
        long postId = Long.parseLong(post(myToken, "湖边散步"));
        // The video URL points at localhost; the test checks only which screen the row opens,
        // never playback.
        String videoId = video(myToken, "湖边视频", "http://127.0.0.1/v.mp4");
        // A parent id of 0 makes a top-level comment; the returned id lets the like and the reply
        // below target it.
        long myComment = comment(myToken, postId, 0, "我先说两句");
        String token = token(register("13916000062"));
        call("POST", "aicommunity/behavior/like/comment/add", token, json("behaviorObject", String.valueOf(myComment)));
        call("POST", "aicommunity/behavior/like/add", token, json("behaviorObject", videoId));
        comment(token, postId, myComment, "同意");
        // Comments and then deletes at once, so the comment notice shows 该评论已删除 in place of the
        // text.
        call("GET", "aicommunity/comment/delComment?id=" + comment(token, postId, 0, "说错了"), token, null);
        MessageActivity centre = openCentre();

        click(centre.findViewById(R.id.ll_like));
        LikeActivity likes = next(LikeActivity.class);
        firstRow(likes);
        View commentLike = row(likes, "点赞了你的评论");
        assertEquals("我先说两句", text(commentLike, R.id.tv_comment_detial));
        // The only post-like row here is the video like; the started Intent is read straight from
        // the shadow application to check its class and id.
        click(row(likes, "点赞了你的帖子").findViewById(R.id.ll_content));
        Intent video = shadowOf(app()).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(videoId, video.getExtras().getSerializable("articleId"));

        click(centre.findViewById(R.id.ll_comment));
        CommentActivity comments = next(CommentActivity.class);
        firstRow(comments);
        assertEquals("同意", text(row(comments, "回复了你的评论"), R.id.tv_comment_detail));
        assertTrue(screenText(comments).contains("该评论已删除"));

        click(centre.findViewById(R.id.ll_collect));
        CollectActivity collects = next(CollectActivity.class);
        // Nothing was collected, so the list shows its empty view.
        waitFor("the empty list", () -> collects.findViewById(R.id.ll_nothing).getVisibility() == View.VISIBLE);
    }

    /** A follower I follow too shows 互相关注; tapping it unfollows (回关 again), and back in the centre the read dot is gone. */
    @Test
    public void mutualFollowerRowUnfollowsAndItsDotClears() {
        JsonObject mine = loggedIn("13916000071");
        JsonObject other = register("13916000072");
        // Follows in both directions, so the follower row starts in its 互相关注 state.
        follow(mine, other);
        follow(other, mine);
        MessageActivity centre = openCentre();
        waitFor("the follower dot", () -> centre.findViewById(R.id.fl_dot_care).getVisibility() == View.VISIBLE);

        click(centre.findViewById(R.id.ll_care));
        CareMsgActivity care = next(CareMsgActivity.class);
        View row = firstRow(care);
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_care_eachother).getVisibility());
        // Tapping 互相关注 unfollows: no follow by mine remains on the server and the row shows 回关
        // again.
        click(row.findViewById(R.id.tv_care_eachother));
        waitFor("回关 again", () -> row.findViewById(R.id.tv_care_back).getVisibility() == View.VISIBLE);
        synchronized (state()) {
            assertTrue(state().follows.stream().noneMatch(f -> f.userId == lid(mine)));
        }
        back(care, centre);
        waitFor("the dot gone", () -> centre.findViewById(R.id.fl_dot_care).getVisibility() == View.GONE);
    }

    /** Notices come 20 a page: load-more appends the rest, and on the last page the footer says there is no more. */
    @Test
    public void noticesPageByTwentyAndLoadMoreAppends() {
        JsonObject mine = loggedIn("13916000081");
        String token = token(register("13916000082"));
        // 21 posts, each liked once, give 21 like notices: a full page of 20 plus one more.
        for (int i = 0; i < 21; i++) {
            call("POST", "aicommunity/behavior/like/add", token, json("behaviorObject", post(token(mine), "第" + i + "篇")));
        }
        MessageActivity centre = openCentre();
        click(centre.findViewById(R.id.ll_like));
        LikeActivity likes = next(LikeActivity.class);
        RecyclerView rows = likes.findViewById(R.id.rcy_list);
        waitFor("the first page", () -> rows.getAdapter().getItemCount() == 20);

        SmartRefreshLayout layout = likes.findViewById(R.id.refreshLayout);
        // autoLoadMore starts the footer animation, so the wait has to tick the clock forward
        // rather than only poll.
        layout.autoLoadMore();
        waitTicking("the second page", () -> rows.getAdapter().getItemCount() == 21);
        // Lets the footer finish, after which it shows the no-more-data text because the last page
        // was short.
        advance(3000);
        assertTrue(screenText(likes).contains("没有更多了"));
    }

    /** On the coin-log screen each pull-down brings the next older page of 20 above the list. */
    @Test
    public void coinLogPullDownBringsOlderPages() {
        JsonObject mine = loggedIn("13916000091");
        String other = id(register("13916000092"));
        // 100 coins are enough for 41 gifts of 1, i.e. 41 log lines.
        setCoins("13916000091", 100);
        for (int i = 1; i <= 41; i++) {
            call("GET", "aicommunity/ai/user/giftToUser?number=1&beUserId=" + other, token(mine), null);
        }
        agreed();
        launchApp();
        waitFor("the login", () -> app().isLogin);
        CoinLogMsgActivity log = launch(CoinLogMsgActivity.class, (Bundle) null);
        RecyclerView rows = log.findViewById(R.id.rcy_list);
        SmartRefreshLayout layout = log.findViewById(R.id.refreshLayout);
        // The first page of 20 loads on open; each pull-down adds one older page, 20 → 40, and
        // then the single remaining line gives 41.
        for (int count : new int[]{20, 40, 41}) {
            if (count > 20) layout.autoRefresh();
            waitTicking(count + " lines", () -> rows.getAdapter().getItemCount() == count);
            advance(3000);
        }
    }

    // ---- helpers ----

    /** The app as a logged-in user starts it, then the message icon on Home. */
    private MessageActivity openCentre() {
        agreed();
        main = launchApp();
        // Both the login flag and the user bean must be set before the Home icon works, so both
        // are awaited.
        waitFor("the login", () -> app().isLogin && app().userBean != null);
        click(fragment(main, HomeFragment.class).getView().findViewById(R.id.fl_msg));
        return next(MessageActivity.class);
    }

    /**
     * Expects the list to use the id rcy_list, waits for at least one row and returns the top one.
     */
    private View firstRow(android.app.Activity list) {
        RecyclerView rows = list.findViewById(R.id.rcy_list);
        waitFor("the first row", () -> rows.getChildCount() > 0);
        return rows.getChildAt(0);
    }
}
