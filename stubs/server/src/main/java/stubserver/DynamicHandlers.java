// Stand-in of the app's backend (stubs/server): dynamics (posts), likes, collects, comments and topics.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class DynamicHandlers {
    private DynamicHandlers() {}

    static void register(BackendServer s) {
        s.on("api/topicdongtai/topic_list", DynamicHandlers::feed);
        s.on("api/topicdongtai/my_lists", r -> {
            Store.User me = r.meOrNull();
            int uid = J.toInt(r.t("uid"), me == null ? r.me().id : me.id);
            return list(r, d -> d.userId == uid, newest(), 10);
        });
        s.on("api/topicdongtai/my_good", r -> {
            int me = r.me().id;
            return list(r, d -> d.likes.containsKey(me), Comparator.comparing((Store.Dynamic d) -> -d.likes.get(me)), 10);
        });
        s.on("api/topicdongtai/my_collect", r -> {
            int me = r.me().id;
            return list(r, d -> d.collects.containsKey(me), Comparator.comparing((Store.Dynamic d) -> -d.collects.get(me)), 10);
        });
        s.on("api/topicdongtai/detail", r -> {
            Store.Dynamic d = r.store.dynamics.get(r.i("id", 0));
            if (d == null || !visible(r, d)) return J.msg("动态消失不见了", null);
            return Views.dynamic(r, d);
        });
        s.on("api/topicdongtai/addone", DynamicHandlers::publish);
        s.on("api/topicdongtai/delete", r -> {
            Store.Dynamic d = own(r, r.i("id", 0));
            d.deleted = true;
            return J.msg("删除成功", "");
        });
        s.on("api/topicdongtai/good", DynamicHandlers::like);
        s.on("api/topicdongtai/collect", r -> {
            Store.Dynamic d = live(r, r.i("id", 0));
            int me = r.me().id;
            if (d.collects.remove(me) != null) return J.msg("已取消收藏", "");
            d.collects.put(me, r.store.now());
            return J.msg("收藏成功", "");
        });
        s.on("api/topicdongtai/report", r -> {
            Store.Dynamic d = live(r, r.i("dt_id", 0));
            r.store.reports.add(J.m("kind", "dynamic", "uid", r.me().id, "dt_id", d.id, "to_user_id", d.userId,
                    "content", r.t("content"), "time", r.store.now()));
            return J.msg("举报成功，我们会尽快处理", "");
        });
        s.on("api/topicdongtai/answer", DynamicHandlers::answer);
        s.on("api/topicdongtai/answer_list", DynamicHandlers::answerList);
        s.on("api/topicdongtai/answer_detail", DynamicHandlers::answerDetail);
        s.on("api/topicdongtai/answer_good", r -> {
            Store.Comment c = r.store.comments.get(r.i("answer_id", 0));
            if (c == null || c.deleted) throw J.fail("评论不存在");
            int me = r.me().id;
            if (c.likes.remove(me) != null) return J.msg("已取消点赞", "");
            c.likes.put(me, r.store.now());
            return J.msg("点赞成功", "");
        });
        s.on("api/topicdongtai/delete_answer", DynamicHandlers::deleteAnswer);
        s.on("api/topicdongtai/my_answer", DynamicHandlers::myAnswers);
        s.on("api/topicdongtai/good_list", DynamicHandlers::likeList);
        s.on("api/topicdongtai/gift_list", DynamicHandlers::giftList);
        s.on("api/topichub/hot_list", DynamicHandlers::topics);
        s.on("api/topichub/info", r -> {
            Store.Topic t = r.store.topics.get(r.i("topic_id", r.i("id", 0)));
            if (t == null) throw J.fail("话题不存在");
            t.lookNumber++;
            return topic(r, t);
        });
        s.on("api/topichub/follow_one", r -> {
            Store.Topic t = r.store.topics.get(r.i("topic_id", 0));
            if (t == null) throw J.fail("话题不存在");
            int me = r.me().id;
            if (t.followers.remove(me) != null) return J.msg("已取消关注", "");
            t.followers.put(me, r.store.now());
            return J.msg("关注成功", "");
        });
    }

    // ------------------------------------------------------------------ lists

    static Comparator<Store.Dynamic> newest() {
        return Comparator.comparing((Store.Dynamic d) -> -d.createtime).thenComparing(d -> -d.id);
    }

    /** Whether the viewer may see a dynamic: not deleted, author active, public or own, no block either way. */
    static boolean visible(Req r, Store.Dynamic d) {
        Store.User me = r.meOrNull(), a = r.store.users.get(d.userId);
        if (d.deleted || a.cancelled) return false;
        if (me != null && me.id == d.userId) return true;
        if (d.isPublic != 1) return false;
        return me == null || !r.store.blockedEither(me.id, d.userId);
    }

    static List<Map<String, Object>> list(Req r, Predicate<Store.Dynamic> filter, Comparator<Store.Dynamic> order, int rows) {
        List<Store.Dynamic> all = new ArrayList<>();
        for (Store.Dynamic d : r.store.dynamics.values()) if (visible(r, d) && filter.test(d)) all.add(d);
        all.sort(order);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.Dynamic d : J.page(all, r.page(), r.rows(rows))) out.add(Views.dynamic(r, d));
        return out;
    }

    static Object feed(Req r) {
        Store s = r.store;
        Store.User me = r.meOrNull();
        String orderby = r.t("orderby");
        int topic = J.toInt(r.t("topic_id"), 0);
        Predicate<Store.Dynamic> f = d -> SocialHandlers.passes(r, s.users.get(d.userId));
        if (topic > 0) f = f.and(d -> d.topicIds.contains(topic));
        Comparator<Store.Dynamic> order = Comparator.comparing((Store.Dynamic d) -> d.toptime > 0 ? 0 : 1).thenComparing(newest());
        if (orderby.equals("follow")) {
            Store.User viewer = r.me();
            f = f.and(d -> s.follows(viewer.id, d.userId));
            order = newest();
        } else if (orderby.equals("near")) {
            Store.User viewer = r.me();
            order = Comparator.comparingDouble((Store.Dynamic d) -> {
                Store.User a = s.users.get(d.userId);
                double km = d.lat != null ? Views.km(viewer.lat, viewer.lng, d.lat, d.lng) : Views.km(viewer.lat, viewer.lng, a.lat, a.lng);
                return km < 0 ? Double.MAX_VALUE : km;
            }).thenComparing(newest());
        }
        if (me == null && !orderby.isEmpty() && !orderby.equals("new")) r.me();
        return list(r, f, order, 10);
    }

    static Store.Dynamic live(Req r, int id) {
        Store.Dynamic d = r.store.dynamics.get(id);
        if (d == null || !visible(r, d)) throw J.fail("动态不存在或已删除");
        return d;
    }

    static Store.Dynamic own(Req r, int id) {
        Store.Dynamic d = r.store.dynamics.get(id);
        if (d == null || d.deleted || d.userId != r.me().id) throw J.fail("动态不存在或已删除");
        return d;
    }

    static void checkNotMuted(Store s, Store.User me) {
        if (me.jinyantype == 3) throw J.fail("账号已被禁止发布内容");
        if (me.jinyantype == 2 && me.jinyantime > s.now())
            throw J.fail("你已被禁言至" + Views.dateTime(me.jinyantime));
    }

    // ------------------------------------------------------------------ publish, like

    static Object publish(Req r) {
        Store s = r.store;
        Store.User me = r.me();
        checkNotMuted(s, me);
        Store.Dynamic d = new Store.Dynamic();
        d.type = r.i("type", 1);
        if (d.type < 1 || d.type > 3) throw J.fail("动态类型错误");
        d.content = ConfigHandlers.clean(s, r.s("content", "").trim(), 2000);
        List<String> images = J.split(r.s("images"));
        if (images.size() > 9) throw J.fail("最多上传9张图片");
        d.images = String.join(",", images);
        if (d.type == 2) {
            d.audioFile = r.t("audio_file");
            if (d.audioFile.isEmpty()) throw J.fail("请录制语音");
            d.audioSecond = String.valueOf(Math.max(0, r.i("audio_second", 0)));
        } else if (d.type == 3) {
            d.videoUrl = r.t("video_url");
            if (d.videoUrl.isEmpty()) throw J.fail("请上传视频");
            d.videoCover = r.t("video_cover");
            d.videoDuration = Math.max(0, r.i("video_duration", 0));
            if (d.videoDuration > 300) throw J.fail("视频时长不能超过300秒");
        } else if (d.content.isEmpty() && images.isEmpty()) {
            throw J.fail("请输入内容或选择图片");
        }
        for (String t : J.split(r.s("topic_ids"))) {
            int tid = J.toInt(t, 0);
            if (s.topics.containsKey(tid) && !d.topicIds.contains(tid)) d.topicIds.add(tid);
        }
        d.aite = parseAite(s, r.s("aite"), me.id);
        d.cityname = r.t("cityname");
        double lat = r.d("latitude", Double.NaN), lng = r.d("longitude", Double.NaN);
        if (!Double.isNaN(lat) && !Double.isNaN(lng)) {
            d.lat = lat;
            d.lng = lng;
        }
        d.isPublic = r.t("is_public").equals("2") ? 2 : 1;
        d.id = s.id("dynamic");
        d.userId = me.id;
        d.createtime = s.now();
        s.dynamics.put(d.id, d);
        for (Map<String, Object> a : d.aite)
            s.notice((Integer) a.get("id"), "有人@了你", me.nickname + " 在动态中@了你", "dongtai_aite", d.id);
        s.event(me, "publish");
        return J.msg("发布成功", "");
    }

    /** The aite JSON string: [{id, nickname, location, length}]; unknown users are dropped. */
    static List<Map<String, Object>> parseAite(Store s, String json, int self) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (json == null || json.isBlank()) return out;
        JsonElement root;
        try {
            root = JsonParser.parseString(json);
        } catch (RuntimeException e) {
            throw J.fail("aite格式错误");
        }
        if (!root.isJsonArray()) return out;
        JsonArray arr = root.getAsJsonArray();
        for (JsonElement e : arr) {
            if (!e.isJsonObject()) continue;
            JsonObject o = e.getAsJsonObject();
            int id = o.has("id") ? J.toInt(o.get("id").getAsString(), 0) : 0;
            Store.User u = s.users.get(id);
            if (u == null || id == self) continue;
            out.add(J.m("id", id, "nickname", o.has("nickname") ? o.get("nickname").getAsString() : u.nickname,
                    "location", o.has("location") ? o.get("location").getAsInt() : 0,
                    "length", o.has("length") ? o.get("length").getAsInt() : 0));
        }
        return out;
    }

    static Object like(Req r) {
        Store s = r.store;
        Store.Dynamic d = live(r, r.i("id", 0));
        Store.User me = r.me();
        if (d.likes.remove(me.id) != null) return J.msg("已取消点赞", "");
        d.likes.put(me.id, s.now());
        if (d.userId != me.id) s.notice(d.userId, "收到点赞", me.nickname + " 赞了你的动态", "dongtai_good", d.id);
        s.event(me, "like");
        return J.msg("点赞成功", "");
    }

    // ------------------------------------------------------------------ comments

    static Object answer(Req r) {
        Store s = r.store;
        Store.User me = r.me();
        checkNotMuted(s, me);
        Store.Dynamic d = live(r, r.i("id", 0));
        String content = ConfigHandlers.clean(s, r.t("content"), 500);
        if (content.isEmpty()) throw J.fail("请输入评论内容");
        Store.Comment c = new Store.Comment();
        c.dtId = d.id;
        c.userId = me.id;
        c.content = content;
        c.level = r.i("level", 1) == 2 ? 2 : 1;
        int notify;
        if (c.level == 1) {
            c.floor = ++d.floorSeq;
            notify = d.userId;
        } else {
            Store.Comment target = s.comments.get(r.i("to_answer_id", 0)), root = null;
            if (target != null && target.dtId == d.id && !target.deleted)
                root = target.level == 1 ? target : s.comments.get(target.rootId);
            if (root == null) {
                int floor = J.toInt(r.t("floor"), 0);
                for (Store.Comment x : s.comments.values())
                    if (x.dtId == d.id && x.level == 1 && x.floor == floor && !x.deleted) root = x;
            }
            if (root == null || root.deleted) throw J.fail("回复的评论不存在");
            c.rootId = root.id;
            c.floor = root.floor;
            if (target != null && target.level == 2 && target.rootId == root.id) {
                c.replyText = "回复 @" + s.users.get(target.userId).nickname;
                c.toUserId = target.userId;
            } else {
                c.toUserId = root.userId;
            }
            notify = c.toUserId;
        }
        c.id = s.id("comment");
        c.createtime = s.now();
        s.comments.put(c.id, c);
        if (notify != me.id) s.notice(notify, "收到评论", me.nickname + " 评论了你：" + content, "dongtai_answer", c.id);
        s.event(me, "comment");
        return J.msg("评论成功", "");
    }

    /** Level-1 comments in floor order; last_id > 0 continues after that comment. */
    static Object answerList(Req r) {
        Store s = r.store;
        Store.Dynamic d = live(r, r.i("id", r.i("dt_id", 0)));
        int lastId = r.i("last_id", 0), rows = r.rows(10);
        List<Store.Comment> roots = new ArrayList<>();
        for (Store.Comment c : s.comments.values()) if (c.dtId == d.id && c.level == 1 && !c.deleted) roots.add(c);
        List<Store.Comment> pageRows;
        if (lastId > 0) {
            pageRows = new ArrayList<>();
            for (Store.Comment c : roots) if (c.id > lastId && pageRows.size() < rows) pageRows.add(c);
        } else {
            pageRows = J.page(roots, r.page(), rows);
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.Comment c : pageRows) out.add(Views.comment(r, c));
        return out;
    }

    /** A floor: the root comment with its replies (a reply id resolves to its root). */
    static Object answerDetail(Req r) {
        Store s = r.store;
        Store.Comment c = s.comments.get(r.i("id", 0));
        if (c != null && c.level == 2) c = s.comments.get(c.rootId);
        if (c == null || c.deleted || !visible(r, s.dynamics.get(c.dtId))) throw J.fail("评论不存在或已删除");
        int lastId = r.i("last_id", 0), rows = r.rows(10);
        List<Store.Comment> kids = Views.children(s, c.id), page = new ArrayList<>();
        if (lastId > 0) {
            for (Store.Comment k : kids) if (k.id > lastId && page.size() < rows) page.add(k);
        } else {
            page = J.page(kids, r.page(), rows);
        }
        List<Map<String, Object>> child = new ArrayList<>();
        for (Store.Comment k : page) child.add(Views.comment(r, k));
        Map<String, Object> m = Views.comment(r, c);
        int lastShown = page.isEmpty() ? lastId : page.get(page.size() - 1).id;
        m.put("answernumber", kids.size());
        m.put("child", child);
        m.put("child_last_id", lastShown);
        m.put("child_has_more", kids.stream().anyMatch(k -> k.id > lastShown) ? 1 : 0);
        return m;
    }

    static Object deleteAnswer(Req r) {
        Store s = r.store;
        Store.User me = r.me();
        Store.Comment c = s.comments.get(r.i("id", 0));
        if (c == null || c.deleted) throw J.fail("评论不存在或已删除");
        Store.Dynamic d = s.dynamics.get(c.dtId);
        if (c.userId != me.id && d.userId != me.id) throw J.fail("只能删除自己的评论");
        c.deleted = true;
        if (c.level == 1) for (Store.Comment k : Views.children(s, c.id)) k.deleted = true;
        return J.msg("删除成功", "");
    }

    static Object myAnswers(Req r) {
        Store s = r.store;
        Store.User me = r.me();
        List<Map<String, Object>> out = new ArrayList<>();
        List<Store.Comment> list = new ArrayList<>(s.comments.values());
        Collections.reverse(list);
        for (Store.Comment c : list) {
            Store.Dynamic d = s.dynamics.get(c.dtId);
            if (c.userId != me.id || c.deleted || d.deleted) continue;
            Map<String, Object> m = Views.comment(r, c);
            m.put("dtuser_nickname", s.users.get(d.userId).nickname);
            m.put("dt_content", d.content);
            m.put("dt_images", Views.absList(r, d.images));
            out.add(m);
        }
        return J.page(out, r.page(), r.rows(10));
    }

    static Object likeList(Req r) {
        Store s = r.store;
        Store.Dynamic d = live(r, r.i("id", 0));
        List<Map<String, Object>> out = new ArrayList<>();
        List<Integer> ids = new ArrayList<>(d.likes.keySet());
        Collections.reverse(ids);
        for (int id : ids) {
            Store.User u = s.users.get(id);
            if (u.cancelled) continue;
            out.add(J.m("user_id", u.id, "avatar", Views.avatar(r, u), "nickname", u.nickname,
                    "createtime", Views.timeText(s, d.likes.get(id)), "count", 0));
        }
        return J.page(out, r.page(), r.rows(10));
    }

    static Object giftList(Req r) {
        Store s = r.store;
        Store.Dynamic d = live(r, r.i("id", 0));
        Map<Integer, long[]> per = new LinkedHashMap<>(); // sender -> {count, last time}
        for (Store.GiftSend g : s.giftSends) {
            if (g.dtId != d.id) continue;
            long[] v = per.computeIfAbsent(g.from, k -> new long[2]);
            v[0] += g.number;
            v[1] = Math.max(v[1], g.time);
        }
        List<Map.Entry<Integer, long[]>> rows = new ArrayList<>(per.entrySet());
        rows.sort((a, b) -> Long.compare(b.getValue()[0], a.getValue()[0]));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<Integer, long[]> e : rows) {
            Store.User u = s.users.get(e.getKey());
            out.add(J.m("user_id", u.id, "avatar", Views.avatar(r, u), "nickname", u.nickname,
                    "createtime", Views.timeText(s, e.getValue()[1]), "count", e.getValue()[0]));
        }
        return J.page(out, r.page(), r.rows(10));
    }

    // ------------------------------------------------------------------ topics

    static Map<String, Object> topic(Req r, Store.Topic t) {
        Store.User me = r.meOrNull();
        long count = r.store.dynamics.values().stream().filter(d -> !d.deleted && d.topicIds.contains(t.id)).count();
        return J.m("id", t.id, "name", t.name, "image", r.abs(t.image), "bg_image", r.abs(t.bgImage), "info", t.info,
                "t_number", count, "look_number", t.lookNumber, "follow_number", t.followers.size(),
                "is_follow", me != null && t.followers.containsKey(me.id) ? 1 : 0);
    }

    static Object topics(Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.Topic t : r.store.topics.values()) out.add(topic(r, t));
        out.sort((a, b) -> Long.compare((long) b.get("t_number"), (long) a.get("t_number")));
        return J.page(out, r.page(), r.rows(20));
    }
}
