/*
 * Robolectric tests that drive the community app's screens end to end: posting with pictures and
 * topics, the Discover, video and following feeds, post details, topic links, search, and a video
 * from a chat. Each test seeds data through server calls (register, post, playableVideo, call) or
 * the in-process media store stub, then starts the app and works its views through the base
 * class's gestures. It polls the UI with waitFor and checks the server's recorded State. Every
 * stream over that State runs inside synchronized (state()), so a count or filter reads the lists
 * in one pass under that monitor. The player tests hand the Jzvd player its surface by hand,
 * because no window is drawn. They also register each clip with ShadowMediaPlayer.
 */
package com.elvaren.community;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elvaren.backend.State;
import com.elvaren.community.ui.care.discover.CareArticleFragment;
import com.elvaren.community.ui.chat.ChatActivity;
import com.elvaren.community.ui.home.HomeFragment;
import com.elvaren.community.ui.home.video.HomeVideoFragment;
import com.elvaren.community.ui.home.discover.ArticleDetailsActivity;
import com.elvaren.community.ui.home.discover.DiscoverFragment;
import com.elvaren.community.ui.home.video.VideoActivity;
import com.elvaren.community.ui.home.video.VideoDetailActivity;
import com.elvaren.community.ui.main.AppStartActivity;
import com.elvaren.community.ui.main.MainActivity;
import com.elvaren.community.ui.message.MessageActivity;
import com.elvaren.community.ui.mine.OwnPageActivity;
import com.elvaren.community.ui.search.ArticleFragment;
import com.elvaren.community.ui.search.SearchActivity;
import com.elvaren.community.ui.search.TopicFragment;
import com.elvaren.community.ui.search.UserFragment;
import com.elvaren.community.ui.topic.TopicActivity;
import com.elvaren.community.ui.topic.TopicArticleListActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import cn.jzvd.Jzvd;
import io.openim.android.sdk.OpenIMClient;

/**
 * Tests here start the app fresh through launchApp or start, and read server records through
 * articlesOf or state() rather than the screen, so a UI that only looks right still fails when the
 * server did not get the data.
 */
public class ContentTest extends AppTestBase {

    /** Text, a picture from the gallery and a new topic; the post reaches the feed and the author's page. */
    @Test
    public void publishesAPostWithAPictureAndANewTopic() {
        MainActivity main = start("13911000001");
        // The "+" entry is found by its visible text inside the decor view rather than by id, so
        // this breaks if that label changes.
        tap(withText(main.getWindow().getDecorView(), "+"));
        // The trailing space matters: the topic picked later is appended after the text, so "周末去爬山
        // " plus the tag gives the "周末去爬山 #秋日登山 " that is asserted further down.
        type(find(main, R.id.edittext), "周末去爬山 ");
        // The photo must be in the stub media store before the storage button is pressed, so the
        // picker's first query already finds one row.
        photoInGallery("hill.png");
        advance(1000);
        click(find(main, R.id.ll_storage));
        // The gallery is the picture library's own activity, so its views are found through that
        // library's R ids, not the app's.
        Activity gallery = next(PictureSelectorSupporterActivity.class);
        // The check button exists only once the gallery has bound its single photo row, so
        // clicking earlier would hit a null view.
        waitFor("the photo", () -> gallery.findViewById(com.luck.picture.lib.R.id.btnCheck) != null);
        click(gallery.findViewById(com.luck.picture.lib.R.id.btnCheck));
        click(gallery.findViewById(com.luck.picture.lib.R.id.ps_complete_select));
        // A non-empty adapter shows that the picked photo made it back into the post form.
        waitFor("the picked photo in the post", () -> ((RecyclerView) find(main, R.id.recycler)).getAdapter().getItemCount() > 0);

        TopicActivity topics = openTopics(main);
        // The keyword matches no existing topic, so the picker offers to create it as a new one.
        search(topics, "秋日登山");
        waitFor("the offer of a new topic", () -> topics.findViewById(R.id.ll_new).isShown());
        click(topics.findViewById(R.id.ll_new));
        // Choosing the new topic finishes the picker; only then is its result ready to hand back
        // to the form.
        waitFor("the topic chosen", topics::isFinishing);
        // The finished picker's result is passed to the main activity explicitly, so the tag
        // appears in the form's text.
        returnResult(topics, main);
        click(find(main, R.id.add));
        waitFor("the post on the server", () -> !articlesOf(me).isEmpty());
        // This index is safe only because the wait above made sure the list is not empty; the
        // author has exactly one post here.
        State.Article post = articlesOf(me).get(0);
        assertEquals("周末去爬山 #秋日登山 ", post.details);
        assertEquals(1, post.imgUrlList.size());
        // labelList holds maps, so the topic is read by its key rather than through a typed field.
        assertEquals("秋日登山", post.labelList.get(0).get("labelName"));
        waitFor("the post in the Discover feed", () -> screenText(main).contains("周末去爬山 #秋日登山"));

        tap(withText(main.getWindow().getDecorView(), "我的"));
        click(main.findViewById(R.id.ll_userinfo));
        // The author's own page opens as a new activity from the user info row on the "我的" tab.
        OwnPageActivity page = next(OwnPageActivity.class);
        waitFor("the post on the author's page", () -> screenText(page).contains("周末去爬山 #秋日登山"));
    }

    /** A guest sees the server's posts, pulls to refresh for a new one, loads more until the last page. */
    @Test
    public void discoverFeedRefreshesAndLoadsMoreUntilTheLastPage() {
        // Twenty-two posts make more than one page, given the first page of 20 rows that
        // aNewPostShowsAtTheTopAfterTheFeedLoadedMore waits for; so loading more has real work to
        // do.
        String author = token(register("13911000002"));
        for (int i = 1; i <= 22; i++) post(author, "山间小记第" + i + "篇");
        agreed();
        MainActivity main = launchApp();
        // The last post made is the newest, so it is the one expected on the first screen.
        waitFor("the newest post", () -> screenText(main).contains("山间小记第22篇"));

        // This post is made after the feed has loaded, so only a refresh can bring it in.
        post(author, "刚刚发布的新帖");
        SmartRefreshLayout feed = fragment(main, DiscoverFragment.class).getView().findViewById(R.id.refreshLayout);
        // autoRefresh plays the pull-down gesture; advance moves the clock past the refresh
        // animation before the result is polled.
        feed.autoRefresh();
        advance(3000);
        waitFor("the new post after the pull", () -> screenText(main).contains("刚刚发布的新帖"));

        RecyclerView rows = feed.findViewById(R.id.rcy_list);
        // Each pass asks for one more page until the end-of-list text appears. The cap of 50 turns
        // a feed that never ends into a failed assertion below instead of an endless loop.
        for (int pages = 0; !screenText(main).contains("没有更多了") && pages < 50; pages++) {
            feed.autoLoadMore();
            advance(3000);
        }
        assertTrue(screenText(main).contains("没有更多了"));
        synchronized (state()) {
            // The adapter must hold exactly as many rows as the server has articles of type 2, so
            // no page was skipped or loaded twice.
            assertEquals(state().articles.stream().filter(a -> a.articleType == 2).count(), rows.getAdapter().getItemCount());
        }
    }

    /** The video tab plays its first row; going back to 发现 stops it. */
    @Test
    public void videoFeedPlaysAndStopsWhenTheUserLeavesTheTab() {
        String author = token(register("13911000003"));
        // The clip is registered with the shadow media player before the video post exists, so the
        // row's player can prepare it.
        String clip = playableVideo(author, "海边日落");
        agreed();
        MainActivity main = launchApp();
        View home = fragment(main, HomeFragment.class).getView();
        // Opens the video tab and waits for the row with this title; the player attaches to the
        // first row.
        videoTab(main, "海边日落");
        waitFor("the player of the first row", () -> Jzvd.CURRENT_JZVD != null);
        // Without a surface the player never starts, so playing() would stay false.
        surfaceReady();
        waitFor("the clip playing", () -> playing(clip));

        // A second video, made after the tab loaded, is expected on top only after the refresh
        // below.
        playableVideo(author, "清晨日出");
        SmartRefreshLayout videos = fragment(main, HomeVideoFragment.class).getView().findViewById(R.id.refreshLayout);
        videos.autoRefresh();
        advance(3000);
        waitFor("the new video on top", () -> screenText(main).contains("清晨日出"));

        // Switching back to "发现" on the home fragment must release the shared player, which clears
        // Jzvd.CURRENT_JZVD.
        tap(withText(home, "发现"));
        assertNull(Jzvd.CURRENT_JZVD);
    }

    /** A video post on its author's page opens the video page, which plays it; back stops it. */
    @Test
    public void videoArticleOpensFromTheAuthorsPageAndPlays() {
        String author = token(register("13911000004"));
        // The text post gives the Discover feed a row whose author link leads to the page that
        // holds the video post.
        post(author, "先发一条文字");
        String clip = playableVideo(author, "山谷航拍");
        agreed();
        MainActivity main = launchApp();
        waitFor("the author's post", () -> screenText(main).contains("先发一条文字"));
        // ll_to_user is the author area of the row, so the click opens that author's page rather
        // than the post.
        click(row(main, "先发一条文字").findViewById(R.id.ll_to_user));
        OwnPageActivity page = next(OwnPageActivity.class);
        waitFor("the video post", () -> screenText(page).contains("山谷航拍"));
        click(row(page, "山谷航拍").findViewById(R.id.fl_user_video));
        VideoActivity video = next(VideoActivity.class);
        waitFor("the player", () -> Jzvd.CURRENT_JZVD != null);
        surfaceReady();
        waitFor("the clip playing", () -> playing(clip));
        assertTrue(screenText(video).contains("山谷航拍"));
        // Pressing back must release the player; a clip that kept playing would leave
        // Jzvd.CURRENT_JZVD set.
        video.onBackPressed();
        assertNull(Jzvd.CURRENT_JZVD);
    }

    /** With no follows the tab recommends users; after following one, a pull shows that user and only their posts. */
    @Test
    public void followingTabRecommendsUsersThenShowsTheFollowedUsersPosts() {
        JsonObject b = register("13911000010");
        post(token(b), "关注页里能看到的帖子");
        post(token(register("13911000011")), "没关注的人发的帖子");
        // Three other accounts follow b before the viewer signs in, so b starts this test with
        // followers.
        for (String fan : new String[]{"13911000012", "13911000013", "13911000014"}) follow(register(fan), b);
        MainActivity main = start("13911000015");
        tap(withText(main.findViewById(R.id.navigationBar), "关注"));
        View care = fragment(main, CareArticleFragment.class).getView();
        // The recommendations list is the second list, rcy_list2; the wait ends once b's name is
        // bound there.
        waitFor("the recommended users", () -> withText(care.findViewById(R.id.rcy_list2), name(b)) != null);
        // The no-follows hint shows, and the feed below it still carries posts from people the
        // viewer does not follow.
        assertTrue(care.findViewById(R.id.tv_no_care_1).isShown());
        assertNotNull(withText(care, "没关注的人发的帖子"));
        // The signed-in user's follow count starts at 0, which is the state that makes the tab
        // recommend users.
        assertEquals(0, (int) app().userBean.getCountFollowNum());

        // The follow button sits in b's recommendation row.
        click(row(care.findViewById(R.id.rcy_list2), name(b)).findViewById(R.id.tv_add_care));
        // The server must record the follow before the refresh, or the refreshed feed would still
        // be the unfiltered one.
        waitFor("the follow on the server", () -> follows(me, b));
        ((SmartRefreshLayout) care.findViewById(R.id.refreshLayout)).autoRefresh();
        advance(3000);
        // Both halves are needed: the followed user's post is present and the other user's post is
        // gone, so the feed was filtered and not just appended.
        waitFor("only the followed user's post", () -> withText(care, "关注页里能看到的帖子") != null
                && withText(care, "没关注的人发的帖子") == null);
        assertFalse(care.findViewById(R.id.tv_no_care_1).isShown());
        // Once b is followed, b's follow button is hidden in the recommendation row.
        assertFalse(row(care.findViewById(R.id.rcy_list2), name(b)).findViewById(R.id.tv_add_care).isShown());
    }

    /** A guest opens a post from the feed: author, text with its topic link, picture, counts and comments. */
    @Test
    public void articleOpensFromAFeedRowWithAuthorTextPictureCountsAndComments() {
        JsonObject b = register("13911000020");
        // The details start with the topic tag and the post is linked to that topic, so the
        // details screen can turn the tag into a link.
        String id = post(token(b), "#林间漫步 清晨的松林", "林间漫步", picture("pine"));
        JsonObject c = register("13911000021");
        comment(token(c), Long.parseLong(id), 0, "空气一定很好");
        // A like from c, aimed at this post and at b, makes the like count on the details screen
        // read 1.
        call("POST", "aicommunity/behavior/like/add", token(c), json("behaviorObject", id, "beUserId", id(b)));
        agreed();
        MainActivity main = launchApp();
        waitFor("the post in the feed", () -> screenText(main).contains("清晨的松林"));
        click(row(main, "清晨的松林").findViewById(R.id.ll_content));
        ArticleDetailsActivity details = next(ArticleDetailsActivity.class);
        waitFor("the comment", () -> screenText(details).contains("空气一定很好"));
        String screen = screenText(details);
        assertTrue(screen.contains(name(b)));
        // The comment header shows the server's comment count, one here.
        assertTrue(screen.contains("全部评论（ 1 ）"));
        assertEquals("1", ((TextView) details.findViewById(R.id.tv_article_like_num)).getText().toString());
        // links returns the clickable spans covering the tag text; exactly one means the tag is
        // linked once.
        assertEquals(1, links(details.findViewById(R.id.tv_article_content), "#林间漫步").length);
        // oneimg is the view used for a post with a single picture; tapping it opens the viewer
        // dialog.
        click(details.findViewById(R.id.oneimg));
        View viewer = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The viewer's pager has one page, matching the post's one picture.
        assertEquals(1, ((ViewPager) first(viewer, ViewPager.class::isInstance)).getAdapter().getCount());
    }

    /** A link with route 1 starts the app and opens the post. */
    @Test
    public void articleOpensFromALinkOnAColdStart() {
        String id = post(token(register("13911000022")), "从链接打开的帖子");
        agreed();
        // The app is started cold from its start activity with a view intent. route=1 together
        // with the article id must lead through MainActivity to the details screen.
        launch(AppStartActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("elvaren://open?route=1&articleId=" + id)));
        next(MainActivity.class);
        // next fails if the details screen does not follow MainActivity, so this checks the order
        // of the two starts as well.
        ArticleDetailsActivity details = next(ArticleDetailsActivity.class);
        waitFor("the post", () -> screenText(details).contains("从链接打开的帖子"));
    }

    /** A picture of a post opens full screen at that picture; 保存 puts it in Pictures; a tap closes it. */
    @Test
    public void articlePicturesOpenFullScreen() throws IOException {
        String token = token(register("13911000023"));
        // A null topic leaves labelList empty; the three pictures keep their order a, b, c.
        post(token, "三张照片", null, picture("a"), picture("b"), picture("c"));
        agreed();
        MainActivity main = launchApp();
        waitFor("the post in the feed", () -> screenText(main).contains("三张照片"));
        click(row(main, "三张照片").findViewById(R.id.ll_content));
        ArticleDetailsActivity details = next(ArticleDetailsActivity.class);
        RecyclerView grid = details.findViewById(R.id.recyclerView);
        // Three bound children mean all three grid cells exist before one is tapped.
        waitFor("the pictures", () -> grid.getChildCount() == 3);
        // The second cell (index 1) is tapped, so the viewer must open on page 1, not page 0.
        click(grid.getChildAt(1).findViewById(R.id.image));
        Dialog viewer = ShadowDialog.getLatestDialog();
        ViewPager pages = (ViewPager) first(viewer.getWindow().getDecorView(), ViewPager.class::isInstance);
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(1, pages.getCurrentItem());
        // Saving needs the shown picture loaded, so the wait is for all three pages to have
        // drawables before "保存" is pressed.
        waitFor("the pictures", () -> pages.getChildCount() == 3 && ((ImageView) pages.getChildAt(0)).getDrawable() != null
                && ((ImageView) pages.getChildAt(1)).getDrawable() != null && ((ImageView) pages.getChildAt(2)).getDrawable() != null);
        // The "保存" text may sit on a child of the clickable view, so clickable climbs to the view
        // that takes the click.
        click(clickable(textIn(viewer.getWindow().getDecorView(), "保存")));
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        waitFor("saved", () -> "已保存到相册".equals(toast()));
        File[] saved = pictures.listFiles();
        // Exactly one file means the Pictures folder held nothing before and the save wrote a
        // single file.
        assertEquals(1, saved.length);
        // The saved bytes must equal what the server serves for picture b, the page that was
        // shown, not a or c.
        try (InputStream in = new URL(picture("b")).openStream()) {
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(saved[0].toPath()));
        }
        click(pages.getChildAt(0));
        // A tap on a page closes the viewer dialog.
        assertFalse(viewer.isShowing());
    }

    /** #topic in a feed row and in the post's details opens that topic's posts. */
    @Test
    public void topicLinksInARowAndInArticleDetailsListThatTopicsPosts() {
        String token = token(register("13911000030"));
        // Two posts carry the topic and one does not, so the topic list must show two posts and
        // leave the third out.
        post(token, "#古镇夜游 灯笼很美", "古镇夜游");
        post(token, "与话题无关的帖子");
        post(token, "#古镇夜游 石板路", "古镇夜游");
        agreed();
        MainActivity main = launchApp();
        waitFor("the post in the feed", () -> screenText(main).contains("石板路"));
        // clickLink fires the span over the tag text inside the row's content view.
        clickLink(row(main, "石板路").findViewById(R.id.tv_article_content), "#古镇夜游");
        TopicArticleListActivity fromRow = next(TopicArticleListActivity.class);
        waitFor("the topic's posts", () -> screenText(fromRow).contains("灯笼很美") && screenText(fromRow).contains("石板路"));
        // The topic page begins with the topic name, its title, before the posts.
        assertTrue(screenText(fromRow).startsWith("古镇夜游"));
        assertFalse(screenText(fromRow).contains("与话题无关的帖子"));

        // The row is still reachable through main, because the topic page opened on top of it
        // without finishing it.
        click(row(main, "石板路").findViewById(R.id.ll_content));
        ArticleDetailsActivity details = next(ArticleDetailsActivity.class);
        waitFor("the post", () -> screenText(details).contains("石板路"));
        clickLink(details.findViewById(R.id.tv_article_content), "#古镇夜游");
        TopicArticleListActivity fromDetails = next(TopicArticleListActivity.class);
        waitFor("the topic's posts", () -> screenText(fromDetails).contains("灯笼很美"));
        assertTrue(screenText(fromDetails).startsWith("古镇夜游"));
    }

    /** One keyword lists the server's matching posts, users and topics; clearing empties the tabs. */
    @Test
    public void searchListsMatchingPostsUsersAndTopicsAndClearingResetsThem() {
        JsonObject b = register("13911000040");
        // The rename makes the user match the search keyword by name.
        call("POST", "aicommunity/ai/user/edit", token(b), json("username", "溪流摄影师"));
        post(token(b), "#溪流垂钓 溪流边的早晨", "溪流垂钓");
        agreed();
        MainActivity main = launchApp();
        click(fragment(main, HomeFragment.class).getView().findViewById(R.id.fl_search));
        SearchActivity search = next(SearchActivity.class);
        EditText box = search.findViewById(R.id.edittext);
        long posts, users, topics;
        // Expected counts are taken from the server's own lists before the search, so each tab
        // must list every match the server has, not just the ones made here.
        synchronized (state()) {
            posts = state().articles.stream().filter(a -> a.details.contains("溪流")).count();
            users = state().users.values().stream().filter(u -> u.username.contains("溪流")).count();
            topics = state().topics.stream().filter(t -> t.labelName.contains("溪流")).count();
        }
        search(search, "溪流");
        // rows reads each tab's adapter size; the results arrive asynchronously, hence the waits.
        waitFor("the posts", () -> rows(search, ArticleFragment.class) == posts);
        // Tabs are chosen by their labels inside the tab layout.
        tap(withText(search.findViewById(R.id.tablayout), "用户"));
        waitFor("the users", () -> rows(search, UserFragment.class) == users);
        tap(withText(search.findViewById(R.id.tablayout), "话题"));
        waitFor("the topics", () -> rows(search, TopicFragment.class) == topics);
        assertNotNull(withText(fragment(search, ArticleFragment.class).getView(), "溪流边的早晨"));
        assertNotNull(withText(fragment(search, UserFragment.class).getView(), "溪流摄影师"));
        assertNotNull(withText(fragment(search, TopicFragment.class).getView(), "溪流垂钓"));

        // The clear button empties the box and all three tabs straight away, with no wait.
        click(search.findViewById(R.id.iv_del));
        assertEquals("", box.getText().toString());
        assertEquals(0, rows(search, ArticleFragment.class) + rows(search, UserFragment.class) + rows(search, TopicFragment.class));
        // Searching again after the clear must fill the tabs anew, so the clear did not leave the
        // search unable to run.
        search(search, "溪流");
        waitFor("the topics again", () -> rows(search, TopicFragment.class) == topics);
    }

    /** A video a friend sent in a chat opens on the video page and plays there. */
    @Test
    public void videoFromAChatMessagePlays() {
        JsonObject friend = register("13911000050");
        agreed();
        // The viewer is logged in before the app starts, so the friend's message has an addressee.
        me = loggedIn("13911000051");
        // The clip path sits beside a generated PNG. Registering it with the shadow player lets it
        // prepare, since Robolectric's player plays no real video data.
        String clip = png("trip.png", 0).getParent() + "/trip.mp4";
        playable(clip);
        OpenIMClient friendsPhone = im(friend);
        // The friend's IM client sends a video message built from the clip path, with the PNG as
        // its snapshot, to the viewer.
        friendsPhone.messageManager.sendMessage(null, friendsPhone.messageManager.createVideoMessageFromFullPath(clip,
                "video/mp4", 12, png("trip.png", 0).getPath()), id(me), "", null);
        MainActivity main = launchApp();
        // The message list needs the logged-in user, so opening it before userBean is set would
        // show no conversation.
        waitFor("the login", () -> app().userBean != null);
        click(fragment(main, HomeFragment.class).getView().findViewById(R.id.fl_msg));
        MessageActivity messages = next(MessageActivity.class);
        RecyclerView chats = messages.findViewById(R.id.rcy_list);
        // Exactly one conversation is expected, the one with the friend.
        waitFor("the conversation", () -> chats.getChildCount() == 1);
        click(chats.getChildAt(0).findViewById(R.id.ll_detail));
        ChatActivity chat = next(ChatActivity.class);
        // The friend's video bubble is found by id anywhere in the chat window, because its row
        // position is not fixed.
        waitFor("the video message", () -> first(chat.getWindow().getDecorView(), v -> v.getId() == R.id.fl_friend_video) != null);
        click(first(chat.getWindow().getDecorView(), v -> v.getId() == R.id.fl_friend_video));
        VideoDetailActivity video = next(VideoDetailActivity.class);
        // Unlike the feed players, this page waits for a tap on the player's start button before
        // it plays.
        click(video.findViewById(cn.jzvd.R.id.start));
        surfaceReady();
        waitFor("the clip playing", () -> playing(clip));
    }

    /** A post needs text: an empty one is refused on the phone, the form stays open and nothing is sent. */
    @Test
    public void anEmptyPostIsRefused() {
        MainActivity main = start("13911000060");
        tap(withText(main.getWindow().getDecorView(), "+"));
        // Spaces only count as empty text: the form refuses it with a toast and never sends a
        // request.
        type(find(main, R.id.edittext), "   ");
        click(find(main, R.id.add));
        assertTrue(toasts().contains("请输入内容"));
        // The publish button is still shown, so the form did not close.
        assertTrue(find(main, R.id.add).isShown());
        assertTrue(articlesOf(me).isEmpty());
    }

    /** The picker lists the topics matching what is typed; a picked topic is linked, not created again, and one
     *  whose tag the user deleted from the text is not sent. */
    @Test
    public void pickedTopicsAreLinkedOnlyWhileTheirTagIsInTheText() {
        String other = token(register("13911000061"));
        // Three topics exist: two share the keyword, one does not.
        post(other, "#湖畔骑行 环湖一圈", "湖畔骑行");
        post(other, "#湖畔晨跑 五公里", "湖畔晨跑");
        post(other, "#城市夜景 高楼", "城市夜景");
        MainActivity main = start("13911000062");
        tap(withText(main.getWindow().getDecorView(), "+"));
        type(find(main, R.id.edittext), "周日出发 ");
        TopicActivity topics = searchTopics(main, "湖畔");
        // Exactly the two topics containing the keyword are listed; the third is absent.
        assertEquals(2, ((RecyclerView) topics.findViewById(R.id.rcy_list)).getAdapter().getItemCount());
        assertNull(withText(topics.getWindow().getDecorView(), "城市夜景"));
        pickTopic(main, topics, "湖畔骑行");
        // The picker is opened a second time for the second topic; each pick appends its tag and a
        // space to the text.
        pickTopic(main, searchTopics(main, "湖畔"), "湖畔晨跑");
        assertEquals("周日出发 #湖畔骑行 #湖畔晨跑 ", ((EditText) find(main, R.id.edittext)).getText().toString());

        // Retyping the text drops the second tag while that topic stays picked, so the post must
        // send only the topic whose tag is still in the text.
        type(find(main, R.id.edittext), "周日出发 #湖畔骑行 ");
        click(find(main, R.id.add));
        waitFor("the post on the server", () -> !articlesOf(me).isEmpty());
        List<Map<String, Object>> labels = articlesOf(me).get(0).labelList;
        assertEquals(1, labels.size());
        synchronized (state()) {
            List<State.Topic> named = state().topics.stream().filter(t -> t.labelName.equals("湖畔骑行")).collect(Collectors.toList());
            // The existing topic was linked, not created again, so the server still has a single
            // topic by that name.
            assertEquals(1, named.size());
            // The label sent carries the existing topic's id.
            assertEquals(named.get(0).id, labels.get(0).get("id"));
        }
    }

    /** After loading more of the feed, a new post still shows at the top once published. */
    @Test
    public void aNewPostShowsAtTheTopAfterTheFeedLoadedMore() {
        String other = token(register("13911000063"));
        // Twenty-one posts fill the first page of 20 and leave one for the second.
        for (int i = 1; i <= 21; i++) post(other, "翻页用的帖子" + i);
        MainActivity main = start("13911000064");
        SmartRefreshLayout feed = fragment(main, DiscoverFragment.class).getView().findViewById(R.id.refreshLayout);
        RecyclerView rows = feed.findViewById(R.id.rcy_list);
        waitFor("the first page", () -> rows.getAdapter().getItemCount() == 20);
        feed.autoLoadMore();
        advance(3000);
        // More than 20 rows shows that the second page was appended.
        waitFor("the second page", () -> rows.getAdapter().getItemCount() > 20);

        tap(withText(main.getWindow().getDecorView(), "+"));
        type(find(main, R.id.edittext), "翻过页以后发的新帖");
        click(find(main, R.id.add));
        waitFor("the post on the server", () -> !articlesOf(me).isEmpty());
        // The feed is scrolled back up so the first bound child is the top row.
        rows.scrollToPosition(0);
        // The new post must be the first row even though the feed had already loaded a second
        // page.
        waitFor("the new post on top", () -> rows.getChildCount() > 0 && withText(rows.getChildAt(0), "翻过页以后发的新帖") != null);
    }

    /** A link to a post that is gone opens the details screen, which shows the server's answer. */
    @Test
    public void aLinkToAMissingPostShowsTheServersAnswer() {
        agreed();
        // This test makes no post, so the link's article id names none.
        launch(AppStartActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("elvaren://open?route=1&articleId=1")));
        next(MainActivity.class);
        ArticleDetailsActivity details = next(ArticleDetailsActivity.class);
        waitFor("the answer", () -> toasts().contains("帖子不存在或已删除"));
        // The details screen stays open after showing the server's message.
        assertFalse(details.isFinishing());
    }

    // ---- helpers ----

    /** Opens the topic picker from the post form; the user waits for its first list. */
    private TopicActivity openTopics(MainActivity main) {
        click(find(main, R.id.tv_right));
        TopicActivity topics = next(TopicActivity.class);
        // The first-load spinner hides once the picker's initial list is in.
        waitFor("the topic list", () -> !topics.findViewById(R.id.giv_fir_loading).isShown());
        return topics;
    }

    /** Opens the topic picker from the post form and searches it. */
    private TopicActivity searchTopics(MainActivity main, String keyword) {
        TopicActivity topics = openTopics(main);
        search(topics, keyword);
        waitFor("the matching topics", () -> {
            RecyclerView list = topics.findViewById(R.id.rcy_list);
            // The first row must contain the keyword, so the wait ends on the search results and
            // not on the list that was there before.
            return list.getChildCount() > 0 && withText(list.getChildAt(0), keyword) != null;
        });
        return topics;
    }

    /**
     * Taps the topic's row in the picker, then passes the picker's result back to the post form.
     */
    private void pickTopic(MainActivity main, TopicActivity topics, String topic) {
        tap(withText(topics.findViewById(R.id.rcy_list), topic));
        returnResult(topics, main);
    }

    /** A picture the server serves (drawn on first request). */
    private static String picture(String name) {
        // The name becomes a path under /static/ on the test server, for example "pine" gives
        // /static/pine.png.
        return "http://127.0.0.1:" + SERVER.port() + "/static/" + name + ".png";
    }

    /**
     * Every search tab keeps its list under rcy_list, so one lookup serves all three; the
     * fragment's view must already exist.
     */
    private static int rows(FragmentActivity activity, Class<? extends Fragment> tab) {
        return ((RecyclerView) fragment(activity, tab).getView().findViewById(R.id.rcy_list)).getAdapter().getItemCount();
    }

    /** A video post by this author; the clip is one the player can open. */
    private static String playableVideo(String token, String details) {
        // The file name comes from the absolute hash of the details, so the same title always
        // gives the same clip address.
        String clip = "http://127.0.0.1:" + SERVER.port() + "/files/" + Math.abs(details.hashCode()) + ".mp4";
        playable(clip);
        video(token, details, clip);
        return clip;
    }

    /** A clip the media player can open (Robolectric's player knows only the media it is told of). */
    private static void playable(String clip) {
        // MediaInfo gives a 60000 ms duration and a preparation delay of 0, so the player is
        // prepared at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip), new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    /** Robolectric draws no window, so no surface comes to the player's TextureView: hand it the one Android would. */
    private void surfaceReady() {
        // The player's media interface acts as the TextureView's listener, so calling it with a
        // new texture plays the moment the view gets its surface; idle then runs the work this
        // posts.
        Jzvd.CURRENT_JZVD.mediaInterface.onSurfaceTextureAvailable(new SurfaceTexture(false), 320, 180);
        idle();
    }

    /** The current player has this clip and its media player is playing (the first frame is a device's work). */
    private static boolean playing(String clip) {
        Jzvd player = Jzvd.CURRENT_JZVD;
        // A player counts as playing only if it holds this clip, has reached STATE_PREPARED and
        // reports isPlaying, so a player stuck on another clip or not yet prepared fails.
        return player != null && player.jzDataSource.containsTheUrl(clip) && player.state == Jzvd.STATE_PREPARED
                && player.mediaInterface.isPlaying();
    }

    /** A post by another user, with a topic (or null) and pictures; returns its id. */
    private static String post(String token, String details, String topic, String... pictures) {
        JsonObject body = new JsonObject();
        body.addProperty("details", details);
        JsonArray urls = new JsonArray();
        // The picture addresses are sent in the order given.
        for (String p : pictures) urls.add(p);
        body.add("imgUrlList", urls);
        JsonArray labels = new JsonArray();
        // A null topic leaves labelList empty; otherwise it holds one label with only its name.
        if (topic != null) {
            JsonObject label = new JsonObject();
            label.addProperty("labelName", topic);
            labels.add(label);
        }
        body.add("labelList", labels);
        // The server answers with the new post's id in "data", which is returned as a string.
        return call("POST", "aicommunity/article/addArticle", token, body).get("data").getAsString();
    }

    /** Typing leaves the cursor after the text. */
    private static void type(EditText edit, String text) {
        edit.setText(text);
        // The cursor is placed after the text, where real typing would leave it, so text the form
        // adds at the cursor goes at the end.
        edit.setSelection(text.length());
    }

    private List<State.Article> articlesOf(JsonObject user) {
        synchronized (state()) {
            // The list is collected while the monitor is held, so callers get their own list and
            // can use it after the lock is released.
            return state().articles.stream().filter(a -> a.userId == lid(user)).collect(Collectors.toList());
        }
    }

    /** A photo in the device's gallery: a PNG file listed by the media store, and reading allowed. */
    private File photoInGallery(String name) {
        // The file is set on the stub before the provider is registered, so the first query
        // already has a photo.
        File file = png(name, 0);
        MediaStoreStub.file = file;
        Robolectric.setupContentProvider(MediaStoreStub.class, MediaStore.AUTHORITY);
        // Both the older storage permissions and the newer per-media ones are granted, so the
        // picker's permission check passes whichever set it asks for.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return file;
    }

    /** The device's media store, holding one photo (host set-up: Robolectric has no media store). */
    public static class MediaStoreStub extends ContentProvider {
        /**
         * Static because the provider instance is built by Robolectric, not by the test; it must
         * be set before any query.
         */
        static File file;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // A null projection falls back to a fixed list of the media columns a gallery may
            // read.
            String[] columns = projection != null ? projection : new String[]{"_id", "_data", "mime_type", "width", "height",
                    "duration", "_size", "bucket_display_name", "_display_name", "bucket_id", "date_added", "date_modified",
                    "orientation", "media_type", "count"};
            MatrixCursor cursor = new MatrixCursor(columns);
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                String c = columns[i].toLowerCase();
                // Each column is filled by name: ids, counts and media_type get 1; the path, name
                // and size come from the file; the image is 40 by 30; dates are lastModified in
                // seconds (5000 ms gives 5); all others get 0.
                row[i] = c.equals("_id") || c.equals("bucket_id") || c.endsWith("count") || c.equals("media_type") ? 1
                        : c.equals("_data") ? file.getPath() : c.equals("mime_type") ? "image/png"
                        : c.equals("width") ? 40 : c.equals("height") ? 30 : c.equals("_size") ? file.length()
                        : c.equals("bucket_display_name") ? "Camera" : c.equals("_display_name") ? file.getName()
                        : c.startsWith("date_") ? file.lastModified() / 1000 : 0;
            }
            // One row is returned whatever the uri, selection or order, so every query sees the
            // same single photo.
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The file is always opened read-only, whatever mode is asked for.
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public boolean onCreate() {
            // Returning true reports that the provider started.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            // Every uri is reported as a PNG, matching the one stored file.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Inserts are not stored; null reports that no row was added.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Nothing is deleted; 0 rows is reported.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Nothing is updated; 0 rows is reported.
            return 0;
        }
    }
}
