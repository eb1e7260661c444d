/* Stand-in for the app's backend server (the real one can't be had): its in-memory state, the
 * seed catalogue an operator would enter (seed.json), and the files it serves. */
package com.elvaren.backend;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/** Everything the server knows. Handlers run one at a time under this object's lock. */
public class State {

    // ---- seed catalogue (seed.json) ----

    public static class Seed {
        public List<Product> products;
        public List<Store> stores;
        public List<Coupon> coupons;
        public List<Spec> vipPlans;
        public List<JsonObject> relationKinds;
        public List<BadgeGroup> badges;
        public Map<String, List<JsonObject>> dicts;
        public List<Program> programs;
        public AppVersion appVersion;
    }

    public static class Product {
        public long id, storeId;
        public String productName, productPicture, description, productType, appUrl, benefitsUrl, createTime;
        public double unitPrice, linePrice;
        public int saleNum, isHomepage;
        public List<Spec> aiProductSpecifications;
    }

    /** A product specification or a VIP plan (equityNum = uses of the benefit, or VIP days). */
    public static class Spec {
        public long id;
        public String specificationName;
        public double unitPrice, linePrice;
        public int equityNum;
    }

    public static class Store {
        public long id, programId;
        public Long userId;
        public String storeName, storeImg, storeType, intro, appUrl;
        public int isHomepage, saleLv;
    }

    public static class Coupon {
        public long couponId;
        public Long storeId;
        public String couponName, couponInfo, deadline;
        public int couponType, useScope;
        public double couponDetails, useMinValue;
        public List<Long> productIds;
    }

    public static class Program {
        public long id;
        public String appId, name, currentVersion;
    }

    public static class BadgeGroup {
        public String name, info;
        public List<Badge> badgeList;
    }

    /** A badge is earned when the user's counts reach every value in need (articles, fans, follows, likes). */
    public static class Badge {
        public String name, imageUrl;
        public Map<String, Integer> need;
    }

    public static class AppVersion {
        public int versionCode, minVersionCode;
        public String versionName, msg;
    }

    // ---- live records ----

    public static class User {
        public long id;
        public String phone, username, profilePhoto, backgroundImg, personalSignature, intro, vipEndTime, createTime;
        public int level = 1, userExp;
        public double coinNum, giftCoinNum, moneyNum;
        public final Map<String, String> openids = new HashMap<>();
        public final Map<String, Integer> settings = new LinkedHashMap<>();
        public final List<Tag> labels = new ArrayList<>();
    }

    /** A user's profile tag. */
    public static class Tag {
        public long id;
        public String labelName;
    }

    /** A topic (article label). */
    public static class Topic {
        public long id, userId;
        public String labelName, createTime;
    }

    public static class Article {
        public long id, userId;
        public int articleType;
        public String details, videoUrl, createTime;
        public List<String> imgUrlList = new ArrayList<>();
        public List<Map<String, Object>> labelList = new ArrayList<>();
    }

    public static class Comment {
        public long id, articleId, userId, parentId, rootId, beUserId;
        public Integer audioTime;
        public String nodeLv, commentType, details, linkUrl, createTime;
    }

    /** A user's mark on something: a like, a collect (folderId), a follow (seen = newest article id seen). */
    public static class Mark {
        public long id, userId, targetId, folderId, seen;
        public String createTime;
    }

    public static class Folder {
        public long id, userId;
        public String name;
    }

    public static class Block {
        public long id, userId, entityId;
        public int blackType;
    }

    public static class Report {
        public long id, userId, entityId;
        public String entityType, message, createTime;
    }

    public static class Feedback {
        public long id, userId;
        public String content, images, createTime;
    }

    /** A relation request; once agreed both users are friends under relationName. */
    public static class Request {
        public long id, fromId, toId;
        public String relationType, relationName, createTime;
        public boolean agreed;
    }

    /** An interaction notice for toId. group = the msgType of the list it shows in (5 = system). */
    public static class Notice {
        public long id, toId, fromId, articleId, commentId;
        public int group;
        public String msgType, otherType, details, createTime;
        public boolean read;
    }

    public static class Gift {
        public long id, fromId, toId, articleId;
        public double amount;
    }

    public static class CoinLog {
        public long id, userId;
        public int coinType = 2;
        public String remark, tradingHour;
        public double changeCoinAmount, nowCoinAmount;
    }

    /** orderType "1" goods, "2" VIP, "3" recharge; status 待支付 / 待使用 / 已使用 (待支付 past payEndTime reads 已取消). */
    public static class Order {
        public long id, userId, productId, specId, userCouponId, payBy;
        public String orderType, status, createTime, payEndTime;
        public double orderAmount;
        public int maxNum, haveNum;
    }

    public static class UserCoupon {
        public long id, userId, couponId;
        public int isUse;
    }

    public static class Blob {
        final String type;
        final byte[] data;

        Blob(String type, byte[] data) {
            this.type = type;
            this.data = data;
        }
    }

    public final String base;
    public final Seed seed;
    private long seq = 10000;

    public final Map<Long, User> users = new LinkedHashMap<>();
    public final Map<String, Long> tokens = new HashMap<>();
    public final Map<String, String> loginCodes = new HashMap<>();
    public final List<Topic> topics = new ArrayList<>();
    public final List<Article> articles = new ArrayList<>();
    public final List<Comment> comments = new ArrayList<>();
    public final List<Mark> articleLikes = new ArrayList<>();
    public final List<Mark> commentLikes = new ArrayList<>();
    public final List<Mark> collects = new ArrayList<>();
    public final List<Mark> follows = new ArrayList<>();
    public final List<Folder> folders = new ArrayList<>();
    public final List<Block> blocks = new ArrayList<>();
    public final List<Report> reports = new ArrayList<>();
    public final List<Feedback> feedbacks = new ArrayList<>();
    public final List<Request> requests = new ArrayList<>();
    public final Map<String, String> remarks = new HashMap<>();
    public final List<Notice> notices = new ArrayList<>();
    public final List<Gift> gifts = new ArrayList<>();
    public final List<CoinLog> coinLogs = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    public final List<UserCoupon> userCoupons = new ArrayList<>();
    public final Map<Long, Integer> sold = new HashMap<>();
    /** Benefit usage records (BenefitsLogBean rows with an orderId); the mini-programs that use benefits are not here. */
    public final List<Map<String, Object>> benefitLogs = new ArrayList<>();
    /** Exchange code -> coins; none is seeded. */
    public final Map<String, Double> exchangeCodes = new HashMap<>();
    final Map<String, Blob> blobs = new HashMap<>();

    State(String base) {
        this.base = base;
        try (InputStream in = State.class.getResourceAsStream("/seed.json")) {
            String json = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", base);
            seed = BackendServer.GSON.fromJson(json, Seed.class);
            for (Program p : seed.programs) {
                blobs.put("/program/" + p.appId + ".wgt", new Blob("application/zip", zip("manifest.json",
                        "{\"id\":\"" + p.appId + "\",\"name\":\"" + p.name + "\",\"version\":{\"name\":\"" + p.currentVersion + "\"}}")));
            }
            blobs.put(apkPath(), new Blob("application/vnd.android.package-archive",
                    zip("version.txt", seed.appVersion.versionName + " (" + seed.appVersion.versionCode + ")")));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    String apkPath() {
        return "/download/community-" + seed.appVersion.versionCode + ".apk";
    }

    long nextId() {
        return ++seq;
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    static String now() {
        return time(System.currentTimeMillis());
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** The IM token of the BRIEF: base64url (no padding) of {"userID":"<id>","exp":<millis>}. */
    static String imToken(long userId, long exp) {
        String json = "{\"userID\":\"" + userId + "\",\"exp\":" + exp + "}";
        return Base64.getUrlEncoder().withoutPadding().encodeToString(json.getBytes(StandardCharsets.UTF_8));
    }

    // ---- look-ups ----

    /** The account registered with this phone, or null. */
    public User userByPhone(String phone) {
        for (User u : users.values()) if (u.phone.equals(phone)) return u;
        return null;
    }

    User user(long id) {
        User u = users.get(id);
        if (u == null) throw new BackendServer.ApiError(500, "用户不存在");
        return u;
    }

    Article article(long id) {
        for (Article a : articles) if (a.id == id) return a;
        throw new BackendServer.ApiError(500, "帖子不存在或已删除");
    }

    Article findArticle(long id) {
        for (Article a : articles) if (a.id == id) return a;
        return null;
    }

    Comment findComment(long id) {
        for (Comment c : comments) if (c.id == id) return c;
        return null;
    }

    static Mark find(List<Mark> marks, long userId, long targetId) {
        for (Mark m : marks) if (m.userId == userId && m.targetId == targetId) return m;
        return null;
    }

    static int count(List<Mark> marks, long targetId) {
        int n = 0;
        for (Mark m : marks) if (m.targetId == targetId) n++;
        return n;
    }

    /** isFollow as the client reads it: 0 none, 1 a follows b, 2 b follows a, 3 mutual. */
    int isFollow(User a, long b) {
        if (a == null) return 0;
        return (find(follows, a.id, b) != null ? 1 : 0) + (find(follows, b, a.id) != null ? 2 : 0);
    }

    /** Whether viewer has blocked this entity (blackType 1 article, 2 user, 3 comment). */
    boolean blocked(User viewer, int blackType, long entityId) {
        if (viewer == null) return false;
        for (Block b : blocks) if (b.userId == viewer.id && b.blackType == blackType && b.entityId == entityId) return true;
        return false;
    }

    Request friendship(long a, long b) {
        for (Request r : requests) {
            if (r.agreed && (r.fromId == a && r.toId == b || r.fromId == b && r.toId == a)) return r;
        }
        return null;
    }

    Program program(long id) {
        for (Program p : seed.programs) if (p.id == id) return p;
        return null;
    }

    Store store(long id) {
        for (Store s : seed.stores) if (s.id == id) return s;
        return null;
    }

    Product product(long id) {
        for (Product p : seed.products) if (p.id == id) return p;
        throw new BackendServer.ApiError(500, "商品不存在");
    }

    Coupon coupon(long id) {
        for (Coupon c : seed.coupons) if (c.couponId == id) return c;
        return null;
    }

    /** Leaves an interaction notice for toId, unless it is the actor himself or has turned that kind off;
     *  a repeated action replaces the older notice. */
    void notify(long toId, User from, int group, String msgType, long articleId, long commentId, String details) {
        User to = users.get(toId);
        String flag = group == 0 ? "beCommentInform" : group == 1 ? "beFollowInform" : group == 2 ? "beLikeInform"
                : group == 4 ? "beCollectInform" : null;
        if (to == null || toId == from.id || flag != null && to.settings.get(flag) == 0) return;
        notices.removeIf(n -> n.toId == toId && n.fromId == from.id && n.msgType.equals(msgType)
                && n.articleId == articleId && n.commentId == commentId);
        Notice n = new Notice();
        n.id = nextId();
        n.toId = toId;
        n.fromId = from.id;
        n.group = group;
        n.msgType = msgType;
        n.otherType = group == 5 ? "1" : null;
        n.articleId = articleId;
        n.commentId = commentId;
        n.details = details == null ? "" : details;
        n.createTime = now();
        notices.add(n);
    }

    /** Drops replies whose parent comment is gone, and marks on comments and articles that are gone. */
    void prune() {
        while (comments.removeIf(c -> c.parentId != 0 && findComment(c.parentId) == null || findArticle(c.articleId) == null)) {
        }
        commentLikes.removeIf(m -> findComment(m.targetId) == null);
        articleLikes.removeIf(m -> findArticle(m.targetId) == null);
        collects.removeIf(m -> findArticle(m.targetId) == null);
    }

    /** Deletes an account with everything it made; the same phone registers anew later. */
    void removeUser(long id) {
        users.remove(id);
        tokens.values().removeIf(v -> v == id);
        articles.removeIf(a -> a.userId == id);
        comments.removeIf(c -> c.userId == id);
        for (List<Mark> marks : List.of(articleLikes, commentLikes, collects)) marks.removeIf(m -> m.userId == id);
        follows.removeIf(m -> m.userId == id || m.targetId == id);
        folders.removeIf(f -> f.userId == id);
        blocks.removeIf(b -> b.userId == id || b.blackType == 2 && b.entityId == id);
        reports.removeIf(r -> r.userId == id);
        requests.removeIf(r -> r.fromId == id || r.toId == id);
        remarks.keySet().removeIf(k -> k.startsWith(id + ":") || k.endsWith(":" + id));
        notices.removeIf(n -> n.toId == id || n.fromId == id);
        gifts.removeIf(g -> g.fromId == id || g.toId == id);
        coinLogs.removeIf(l -> l.userId == id);
        orders.removeIf(o -> o.userId == id);
        userCoupons.removeIf(c -> c.userId == id);
        prune();
    }

    /** Adds a coin log line for a balance change already applied to u. */
    void logCoins(User u, double change, String remark) {
        CoinLog log = new CoinLog();
        log.id = nextId();
        log.userId = u.id;
        log.remark = remark;
        log.changeCoinAmount = round2(change);
        log.nowCoinAmount = round2(u.coinNum);
        log.tradingHour = now();
        coinLogs.add(log);
    }

    // ---- served files ----

    /** Keeps an uploaded file and answers the URL it is served at. */
    String saveFile(byte[] data, String filename, String type) {
        String ext = filename != null && filename.lastIndexOf('.') >= 0 ? filename.substring(filename.lastIndexOf('.')) : "";
        String path = "/files/" + nextId() + ext.replaceAll("[^.A-Za-z0-9]", "");
        if (type == null || type.isEmpty()) type = URLConnection.guessContentTypeFromName(path);
        blobs.put(path, new Blob(type == null ? "application/octet-stream" : type, data));
        return base + path;
    }

    /** A stored file; seed pictures under /static/*.png are drawn on first request. */
    Blob blob(String path) {
        if (!blobs.containsKey(path) && path.startsWith("/static/") && path.endsWith(".png")) {
            BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(path.hashCode() & 0xFFFFFF));
            g.fillRect(0, 0, 96, 96);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            blobs.put(path, new Blob("image/png", out.toByteArray()));
        }
        return blobs.get(path);
    }

    private static byte[] zip(String name, String text) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry(name));
            zip.write(text.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }
}
