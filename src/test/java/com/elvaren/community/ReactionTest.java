package com.elvaren.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvaren.backend.BackendServer;
import com.elvaren.backend.State;
import com.elvaren.community.ui.home.discover.ArticleDetailsActivity;
import com.elvaren.community.ui.home.discover.DiscoverFragment;
import com.elvaren.community.ui.login.LoginActivity;
import com.elvaren.community.ui.main.MainActivity;
import com.elvaren.community.ui.message.ShareActivity;
import com.elvaren.community.ui.mine.OwnPageActivity;
import com.elvaren.community.ui.mine.accountinfo.MyWalletActivity;
import com.elvaren.community.utils.MediaManager;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Reacting to content, from the screens a user reaches them through. */
public class ReactionTest extends AppTestBase {

    // ---- like ----

    /** The heart on the details screen likes, then unlikes; the server counts it and the feed row follows. */
    @Test
    public void likesAndUnlikesAnArticleOnItsDetails() {
        long article = article("13912000001", "山里的清晨");
        MainActivity main = start("13912000002");
        ArticleDetailsActivity details = openFromFeed(main, "山里的清晨");

        click(details.findViewById(R.id.ll_like_onclick));
        assertEquals(R.mipmap.article_like_on, icon(details, R.id.iv_article_like));
        assertEquals("1", text(details, R.id.tv_article_like_num));
        waitFor("the like on the server", () -> likes(article) == 1);
        waitFor("the feed row updated", () -> text(row(discover(main), "山里的清晨"), R.id.tv_article_like_num).equals("1"));

        click(details.findViewById(R.id.ll_like_onclick));
        assertEquals(R.mipmap.article_like_off, icon(details, R.id.iv_article_like));
        assertEquals("0", text(details, R.id.tv_article_like_num));
        waitFor("the like gone from the server", () -> likes(article) == 0);
    }

    /** The heart on a Discover row and on a video row of the video feed likes the article. */
    @Test
    public void likesFromAFeedRowAndAVideoRow() {
        long post = article("13912000003", "湖边的晚霞");
        long clip = Long.parseLong(video(token(register("13912000003")), "林间小路", CLIP));
        MainActivity main = start("13912000004");
        waitFor("the post in the feed", () -> withText(discover(main), "湖边的晚霞") != null);
        View row = row(discover(main), "湖边的晚霞");
        click(row.findViewById(R.id.ll_like_onclick));
        assertEquals(R.mipmap.article_like_on, icon(row, R.id.iv_article_like));
        assertEquals("1", text(row, R.id.tv_article_like_num));
        waitFor("the post's like on the server", () -> likes(post) == 1);

        View videoRow = videoTab(main, "林间小路");
        click(videoRow.findViewById(R.id.ll_like_onclick));
        assertEquals(R.mipmap.video_like_on, icon(videoRow, R.id.iv_article_like));
        assertEquals("1", text(videoRow, R.id.tv_article_like_num));
        waitFor("the video's like on the server", () -> likes(clip) == 1);
    }

    /** A like the server refuses (already liked from another device) is rolled back on the details screen and on a feed row. */
    @Test
    public void aRefusedLikeRollsBack() {
        long post = article("13912000005", "雨后的街道");
        MainActivity main = start("13912000006");
        waitFor("the post in the feed", () -> withText(discover(main), "雨后的街道") != null);
        View row = row(discover(main), "雨后的街道");
        ArticleDetailsActivity details = openFromFeed(main, "雨后的街道");
        call("POST", "aicommunity/behavior/like/add", token(me), json("behaviorObject", String.valueOf(post)));

        click(details.findViewById(R.id.ll_like_onclick));
        waitFor("the refusal", () -> "已经点过赞了".equals(toast()));
        assertEquals(R.mipmap.article_like_off, icon(details, R.id.iv_article_like));
        assertEquals("0", text(details, R.id.tv_article_like_num));

        ShadowToast.reset();
        click(row.findViewById(R.id.ll_like_onclick));
        waitFor("the refusal on the row", () -> "已经点过赞了".equals(toast()));
        assertEquals(R.mipmap.article_like_off, icon(row, R.id.iv_article_like));
        assertEquals("0", text(row, R.id.tv_article_like_num));
        assertEquals(1, likes(post));
    }

    /** A guest who taps the heart, or blocks a comment, is sent to log in; nothing reaches the server. */
    @Test
    public void aGuestIsSentToLogIn() {
        long post = article("13912000007", "老城的早点铺");
        comment(token(register("13912000052")), post, 0, "豆浆很香");
        agreed();
        MainActivity main = launchApp();
        ArticleDetailsActivity details = openFromFeed(main, "老城的早点铺");
        click(details.findViewById(R.id.ll_like_onclick));
        assertEquals(LoginActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        assertEquals("0", text(details, R.id.tv_article_like_num));
        assertEquals(0, likes(post));

        waitFor("the comment", () -> withText(details, "豆浆很香") != null);
        click(row(details, "豆浆很香").findViewById(R.id.tv_comment_more));
        click(find(details, R.id.tv_bottomdialog_sec));
        assertEquals(LoginActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(withText(details, "豆浆很香"));
    }

    // ---- collect ----

    /** The star collects; the bubble's "选择收藏夹" moves the article into another of my folders. */
    @Test
    public void collectsAndMovesIntoAnotherFolder() {
        long post = article("13912000008", "秋天的银杏");
        ArticleDetailsActivity details = openFromFeed(start("13912000009"), "秋天的银杏");
        call("GET", "aicommunity/favorite/myFavoriteList", token(me), null);
        long travel = call("POST", "aicommunity/favorite/add", token(me), json("name", "旅行")).get("data").getAsLong();

        click(details.findViewById(R.id.ll_collect_onclick));
        assertEquals(View.VISIBLE, details.findViewById(R.id.iv_article_collect_on).getVisibility());
        assertEquals("1", text(details, R.id.tv_article_collect_num));
        waitFor("the bubble", () -> screenText(details).contains("已收藏"));
        assertTrue(folderOf(post) > 0 && folderOf(post) != travel);

        click(find(details, R.id.ll_change_package));
        waitFor("my folders", () -> withText(details, "旅行") != null);
        tap(withText(details, "旅行"));
        waitFor("the move", () -> "收藏成功".equals(toast()));
        assertEquals(travel, folderOf(post));
        assertNull(find(details, R.id.ll_add_package));
    }

    /** A collect from a Discover row or a video row that never reaches the server is rolled back, and the star still works after. */
    @Test
    public void aCollectLostOnTheWayRollsBack() throws ReflectiveOperationException {
        long post = article("13912000053", "街角的咖啡馆");
        video(token(register("13912000055")), "巷子里的猫", CLIP);
        MainActivity main = start("13912000054");
        waitFor("the post in the feed", () -> withText(discover(main), "街角的咖啡馆") != null);
        View row = row(discover(main), "街角的咖啡馆");
        Field field = BackendServer.class.getDeclaredField("routes");
        field.setAccessible(true);
        @SuppressWarnings("unchecked")
        Map<String, Object> routes = (Map<String, Object>) field.get(SERVER);
        Object collect = routes.remove("POST /aicommunity/favorite/info/add");   // the request fails on the way (HTTP 404)
        View videoRow;
        try {
            click(row.findViewById(R.id.ll_collect_onclick));
            waitFor("the failure", () -> toast() != null && toast().startsWith("网络请求失败"));
            ShadowToast.reset();
            videoRow = videoTab(main, "巷子里的猫");
            click(videoRow.findViewById(R.id.ll_collect_onclick));
            waitFor("the failure on the video row", () -> toast() != null && toast().startsWith("网络请求失败"));
        } finally {
            routes.put("POST /aicommunity/favorite/info/add", collect);
        }
        assertEquals(R.mipmap.video_collect_off, icon(videoRow, R.id.iv_article_collect));
        assertEquals("0", text(videoRow, R.id.tv_article_collect_num));
        assertEquals(R.mipmap.article_collect_off, icon(row, R.id.iv_article_collect));
        assertEquals("0", text(row, R.id.tv_article_collect_num));

        click(row.findViewById(R.id.ll_collect_onclick));
        waitFor("the collect on the server", () -> folderOf(post) > 0);
        assertEquals("1", text(row, R.id.tv_article_collect_num));
    }

    /** "新建收藏夹" from the bubble creates the folder and files the article there. */
    @Test
    public void collectsIntoANewFolder() {
        long post = article("13912000010", "冬日的暖阳");
        ArticleDetailsActivity details = openFromFeed(start("13912000011"), "冬日的暖阳");
        click(details.findViewById(R.id.ll_collect_onclick));
        waitFor("the bubble", () -> screenText(details).contains("已收藏"));
        click(find(details, R.id.ll_change_package));
        click(find(details, R.id.ll_add_package));
        ((EditText) find(details, R.id.et_text_msg)).setText("摄影");
        click(find(details, R.id.tv_go));
        waitFor("the new folder", () -> "收藏成功".equals(toast()));
        synchronized (state()) {
            State.Folder photo = state().folders.stream().filter(f -> f.name.equals("摄影")).findFirst().get();
            assertEquals(photo.id, folderOf(post));
        }
    }

    // ---- comment ----

    /** A text comment from the details bar shows in the comment list. */
    @Test
    public void commentsWithText() {
        long post = article("13912000012", "今天的晚饭");
        ArticleDetailsActivity details = openFromFeed(start("13912000013"), "今天的晚饭");
        click(details.findViewById(R.id.ll_comment));
        ((EditText) find(details, R.id.et_comment)).setText("看起来很好吃");
        click(find(details, R.id.tv_send));
        waitFor("the comment in the list", () -> withText(details, "看起来很好吃") != null);
        assertEquals("全部评论（ 1 ）", text(details, R.id.tv_comment_num));
        assertEquals(1, comments(post).size());
    }

    /** A picture picked from the gallery is uploaded first, then the comment shows it. */
    @Test
    public void commentsWithAPicture() {
        long post = article("13912000014", "窗外的猫");
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ArticleDetailsActivity details = openFromFeed(start("13912000015"), "窗外的猫");
        click(details.findViewById(R.id.iv_input_prc));
        waitFor("the comment editor", () -> find(details, R.id.et_comment) != null);
        advance(1000);
        click(find(details, R.id.iv_input_prc));
        waitFor("the gallery", () -> shadowOf(app()).peekNextStartedActivity() != null);
        pick(png("cat.png", 0));
        ((EditText) find(details, R.id.et_comment)).setText("我家的也这样");
        click(find(details, R.id.tv_send));
        waitFor("the picture comment in the list", () -> withText(details, "我家的也这样") != null);
        State.Comment c = comments(post).get(0);
        assertEquals("2", c.commentType);
        assertTrue(c.linkUrl.startsWith("http://127.0.0.1:" + SERVER.port() + "/files/"));
        View row = row(details, "我家的也这样");
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_comment_img).getVisibility());
    }

    /** A hold under a second is refused as too short; a voice note held on the details bar, sent from the recording popup, is uploaded and listed with its length in whole seconds. */
    @Test
    public void commentsWithAVoiceNote() {
        long post = article("13912000016", "清晨的鸟鸣");
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ArticleDetailsActivity details = openFromFeed(start("13912000017"), "清晨的鸟鸣");
        click(details.findViewById(R.id.iv_input_voice));
        View hold = details.findViewById(R.id.tv_voice);
        assertEquals(View.VISIBLE, hold.getVisibility());
        record(hold, 300);
        waitFor("the refusal", () -> screenText(details).contains("录音时间太短"));
        assertFalse(screenText(details).contains("发送"));
        advance(3000);
        assertFalse(screenText(details).contains("录音时间太短"));
        record(hold, 4200);
        waitFor("the recording popup", () -> screenText(details).contains("发送"));
        click(find(details, R.id.ll_send_yes));
        waitFor("the voice comment on the server", () -> comments(post).size() == 1);
        State.Comment c = comments(post).get(0);
        assertEquals("3", c.commentType);
        assertEquals(4, (int) c.audioTime);
        assertTrue(c.linkUrl.endsWith(".mp3"));
        waitFor("the voice comment in the list", () -> withText(details, c.audioTime + "''") != null);
        assertEquals(View.VISIBLE, row(details, c.audioTime + "''").findViewById(R.id.fl_play_record).getVisibility());
    }

    /** On the video feed the comment sheet takes a comment and lists it. */
    @Test
    public void commentsFromTheVideoCommentSheet() {
        long clip = Long.parseLong(video(token(register("13912000049")), "雪地里的小狗", CLIP));
        MainActivity main = start("13912000050");
        click(videoTab(main, "雪地里的小狗").findViewById(R.id.ll_comment_onclick));
        click(find(main, R.id.edittext));
        ((EditText) find(main, R.id.et_comment)).setText("太可爱了");
        click(find(main, R.id.tv_send));
        waitFor("the comment in the sheet", () -> withText(main, "太可爱了") != null);
        assertEquals(1, comments(clip).size());
    }

    // ---- on comments ----

    /** Tapping a comment replies at level 2; tapping a reply replies at level 3, naming whom it answers. */
    @Test
    public void repliesToACommentAndToAReply() {
        long post = article("13912000018", "小区里的樱花");
        long first = comment(token(register("13912000019")), post, 0, "开得真好");
        comment(token(register("13912000020")), post, first, "确实好看");
        ArticleDetailsActivity details = openFromFeed(start("13912000021"), "小区里的樱花");
        waitFor("the comments", () -> withText(details, "确实好看") != null);

        reply(details, "开得真好", "在哪个小区");
        waitFor("the level-2 reply", () -> withText(details, "在哪个小区") != null);
        reply(details, "确实好看", "同意");
        waitFor("the level-3 reply", () -> withText(details, "同意") != null);

        List<State.Comment> all = comments(post);
        State.Comment two = all.stream().filter(c -> c.details.equals("在哪个小区")).findFirst().get();
        State.Comment three = all.stream().filter(c -> c.details.equals("同意")).findFirst().get();
        assertEquals("2", two.nodeLv);
        assertEquals(first, two.parentId);
        assertEquals("3", three.nodeLv);
        View row = row(details, "同意");
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_child_comment).getVisibility());
        assertEquals(user("13912000020").username, text(row, R.id.tv_be_comment_user_name));
    }

    /** The heart on a comment likes it, a second tap takes the like back; the server follows. */
    @Test
    public void likesAndUnlikesAComment() {
        long post = article("13912000022", "周末的集市");
        long other = comment(token(register("13912000023")), post, 0, "人好多");
        ArticleDetailsActivity details = openFromFeed(start("13912000024"), "周末的集市");
        waitFor("the comment", () -> withText(details, "人好多") != null);
        View row = row(details, "人好多");

        click(row.findViewById(R.id.ll_like_onclick));
        assertEquals(R.mipmap.comment_like_on, icon(row, R.id.iv_comment_like));
        assertEquals("1", text(row, R.id.tv_comment_likenum));
        waitFor("the like on the server", () -> likes(other) == 1);

        click(row.findViewById(R.id.ll_like_onclick));
        assertEquals(R.mipmap.comment_like_off, icon(row, R.id.iv_comment_like));
        assertEquals("0", text(row, R.id.tv_comment_likenum));
        waitFor("the like gone from the server", () -> likes(other) == 0);
    }

    /** Tapping a voice comment plays it; tapping it again stops it. */
    @Test
    public void playsAVoiceCommentAndStopsIt() {
        long post = article("13912000025", "山谷的回声");
        String clip = "http://127.0.0.1:" + SERVER.port() + "/files/echo.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip), new ShadowMediaPlayer.MediaInfo(5000, 0));
        call("POST", "aicommunity/comment/add", token(register("13912000026")), json("articleId", String.valueOf(post), "nodeLv", "1",
                "commentType", "3", "linkUrl", clip, "audioTime", "5"));
        ArticleDetailsActivity details = openFromFeed(start("13912000027"), "山谷的回声");
        waitFor("the voice comment", () -> withText(details, "5''") != null);
        View row = row(details, "5''");

        click(row.findViewById(R.id.fl_play_record));
        assertEquals(View.VISIBLE, row.findViewById(R.id.giv_playing).getVisibility());
        assertTrue(MediaManager.isPlaying());

        click(row.findViewById(R.id.fl_play_record));
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_play).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.giv_playing).getVisibility());
        assertFalse(MediaManager.isPlaying());
    }

    /** "删除" under my own comment deletes it on the server and from the list. */
    @Test
    public void deletesMyComment() {
        long post = article("13912000028", "新买的自行车");
        MainActivity main = start("13912000029");
        comment(token(register("13912000029")), post, 0, "颜色不错");
        ArticleDetailsActivity details = openFromFeed(main, "新买的自行车");
        waitFor("my comment", () -> withText(details, "颜色不错") != null);

        click(row(details, "颜色不错").findViewById(R.id.tv_comment_more));
        click(find(details, R.id.tv_bottomdialog_fir));
        waitFor("the deletion", () -> "评论已删除".equals(toast()));
        assertTrue(comments(post).isEmpty());
        waitFor("the comment gone from the list", () -> withText(details, "颜色不错") == null);
    }

    /** Someone else's comment can be reported, then blocked: it leaves the list and stays hidden for me. */
    @Test
    public void reportsAndBlocksSomeoneElsesComment() {
        long post = article("13912000030", "楼下新开的面馆");
        long rude = comment(token(register("13912000031")), post, 0, "难吃死了");
        ArticleDetailsActivity details = openFromFeed(start("13912000032"), "楼下新开的面馆");
        waitFor("the comment", () -> withText(details, "难吃死了") != null);

        click(row(details, "难吃死了").findViewById(R.id.tv_comment_more));
        click(find(details, R.id.tv_bottomdialog_fir));
        waitFor("the report", () -> "举报成功，我们会尽快处理".equals(toast()));
        assertTrue(reported("3", rude));

        click(row(details, "难吃死了").findViewById(R.id.tv_comment_more));
        click(find(details, R.id.tv_bottomdialog_sec));
        waitFor("the block", () -> blocked(3, rude));
        waitFor("the comment gone from the list", () -> withText(details, "难吃死了") == null);
        JsonObject list = call("GET", "aicommunity/comment/list?articleId=" + post, token(me), null);
        assertEquals(0, list.get("total").getAsInt());
    }

    // ---- report and shield ----

    /** The "…" bubble on the details screen reports the article, then its author. */
    @Test
    public void reportsAnArticleAndItsAuthor() {
        long post = article("13912000033", "低价转让演唱会门票");
        ArticleDetailsActivity details = openFromFeed(start("13912000034"), "低价转让演唱会门票");

        click(details.findViewById(R.id.fl_nav_right));
        click(find(details, R.id.ll_repot));
        click(find(details, R.id.tv_bottomdialog_sec));
        waitFor("the report", () -> "举报成功，我们会尽快处理".equals(toast()));
        assertTrue(reported("1", post));

        click(details.findViewById(R.id.fl_nav_right));
        click(find(details, R.id.ll_repot));
        click(find(details, R.id.tv_bottomdialog_fir));
        waitFor("the author reported", () -> reported("2", user("13912000033").id));
    }

    /** Shielding a Discover row's article takes the row out of the feed at once. */
    @Test
    public void shieldsAnArticleAndTheRowLeavesTheFeed() {
        long post = article("13912000035", "刷屏的广告");
        MainActivity main = start("13912000036");
        waitFor("the post in the feed", () -> withText(discover(main), "刷屏的广告") != null);

        click(row(discover(main), "刷屏的广告").findViewById(R.id.ll_article_more));
        click(find(main, R.id.ll_shield));
        click(find(main, R.id.tv_bottomdialog_sec));
        waitFor("the row gone", () -> withText(discover(main), "刷屏的广告") == null);
        assertTrue(blocked(1, post));
    }

    /** The video row's sheet shields the author; the row leaves the video feed. */
    @Test
    public void shieldsAVideoAuthorFromTheVideoSheet() {
        video(token(register("13912000037")), "天天发的搬运视频", CLIP);
        MainActivity main = start("13912000038");
        View videoRow = videoTab(main, "天天发的搬运视频");

        click(videoRow.findViewById(R.id.ll_share_onclick));
        click(find(main, R.id.ll_shield));
        click(find(main, R.id.tv_bottomdialog_fir));
        waitFor("the row gone", () -> withText(main.findViewById(R.id.rv_page), "天天发的搬运视频") == null);
        assertTrue(blocked(2, user("13912000037").id));
    }

    // ---- tip ----

    /** The author gets no tip, follow or report controls on their own article. */
    @Test
    public void theAuthorCannotTipOrReportTheirOwnArticle() {
        article("13912000051", "我的第一篇游记");
        ArticleDetailsActivity details = openFromFeed(start("13912000051"), "我的第一篇游记");
        assertEquals(View.GONE, details.findViewById(R.id.tv_send_gifts).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.ll_about_care).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.fl_nav_right).getVisibility());
    }

    /** A preset tip is given; the author gets the coins, mine drop, the details count the giver. */
    @Test
    public void tipsAnAuthorWithAPreset() {
        article("13912000039", "手绘的明信片");
        MainActivity main = start("13912000040");
        setCoins("13912000040", 50);
        ArticleDetailsActivity details = openFromFeed(main, "手绘的明信片");

        click(details.findViewById(R.id.tv_send_gifts));
        click(preset(details, 1).findViewById(R.id.tv_unselect_item));
        assertEquals("10", text(preset(details, 1), R.id.tv_select_item));
        click(find(details, R.id.tv_send));
        waitFor("the tip", () -> "打赏成功".equals(toast()));
        waitFor("the giver counted", () -> text(details, R.id.tv_count_gifts).equals("1人已打赏"));
        assertEquals(40.0, user("13912000040").coinNum, 0);
        assertEquals(10.0, user("13912000039").coinNum, 0);
    }

    /** A custom amount must be at least 0.1 with at most two decimals; a good one is sent. */
    @Test
    public void aCustomTipMustBeAProperAmount() {
        article("13912000041", "自家种的草莓");
        MainActivity main = start("13912000042");
        setCoins("13912000042", 50);
        ArticleDetailsActivity details = openFromFeed(main, "自家种的草莓");
        click(details.findViewById(R.id.tv_send_gifts));
        EditText amount = find(details, R.id.et_num);

        for (String bad : new String[]{"0", "1.234"}) {
            ShadowToast.reset();
            amount.setText(bad);
            click(find(details, R.id.tv_send));
            assertEquals("请输入正确的金额", toast());
        }
        assertEquals(50.0, user("13912000042").coinNum, 0);

        amount.setText("12.5");
        click(find(details, R.id.tv_send));
        waitFor("the tip", () -> "打赏成功".equals(toast()));
        assertEquals(37.5, user("13912000042").coinNum, 0);
    }

    /** With too few coins the server refuses; the "余额不足" prompt leads to the wallet. */
    @Test
    public void tooFewCoinsLeadToTheWallet() {
        article("13912000043", "城市夜景");
        ArticleDetailsActivity details = openFromFeed(start("13912000044"), "城市夜景");
        click(details.findViewById(R.id.tv_send_gifts));
        click(preset(details, 0).findViewById(R.id.tv_unselect_item));
        click(find(details, R.id.tv_send));
        waitFor("the prompt", () -> screenText(details).contains("余额不足"));
        tap(withText(details, "确认"));
        assertEquals(MyWalletActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0.0, user("13912000043").coinNum, 0);
    }

    // ---- share ----

    /** Sharing an article to an outside platform reports it unavailable; "站内好友" opens the in-app share. */
    @Test
    public void sharesAnArticle() {
        long post = article("13912000045", "一首好听的歌");
        ArticleDetailsActivity details = openFromFeed(start("13912000046"), "一首好听的歌");

        click(details.findViewById(R.id.ll_share_onclick));
        click(find(details, R.id.ll_wx));
        assertTrue(toast(), toast().startsWith("分享失败"));
        assertNull(find(details, R.id.ll_wx));

        click(details.findViewById(R.id.ll_share_onclick));
        click(find(details, R.id.ll_share));
        ShareActivity share = next(ShareActivity.class);
        assertTrue(share.getIntent().getStringExtra("shareBean").contains(String.valueOf(post)));
    }

    /** A profile is shared from its "…" menu; the outside platform reports it unavailable. */
    @Test
    public void sharesAProfile() {
        article("13912000047", "我的新头像");
        ArticleDetailsActivity details = openFromFeed(start("13912000048"), "我的新头像");
        click(details.findViewById(R.id.ll_to_user));
        OwnPageActivity page = next(OwnPageActivity.class);
        waitFor("the profile's menu", () -> page.findViewById(R.id.fl_nav_right).hasOnClickListeners());

        click(page.findViewById(R.id.fl_nav_right));
        click(find(page, R.id.ll_share));
        click(find(page, R.id.ll_qq));
        assertTrue(toast(), toast().startsWith("分享失败"));
    }

    // ---- helpers: the app ----

    private static final String CLIP = "http://127.0.0.1:" + SERVER.port() + "/files/clip.mp4";

    /** Holds the button for this many milliseconds: the recorder stand-in records while the clock moves on. */
    private void record(View hold, long millis) {
        touch(hold, MotionEvent.ACTION_DOWN);
        advance(millis);
        touch(hold, MotionEvent.ACTION_UP);
    }

    /** Taps the comment showing this text and sends a text reply to it. */
    private void reply(Activity details, String to, String text) {
        tap(row(details, to).findViewById(R.id.ll_fir_item));
        ((EditText) find(details, R.id.et_comment)).setText(text);
        click(find(details, R.id.tv_send));
    }

    /** The preset amount at this position of the tip popup's grid. */
    private View preset(Activity activity, int index) {
        GridView grid = find(activity, R.id.gr_send_gifts);
        return grid.getChildAt(index);
    }

    /** The Discover feed of the Home tab. */
    private static View discover(MainActivity main) {
        return fragment(main, DiscoverFragment.class).getView();
    }

    /** A user who agreed and logged in on an earlier run starts the app and sees the Discover feed. */
    @Override
    protected MainActivity start(String phone) {
        MainActivity main = super.start(phone);
        settle();
        return main;
    }

    /** Waits until no answer has come for a moment: the loads the login started (feeds reload) have landed. */
    private void settle() {
        long end = System.currentTimeMillis() + 30000, quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < 300 && System.currentTimeMillis() < end) {
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                idle();
                quietSince = System.currentTimeMillis();
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Taps the feed row that shows this text and returns the details screen it opens, once loaded. */
    private ArticleDetailsActivity openFromFeed(MainActivity main, String text) {
        waitFor("the post in the feed", () -> withText(discover(main), text) != null);
        click(row(discover(main), text).findViewById(R.id.ll_content));
        ArticleDetailsActivity details = next(ArticleDetailsActivity.class);
        waitFor("the article", () -> text(details, R.id.tv_article_content).contains(text));
        return details;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) find(activity, id)).getText().toString();
    }

    /** The resource the image was set from. */
    private static int icon(Activity activity, int id) {
        return shadowOf(((ImageView) find(activity, id)).getDrawable()).getCreatedFromResId();
    }

    private static int icon(View parent, int id) {
        return shadowOf(((ImageView) parent.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    // ---- helpers: the server ----

    /** Another user (phone) publishes an article; returns its id. */
    private static long article(String phone, String details) {
        return Long.parseLong(post(token(register(phone)), details));
    }

    /** The folder the article is filed in by whoever collected it (0 when not collected). */
    private long folderOf(long article) {
        synchronized (state()) {
            for (State.Mark m : state().collects) if (m.targetId == article) return m.folderId;
            return 0;
        }
    }

    private List<State.Comment> comments(long article) {
        synchronized (state()) {
            List<State.Comment> found = new ArrayList<>();
            for (State.Comment c : state().comments) if (c.articleId == article) found.add(c);
            return found;
        }
    }

    /** How many likes the article (or comment) has on the server. */
    private int likes(long target) {
        synchronized (state()) {
            int n = 0;
            for (List<State.Mark> marks : List.of(state().articleLikes, state().commentLikes)) {
                for (State.Mark m : marks) if (m.targetId == target) n++;
            }
            return n;
        }
    }

    /** Whether I reported this entity (entityType 1 article, 2 user, 3 comment). */
    private boolean reported(String entityType, long entityId) {
        synchronized (state()) {
            return state().reports.stream().anyMatch(r -> r.userId == lid(me) && r.entityType.equals(entityType) && r.entityId == entityId);
        }
    }

    /** Whether I blocked this entity (blackType 1 article, 2 user, 3 comment). */
    private boolean blocked(int blackType, long entityId) {
        synchronized (state()) {
            return state().blocks.stream().anyMatch(b -> b.userId == lid(me) && b.blackType == blackType && b.entityId == entityId);
        }
    }
}
