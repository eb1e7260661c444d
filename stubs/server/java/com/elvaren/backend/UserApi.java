/* Stand-in for the app's backend server (the real one can't be had): login and session, profiles,
 * settings, tags, badges, follows, relations, block list and reports. Each user's nickname and avatar
 * are registered with the IM stand-in, as the real server does with its IM server. */
package com.elvaren.backend;

import static com.elvaren.backend.BackendServer.m;
import static com.elvaren.backend.BackendServer.ok;
import static com.elvaren.backend.BackendServer.page;

import com.elvaren.backend.BackendServer.ApiError;
import com.elvaren.backend.BackendServer.Req;
import com.elvaren.backend.State.Article;
import com.elvaren.backend.State.Badge;
import com.elvaren.backend.State.BadgeGroup;
import com.elvaren.backend.State.Block;
import com.elvaren.backend.State.Coupon;
import com.elvaren.backend.State.Feedback;
import com.elvaren.backend.State.Mark;
import com.elvaren.backend.State.Report;
import com.elvaren.backend.State.Request;
import com.elvaren.backend.State.Tag;
import com.elvaren.backend.State.User;
import com.elvaren.backend.State.UserCoupon;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.openim.android.sdk.manager.Server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class UserApi {

    static final String[] SETTINGS = {"isShowArticle", "isShowBack", "isShowCollect", "isShowLike", "isShowComment",
            "isShowFollow", "isShowDynamic", "isShowFans", "isShowPet", "beLikeInform", "beCollectInform",
            "beCommentInform", "beFollowInform", "bePrivateChat", "isUpdateArticle"};
    /** loginType 1..4 -> the openid key isRegist is asked with. */
    static final String[] OPENID_KEYS = {null, "weixinOpenid", "douyinOpenid", "weiboOpenid", "qqOpenid"};
    static final long IM_TOKEN_LIFE = 12 * 3600 * 1000L;
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(BackendServer s) {
        // ---- login / session ----
        s.get("ai/userLogin/getPhoneCodeLogin", r -> {
            String phone = r.s("phone");
            if (phone == null || !phone.matches("1\\d{10}")) throw new ApiError(500, "请输入以1开头的11位手机号码");
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            r.st.loginCodes.put(phone, code);
            return ok(code, null);
        });
        s.post("ai/userLogin/selectIsRegist", r -> {
            for (String key : OPENID_KEYS) if (key != null && r.has(key)) return ok("查询成功", byOpenid(r.st, key, r.s(key)) != null);
            throw new ApiError(500, "缺少第三方账号标识");
        });
        s.post("ai/userLogin/login", UserApi::login);
        s.get("ai/userLogin/getUserToken", r -> {
            User me = r.me();
            String im = State.imToken(me.id, System.currentTimeMillis() + IM_TOKEN_LIFE);
            return ok(m("token", im, "imToken", im, "user", userInfo(r.st, me, me)));
        });
        s.get("ai/userLogin/loginOut", r -> {
            r.me();
            r.st.tokens.remove(r.token);
            return ok("已退出登录", null);
        });
        s.post("aicommunity/ai/user/deleteUser", r -> {
            r.st.removeUser(r.me().id);
            return ok("账号已注销", null);
        });

        // ---- profiles ----
        s.post("aicommunity/ai/user/wode", r -> ok(pageData(r.st, r.me(), r.me())));
        s.get("aicommunity/ai/user/tade", r -> {
            User viewer = r.viewer();
            User u = r.st.user(r.id("userId"));
            Mark follow = viewer == null ? null : State.find(r.st.follows, viewer.id, u.id);
            if (follow != null) follow.seen = r.st.nextId();
            return ok(pageData(r.st, u, viewer));
        });
        s.post("aicommunity/ai/user/getUserList", r -> {
            String key = r.has("username") ? r.s("username").toLowerCase() : "";
            List<Object> rows = new ArrayList<>();
            for (User u : r.st.users.values()) {
                if (u.username.toLowerCase().contains(key) && !r.st.blocked(r.viewer(), 2, u.id)) rows.add(careUser(r.st, u, r.viewer()));
            }
            return page(rows, r);
        });
        s.post("aicommunity/ai/user/edit", r -> {
            User me = r.me();
            if (r.p.has("username")) me.username = r.need("username");
            if (r.p.has("personalSignature")) me.personalSignature = r.s("personalSignature");
            if (r.p.has("intro")) me.intro = r.s("intro");
            if (r.p.has("profilePhoto")) me.profilePhoto = r.s("profilePhoto");
            if (r.p.has("backgroundImg")) me.backgroundImg = r.s("backgroundImg");
            Server.setProfile(String.valueOf(me.id), me.username, me.profilePhoto);
            return ok("修改成功", careUser(r.st, me, me));
        });
        s.get("aicommunity/ai/remark/upRemark", r -> {
            User me = r.me();
            String key = me.id + ":" + r.st.user(r.id("beUserId")).id;
            if (r.has("remark")) r.st.remarks.put(key, r.s("remark"));
            else r.st.remarks.remove(key);
            return ok("备注已修改", null);
        });
        s.post("aicommunity/user/label/add", r -> {
            Tag tag = new Tag();
            tag.id = r.st.nextId();
            tag.labelName = r.need("labelName");
            r.me().labels.add(tag);
            return ok("标签已添加", tag);
        });
        s.post("aicommunity/user/label/remove", r -> {
            User me = r.me();
            for (JsonElement id : r.arr("ids")) me.labels.removeIf(t -> t.id == id.getAsLong());
            return ok("标签已删除", null);
        });
        s.get("aicommunity/set/getInfo", r -> ok(r.me().settings));
        s.get("aicommunity/set/upSet", r -> {
            User me = r.me();
            for (String key : SETTINGS) if (r.has(key)) me.settings.put(key, (int) r.id(key) == 0 ? 0 : 1);
            return ok("设置已保存", null);
        });
        s.get("aicommunity/badge/getMyBadge", r -> {
            Map<String, Integer> counts = counts(r.st, r.me());
            List<Object> rows = new ArrayList<>();
            for (BadgeGroup g : r.st.seed.badges) {
                List<Object> earned = new ArrayList<>();
                for (Badge b : g.badgeList) if (earned(b, counts)) earned.add(m("name", b.name, "imageUrl", b.imageUrl));
                rows.add(m("name", g.name, "info", g.info, "badgeList", earned));
            }
            return page(rows, r);
        });

        // ---- follows ----
        s.post("aicommunity/behavior/isFollow", r -> {
            User me = r.me();
            User u = r.st.user(r.id("followUserId"));
            Mark f = State.find(r.st.follows, me.id, u.id);
            if ("1".equals(r.s("isFollow"))) {
                r.st.follows.remove(f);
                return ok("已取消关注", null);
            }
            if (u.id == me.id) throw new ApiError(500, "不能关注自己");
            if (f == null) {
                f = new Mark();
                f.id = r.st.nextId();
                f.userId = me.id;
                f.targetId = u.id;
                f.seen = f.id;
                f.createTime = State.now();
                r.st.follows.add(f);
                r.st.notify(u.id, me, 1, "5", 0, 0, me.username + "关注了你");
            }
            return ok("关注成功", null);
        });
        s.get("aicommunity/ai/user/recommendFollowList", r -> {
            User viewer = r.viewer();
            List<User> candidates = new ArrayList<>();
            for (User u : r.st.users.values()) {
                if (viewer == null || u.id != viewer.id && r.st.isFollow(viewer, u.id) % 2 == 0 && !r.st.blocked(viewer, 2, u.id)) candidates.add(u);
            }
            candidates.sort(Comparator.comparingInt((User u) -> -fans(r.st, u.id)).thenComparingLong(u -> -u.id));
            List<Object> rows = new ArrayList<>();
            for (User u : candidates.subList(0, Math.min(10, candidates.size()))) rows.add(careUser(r.st, u, viewer));
            return page(rows, r);
        });
        s.get("aicommunity/ai/user/getMyFollowUser", r -> page(followList(r, r.me().id, true), r));
        s.get("aicommunity/ai/user/getFollowUser", r -> page(followList(r, r.st.user(r.id("userId")).id, true), r));
        s.get("aicommunity/ai/user/getFans", r -> {
            long id = r.has("userId") ? r.st.user(r.id("userId")).id : r.me().id;
            return page(followList(r, id, false), r);
        });

        // ---- relations ----
        s.get("aicommunity/relation/config/getConfigList", r -> page(r.st.seed.relationKinds, r));
        s.get("aicommunity/relation/addFriendRelation", r -> {
            User me = r.me();
            User u = r.st.user(r.id("beUserId"));
            JsonObject kind = relationKind(r.st, r.need("relationType"));
            if (u.id == me.id) throw new ApiError(500, "不能和自己建立关系");
            if (r.st.friendship(me.id, u.id) != null) throw new ApiError(500, "你们已经是朋友了");
            r.st.requests.removeIf(q -> !q.agreed && q.fromId == me.id && q.toId == u.id);
            Request q = new Request();
            q.id = r.st.nextId();
            q.fromId = me.id;
            q.toId = u.id;
            q.relationType = kind.get("relationType").getAsString();
            q.relationName = kind.get("relationName").getAsString();
            q.createTime = State.now();
            r.st.requests.add(q);
            r.st.notify(u.id, me, 5, "6", 0, 0, me.username + "申请与你成为" + q.relationName + "关系");
            return ok("关系请求已发送", null);
        });
        s.get("aicommunity/relation/addRelation", r -> {
            User me = r.me();
            long from = r.id("id");
            for (Request q : r.st.requests) {
                if (!q.agreed && q.fromId == from && q.toId == me.id) {
                    r.st.requests.removeIf(other -> other != q && (other.fromId == me.id && other.toId == from || other.fromId == from && other.toId == me.id));
                    q.agreed = true;
                    return ok("已同意，你们已成为" + q.relationName, null);
                }
            }
            throw new ApiError(500, "没有待处理的关系申请");
        });
        s.get("aicommunity/relation/getReceiverFriends", r -> {
            User me = r.me();
            for (State.Notice n : r.st.notices) if (n.toId == me.id && n.group == 5) n.read = true;
            List<Object> rows = new ArrayList<>();
            for (Request q : r.st.requests) {
                User from = r.st.users.get(q.fromId);
                if (q.toId == me.id) {
                    rows.add(0, m("id", from.id, "userId", from.id, "username", from.username, "profilePhoto", from.profilePhoto,
                            "relationName", q.relationName, "isAgree", q.agreed ? "1" : "0", "createTime", q.createTime));
                }
            }
            return page(rows, r);
        });
        s.get("aicommunity/relation/getMyFriends", r -> {
            User me = r.me();
            List<Object> rows = new ArrayList<>();
            for (Request q : r.st.requests) {
                if (q.agreed && (q.fromId == me.id || q.toId == me.id)) {
                    Map<String, Object> row = careUser(r.st, r.st.users.get(q.fromId == me.id ? q.toId : q.fromId), me);
                    row.put("relationName", q.relationName);
                    rows.add(0, row);
                }
            }
            return page(rows, r);
        });

        // ---- block list and reports ----
        s.post("aicommunity/userblack/add", r -> {
            User me = r.me();
            int type = (int) r.id("blackType");
            long entityId = r.id("entityId");
            if (type < 1 || type > 3) throw new ApiError(500, "屏蔽类型无效");
            if (type == 2 && entityId == me.id) throw new ApiError(500, "不能屏蔽自己");
            if (!r.st.blocked(me, type, entityId)) {
                Block b = new Block();
                b.id = r.st.nextId();
                b.userId = me.id;
                b.blackType = type;
                b.entityId = entityId;
                r.st.blocks.add(b);
            }
            return ok("屏蔽成功", null);
        });
        s.get("aicommunity/userblack/list", r -> {
            User me = r.me();
            List<Object> rows = new ArrayList<>();
            for (Block b : r.st.blocks) {
                User u = r.st.users.get(b.entityId);
                if (b.userId == me.id && b.blackType == 2 && u != null) {
                    rows.add(0, m("id", b.id, "userId", u.id, "username", u.username, "profilePhoto", u.profilePhoto));
                }
            }
            return page(rows, r);
        });
        s.get("aicommunity/userblack/outBlack", r -> {
            User me = r.me();
            Long id = r.optId("id"), userId = r.optId("userId");
            boolean removed = r.st.blocks.removeIf(b -> b.userId == me.id
                    && (id != null && b.id == id || userId != null && b.blackType == 2 && b.entityId == userId));
            if (!removed) throw new ApiError(500, "该用户不在黑名单中");
            return ok("已移出黑名单", null);
        });
        s.post("aicommunity/report/add", r -> {
            Report rep = new Report();
            rep.id = r.st.nextId();
            rep.userId = r.me().id;
            rep.entityType = r.need("entityType");
            rep.entityId = r.id("entityId");
            rep.message = r.s("message");
            rep.createTime = State.now();
            r.st.reports.add(rep);
            return ok("举报成功，我们会尽快处理", null);
        });
        s.post("aicommunity/feedback/add", r -> {
            Feedback f = new Feedback();
            f.id = r.st.nextId();
            f.userId = r.me().id;
            f.content = r.need("content");
            f.images = r.s("images");
            f.createTime = State.now();
            r.st.feedbacks.add(f);
            return ok("感谢您的反馈", null);
        });
    }

    private static Map<String, Object> login(Req r) {
        State st = r.st;
        int type = r.has("loginType") ? (int) r.id("loginType") : 0;
        if (type < 0 || type >= OPENID_KEYS.length) throw new ApiError(500, "登录方式无效");
        String openid = type > 0 ? r.need("openid") : null;
        User u = type > 0 ? byOpenid(st, OPENID_KEYS[type], openid) : null;
        if (u == null) {
            String phone = r.s("phonenumber");
            if (phone == null || !phone.matches("1\\d{10}")) throw new ApiError(500, "请输入以1开头的11位手机号码");
            if (!r.has("code") || !r.s("code").equals(st.loginCodes.get(phone))) throw new ApiError(500, "验证码错误或已失效");
            st.loginCodes.remove(phone);
            u = st.userByPhone(phone);
            if (u == null) u = registerUser(st, phone, type > 0 ? r.s("username") : null, type > 0 ? r.s("profilePhoto") : null);
            if (type > 0) u.openids.put(OPENID_KEYS[type], openid);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        st.tokens.put(token, u.id);
        String im = State.imToken(u.id, System.currentTimeMillis() + IM_TOKEN_LIFE);
        return ok("登录成功", m("token", token, "imToken", im, "user", userInfo(st, u, u)));
    }

    /** A new account: default nickname, level 1, no coins, the seeded coupons for new users. */
    static User registerUser(State st, String phone, String username, String photo) {
        User u = new User();
        u.id = st.nextId();
        u.phone = phone;
        u.username = username != null && !username.isEmpty() ? username : "用户" + phone.substring(7);
        u.profilePhoto = photo;
        u.createTime = State.now();
        for (String key : SETTINGS) u.settings.put(key, 1);
        st.users.put(u.id, u);
        Server.setProfile(String.valueOf(u.id), u.username, u.profilePhoto);
        for (Coupon c : st.seed.coupons) {
            UserCoupon uc = new UserCoupon();
            uc.id = st.nextId();
            uc.userId = u.id;
            uc.couponId = c.couponId;
            st.userCoupons.add(uc);
        }
        return u;
    }

    private static User byOpenid(State st, String key, String openid) {
        for (User u : st.users.values()) if (openid.equals(u.openids.get(key))) return u;
        return null;
    }

    private static JsonObject relationKind(State st, String relationType) {
        for (JsonObject k : st.seed.relationKinds) if (k.get("relationType").getAsString().equals(relationType)) return k;
        throw new ApiError(500, "关系类型无效");
    }

    /** UserBean: the viewer sees his own phone and balances; others see the viewer's remark and follow state. */
    static Map<String, Object> userInfo(State st, User u, User viewer) {
        boolean self = viewer != null && viewer.id == u.id;
        Map<String, Object> m = m("id", u.id, "userName", u.username, "username", u.username, "profilePhoto", u.profilePhoto,
                "backgroundImg", self || u.settings.get("isShowBack") == 1 ? u.backgroundImg : null,
                "personalSignature", u.personalSignature, "intro", u.intro, "level", u.level, "userExp", u.userExp,
                "vipEndTime", u.vipEndTime, "isFollow", st.isFollow(viewer, u.id), "countFans", fans(st, u.id));
        if (self) {
            m.put("phonenumber", u.phone);
            m.put("coinNum", State.round2(u.coinNum));
            m.put("giftCoinNum", State.round2(u.giftCoinNum));
            m.put("moneyNum", State.round2(u.moneyNum));
        } else if (viewer != null) {
            m.put("remark", st.remarks.get(viewer.id + ":" + u.id));
        }
        return m;
    }

    /** CareUserBean row. */
    static Map<String, Object> careUser(State st, User u, User viewer) {
        Mark follow = viewer == null ? null : State.find(st.follows, viewer.id, u.id);
        boolean unread = false;
        for (Article a : st.articles) unread |= follow != null && a.userId == u.id && a.id > follow.seen;
        return m("id", u.id, "userId", u.id, "username", u.username, "profilePhoto", u.profilePhoto,
                "isFollow", st.isFollow(viewer, u.id), "haveNoRead", unread);
    }

    static int fans(State st, long userId) {
        return State.count(st.follows, userId);
    }

    /** The counts a profile shows (also what badges need). */
    static Map<String, Integer> counts(State st, User u) {
        int articles = 0, likes = 0, collected = 0, follows = 0, collects = 0, upvotes = 0, friends = 0, blocked = 0;
        for (Article a : st.articles) {
            if (a.userId != u.id) continue;
            articles++;
            likes += State.count(st.articleLikes, a.id);
            collected += State.count(st.collects, a.id);
        }
        for (Mark f : st.follows) if (f.userId == u.id) follows++;
        for (Mark c : st.collects) if (c.userId == u.id) collects++;
        for (Mark l : st.articleLikes) if (l.userId == u.id) upvotes++;
        for (Request q : st.requests) if (q.agreed && (q.fromId == u.id || q.toId == u.id)) friends++;
        for (Block b : st.blocks) if (b.userId == u.id && b.blackType == 2) blocked++;
        return Map.of("articles", articles, "likes", likes, "collected", collected, "follows", follows, "fans", fans(st, u.id),
                "collects", collects, "upvotes", upvotes, "friends", friends, "blocked", blocked);
    }

    static boolean earned(Badge b, Map<String, Integer> counts) {
        for (Map.Entry<String, Integer> e : b.need.entrySet()) if (counts.getOrDefault(e.getKey(), 0) < e.getValue()) return false;
        return true;
    }

    /** MineOwnPageDataBean for u as the viewer sees it. */
    static Map<String, Object> pageData(State st, User u, User viewer) {
        Map<String, Integer> c = counts(st, u);
        List<String> badges = new ArrayList<>();
        for (BadgeGroup g : st.seed.badges) for (Badge b : g.badgeList) if (earned(b, c)) badges.add(b.imageUrl);
        return m("userInfo", userInfo(st, u, viewer), "countFollowNum", c.get("follows"), "countFansNum", c.get("fans"),
                "countFriendNum", c.get("friends"), "countCollectNum", c.get("collects"), "countArticleNum", c.get("articles"),
                "countBelikeNum", c.get("likes"), "countBecollectNum", c.get("collected"), "countupvoteNum", c.get("upvotes"),
                "countBlackUserNum", c.get("blocked"), "nextLvExp", u.level * 100,
                "isFriends", viewer != null && st.friendship(viewer.id, u.id) != null ? 1 : 0,
                "userBadge", badges, "userLabelList", u.labels);
    }

    /** Whom userId follows (following = true) or who follows userId, newest first, as the viewer sees them. */
    private static List<Object> followList(Req r, long userId, boolean following) {
        List<Object> rows = new ArrayList<>();
        for (Mark f : r.st.follows) {
            if ((following ? f.userId : f.targetId) == userId) {
                rows.add(0, careUser(r.st, r.st.users.get(following ? f.targetId : f.userId), r.viewer()));
            }
        }
        return rows;
    }
}
