/*
 * Robolectric tests that drive the Mine tab's screens by taps, typing, picked pictures and a
 * moving clock, then check both the text on screen and the test server's records read through
 * state() and user(). Each test uses its own phone number, and the default nickname is "用户" plus
 * its last four digits, so 13914000001 appears as 用户0001. Server data is seeded either by HTTP
 * calls with the user's token or by writing fields directly inside a block synchronized on
 * state(). The private helpers at the end chain screens together, and openProfileEditor fills the
 * mine and myPage fields that a test later needs to hand results back down the activity stack.
 */
package com.elvaren.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvaren.backend.State;
import com.elvaren.community.ui.main.MainActivity;
import com.elvaren.community.ui.mine.OwnPageActivity;
import com.elvaren.community.ui.mine.accountinfo.AcCenterActivity;
import com.elvaren.community.ui.mine.accountinfo.CoinLogActivity;
import com.elvaren.community.ui.mine.accountinfo.MyWalletActivity;
import com.elvaren.community.ui.mine.collect.CollectListActivity;
import com.elvaren.community.ui.mine.collect.CollectPackageListActivity;
import com.elvaren.community.ui.mine.setting.AboutUsActivity;
import com.elvaren.community.ui.mine.setting.BlackListActivity;
import com.elvaren.community.ui.mine.setting.MsgSettingActivity;
import com.elvaren.community.ui.mine.setting.SettingActivity;
import com.elvaren.community.ui.mine.setting.ShowSettingActivity;
import com.elvaren.community.ui.mine.userinfo.SetNameActivity;
import com.elvaren.community.ui.mine.userinfo.UserInfoActivity;
import com.elvaren.community.ui.mine.vip.VipPayActivity;
import com.elvaren.community.ui.mine.vip.VipPrivilegeActivty;
import com.elvaren.community.ui.store.PayActivity;
import com.elvaren.community.ui.store.PaySuccessActivity;
import com.google.gson.JsonObject;
import com.suke.widget.SwitchButton;

import io.dcloud.feature.sdk.DCUniMPSDK;
import io.dcloud.feature.sdk.Interface.IUniMP;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.LocalDate;
import java.util.List;

/** The jobs of the Mine tab (my dashboard, profile, favourites, wallet, VIP, pet, settings, feedback). */
public class MineTest extends AppTestBase {
    /**
     * The Mine screen under the profile pages; openProfileEditor sets it and it stays null in
     * tests that never call that helper.
     */
    private MainActivity mine;
    /**
     * The own-page screen between Mine and the profile editor; editProfileTextsAndTags returns
     * results first to this page and then to mine, the same order as the back stack.
     */
    private OwnPageActivity myPage;

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // pictures are decoded for real: the avatar's colour is checked
    public void dashboardShowsMyProfile() {
        // Tag, signature and avatar are set through the API before the app starts, so the
        // dashboard loads them on its first fetch.
        JsonObject me = register("13914000001");
        String token = token(me);
        call("POST", "aicommunity/user/label/add", token, json("labelName", "爱猫"));
        call("POST", "aicommunity/ai/user/edit", token, json("personalSignature", "今天也要开心",
                "profilePhoto", state().base + "/static/avatar-1.png"));
        // A second user following this one gives the single fan that the expected text shows as
        // "1\n粉丝".
        follow(register("13914000002"), me);
        // Level, experience and VIP end are written straight into the server's user record,
        // holding the state lock while the fields change.
        synchronized (state()) {
            user("13914000001").level = 3;
            user("13914000001").userExp = 120;
            user("13914000001").vipEndTime = "2099-12-31";
        }

        MainActivity main = openMine("13914000001");
        // The expected block runs in screen order: nickname, level, signature, tag, then the four
        // counters (0 follows, 1 fan, 0 friends, 0 favourites), then the VIP card with its end
        // date.
        assertTrue(screenText(main).contains("用户0001\nLv.3\n今天也要开心\n爱猫\n0\n关注\n1\n粉丝\n0\n朋友\n0\n收藏\n"
                + "会员中心\n有效期至：2099-12-31\n立即续费\n"));
        View bar = main.findViewById(R.id.pb);
        // The progress bar's max and progress fields are read by reflection, so the check covers
        // the values set on the bar and not how it is drawn: 120 experience out of 300.
        assertEquals(300, (int) ReflectionHelpers.getField(bar, "max"));
        assertEquals(120, (int) ReflectionHelpers.getField(bar, "progress"));
        // the server draws a /static picture in a colour taken from its path
        waitFor("the avatar", () -> pixel(main.findViewById(R.id.ci_mine_user_img)) == (0xFF000000 | "/static/avatar-1.png".hashCode()));
    }

    @Test
    public void editProfileTextsAndTags() {
        UserInfoActivity info = openProfileEditor("13914000004");
        // Each editField call opens SetNameActivity, saves, and hands its result back to the
        // editor before the next row is tapped.
        editField(info, info.findViewById(R.id.fl_setname), "小橘子");
        editField(info, info.findViewById(R.id.fl_signature), "喵生苦短");
        editField(info, info.findViewById(R.id.fl_intro), "一只爱晒太阳的猫");
        // The page text is checked in two pieces, one for the nickname row and one for the
        // signature and intro rows.
        waitFor("the new texts", () -> screenText(info).contains("昵称\n小橘子\n"));
        waitFor("the new texts", () -> screenText(info).contains("喵生苦短\n个人简介\n一只爱晒太阳的猫\n"));

        // The add-tag row also opens SetNameActivity, so the same helper adds a tag.
        editField(info, findText(info, "添加新标签"), "铲屎官");
        waitFor("the new tag", () -> screenText(info).contains("铲屎官"));
        // The tag must exist on the server as well as on screen, as the first of the user's
        // labels.
        assertEquals("铲屎官", user("13914000004").labels.get(0).labelName);
        // The tag's text sits inside a clickable parent view, and tapping that parent deletes the
        // tag.
        click((View) findText(info, "铲屎官").getParent());
        waitFor("the tag deleted on the server", () -> user("13914000004").labels.isEmpty());
        assertFalse(screenText(info).contains("铲屎官"));

        // Going back from the editor and then from my page, each result is delivered to the screen
        // below before that screen is itself closed.
        click(info.findViewById(R.id.ib_nav_left));
        returnResult(info, myPage);
        click(myPage.findViewById(R.id.ib_nav_left));
        returnResult(myPage, mine);
        // A fresh user is at Lv.1, and Mine now shows the edited nickname and signature.
        assertTrue(screenText(mine).contains("小橘子\nLv.1\n喵生苦短\n"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pickAndUploadAvatarAndBackground() {
        UserInfoActivity info = openProfileEditor("13914000005");
        advance(3000);   // PictureSelector ignores a tap within 600 ms of the last one (or of boot)
        // Tapping the avatar row opens a chooser whose storage option must be visible before the
        // permissions are granted and a file is picked.
        click(info.findViewById(R.id.fl_mine_user_img));
        assertTrue(info.findViewById(R.id.ll_storage).isShown());
        allowPermissions();
        // The picture is a single colour, so the pixel read from the image view proves the shown
        // image is the one uploaded.
        pick(png("avatar.png", 0xFF2266AA));
        waitFor("the avatar saved", () -> user("13914000005").profilePhoto != null);
        ImageView avatar = info.findViewById(R.id.ci_mine_user_img);
        waitFor("the new avatar shown", () -> pixel(avatar) == 0xFF2266AA);

        // The clock moves on again so the second tap is not swallowed by the 600 ms rule noted
        // above.
        advance(3000);
        click(info.findViewById(R.id.fl_mine_user_background));
        pick(png("back.png", 0xFF33AA44));
        waitFor("the background saved", () -> user("13914000005").backgroundImg != null);
        waitFor("the new background shown", () -> pixel(info.findViewById(R.id.iv_background)) == 0xFF33AA44);
        // The app's in-memory user holds the same photo path as the server, so the upload also
        // updated the cached profile.
        assertEquals(user("13914000005").profilePhoto, app().userBean.getUserInfo().getProfilePhoto());
    }

    @Test
    public void nicknameLimitAndEmptyNameRefused() {
        UserInfoActivity info = openProfileEditor("13914000021");
        click(info.findViewById(R.id.fl_setname));
        SetNameActivity set = next(SetNameActivity.class);
        EditText input = set.findViewById(R.id.et_input);
        // Eleven characters typed one by one; the field keeps the first ten, shows a toast and a
        // 10/10 counter.
        type(input, "一二三四五六七八九十多");
        assertEquals("一二三四五六七八九十", input.getText().toString());
        assertEquals("你输入的字数已经超过了限制！", toast());
        assertTrue(screenText(set).contains("10/10"));

        // Clearing with setText empties the field at once, without going through the per-character
        // typing path.
        input.setText("");
        click(set.findViewById(R.id.tv_right));
        // The refusal toast names the username field, the page stays open, and the server keeps
        // the default nickname.
        waitFor("the refusal", () -> toast().contains("username"));
        assertFalse(set.isFinishing());
        assertEquals("用户0021", user("13914000021").username);
    }

    @Test
    public void favouriteFoldersCreateRenameAndOpen() {
        // Another user writes the post that this test later files into a folder.
        String author = token(register("13914000006"));
        String post = post(author, "收藏夹里的猫咪日记");
        MainActivity main = openMine("13914000007");
        click(main.findViewById(R.id.fl_collect));
        CollectPackageListActivity folders = next(CollectPackageListActivity.class);
        waitFor("the default folder", () -> screenText(folders).contains("默认收藏夹"));

        // Adding a folder opens a dialog; its text field and confirm button are found on the shown
        // screen, not on the activity's own layout.
        click(folders.findViewById(R.id.ll_add_package));
        ((EditText) find(folders, R.id.et_text_msg)).setText("猫咪");
        click(find(folders, R.id.tv_go));
        // A new folder is listed with its name and a count of 0篇.
        waitFor("the new folder listed", () -> screenText(folders).contains("猫咪\n0篇"));

        advance(3000);
        // near() picks the edit button in the same list row as the folder's name, not the first
        // edit button on the page.
        click(near(findText(folders, "猫咪"), R.id.bt_edit));
        ((EditText) find(folders, R.id.et_text_msg)).setText("猫咪日记");
        click(find(folders, R.id.tv_go));
        waitFor("the folder renamed", () -> screenText(folders).contains("猫咪日记\n0篇"));

        // The folder's server id is looked up by name; if no folder matches, folder stays null and
        // the add call sends no usable id.
        String folder = null;
        for (State.Folder f : state().folders) if (f.name.equals("猫咪日记")) folder = String.valueOf(f.id);
        // The post is filed into the renamed folder through the API with a token for the viewing
        // phone, so the app only has to list it.
        call("POST", "aicommunity/favorite/info/add", token(register("13914000007")),
                json("articleId", post, "favoriteId", folder));
        click(near(findText(folders, "猫咪日记"), R.id.ll_detail));
        CollectListActivity posts = next(CollectListActivity.class);
        waitFor("the collected post", () -> screenText(posts).contains("收藏夹里的猫咪日记"));
        // The folder page's first line is the folder's name.
        assertTrue(screenText(posts).startsWith("猫咪日记\n"));
    }

    @Test
    public void favouriteFolderNeedsANameAndCanBeDeleted() {
        // The folder is created through the API before the app starts, so it is listed on first
        // load.
        call("POST", "aicommunity/favorite/add", token(register("13914000023")), json("name", "旧收藏夹"));
        MainActivity main = openMine("13914000023");
        // This opens the folder list from a second entry point on Mine, ll_collects, rather than
        // fl_collect.
        click(main.findViewById(R.id.ll_collects));
        CollectPackageListActivity folders = next(CollectPackageListActivity.class);
        waitFor("my folder", () -> screenText(folders).contains("旧收藏夹"));
        click(folders.findViewById(R.id.ll_add_package));
        // Confirming with an empty name is refused by a toast before any server call.
        click(find(folders, R.id.tv_go));
        assertEquals("请输入收藏夹名称", toast());

        advance(3000);
        click(near(findText(folders, "旧收藏夹"), R.id.bt_del));
        waitFor("deleted", () -> "收藏夹已删除".equals(toast()));
        // The folder is gone from the server's list, and the screen is then checked to drop it
        // once the list reloads.
        assertTrue(state().folders.stream().noneMatch(f -> f.name.equals("旧收藏夹")));
        waitTicking("the list reloaded", () -> !screenText(folders).contains("旧收藏夹"));
    }

    @Test
    public void walletRedeemsCodesAndShowsCoinHistory() {
        MainActivity main = openMine("13914000008");
        // Gift coins, cash balance and a one-use exchange code are seeded under the state lock
        // before the wallet opens.
        synchronized (state()) {
            user("13914000008").giftCoinNum = 3;
            user("13914000008").moneyNum = 1.5;
            state().exchangeCodes.put("CAT-2024", 20.0);   // issued by the operator
        }
        click(main.findViewById(R.id.ll_wallet));
        MyWalletActivity wallet = next(MyWalletActivity.class);
        // The header lists cash (1.5), recharge coins (0.0) and gift coins (3.0) in that order.
        waitFor("the balances", () -> screenText(wallet).contains("￥ 1.5\n充值币 0.0\n赠币 3.0\n"));

        click(findText(wallet, "兑换"));
        ((EditText) find(wallet, R.id.et_text_msg)).setText("NO-SUCH-CODE");
        click(find(wallet, R.id.tv_exchange));
        waitFor("the refusal", () -> "兑换码无效或已被使用".equals(toast()));
        ((EditText) find(wallet, R.id.et_text_msg)).setText("CAT-2024");
        click(find(wallet, R.id.tv_exchange));
        waitFor("the coins credited", () -> screenText(wallet).contains("充值币 20.0\n"));
        assertEquals("兑换成功，获得20.0智力币", toast());

        click(wallet.findViewById(R.id.ll_to_detail));
        CoinLogActivity log = next(CoinLogActivity.class);
        // (?s) lets the final .* cross line breaks; the time of the entry changes each run, so it
        // is matched only as digits, dashes, colons and spaces.
        waitFor("the history", () -> screenText(log).matches("(?s)余额明细\n兑换码兑换\n[-0-9: ]+\n20.0\n当前余额 ：20.0\n.*"));
    }

    @Test
    public void rechargeCreatesAnOrderThatStaysUnpaid() {
        MainActivity main = openMine("13914000009");
        click(main.findViewById(R.id.ll_wallet));
        MyWalletActivity wallet = next(MyWalletActivity.class);
        waitFor("the wallet", () -> screenText(wallet).contains("充值币"));
        // The 50 option is chosen by tapping the unselected tile in the same row as its "50"
        // label.
        click(near(findText(wallet, "50"), R.id.ll_unselect));
        assertEquals("￥50.0  立即支付", ((TextView) wallet.findViewById(R.id.tv_pay)).getText().toString());
        click(wallet.findViewById(R.id.tv_pay));
        PayActivity pay = waitNext(PayActivity.class);
        // The newest server order is the one just created by the pay tap.
        State.Order order = state().orders.get(state().orders.size() - 1);
        assertEquals(user("13914000009").id, order.userId);
        assertEquals("3", order.orderType);
        assertEquals(50.0, order.orderAmount, 0);
        assertTrue(screenText(pay).contains("收银台\n等待支付\n￥50.0\n剩余支付时间 "));

        // The first payment method in use is WeChat, which is reported as not installed; the test
        // then switches to Alipay.
        click(pay.findViewById(R.id.tv_pay));
        assertEquals("未安装微信，请选择其他支付方式", toast());
        click(pay.findViewById(R.id.fl_zhifubao_pay));
        click(pay.findViewById(R.id.tv_pay));
        waitFor("the answer", () -> toast().startsWith("支付宝"));
        // After the Alipay answer the order is still unpaid and the cashier page stays open.
        assertEquals("待支付", order.status);
        assertFalse(pay.isFinishing());
    }

    @Test
    public void unpaidOrderTimesOut() {
        MainActivity main = openMine("13914000022");
        click(main.findViewById(R.id.ll_wallet));
        MyWalletActivity wallet = next(MyWalletActivity.class);
        // No amount is chosen, so the order uses the preselected 5.0.
        click(wallet.findViewById(R.id.tv_pay));
        PayActivity pay = waitNext(PayActivity.class);
        assertTrue(screenText(pay).contains("￥5.0\n剩余支付时间 1"));
        State.Order order = state().orders.get(state().orders.size() - 1);
        synchronized (state()) {
            // payBy set to now makes the server treat the payment window as already over.
            order.payBy = System.currentTimeMillis();   // the payment window has run out on the server too
        }
        // Sixteen minutes pass on the clock, so the page's countdown runs out.
        advance(16 * 60_000);
        assertTrue(screenText(pay).contains("订单已超时\n￥5.0\n超时未支付，订单已取消\n"));
        assertFalse(pay.findViewById(R.id.tv_pay).isEnabled());
        // The server, asked through the API, reports the order as cancelled, matching the screen.
        JsonObject seen = call("GET", "aicommunity/order/getOrderInfo?id=" + order.id, token(register("13914000022")), null);
        assertEquals("已取消", seen.getAsJsonObject("data").get("status").getAsString());
    }

    @Test
    public void buyVipNeedsTheAgreementAndIsPaidOnlyWithCoins() {
        MainActivity main = openMine("13914000010");
        click(main.findViewById(R.id.tv_vip_pay));
        VipPayActivity vip = next(VipPayActivity.class);
        waitFor("the plans", () -> screenText(vip).contains("年度会员"));
        waitFor("my VIP state", () -> screenText(vip).startsWith("开通会员\n用户0010\n16项特权待解锁\n"));
        // The first plan is selected at ¥30.0; choosing the quarterly plan changes the button to
        // ¥78.0.
        assertEquals("¥30.0 立即支付", ((TextView) vip.findViewById(R.id.tv_pay)).getText().toString());
        click(near(findText(vip, "季度会员"), R.id.ll_content));
        assertEquals("¥78.0 立即支付", ((TextView) vip.findViewById(R.id.tv_pay)).getText().toString());

        // Without the agreement ticked, paying only shows a toast and starts no activity.
        click(vip.findViewById(R.id.tv_pay));
        assertEquals("请先同意《会员协议》", toast());
        assertEquals(null, shadowOf(app()).peekNextStartedActivity());
        click(vip.findViewById(R.id.vip_reading_off));
        click(vip.findViewById(R.id.tv_pay));
        PayActivity pay = waitNext(PayActivity.class);
        // A new user has 0.0 coins, so the first payment is refused and no VIP end date is set.
        waitFor("the coin balance", () -> screenText(pay).contains("余额 0.0"));
        assertTrue(screenText(pay).contains("￥78.0\n"));

        click(pay.findViewById(R.id.tv_pay));
        waitFor("the refusal", () -> "智力币余额不足".equals(toast()));
        assertEquals(null, user("13914000010").vipEndTime);
        // With 100 coins the payment goes through: 100 - 78 leaves the 22.0 checked below.
        setCoins("13914000010", 100);
        click(pay.findViewById(R.id.tv_pay));
        waitFor("paid", () -> pay.isFinishing());
        PaySuccessActivity success = next(PaySuccessActivity.class);
        // The quarterly plan sets the VIP end 90 days after today.
        String end = LocalDate.now().plusDays(90).toString();
        assertEquals(end, user("13914000010").vipEndTime);
        assertEquals(22.0, user("13914000010").coinNum, 0);
        waitFor("the order shown", () -> screenText(success).contains("返回"));
        // Mine, still open underneath, updates its VIP card to the new end date.
        waitFor("Mine shows the VIP", () -> screenText(main).contains("有效期至：" + end + "\n立即续费\n"));
    }

    @Test
    public void vipPrivilegesAndBadges() {
        String token = token(register("13914000011"));
        // One post is made before the badge page opens.
        post(token, "第一篇");
        synchronized (state()) {
            user("13914000011").vipEndTime = "2099-01-01";
        }
        MainActivity main = openMine("13914000011");
        click(main.findViewById(R.id.ll_vip));
        VipPrivilegeActivty privileges = next(VipPrivilegeActivty.class);
        // A VIP user sees the privilege page with the end date set above.
        waitFor("my VIP", () -> screenText(privileges).contains("会员中心\n用户0011\n会员于2099-01-01到期\n"));
        assertTrue(screenText(privileges).contains("更多发帖次数："));

        // The badge centre is opened from Mine, which is still reachable after the privilege page
        // was started.
        click(main.findViewById(R.id.ll_ac));
        AcCenterActivity badges = next(AcCenterActivity.class);
        waitFor("my badges", () -> screenText(badges).contains("用户0011的徽章") && screenText(badges).contains("人气徽章"));
        assertTrue(screenText(badges).contains("成长徽章\n记录你在社区里的每一步\n初来乍到\n创作新星\n人气徽章\n"));
    }

    @Test
    public void petMiniProgramIsFetchedOnceAndOpened() throws Exception {
        // The SDK's list of opened mini programs is held as it is; its size is compared before and
        // after each tap.
        List<IUniMP> opened = DCUniMPSDK.getInstance().getOpenedUniMPs();
        int before = opened.size();
        MainActivity main = openMine("13914000012");
        // The mini program's package must have been fetched once by the time the app has started,
        // before any tap.
        waitTicking("the pet package fetched at start", () -> known("__UNI__B530679") == 1);

        click(main.findViewById(R.id.ll_pet));
        waitTicking("the pet opened", () -> opened.size() == before + 1);
        click(main.findViewById(R.id.ll_pet));
        waitTicking("the pet opened again", () -> opened.size() == before + 2);
        // The second open is checked for the app id and for the user's token passed in extraData.
        assertEquals("__UNI__B530679", opened.get(before + 1).getAppid());
        assertEquals(app().token.getToken(), opened.get(before + 1).getConfiguration().extraData.getString("token"));
        // The package file lies in the app's files directory, and after two opens it has still
        // been fetched only once.
        assertTrue(new File(app().getFilesDir(), "apps/__UNI__B530679/__UNI__B530679.wgt").isFile());
        assertEquals(1, known("__UNI__B530679"));
    }

    @Test
    public void notificationSwitchesAreSavedAndShownAgain() {
        SettingActivity settings = openSettings(start("13914000014"));
        click(settings.findViewById(R.id.ll_setting_msg));
        MsgSettingActivity first = next(MsgSettingActivity.class);
        // The like switch starts on; the test waits for it because the settings arrive from the
        // server.
        waitFor("the settings", () -> ((SwitchButton) first.findViewById(R.id.sb_like_switch)).isChecked());
        // A touch down and up on the switch, as a finger would, triggers the save.
        toggle(first.findViewById(R.id.sb_like_switch));
        waitFor("saved on the server", () -> user("13914000014").settings.get("beLikeInform") == 0);

        // Reopening the page from Settings shows the saved value: like off, collect still on, and
        // the comment setting on the server still 1.
        click(settings.findViewById(R.id.ll_setting_msg));
        MsgSettingActivity again = next(MsgSettingActivity.class);
        waitFor("the settings", () -> ((SwitchButton) again.findViewById(R.id.sb_collect_switch)).isChecked());
        assertFalse(((SwitchButton) again.findViewById(R.id.sb_like_switch)).isChecked());
        assertEquals(1, (int) user("13914000014").settings.get("beCommentInform"));
    }

    @Test
    public void profileDisplaySwitchesAreSavedAndShownAgain() {
        SettingActivity settings = openSettings(start("13914000015"));
        click(settings.findViewById(R.id.ll_setting_show));
        ShowSettingActivity first = next(ShowSettingActivity.class);
        waitFor("the settings", () -> ((SwitchButton) first.findViewById(R.id.sb_collect_switch)).isChecked());
        // The collect switch is turned off here, and reopening the page must show it off while the
        // care switch stays on.
        toggle(first.findViewById(R.id.sb_collect_switch));
        waitFor("saved on the server", () -> user("13914000015").settings.get("isShowCollect") == 0);

        click(settings.findViewById(R.id.ll_setting_show));
        ShowSettingActivity again = next(ShowSettingActivity.class);
        waitFor("the settings", () -> ((SwitchButton) again.findViewById(R.id.sb_care_switch)).isChecked());
        assertFalse(((SwitchButton) again.findViewById(R.id.sb_collect_switch)).isChecked());
    }

    @Test
    public void blockListRemovesAUser() {
        String token = token(register("13914000016"));
        // The block entry is created through the API for the second user before the app starts.
        call("POST", "aicommunity/userblack/add", token, json("blackType", "2", "entityId", id(register("13914000017"))));
        SettingActivity settings = openSettings(start("13914000016"));
        click(settings.findViewById(R.id.ll_blacklist));
        BlackListActivity blocked = next(BlackListActivity.class);
        waitFor("the blocked user", () -> screenText(blocked).contains("用户0017"));
        click(near(findText(blocked, "用户0017"), R.id.tv_remove));
        waitFor("removed", () -> "已移出黑名单".equals(toast()));
        // No block entry of this user remains on the server, and the list is then checked to drop
        // the name.
        assertTrue(state().blocks.stream().noneMatch(b -> b.userId == user("13914000016").id));
        waitFor("the list reloaded", () -> !screenText(blocked).contains("用户0017"));
    }

    @Test
    public void aboutChecksTheServersVersion() {
        SettingActivity settings = openSettings(start("13914000018"));
        click(settings.findViewById(R.id.ll_app));
        AboutUsActivity about = next(AboutUsActivity.class);
        // The version label comes from the app's own version, shown before any check.
        assertEquals("V 1.0.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        click(about.findViewById(R.id.ll_check));
        // With the installed version equal to the server's newest, the check answers that the app
        // is up to date.
        waitFor("the answer", () -> "当前已是最新版本".equals(toast()));

        // Lowering the installed version to 2 makes the same check show an optional update dialog
        // with a 以后再说 button.
        installedVersion(2);
        click(about.findViewById(R.id.ll_check));
        waitFor("the update dialog", () -> screenText(about).contains("发现新版本\n修复已知问题，提升使用体验\n以后再说\n立即更新\n"));
    }

    @Test
    public void mandatoryUpdateIsOfferedAtStartAndInstalled() {
        installedVersion(2);
        State.AppVersion version = state().seed.appVersion;
        synchronized (state()) {
            // minVersionCode 3 above the installed 2 makes the update mandatory.
            version.minVersionCode = 3;   // version 2 may no longer be used
        }
        // The finally puts minVersionCode back to 1, so the raised value does not stay in the
        // state after this test.
        try {
            agreed();
            MainActivity main = launchApp();
            waitFor("the update dialog", () -> screenText(main).contains("发现新版本"));
            // A mandatory update offers no 以后再说 button.
            assertFalse(screenText(main).contains("以后再说"));
            click(findText(main, "立即更新"));
            // The update is downloaded to update_3.apk in external files, then an ACTION_VIEW
            // intent with the package-archive type is started for the installer.
            waitTicking("the installer", () -> shadowOf(app()).peekNextStartedActivity() != null);
            Intent install = shadowOf(app()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertTrue(new File(app().getExternalFilesDir(null), "update_3.apk").length() > 0);
        } finally {
            synchronized (state()) {
                version.minVersionCode = 1;
            }
        }
    }

    @Test
    public void customerServiceOpensTheDialer() {
        SettingActivity settings = openSettings(start("13914000019"));
        click(settings.findViewById(R.id.ll_call));
        // The call row starts the dialer with the service number and does not place the call.
        Intent dial = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
    }

    @Test
    public void feedbackWithTextAndPictures() {
        MainActivity main = openMine("13914000020");
        click(main.findViewById(R.id.ll_feed_back));
        waitFor("the feedback form", () -> screenText(main).contains("请描述你遇到的问题或建议"));
        // Sending an empty form is refused by a toast before any upload.
        click(find(main, R.id.add));
        assertEquals("请输入反馈内容", toast());

        ((EditText) find(main, R.id.edittext)).setText("夜间模式太暗了");
        // The clock moves on so the picker accepts the tap.
        advance(3000);
        click(find(main, R.id.ll_storage));
        pick(png("shot1.png", 0xFF111111), png("shot2.png", 0xFF222222));
        click(find(main, R.id.add));
        waitFor("sent", () -> "感谢您的反馈".equals(toast()));
        State.Feedback sent = state().feedbacks.get(state().feedbacks.size() - 1);
        assertEquals(user("13914000020").id, sent.userId);
        assertEquals("夜间模式太暗了", sent.content);
        // The two pictures are stored as one comma-joined string, so splitting on commas gives 2
        // parts.
        assertEquals(2, sent.images.split(",").length);
        waitTicking("the form closed", () -> !screenText(main).contains("请描述你遇到的问题或建议"));
    }

    /** Logs the phone in as an earlier run did, starts the app and opens the Mine tab. */
    private MainActivity openMine(String phone) {
        // The "我的" label is a child of the tab view, so its parent is tapped.
        MainActivity main = start(phone);
        click((View) findText(main, "我的").getParent());
        return main;
    }

    /** Types as a keyboard does: one character at a time at the cursor. */
    private static void type(EditText et, String text) {
        // Each character goes in at the selection end, so input filters and length limits see one
        // character at a time, as in nicknameLimitAndEmptyNameRefused.
        for (char c : text.toCharArray()) et.getText().insert(et.getSelectionEnd(), String.valueOf(c));
    }

    /** Mine -> my page -> 编辑资料. */
    private UserInfoActivity openProfileEditor(String phone) {
        // mine and myPage are kept in fields so the caller can return results to them later.
        mine = openMine(phone);
        click(mine.findViewById(R.id.ll_userinfo));
        myPage = next(OwnPageActivity.class);
        waitFor("my page", () -> myPage.findViewById(R.id.tv_edit_info).isShown());
        click(myPage.findViewById(R.id.tv_edit_info));
        UserInfoActivity info = next(UserInfoActivity.class);
        // The editor is ready once the server's username appears on it.
        waitFor("my profile", () -> screenText(info).contains(user(phone).username));
        return info;
    }

    /** Taps a row of the profile editor, types into SetNameActivity and saves; the editor gets its result. */
    private void editField(UserInfoActivity info, View row, String text) {
        click(row);
        SetNameActivity set = next(SetNameActivity.class);
        type(set.findViewById(R.id.et_input), text);
        click(set.findViewById(R.id.tv_right));
        // The editor only gets its result after SetNameActivity has finished, which happens only
        // when saving succeeds.
        waitFor("saved", set::isFinishing);
        returnResult(set, info);
    }

    /** The app as installed is of this version (the manifest says 3, as the server's newest). */
    private void installedVersion(int code) {
        // Changes the version code held in the package manager's record for the app, which is what
        // the version checks compare against.
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionCode = code;
    }

    /** A finger taps the switch's centre. */
    private void toggle(View v) {
        // A down and up pair at the view's centre, not performClick, so the switch's own touch
        // handling runs.
        touch(v, MotionEvent.ACTION_DOWN);
        touch(v, MotionEvent.ACTION_UP);
    }

    /** The view with this id in the nearest enclosing view of v that has one (the same list row). */
    private static View near(View v, int id) {
        // Climbs from v through its parents and searches each one's subtree; the first ancestor
        // with a match wins, so the view found is in the smallest enclosing group, the same list
        // row when rows carry that id.
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            View found = p.findViewById(id);
            if (found != null) return found;
        }
        // No ancestor up to the root has the id.
        throw new AssertionError("no view " + id + " near " + v);
    }

    /** The colour the image view shows (the top left of its picture). */
    private static int pixel(ImageView view) {
        Drawable d = view.getDrawable();
        // Reads the pixel at (1,1); a drawable that is not a bitmap gives 0, which never equals
        // the opaque colours the tests expect, so waitFor keeps waiting.
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap().getPixel(1, 1) : 0;
    }
}
