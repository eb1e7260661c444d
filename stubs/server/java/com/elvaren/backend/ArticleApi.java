/* Stand-in for the app's backend server (the real one can't be had): articles, feeds, comments,
 * likes, favourites, topics, gifts, a user's activity and the interaction notices. */
package com.elvaren.backend;

import static com.elvaren.backend.BackendServer.m;
import static com.elvaren.backend.BackendServer.ok;
import static com.elvaren.backend.BackendServer.page;

import com.elvaren.backend.BackendServer.ApiError;
import com.elvaren.backend.BackendServer.Req;
import com.elvaren.backend.State.Article;
import com.elvaren.backend.State.Comment;
import com.elvaren.backend.State.Folder;
import com.elvaren.backend.State.Gift;
import com.elvaren.backend.State.Mark;
import com.elvaren.backend.State.Notice;
import com.elvaren.backend.State.Topic;
import com.elvaren.backend.State.User;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

class ArticleApi {

    static void register(BackendServer s) {
        // ---- articles ----
        s.post("aicommunity/article/addArticle", ArticleApi::publish);
        s.post("aicommunity/article/index", r -> {
            User viewer = r.viewer();
            JsonObject params = r.obj("params");
            boolean followed = params.has("followSelect") && params.get("followSelect").getAsBoolean();
            Long type = r.optId("articleType"), author = r.optId("userId");
            Set<String> labels = new LinkedHashSet<>();
            if (r.p.has("labelList")) for (JsonElement e : r.arr("labelList")) labels.add(labelName(e));
            return page(feed(r, a -> (type == null || a.articleType == type) && (author == null || a.userId == author)
                    && (!followed || viewer != null && State.find(r.st.follows, viewer.id, a.userId) != null)
                    && (!r.p.has("labelList") || a.labelList.stream().anyMatch(l -> labels.contains(l.get("labelName"))))), r);
        });
        s.post("aicommunity/article/searchArticle", r -> {
            String key = r.has("details") ? r.s("details").toLowerCase() : "";
            return page(feed(r, a -> a.details.toLowerCase().contains(key)), r);
        });
        s.get("aicommunity/article/info", r -> {
            Article a = r.st.article(r.id("id"));
            User viewer = r.viewer();
            Mark follow = viewer == null ? null : State.find(r.st.follows, viewer.id, a.userId);
            if (follow != null) follow.seen = Math.max(follow.seen, a.id);
            return ok(articleView(r.st, a, viewer));
        });

        // ---- comments ----
        s.get("aicommunity/comment/list", r -> {
            User viewer = r.viewer();
            long articleId = r.st.article(r.id("articleId")).id;
            List<Object> rows = new ArrayList<>();
            for (Comment c : r.st.comments) {
                if (c.articleId != articleId || !"1".equals(c.nodeLv) || hidden(r.st, viewer, c)) continue;
                List<Object> children = new ArrayList<>();
                for (Comment child : r.st.comments) {
                    if (child.rootId == c.id && !hidden(r.st, viewer, child)) children.add(commentView(r.st, child, viewer));
                }
                Map<String, Object> row = commentView(r.st, c, viewer);
                row.put("childrenComment", children);
                rows.add(0, row);
            }
            return page(rows, r);
        });
        s.post("aicommunity/comment/add", ArticleApi::addComment);
        s.get("aicommunity/comment/delComment", r -> {
            User me = r.me();
            Comment c = r.st.findComment(r.id("id"));
            if (c == null) throw new ApiError(500, "评论不存在或已删除");
            if (c.userId != me.id) throw new ApiError(500, "只能删除自己的评论");
            r.st.comments.remove(c);
            r.st.prune();
            return ok("评论已删除", null);
        });

        // ---- likes ----
        s.post("aicommunity/behavior/like/add", r -> {
            User me = r.me();
            Article a = r.st.article(r.id("behaviorObject"));
            mark(r.st, r.st.articleLikes, me, a.id, 0, "已经点过赞了");
            r.st.notify(a.userId, me, 2, "2", a.id, 0, a.details);
            return ok("点赞成功", null);
        });
        s.post("aicommunity/behavior/like/delete", r -> {
            unmark(r.st.articleLikes, r.me(), r.id("behaviorObject"), "还没有点赞");
            return ok("已取消点赞", null);
        });
        s.post("aicommunity/behavior/like/comment/add", r -> {
            User me = r.me();
            Comment c = r.st.findComment(r.id("behaviorObject"));
            if (c == null) throw new ApiError(500, "评论不存在或已删除");
            mark(r.st, r.st.commentLikes, me, c.id, 0, "已经点过赞了");
            r.st.notify(c.userId, me, 2, "3", c.articleId, c.id, c.details);
            return ok("点赞成功", null);
        });
        s.post("aicommunity/behavior/like/comment/delete", r -> {
            unmark(r.st.commentLikes, r.me(), r.id("behaviorObject"), "还没有点赞");
            return ok("已取消点赞", null);
        });

        // ---- favourites (folders) ----
        s.post("aicommunity/favorite/add", r -> {
            Folder f = newFolder(r.st, r.me(), r.need("name"));
            return ok("收藏夹已创建", String.valueOf(f.id));
        });
        s.post("aicommunity/favorite/edit", r -> {
            myFolder(r, r.id("id")).name = r.need("name");
            return ok("收藏夹已修改", null);
        });
        s.get("aicommunity/favorite/remove", r -> {
            Folder f = myFolder(r, r.id("id"));
            r.st.folders.remove(f);
            r.st.collects.removeIf(c -> c.folderId == f.id);
            return ok("收藏夹已删除", null);
        });
        s.get("aicommunity/favorite/myFavoriteList", r -> {
            User me = r.me();
            defaultFolder(r.st, me);
            List<Object> rows = new ArrayList<>();
            for (Folder f : r.st.folders) {
                if (f.userId != me.id) continue;
                int num = 0;
                for (Mark c : r.st.collects) if (c.folderId == f.id) num++;
                rows.add(m("id", f.id, "name", f.name, "articleNum", num));
            }
            return page(rows, r);
        });
        s.get("aicommunity/favorite/info/list", r -> {
            Folder f = myFolder(r, r.id("favoriteId"));
            List<Object> rows = new ArrayList<>();
            for (Mark c : r.st.collects) {
                if (c.folderId == f.id) rows.add(0, m("id", c.id, "favoriteId", f.id, "createTime", c.createTime,
                        "aiArticle", articleView(r.st, r.st.findArticle(c.targetId), r.me())));
            }
            return page(rows, r);
        });
        s.post("aicommunity/favorite/info/add", r -> {
            User me = r.me();
            Article a = r.st.article(r.id("articleId"));
            long folder = r.has("favoriteId") ? myFolder(r, r.id("favoriteId")).id : defaultFolder(r.st, me).id;
            mark(r.st, r.st.collects, me, a.id, folder, "已经收藏过了");
            r.st.notify(a.userId, me, 4, "4", a.id, 0, a.details);
            return ok("收藏成功", null);
        });
        s.post("aicommunity/favorite/info/remove", r -> {
            unmark(r.st.collects, r.me(), r.id("articleId"), "还没有收藏");
            return ok("已取消收藏", null);
        });

        // ---- topics ----
        s.get("aicommunity/label/list", r -> {
            String key = r.has("labelName") ? r.s("labelName").toLowerCase() : "";
            List<Topic> found = new ArrayList<>();
            for (Topic t : r.st.topics) if (t.labelName.toLowerCase().contains(key)) found.add(t);
            found.sort(Comparator.comparingInt((Topic t) -> -uses(r.st, t)).thenComparingLong(t -> -t.id));
            List<Object> rows = new ArrayList<>();
            for (Topic t : found) rows.add(topicView(r.st, t));
            return page(rows, r);
        });
        s.post("aicommunity/label/add", r -> ok("话题已创建", topicView(r.st, topic(r.st, r.me(), r.need("labelName")))));

        // ---- gifts ----
        s.get("aicommunity/ai/user/giftToUser", r -> {
            User me = r.me();
            User author = r.st.user(r.id("beUserId"));
            Article a = r.has("archieId") ? r.st.article(r.id("archieId")) : null;
            double n = State.round2(r.num("number"));
            if (n <= 0) throw new ApiError(500, "打赏数量无效");
            if (author.id == me.id) throw new ApiError(500, "不能打赏自己");
            if (me.coinNum < n) throw new ApiError(2000, "余额不足，请先充值");
            me.coinNum = State.round2(me.coinNum - n);
            author.coinNum = State.round2(author.coinNum + n);
            r.st.logCoins(me, -n, "打赏 " + author.username);
            r.st.logCoins(author, n, "收到 " + me.username + " 的打赏");
            Gift g = new Gift();
            g.id = r.st.nextId();
            g.fromId = me.id;
            g.toId = author.id;
            g.articleId = a == null ? 0 : a.id;
            g.amount = n;
            r.st.gifts.add(g);
            return ok("打赏成功", null);
        });

        // ---- a user's activity ----
        s.get("aicommunity/behavior/woList", r -> page(behaviors(r, r.me()), r));
        s.get("aicommunity/behavior/taList", r -> page(behaviors(r, r.st.user(r.id("userId"))), r));

        // ---- interaction notices ----
        s.get("aicommunity/msg/myMsg", r -> {
            User me = r.me();
            int group = (int) r.id("msgType");
            List<Object> rows = new ArrayList<>();
            for (Notice n : r.st.notices) {
                if (n.toId != me.id || n.group != group) continue;
                Map<String, Object> row = noticeView(r.st, n, me);
                if (row != null) rows.add(0, row);
                n.read = true;
            }
            return page(rows, r);
        });
        s.get("aicommunity/msg/countNoRead", r -> {
            User me = r.me();
            int[] unread = new int[6];
            for (Notice n : r.st.notices) if (n.toId == me.id && !n.read) unread[n.group]++;
            return ok(m("allCount", unread[0] + unread[1] + unread[2] + unread[4] + unread[5], "commentCount", unread[0],
                    "careCount", unread[1], "likeCount", unread[2], "collectCount", unread[4], "systemCount", unread[5]));
        });
        s.get("aicommunity/msg/listOne", r -> {
            User me = r.me();
            Notice last = null;
            int unread = 0;
            for (Notice n : r.st.notices) {
                if (n.toId != me.id || n.group != 5) continue;
                last = n;
                if (!n.read) unread++;
            }
            List<Object> rows = new ArrayList<>();
            if (last != null) rows.add(m("id", last.id, "otherType", last.otherType, "details", last.details,
                    "createTime", last.createTime, "isRead", unread > 0 ? "0" : "1", "countIsRead", unread, "isDelete", 0));
            return page(rows, r);
        });
        s.get("aicommunity/msg/removeMsg", r -> {
            User me = r.me();
            Long id = r.optId("id");
            r.st.notices.removeIf(n -> n.toId == me.id && (id == null ? n.group == 5 : n.id == id));
            return ok("消息已删除", null);
        });
    }

    private static Map<String, Object> publish(Req r) {
        User me = r.me();
        Article a = new Article();
        a.id = r.st.nextId();
        a.userId = me.id;
        a.details = r.has("details") ? r.s("details") : "";
        for (JsonElement e : r.arr("imgUrlList")) a.imgUrlList.add(e.getAsString());
        a.videoUrl = r.has("videoUrl") ? r.s("videoUrl") : null;
        a.articleType = r.has("articleType") ? (int) r.id("articleType") : a.videoUrl != null ? 3 : 2;
        if (a.details.trim().isEmpty() && a.imgUrlList.isEmpty() && a.videoUrl == null) throw new ApiError(500, "发布内容不能为空");
        for (JsonElement e : r.arr("labelList")) {
            Topic t = e.isJsonObject() && e.getAsJsonObject().has("id") ? topicById(r.st, e.getAsJsonObject().get("id").getAsLong())
                    : topic(r.st, me, labelName(e));
            int start = a.details.indexOf("#" + t.labelName);
            a.labelList.add(m("id", t.id, "labelName", t.labelName, "start", Math.max(start, 0),
                    "end", start < 0 ? 0 : start + t.labelName.length() + 1));
        }
        a.createTime = State.now();
        r.st.articles.add(a);
        return ok("发布成功", String.valueOf(a.id));
    }

    private static Map<String, Object> addComment(Req r) {
        User me = r.me();
        Article a = r.st.article(r.id("articleId"));
        Comment c = new Comment();
        c.id = r.st.nextId();
        c.articleId = a.id;
        c.userId = me.id;
        if ("1".equals(r.s("nodeLv"))) {
            c.nodeLv = "1";
            c.beUserId = a.userId;
        } else {
            Comment parent = r.st.findComment(r.id("commentId"));
            if (parent == null || parent.articleId != a.id) throw new ApiError(500, "回复的评论不存在或已删除");
            c.nodeLv = "1".equals(parent.nodeLv) ? "2" : "3";
            c.parentId = parent.id;
            c.rootId = parent.rootId == 0 ? parent.id : parent.rootId;
            c.beUserId = parent.userId;
        }
        c.commentType = r.has("commentType") ? r.s("commentType") : "1";
        c.details = r.has("details") ? r.s("details") : "";
        c.linkUrl = r.has("linkUrl") ? r.s("linkUrl") : "";
        c.audioTime = "3".equals(c.commentType) && r.has("audioTime") ? (int) r.id("audioTime") : null;
        if (c.details.trim().isEmpty() && c.linkUrl.isEmpty()) throw new ApiError(500, "评论内容不能为空");
        c.createTime = State.now();
        r.st.comments.add(c);
        r.st.notify(c.beUserId, me, 0, "1", a.id, c.id, c.details);
        return ok("评论成功", null);
    }

    /** The articles a feed shows: newest first, without what the viewer blocked. */
    private static List<Object> feed(Req r, Predicate<Article> filter) {
        User viewer = r.viewer();
        List<Object> rows = new ArrayList<>();
        for (Article a : r.st.articles) {
            if (filter.test(a) && !r.st.blocked(viewer, 1, a.id) && !r.st.blocked(viewer, 2, a.userId)) {
                rows.add(0, articleView(r.st, a, viewer));
            }
        }
        return rows;
    }

    private static boolean hidden(State st, User viewer, Comment c) {
        return st.blocked(viewer, 3, c.id) || st.blocked(viewer, 2, c.userId);
    }

    /** ArticleBean as the viewer sees it. */
    static Map<String, Object> articleView(State st, Article a, User viewer) {
        User author = st.users.get(a.userId);
        int comments = 0;
        for (Comment c : st.comments) if (c.articleId == a.id) comments++;
        Set<Long> givers = new LinkedHashSet<>();
        for (Gift g : st.gifts) if (g.articleId == a.id) givers.add(g.fromId);
        List<String> giverPhotos = new ArrayList<>();
        for (long id : givers) giverPhotos.add(st.users.get(id).profilePhoto);
        return m("id", a.id, "userId", a.userId, "username", author.username, "profilePhoto", author.profilePhoto,
                "personalSignature", author.personalSignature, "createTime", a.createTime, "articleType", a.articleType,
                "details", a.details, "imgUrlList", a.imgUrlList, "videoUrl", a.videoUrl, "labelList", a.labelList,
                "like", viewer != null && State.find(st.articleLikes, viewer.id, a.id) != null,
                "belikeNum", State.count(st.articleLikes, a.id),
                "favorite", viewer != null && State.find(st.collects, viewer.id, a.id) != null,
                "becollectNum", State.count(st.collects, a.id), "commentNum", comments,
                "isFollow", st.isFollow(viewer, a.userId), "hidden", false,
                "countGiftUser", givers.size(), "giftUserList", giverPhotos);
    }

    /** CommentBean as the viewer sees it (replies get childrenComment from the list call). */
    static Map<String, Object> commentView(State st, Comment c, User viewer) {
        User u = st.users.get(c.userId), be = st.users.get(c.beUserId);
        return m("id", c.id, "articleId", c.articleId, "userId", c.userId, "nodeLv", c.nodeLv, "commentType", c.commentType,
                "details", c.details, "linkUrl", c.linkUrl, "audioTime", c.audioTime, "createTime", c.createTime,
                "createUserName", u.username, "createUserProfilePhoto", u.profilePhoto,
                "beUserId", c.beUserId, "beUserName", be == null ? null : be.username,
                "like", viewer != null && State.find(st.commentLikes, viewer.id, c.id) != null,
                "upvoteNum", State.count(st.commentLikes, c.id));
    }

    /** MsgListItemBean; rows whose article or liked comment is gone are left out (null). */
    private static Map<String, Object> noticeView(State st, Notice n, User me) {
        User from = st.users.get(n.fromId);
        Article a = st.findArticle(n.articleId);
        Comment c = st.findComment(n.commentId);
        if ((n.group == 2 || n.group == 4) && a == null || "3".equals(n.msgType) && c == null) return null;
        return m("id", n.group == 1 ? from.id : n.id, "sender", from.id, "username", from.username,
                "profilePhoto", from.profilePhoto, "createTime", n.createTime, "isFollow", st.isFollow(me, from.id),
                "msgType", n.msgType, "details", n.details, "isRead", n.read ? "1" : "0", "isDelete", 0,
                "aiArticle", a == null ? null : articleView(st, a, me), "aiArticleComment", c == null ? null : commentView(st, c, me));
    }

    /** A user's activity, newest first, computed from what they did (1000 like, 2100 collect, 3100 follow,
     *  4000 reply, 4100 comment, 4500 post, 4503 video). Others see only the kinds the user shows. */
    private static List<Object> behaviors(Req r, User u) {
        State st = r.st;
        User viewer = r.viewer();
        boolean self = viewer != null && viewer.id == u.id;
        Integer only = r.has("behaviorType") && r.id("behaviorType") != 0 ? (int) r.id("behaviorType") : null;
        List<Object[]> found = new ArrayList<>();   // {id, type, row}
        for (Article a : st.articles) {
            if (a.userId == u.id) found.add(new Object[]{a.id, a.articleType == 3 ? 4503 : 4500, m("aiArticle", articleView(st, a, viewer))});
        }
        for (Mark l : st.articleLikes) if (l.userId == u.id) found.add(new Object[]{l.id, 1000, articleRow(st, l.targetId, viewer)});
        for (Mark c : st.collects) if (c.userId == u.id) found.add(new Object[]{c.id, 2100, articleRow(st, c.targetId, viewer)});
        for (Mark f : st.follows) {
            User be = st.users.get(f.targetId);
            if (f.userId == u.id) found.add(new Object[]{f.id, 3100, m("beUserInfo", UserApi.userInfo(st, be, viewer))});
        }
        for (Comment c : st.comments) {
            if (c.userId != u.id) continue;
            Map<String, Object> row = articleRow(st, c.articleId, viewer);
            row.put("aiArticleComment", commentView(st, c, viewer));
            if (c.parentId != 0) {
                row.put("aiArticleCommentAfter", commentView(st, st.findComment(c.parentId), viewer));
                row.put("beUserInfo", UserApi.userInfo(st, st.users.get(c.beUserId), viewer));
            }
            found.add(new Object[]{c.id, c.parentId == 0 ? 4100 : 4000, row});
        }
        found.sort(Comparator.comparingLong(x -> -(long) x[0]));
        List<Object> rows = new ArrayList<>();
        for (Object[] x : found) {
            int type = (int) x[1];
            String flag = type == 1000 ? "isShowLike" : type == 2100 ? "isShowCollect" : type == 3100 ? "isShowFollow"
                    : type >= 4500 ? "isShowArticle" : "isShowComment";
            if (only != null && only != type || !self && u.settings.get(flag) == 0) continue;
            @SuppressWarnings("unchecked") Map<String, Object> row = (Map<String, Object>) x[2];
            row.put("behaviorType", type);
            row.put("userId", u.id);
            row.put("createTime", row.containsKey("aiArticleComment") ? ((Map<?, ?>) row.get("aiArticleComment")).get("createTime")
                    : type >= 4500 ? ((Map<?, ?>) row.get("aiArticle")).get("createTime") : markTime(st, (long) x[0]));
            if (type < 4500) row.put("doUserInfo", UserApi.userInfo(st, u, viewer));
            rows.add(row);
        }
        return rows;
    }

    private static Map<String, Object> articleRow(State st, long articleId, User viewer) {
        Article a = st.findArticle(articleId);
        return m("aiArticle", a == null ? null : articleView(st, a, viewer));
    }

    private static String markTime(State st, long id) {
        for (List<Mark> marks : List.of(st.articleLikes, st.collects, st.follows)) {
            for (Mark m : marks) if (m.id == id) return m.createTime;
        }
        return null;
    }

    private static void mark(State st, List<Mark> marks, User me, long targetId, long folderId, String already) {
        if (State.find(marks, me.id, targetId) != null) throw new ApiError(500, already);
        Mark m = new Mark();
        m.id = st.nextId();
        m.userId = me.id;
        m.targetId = targetId;
        m.folderId = folderId;
        m.createTime = State.now();
        marks.add(m);
    }

    private static void unmark(List<Mark> marks, User me, long targetId, String missing) {
        if (!marks.remove(State.find(marks, me.id, targetId))) throw new ApiError(500, missing);
    }

    private static Folder newFolder(State st, User me, String name) {
        Folder f = new Folder();
        f.id = st.nextId();
        f.userId = me.id;
        f.name = name;
        st.folders.add(f);
        return f;
    }

    private static Folder defaultFolder(State st, User me) {
        for (Folder f : st.folders) if (f.userId == me.id) return f;
        return newFolder(st, me, "默认收藏夹");
    }

    private static Folder myFolder(Req r, long id) {
        User me = r.me();
        for (Folder f : r.st.folders) if (f.id == id && f.userId == me.id) return f;
        throw new ApiError(500, "收藏夹不存在");
    }

    private static String labelName(JsonElement e) {
        JsonElement name = e.isJsonObject() ? e.getAsJsonObject().get("labelName") : e;
        return name == null || name.isJsonNull() ? null : name.getAsString();
    }

    /** The topic with this name, created by me when it is new. */
    private static Topic topic(State st, User me, String name) {
        name = name == null ? "" : name.trim().replaceFirst("^#", "");
        if (name.isEmpty()) throw new ApiError(500, "话题名称不能为空");
        for (Topic t : st.topics) if (t.labelName.equals(name)) return t;
        Topic t = new Topic();
        t.id = st.nextId();
        t.userId = me.id;
        t.labelName = name;
        t.createTime = State.now();
        st.topics.add(t);
        return t;
    }

    private static Topic topicById(State st, long id) {
        for (Topic t : st.topics) if (t.id == id) return t;
        throw new ApiError(500, "话题不存在");
    }

    private static int uses(State st, Topic t) {
        int n = 0;
        for (Article a : st.articles) for (Map<String, Object> l : a.labelList) if (l.get("id").equals(t.id)) n++;
        return n;
    }

    private static Map<String, Object> topicView(State st, Topic t) {
        return m("id", t.id, "labelName", t.labelName, "remark", uses(st, t) + "篇帖子");
    }
}
