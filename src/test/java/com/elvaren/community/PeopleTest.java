/*
 * Checks profiles, follows, relations, remarks, reports and blocks by driving the app's screens
 * and then reading the result back from the test backend, either through server calls or the
 * shared backend state. Each test registers the other users it needs, seeds their data through
 * server calls or follow helpers, then starts the app as a fresh user and walks through the
 * screens. Changes made in one activity are asserted in others still open, such as the home feed
 * that must track each follow change. The backend state is read after the actions to prove the
 * server, not only the screen, holds the result; most of these reads are done under the state's
 * lock.
 */
package com.elvaren.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.elvaren.backend.State;
import com.elvaren.community.ui.home.discover.ArticleDetailsActivity;
import com.elvaren.community.ui.login.LoginActivity;
import com.elvaren.community.ui.main.AppStartActivity;
import com.elvaren.community.ui.main.MainActivity;
import com.elvaren.community.ui.message.CareMsgActivity;
import com.elvaren.community.ui.message.MessageActivity;
import com.elvaren.community.ui.message.RequestRelationListActivity;
import com.elvaren.community.ui.mine.MakeRelationActivity;
import com.elvaren.community.ui.mine.OwnPageActivity;
import com.elvaren.community.ui.mine.fans.CaresActivity;
import com.elvaren.community.ui.mine.fans.FansActivity;
import com.elvaren.community.ui.mine.fans.FriendsActivty;
import com.google.gson.JsonObject;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Profiles, follows and relations; the chat jobs are in PeopleChatTest. */
public class PeopleTest extends PeopleBase {

    /** Follow and unfollow from the profile, a feed row, a post and my follow list; the feed follows each change. */
    @Test
    public void followAndUnfollowFromEachPlaceAndTheFeedFollows() {
        JsonObject author = register("13913000012");
        String articleId = post(token(author), "小白的第一条帖子");
        MainActivity main = start("13913000011");
        // The main activity stays open all test long, so its feed row is checked after each change
        // made elsewhere.
        waitFor("the post in the feed", () -> row(main, "小白的第一条帖子") != null);

        OwnPageActivity page = profile(id(author));
        click(page.findViewById(R.id.tv_add_care));
        waitFor("followed from the profile", () -> shown(page, R.id.tv_cared));
        assertTrue(follows(me, author));
        // The follow made on the profile must reach the feed row already shown in the main
        // activity.
        waitTicking("the feed follows", () -> shown(inRow(main, "小白的第一条帖子", R.id.tv_cared)));

        // The feed's followed button is itself an unfollow control; clicking it reverses the
        // follow.
        click(inRow(main, "小白的第一条帖子", R.id.tv_cared));
        waitTicking("unfollowed from the feed", () -> shown(inRow(main, "小白的第一条帖子", R.id.tv_add_care)));
        assertFalse(follows(me, author));

        ArticleDetailsActivity details = launch(ArticleDetailsActivity.class, extra("articleId", articleId));
        waitFor("the post", () -> shown(details, R.id.tv_add_care));
        click(details.findViewById(R.id.tv_add_care));
        waitFor("followed from the post", () -> shown(details, R.id.tv_cared));
        assertTrue(follows(me, author));
        waitTicking("the feed follows", () -> shown(inRow(main, "小白的第一条帖子", R.id.tv_cared)));

        click(main.findViewById(R.id.ll_cares));
        CaresActivity cares = next(CaresActivity.class);
        waitFor("my follow list", () -> row(cares, "用户0012") != null);
        // Clicking the followed button on my own follow list unfollows him; the row stays with a
        // follow button.
        click(inRow(cares, "用户0012", R.id.tv_cared));
        waitFor("unfollowed from the list", () -> shown(inRow(cares, "用户0012", R.id.tv_add_care)));
        assertFalse(follows(me, author));
        waitTicking("the feed follows", () -> shown(inRow(main, "小白的第一条帖子", R.id.tv_add_care)));
    }

    /** A new fan is followed back from the notice (mutual), then unfollowed from his page (follow back again). */
    @Test
    public void followBackFromTheNewFollowerNotice() {
        JsonObject fan = register("13913000192");
        MainActivity main = start("13913000191");
        // He follows me on the server, which makes a new-follower notice for me.
        follow(fan, me);

        click(main.findViewById(R.id.fl_msg));
        MessageActivity centre = next(MessageActivity.class);
        click(centre.findViewById(R.id.ll_care));
        Activity notices = next(CareMsgActivity.class);
        waitFor("the notice", () -> shown(inRow(notices, "用户0192", R.id.tv_care_back)));
        click(inRow(notices, "用户0192", R.id.tv_care_back));
        waitFor("mutual", () -> shown(inRow(notices, "用户0192", R.id.tv_care_eachother)));
        assertTrue(follows(me, fan));

        OwnPageActivity page = profile(id(fan));
        assertTrue(shown(page, R.id.tv_care_eachother));
        // On a mutual follow the page shows the mutual button; clicking it unfollows him, leaving
        // the follow-back button since he still follows me.
        click(page.findViewById(R.id.tv_care_eachother));
        waitFor("follow back again", () -> shown(page, R.id.tv_care_back));
        assertFalse(follows(me, fan));
    }

    /** Another user's page shows his data and the follow and chat buttons; my own page the edit button. */
    @Test
    public void profileOfAnotherUserAndMyOwn() {
        JsonObject other = register("13913000022");
        call("POST", "aicommunity/ai/user/edit", token(other), json("personalSignature", "爱猫人士"));
        call("POST", "aicommunity/user/label/add", token(other), json("labelName", "铲屎官"));
        post(token(other), "他的帖子");
        start("13913000021");

        OwnPageActivity page = profile(id(other));
        String text = screenText(page);
        // Signature, self-introduction, the empty remark text and the added label must all appear
        // on his page.
        assertTrue(text, text.contains("个性签名:爱猫人士") && text.contains("他的简介") && text.contains("(暂无备注)")
                && text.contains("铲屎官"));
        // Exactly one article was posted for him, so the article counter reads 1.
        assertEquals("1", ((TextView) page.findViewById(R.id.tv_count_article)).getText().toString());
        assertTrue(shown(page, R.id.tv_add_care) && shown(page, R.id.tv_chat) && !shown(page, R.id.tv_edit_info));

        OwnPageActivity mine = profile(id(me));
        assertTrue(screenText(mine).contains("我的简介"));
        // On my own page the edit button replaces the chat button.
        assertTrue(shown(mine, R.id.tv_edit_info) && !shown(mine, R.id.tv_chat));
    }

    /** A link with route 2 opens the user's page once the app has started and logged in. */
    @Test
    public void profileFromALink() {
        JsonObject other = register("13913000032");
        // The user has agreed and is logged in before launch, so the start screen can log in again
        // and then open the linked page.
        agreed();
        me = loggedIn("13913000031");
        // Route 2 with a user id and an empty article id is the link form for a user's page.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("elvaren://open?route=2&userId=" + id(other) + "&articleId="));
        launch(AppStartActivity.class, link);
        next(MainActivity.class);
        waitFor("logged in", () -> app().userBean != null);
        // The main screen comes first; the profile opens only after userBean is set by the login.
        OwnPageActivity page = next(OwnPageActivity.class);
        waitFor("his page", () -> screenText(page).contains("用户0032"));
        assertTrue(shown(page, R.id.tv_add_care));
    }

    /** A guest opens a page from a link; following or chatting asks him to log in first. */
    @Test
    public void guestFromALinkIsAskedToLogInToFollowOrChat() {
        JsonObject other = register("13913000202");
        agreed();
        // With no userBean the app starts as a guest.
        app().userBean = null;
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("elvaren://open?route=2&userId=" + id(other) + "&articleId="));
        launch(AppStartActivity.class, link);
        next(MainActivity.class);
        OwnPageActivity page = next(OwnPageActivity.class);
        waitFor("his page", () -> screenText(page).contains("用户0202"));

        click(page.findViewById(R.id.tv_add_care));
        // Each click starts the login screen instead of following or chatting.
        assertEquals(LoginActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        click(page.findViewById(R.id.tv_chat));
        assertEquals(LoginActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        synchronized (state()) {
            // The server must not have recorded any follow of him by the guest.
            assertTrue(state().follows.stream().noneMatch(f -> f.targetId == lid(other)));
        }
    }

    /** The filter of a user's activity keeps only the chosen kind. */
    @Test
    public void activityFilteredByType() {
        JsonObject other = register("13913000042");
        JsonObject followed = register("13913000043");
        post(token(other), "一条普通的帖子");
        follow(other, followed);
        start("13913000041");

        OwnPageActivity page = profile(id(other));
        waitFor("both kinds", () -> row(page, "一条普通的帖子") != null && row(page, "用户0043") != null);
        // The image tab opens the filter; picking the follow kind hides plain posts and keeps
        // follow entries.
        click(page.findViewById(R.id.tv_tab_image));
        click(find(page, R.id.tv_care));
        waitTicking("follows only", () -> row(page, "一条普通的帖子") == null);
        assertNotNull(row(page, "用户0043"));
    }

    /** The cloud-store tab lists the goods of the user's store. */
    @Test
    public void cloudStoreGoods() {
        JsonObject owner = register("13913000062");
        State.Store store;
        synchronized (state()) {
            // Hands the last seeded store to the new owner so his page shows that store's goods.
            store = state().seed.stores.get(state().seed.stores.size() - 1);
            store.userId = Long.parseLong(id(owner));
        }
        String product = null;
        // Takes a product belonging to that store; if several match, the last one wins, and the
        // null check fails the test when none does.
        for (State.Product p : state().seed.products) if (p.storeId == store.id) product = p.productName;
        assertNotNull(product);
        start("13913000061");

        OwnPageActivity page = profile(id(owner));
        tap(withText(page.getWindow().getDecorView(), "云店"));
        // Copied to an effectively final variable for use in the lambdas.
        String name = product;
        waitFor("his goods", () -> row(page, name) != null);
        // Recreating the page checks that the cloud-store tab reloads its goods after the activity
        // is restored.
        OwnPageActivity restored = recreate(page);
        waitFor("his goods after the page is restored", () -> row(restored, name) != null);
    }

    /** A friend gets a remark from the profile menu; the page shows it. */
    @Test
    public void remarkForAFriend() {
        JsonObject friend = register("13913000102");
        start("13913000101");
        befriend(friend, me);

        OwnPageActivity page = profile(id(friend));
        click(page.findViewById(R.id.fl_nav_right));
        // Only a friend's menu has the remark entry; the remark is typed into the dialog field and
        // confirmed.
        click(find(page, R.id.ll_remark));
        ((TextView) find(page, R.id.et_text_msg)).setText("老同学");
        click(find(page, R.id.tv_exchange));
        waitFor("the remark", () -> screenText(page).contains("(老同学)"));
        // Remarks are stored under the key made of my id, a colon and the friend's id.
        assertEquals("老同学", state().remarks.get(id(me) + ":" + id(friend)));
    }

    /** Someone who is not a friend gets no remark entry in the menu. */
    @Test
    public void noRemarkForAStranger() {
        JsonObject stranger = register("13913000112");
        start("13913000111");
        OwnPageActivity page = profile(id(stranger));
        click(page.findViewById(R.id.fl_nav_right));
        assertTrue(shown(find(page, R.id.ll_repot)));
        // The report entry proves the menu opened, so the hidden remark entry is not just a closed
        // menu.
        assertFalse(shown(find(page, R.id.ll_remark)));
    }

    /** Report and block from the profile menu; the server keeps both. */
    @Test
    public void reportAndBlockFromTheProfileMenu() {
        JsonObject other = register("13913000122");
        start("13913000121");

        OwnPageActivity page = profile(id(other));
        click(page.findViewById(R.id.fl_nav_right));
        click(find(page, R.id.ll_repot));
        waitFor("the report", () -> "举报成功，我们会尽快处理".equals(toast()));
        click(page.findViewById(R.id.fl_nav_right));
        click(find(page, R.id.ll_shield));
        waitFor("the block", () -> "屏蔽成功".equals(toast()));
        synchronized (state()) {
            // Both records are matched on my id, his id and the type value used for a user.
            assertTrue(state().reports.stream().anyMatch(r -> r.userId == lid(me) && r.entityId == lid(other) && "2".equals(r.entityType)));
            assertTrue(state().blocks.stream().anyMatch(x -> x.userId == lid(me) && x.entityId == lid(other) && x.blackType == 2));
        }
    }

    /** I ask him for a relation; he accepts it from the message centre; we both list each other. */
    @Test
    public void askForARelationHeAcceptsAndWeAreFriends() {
        JsonObject other = register("13913000132");
        start("13913000131");
        // Keeps the first user's record for the server check at the end, after the app is started
        // again as the other user.
        JsonObject asker = me;

        OwnPageActivity page = profile(id(other));
        click(page.findViewById(R.id.fl_nav_right));
        click(find(page, R.id.ll_be_friend));
        MakeRelationActivity make = next(MakeRelationActivity.class);
        waitFor("the relation kinds", () -> withText(make.getWindow().getDecorView(), "闺蜜") != null);
        click(withText(make.getWindow().getDecorView(), "闺蜜"));
        click(make.findViewById(R.id.tv_yes));
        waitFor("sent", () -> make.isFinishing());
        assertEquals("关系请求已发送", toast());
        // The app is closed so it can be started again as the user who received the request.
        closeApp();

        MainActivity main = start("13913000132");
        click(main.findViewById(R.id.fl_msg));
        MessageActivity centre = next(MessageActivity.class);
        waitFor("the relation notice", () -> row(centre, "关系申请通知") != null);
        click(row(centre, "关系申请通知").findViewById(R.id.ll_detail));
        RequestRelationListActivity requests = next(RequestRelationListActivity.class);
        waitFor("the request", () -> row(requests, "用户0131申请与你成为朋友关系") != null);
        // The request text carries a tappable marker; tapping it opens a dialog with the accept
        // choice.
        clickLink(row(requests, "用户0131").findViewById(R.id.tv_msg_text), "#点击处理");
        click(textIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意"));
        waitFor("accepted", () -> toast().startsWith("已同意"));

        click(main.findViewById(R.id.ll_friends));
        FriendsActivty friends = next(FriendsActivty.class);
        waitFor("my friend", () -> row(friends, "用户0131") != null);
        assertEquals("闺蜜", ((TextView) inRow(friends, "用户0131", R.id.tv_relation)).getText().toString());
        // The asker's friend list on the server must list the other user first, so the relation
        // holds on both sides.
        JsonObject hisFriends = call("GET", "aicommunity/relation/getMyFriends?pageNum=1&pageSize=20", token(asker), null);
        assertEquals(id(other), hisFriends.getAsJsonArray("rows").get(0).getAsJsonObject().get("id").getAsString());
    }

    /** Asking someone who is already a friend is refused and the screen stays. */
    @Test
    public void askingAFriendAgainIsRefused() {
        JsonObject friend = register("13913000142");
        start("13913000141");
        befriend(friend, me);
        MakeRelationActivity make = launch(MakeRelationActivity.class, extra("id", id(friend)));
        waitFor("the relation kinds", () -> withText(make.getWindow().getDecorView(), "兄弟") != null);
        // Confirming before a relation kind is chosen does nothing and the screen stays open.
        click(make.findViewById(R.id.tv_yes));
        assertFalse(make.isFinishing());
        click(withText(make.getWindow().getDecorView(), "兄弟"));
        click(make.findViewById(R.id.tv_yes));
        // With a kind chosen, the server refuses because they are already friends, and the screen
        // still stays.
        waitFor("the refusal", () -> "你们已经是朋友了".equals(toast()));
        assertFalse(make.isFinishing());
    }

    /** My follow list and fans, and another user's. */
    @Test
    public void followListsAndFansOfMineAndAnother() {
        JsonObject other = register("13913000162");
        JsonObject fan = register("13913000163");
        MainActivity main = start("13913000161");
        follow(me, other);
        follow(fan, me);
        follow(other, fan);

        click(main.findViewById(R.id.ll_cares));
        CaresActivity myCares = next(CaresActivity.class);
        waitFor("whom I follow", () -> row(myCares, "用户0162") != null);
        assertTrue(screenText(myCares).contains("我的关注"));
        click(main.findViewById(R.id.ll_fans));
        FansActivity myFans = next(FansActivity.class);
        waitFor("my fan", () -> row(myFans, "用户0163") != null);
        assertTrue(shown(inRow(myFans, "用户0163", R.id.tv_care_back)));

        OwnPageActivity page = profile(id(other));
        click(page.findViewById(R.id.ll_care));
        CaresActivity hisCares = next(CaresActivity.class);
        waitFor("whom he follows", () -> row(hisCares, "用户0163") != null);
        assertTrue(screenText(hisCares).contains("他的关注"));
        ((SmartRefreshLayout) hisCares.findViewById(R.id.refreshLayout)).autoLoadMore();
        advance(3000);
        assertEquals(1, ((RecyclerView) hisCares.findViewById(R.id.rcy_list)).getAdapter().getItemCount());
        click(page.findViewById(R.id.ll_fans));
        FansActivity hisFans = next(FansActivity.class);
        waitFor("his fan: me", () -> row(hisFans, "用户0161") != null);
        assertTrue(screenText(hisFans).contains("他的粉丝"));
        ((SmartRefreshLayout) hisFans.findViewById(R.id.refreshLayout)).autoLoadMore();
        advance(3000);
        // His only fan is me, and loading more must not add a row here either.
        assertEquals(1, ((RecyclerView) hisFans.findViewById(R.id.rcy_list)).getAdapter().getItemCount());
    }
}
