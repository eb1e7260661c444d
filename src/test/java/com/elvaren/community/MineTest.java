package com.elvaren.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.elvaren.backend.State;
import com.elvaren.community.ui.main.MainActivity;
import com.elvaren.community.ui.mine.OwnPageActivity;
import com.elvaren.community.ui.mine.collect.CollectListActivity;
import com.elvaren.community.ui.mine.collect.CollectPackageListActivity;
import com.elvaren.community.ui.mine.userinfo.SetNameActivity;
import com.elvaren.community.ui.mine.userinfo.UserInfoActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

public class MineTest extends AppTestBase {

    /** Logs the phone in as an earlier run did, starts the app and opens the Mine tab. */
    private MainActivity openMine(String phone) {
        agreed();
        loggedIn(phone);
        MainActivity main = launchApp();
        waitFor("the profile loaded", () -> app().userBean != null);
        click((View) findText(main, "我的").getParent());
        return main;
    }

    private static JsonObject json(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }

    private State.User user(String phone) {
        return state().userByPhone(phone);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void dashboardShowsMyProfile() {
        JsonObject me = register("13914000001");
        String token = me.get("token").getAsString();
        call("POST", "aicommunity/user/label/add", token, json("labelName", "爱猫"));
        call("POST", "aicommunity/ai/user/edit", token, json("personalSignature", "今天也要开心",
                "profilePhoto", state().base + "/static/avatar-1.png"));
        String fan = register("13914000002").get("token").getAsString();
        call("POST", "aicommunity/behavior/isFollow", fan, json("followUserId", me.getAsJsonObject("user").get("id").getAsString()));
        synchronized (state()) {
            user("13914000001").level = 3;
            user("13914000001").userExp = 120;
            user("13914000001").vipEndTime = "2099-12-31";
        }

        MainActivity main = openMine("13914000001");
        assertTrue(screenText(main).contains("用户0001\nLv.3\n今天也要开心\n爱猫\n0\n关注\n1\n粉丝\n0\n朋友\n0\n收藏\n"
                + "会员中心\n有效期至：2099-12-31\n立即续费\n"));
        View bar = main.findViewById(R.id.pb);
        assertEquals(300, (int) ReflectionHelpers.getField(bar, "max"));
        assertEquals(120, (int) ReflectionHelpers.getField(bar, "progress"));
        waitFor("the avatar", () -> pixel(main.findViewById(R.id.ci_mine_user_img)) == (0xFF000000 | "/static/avatar-1.png".hashCode()));
    }

    /** Types as a keyboard does: one character at a time at the cursor. */
    private static void type(EditText et, String text) {
        for (char c : text.toCharArray()) et.getText().insert(et.getSelectionEnd(), String.valueOf(c));
    }

    /** Mine -> my page -> 编辑资料. */
    private UserInfoActivity openProfileEditor(String phone) {
        MainActivity main = openMine(phone);
        click(main.findViewById(R.id.ll_userinfo));
        OwnPageActivity own = next(OwnPageActivity.class);
        waitFor("my page", () -> own.findViewById(R.id.tv_edit_info).isShown());
        click(own.findViewById(R.id.tv_edit_info));
        UserInfoActivity info = next(UserInfoActivity.class);
        waitFor("my profile", () -> screenText(info).contains(user(phone).username));
        return info;
    }

    /** Taps a row of the profile editor, types into SetNameActivity and saves; the editor gets its result. */
    private SetNameActivity setText(UserInfoActivity info, View row, String text) {
        click(row);
        SetNameActivity set = next(SetNameActivity.class);
        type(set.findViewById(R.id.et_input), text);
        click(set.findViewById(R.id.tv_right));
        waitFor("saved", () -> set.isFinishing() || toast() != null);
        if (set.isFinishing()) deliverResult(info, set);
        return set;
    }

    @Test
    public void editProfileTextsAndTags() {
        UserInfoActivity info = openProfileEditor("13914000004");
        setText(info, info.findViewById(R.id.fl_setname), "小橘子");
        setText(info, info.findViewById(R.id.fl_signature), "喵生苦短");
        setText(info, info.findViewById(R.id.fl_intro), "一只爱晒太阳的猫");
        waitFor("the new texts", () -> screenText(info).contains("昵称\n小橘子\n"));
        waitFor("the new texts", () -> screenText(info).contains("喵生苦短\n个人简介\n一只爱晒太阳的猫\n"));

        setText(info, findText(info, "添加新标签"), "铲屎官");
        waitFor("the new tag", () -> screenText(info).contains("铲屎官"));
        assertEquals("铲屎官", user("13914000004").labels.get(0).labelName);
        click((View) findText(info, "铲屎官").getParent());
        waitFor("the tag deleted on the server", () -> user("13914000004").labels.isEmpty());
        assertFalse(screenText(info).contains("铲屎官"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pickAndUploadAvatarAndBackground() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UserInfoActivity info = openProfileEditor("13914000005");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));   // PictureSelector ignores a tap within 600 ms of the last (or of boot)
        click(info.findViewById(R.id.fl_mine_user_img));
        pick(picture("avatar.png", 0xFF2266AA));
        waitFor("the avatar saved", () -> user("13914000005").profilePhoto != null);
        ImageView avatar = info.findViewById(R.id.ci_mine_user_img);
        waitFor("the new avatar shown", () -> pixel(avatar) == 0xFF2266AA);

        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        click(info.findViewById(R.id.fl_mine_user_background));
        pick(picture("back.png", 0xFF33AA44));
        waitFor("the background saved", () -> user("13914000005").backgroundImg != null);
        waitFor("the new background shown", () -> pixel(info.findViewById(R.id.iv_background)) == 0xFF33AA44);
        assertEquals(user("13914000005").profilePhoto, app().userBean.getUserInfo().getProfilePhoto());
    }

    @Test
    public void favouriteFoldersCreateRenameAndOpen() {
        String author = register("13914000006").get("token").getAsString();
        String post = call("POST", "aicommunity/article/addArticle", author, json("details", "收藏夹里的猫咪日记")).get("data").getAsString();
        MainActivity main = openMine("13914000007");
        click(main.findViewById(R.id.fl_collect));
        CollectPackageListActivity folders = next(CollectPackageListActivity.class);
        waitFor("the default folder", () -> screenText(folders).contains("默认收藏夹"));

        click(folders.findViewById(R.id.ll_add_package));
        ((EditText) find(folders, R.id.et_text_msg)).setText("猫咪");
        click(find(folders, R.id.tv_go));
        waitFor("the new folder listed", () -> screenText(folders).contains("猫咪\n0篇"));

        pause();
        click(near(findText(folders, "猫咪"), R.id.bt_edit));
        ((EditText) find(folders, R.id.et_text_msg)).setText("猫咪日记");
        click(find(folders, R.id.tv_go));
        waitFor("the folder renamed", () -> screenText(folders).contains("猫咪日记\n0篇"));

        String folder = null;
        for (State.Folder f : state().folders) if (f.name.equals("猫咪日记")) folder = String.valueOf(f.id);
        call("POST", "aicommunity/favorite/info/add", register("13914000007").get("token").getAsString(),
                json("articleId", post, "favoriteId", folder));
        click(near(findText(folders, "猫咪日记"), R.id.ll_detail));
        CollectListActivity posts = next(CollectListActivity.class);
        waitFor("the collected post", () -> screenText(posts).contains("收藏夹里的猫咪日记"));
        assertTrue(screenText(posts).startsWith("猫咪日记\n"));
    }

    /** The user takes a few seconds before the next step: the app's delayed work runs (a refresh header closes). */
    private void pause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** The view with this id in the nearest enclosing view of v that has one (the same list row). */
    private static View near(View v, int id) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            View found = p.findViewById(id);
            if (found != null) return found;
        }
        throw new AssertionError("no view " + id + " near " + v);
    }

    private File picture(String name, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(app().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static int pixel(ImageView view) {
        Drawable d = view.getDrawable();
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap().getPixel(1, 1) : 0;
    }
}
