package com.elvaren.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elvaren.backend.State;
import com.elvaren.community.ui.home.HomeFragment;
import com.elvaren.community.ui.home.discover.DiscoverFragment;
import com.elvaren.community.ui.home.video.VideoActivity;
import com.elvaren.community.ui.main.MainActivity;
import com.elvaren.community.ui.mine.OwnPageActivity;
import com.elvaren.community.ui.topic.TopicActivity;
import com.google.gson.JsonObject;

import cn.jzvd.Jzvd;

import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class ContentTest extends AppTestBase {

    /** J30: text, a picture from the gallery and a new topic; the post reaches the feed and the author's page. */
    @Test
    public void publishesAPostWithAPictureAndANewTopic() throws Exception {
        agreed();
        long me = loggedIn("13911000001").getAsJsonObject("user").get("id").getAsLong();
        MainActivity main = launchApp();
        waitFor("the login", () -> app().userBean != null);
        tap(main.getWindow().getDecorView(), "+");
        type(find(main, R.id.edittext), "周末去爬山 ");
        File photo = photoInGallery("hill.png");
        later(1);
        click(find(main, R.id.ll_storage));
        Activity gallery = next(PictureSelectorSupporterActivity.class);
        waitFor("the photo", () -> gallery.findViewById(com.luck.picture.lib.R.id.btnCheck) != null);
        click(gallery.findViewById(com.luck.picture.lib.R.id.btnCheck));
        click(gallery.findViewById(com.luck.picture.lib.R.id.ps_complete_select));
        waitFor("the picked photo in the post", () -> ((RecyclerView) find(main, R.id.recycler)).getAdapter().getItemCount() > 0);

        click(find(main, R.id.tv_right));
        TopicActivity topics = next(TopicActivity.class);
        EditText search = topics.findViewById(R.id.edittext);
        search.setText("秋日登山");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the offer of a new topic", () -> topics.findViewById(R.id.ll_new).isShown());
        click(topics.findViewById(R.id.ll_new));
        waitFor("the topic chosen", topics::isFinishing);
        returnResult(main, topics);
        click(find(main, R.id.add));
        waitFor("the post on the server", () -> !articlesOf(me).isEmpty());
        State.Article post = articlesOf(me).get(0);
        assertEquals("周末去爬山 #秋日登山 ", post.details);
        assertEquals(1, post.imgUrlList.size());
        assertEquals("秋日登山", post.labelList.get(0).get("labelName"));
        waitFor("the post in the Discover feed", () -> screenText(main).contains("周末去爬山 #秋日登山"));

        tap(main.getWindow().getDecorView(), "我的");
        click(main.findViewById(R.id.ll_userinfo));
        OwnPageActivity page = next(OwnPageActivity.class);
        waitFor("the post on the author's page", () -> screenText(page).contains("周末去爬山 #秋日登山"));
    }

    /** J09: a guest sees the server's posts, pulls to refresh for a new one, loads more until the last page. */
    @Test
    public void discoverFeedRefreshesAndLoadsMoreUntilTheLastPage() {
        String author = register("13911000002").get("token").getAsString();
        for (int i = 1; i <= 22; i++) post(author, "山间小记第" + i + "篇");
        agreed();
        MainActivity main = launchApp();
        waitFor("the newest post", () -> screenText(main).contains("山间小记第22篇"));

        post(author, "刚刚发布的新帖");
        SmartRefreshLayout feed = fragment(main, DiscoverFragment.class).getView().findViewById(R.id.refreshLayout);
        feed.autoRefresh();
        later(3);
        waitFor("the new post after the pull", () -> screenText(main).contains("刚刚发布的新帖"));

        RecyclerView rows = feed.findViewById(R.id.rcy_list);
        for (int pages = 0; !screenText(main).contains("没有更多了") && pages < 10; pages++) {
            feed.autoLoadMore();
            later(3);
        }
        assertTrue(screenText(main).contains("没有更多了"));
        synchronized (state()) {
            assertEquals(state().articles.stream().filter(a -> a.articleType == 2).count(), rows.getAdapter().getItemCount());
        }
    }

    /** J10: the video tab plays its first row; going back to 发现 stops it. */
    @Test
    public void videoFeedPlaysAndStopsWhenTheUserLeavesTheTab() {
        String author = register("13911000003").get("token").getAsString();
        String clip = video(author, "海边日落");
        agreed();
        MainActivity main = launchApp();
        View home = fragment(main, HomeFragment.class).getView();
        tap(home, "视频");
        waitFor("the player of the first row", () -> Jzvd.CURRENT_JZVD != null);
        surfaceReady();
        waitFor("the clip playing", () -> playing(clip));

        tap(home, "发现");
        assertNull(Jzvd.CURRENT_JZVD);
    }

    /** J13: a video post on its author's page opens the video page, which plays it; back stops it. */
    @Test
    public void videoArticleOpensFromTheAuthorsPageAndPlays() {
        String author = register("13911000004").get("token").getAsString();
        post(author, "先发一条文字");
        String clip = video(author, "山谷航拍");
        agreed();
        MainActivity main = launchApp();
        waitFor("the author's post", () -> screenText(main).contains("先发一条文字"));
        click(row(main, "先发一条文字").findViewById(R.id.ll_to_user));
        OwnPageActivity page = next(OwnPageActivity.class);
        waitFor("the video post", () -> screenText(page).contains("山谷航拍"));
        click(row(page, "山谷航拍").findViewById(R.id.fl_user_video));
        VideoActivity video = next(VideoActivity.class);
        waitFor("the player", () -> Jzvd.CURRENT_JZVD != null);
        surfaceReady();
        waitFor("the clip playing", () -> playing(clip));
        assertTrue(screenText(video).contains("山谷航拍"));
        video.onBackPressed();
        assertNull(Jzvd.CURRENT_JZVD);
    }

    // ---- helpers ----

    /** A video post by this author; the clip is one the player can open. */
    private static String video(String token, String details) {
        String clip = "http://127.0.0.1:" + SERVER.port() + "/files/" + Math.abs(details.hashCode()) + ".mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip), new ShadowMediaPlayer.MediaInfo(60000, 0));
        JsonObject body = new JsonObject();
        body.addProperty("details", details);
        body.addProperty("videoUrl", clip);
        body.addProperty("articleType", 3);
        call("POST", "aicommunity/article/addArticle", token, body);
        return clip;
    }

    /** Robolectric draws no window, so no surface comes to the player's TextureView: hand it the one Android would. */
    private void surfaceReady() {
        Jzvd.CURRENT_JZVD.mediaInterface.onSurfaceTextureAvailable(new SurfaceTexture(false), 320, 180);
        idle();
    }

    /** The current player has this clip and its media player is playing (the first frame is a device's work). */
    private static boolean playing(String clip) {
        Jzvd player = Jzvd.CURRENT_JZVD;
        return player != null && player.jzDataSource.containsTheUrl(clip) && player.state == Jzvd.STATE_PREPARED
                && player.mediaInterface.isPlaying();
    }

    /** The list row (a RecyclerView child) that shows this text. */
    private static View row(Activity activity, String text) {
        View v = viewWithText(activity.getWindow().getDecorView(), text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** Taps the view showing this text (its nearest clickable container). */
    private void tap(View root, String text) {
        View v = viewWithText(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        click(v);
    }

    private static void post(String token, String details) {
        JsonObject body = new JsonObject();
        body.addProperty("details", details);
        call("POST", "aicommunity/article/addArticle", token, body);
    }

    /** The fragment of this class shown in the activity, at any depth. */
    private static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> cls) {
        List<Fragment> todo = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        while (!todo.isEmpty()) {
            Fragment f = todo.remove(0);
            if (cls.isInstance(f)) return cls.cast(f);
            todo.addAll(f.getChildFragmentManager().getFragments());
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** Typing leaves the cursor after the text. */
    private static void type(EditText edit, String text) {
        edit.setText(text);
        edit.setSelection(text.length());
    }

    private List<State.Article> articlesOf(long userId) {
        synchronized (state()) {
            return state().articles.stream().filter(a -> a.userId == userId).collect(Collectors.toList());
        }
    }

    /** A photo in the device's gallery: a PNG file listed by the media store, and reading allowed. */
    private File photoInGallery(String name) throws Exception {
        File file = new File(app().getExternalFilesDir("DCIM"), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MediaStoreStub.file = file;
        Robolectric.setupContentProvider(MediaStoreStub.class, MediaStore.AUTHORITY);
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return file;
    }

    /** The device's media store, holding one photo (host set-up: Robolectric has no media store). */
    public static class MediaStoreStub extends ContentProvider {
        static File file;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            String[] columns = projection != null ? projection : new String[]{"_id", "_data", "mime_type", "width", "height",
                    "duration", "_size", "bucket_display_name", "_display_name", "bucket_id", "date_added", "date_modified",
                    "orientation", "media_type", "count"};
            MatrixCursor cursor = new MatrixCursor(columns);
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                String c = columns[i].toLowerCase();
                row[i] = c.equals("_id") || c.equals("bucket_id") || c.endsWith("count") || c.equals("media_type") ? 1
                        : c.equals("_data") ? file.getPath() : c.equals("mime_type") ? "image/png"
                        : c.equals("width") ? 40 : c.equals("height") ? 30 : c.equals("_size") ? file.length()
                        : c.equals("bucket_display_name") ? "Camera" : c.equals("_display_name") ? file.getName()
                        : c.startsWith("date_") ? file.lastModified() / 1000 : 0;
            }
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The user waits: the clock moves on and what was due meanwhile runs (animations, delayed posts). */
    private void later(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static View viewWithText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = viewWithText(g.getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }
}
