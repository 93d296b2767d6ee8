// Stand-in of the app's backend (stubs/server): turns stored rows into the JSON shapes the app reads.
package stubserver;

import java.time.Instant;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Builds the JSON maps the app reads from Store rows. Stored paths become absolute addresses
 * through Req.abs, and some fields are worked out for the current viewer: age from the birthday,
 * great-circle distance, relative time text, follow, fan and friend flags, and counts taken from
 * likes, comments and gift sends. user() starts from brief() and adds the private fields only when
 * self is true.
 */
final class Views {
    private Views() {}

    static String timeText(Store s, long t) {
        long d = s.now() - t;
        if (d < 60) return "刚刚";
        if (d < 3600) return d / 60 + "分钟前";
        if (d < 86400) return d / 3600 + "小时前";
        if (d < 86400 * 7) return d / 86400 + "天前";
        return DateTimeFormatter.ofPattern("yyyy-MM-dd").withZone(Store.ZONE).format(Instant.ofEpochSecond(t));
    }

    static String dateTime(long t) {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").withZone(Store.ZONE).format(Instant.ofEpochSecond(t));
    }

    static int age(Store s, String birthday) {
        if (birthday == null || birthday.isBlank()) return 0;
        String[] p = birthday.trim().split("[-/.]");
        try {
            LocalDate b = LocalDate.of(Integer.parseInt(p[0]), p.length > 1 ? Integer.parseInt(p[1]) : 1, p.length > 2 ? Integer.parseInt(p[2]) : 1);
            LocalDate now = LocalDate.ofInstant(Instant.ofEpochSecond(s.now()), Store.ZONE);
            int a = now.getYear() - b.getYear() - (now.getDayOfYear() < b.getDayOfYear() ? 1 : 0);
            return Math.max(0, a);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Kilometres between two users, or -1 when either has no location. */
    static double km(Double lat1, Double lng1, Double lat2, Double lng2) {
        if (lat1 == null || lng1 == null || lat2 == null || lng2 == null) return -1;
        double r = 6371.0, dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    static String distanceText(double km) {
        if (km < 0) return "";
        if (km < 0.1) return "0.1km";
        return String.format(java.util.Locale.ROOT, km < 100 ? "%.1fkm" : "%.0fkm", km);
    }

    static String avatar(Req r, Store.User u) {
        return r.abs(u.avatar.isEmpty() ? "static/avatar.png" : u.avatar);
    }

    static Map<String, Object> active(Store s, Store.User u) {
        long d = s.now() - u.lastActive;
        String text = d < 300 ? "在线" : d < 3600 ? d / 60 + "分钟前活跃" : d < 86400 ? d / 3600 + "小时前活跃" : d / 86400 + "天前活跃";
        return J.m("is_active", d < 300 ? 1 : 0, "active_text", text);
    }

    static String absList(Req r, String csv) {
        List<String> out = new ArrayList<>();
        for (String p : J.split(csv)) out.add(r.abs(p));
        return String.join(",", out);
    }

    /** The frame the user wears now (play_image of the bag row in use), or "". */
    static String userheader(Req r, Store.User u) {
        Store s = r.store;
        for (Store.Bag b : s.bag.values()) {
            if (b.uid != u.id || b.using != 1) continue;
            if (b.endTime != 0 && b.endTime < s.now()) continue;
            return r.abs(s.items.get(b.itemId).playImage);
        }
        return "";
    }

    static List<Map<String, Object>> tags(Store s, String tagIds) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : J.split(tagIds))
            for (String[] t : s.tags) if (t[0].equals(id)) out.add(J.m("id", Integer.parseInt(t[0]), "name", t[1], "color", t[2]));
        return out;
    }

    /** A short user row (friend, fan, search, nearby, blacklist and apply lists). */
    static Map<String, Object> brief(Req r, Store.User u) {
        Store s = r.store;
        Store.User me = r.meOrNull();
        double km = me == null ? -1 : km(me.lat, me.lng, u.lat, u.lng);
        Map<String, Object> m = J.m("id", u.id, "user_id", u.id, "avatar", avatar(r, u), "nickname", u.nickname,
                "username", u.username, "age", age(s, u.birthday), "gender", u.gender, "attribute", u.attribute,
                "bio", u.bio, "cityname", u.cityname, "is_vip", s.isVip(u) ? 1 : 0, "idcard_status", u.idcardStatus,
                "photo_images", absList(r, u.photoImages), "distance", distanceText(km), "active_info", active(s, u),
                "userheader", userheader(r, u));
        if (me != null) {
            boolean f = s.follows(me.id, u.id), fan = s.follows(u.id, me.id);
            m.put("is_follow", f ? 1 : 0);
            m.put("is_fans", fan ? 1 : 0);
            m.put("is_friend", f && fan ? 1 : 0);
        } else {
            m.put("is_follow", 0);
        }
        return m;
    }

    /** The full user (UserBean); self=true adds the private fields. */
    static Map<String, Object> user(Req r, Store.User u, boolean self) {
        Store s = r.store;
        Map<String, Object> m = brief(r, u);
        Store.User me = r.meOrNull();
        boolean vip = s.isVip(u);
        String vipEnd = !vip ? "" : u.vipEnd == -1 ? "0" : String.valueOf(u.vipEnd);
        m.put("fullmobile", self && !u.mobile.isEmpty() ? "+" + u.countrycode + u.mobile : "");
        m.put("mobile", self ? u.mobile : "");
        m.put("code", "");
        m.put("is_register", 0);
        m.put("setpassword", u.password == null ? 0 : 1);
        m.put("hide_is_finishinfo", u.hideIsFinishinfo);
        m.put("birthday", u.birthday);
        m.put("height", u.height);
        m.put("weight", u.weight);
        m.put("shoesize", u.shoesize);
        m.put("tag", tags(s, u.tagIds));
        m.put("tag_ids", u.tagIds);
        m.put("introcode", u.introcode);
        m.put("truename", self ? u.truename : "");
        m.put("im_auth_limit", u.imAuthLimit);
        boolean muted = u.jinyantype == 3 || (u.jinyantype == 2 && u.jinyantime > s.now());
        m.put("jinyantype", muted ? u.jinyantype : 0);
        m.put("jinyantime", muted ? u.jinyantime : 0);
        m.put("is_openid", u.openid.isEmpty() ? 0 : 1);
        m.put("wallet", J.m("gold", self ? u.gold : 0, "money", J.money(self ? u.money : 0), "is_vip", vip ? 1 : 0,
                "vip_endtime", vipEnd));
        m.put("vip_endtime", vipEnd);
        m.put("power", J.m("yinsi", u.yinsi, "yinshen", u.yinshen, "wuhen", u.wuhen));
        m.put("follow_num", s.followingOf(u.id).size());
        m.put("fans_num", s.fansOf(u.id).size());
        m.put("friend_num", s.followingOf(u.id).stream().filter(x -> s.follows(x, u.id)).count());
        m.put("visit_num", s.visitsTo.getOrDefault(u.id, Map.of()).size());
        m.put("look_num", s.visitsTo.values().stream().filter(v -> v.containsKey(u.id)).count());
        m.put("is_black", me != null && !self && s.blacked(me.id, u.id) ? 1 : 0);
        m.put("greet_text", u.greetText);
        m.put("greet_voice", r.abs(u.greetVoice));
        if (self) {
            m.put("text_price", u.prices[0]);
            m.put("voice_price", u.prices[1]);
            m.put("video_price", u.prices[2]);
            m.put("goddess_status", u.goddessStatus);
            m.put("real_person_status", u.realPersonStatus);
        }
        m.put("createtime", u.createtime);
        return m;
    }

    /** A dynamic (DynamicListBean / DynamicDetailApi.Bean) as the viewer sees it. */
    static Map<String, Object> dynamic(Req r, Store.Dynamic d) {
        Store s = r.store;
        Store.User a = s.users.get(d.userId);
        Store.User me = r.meOrNull();
        List<String> topicNames = new ArrayList<>();
        List<Map<String, Object>> topicRows = new ArrayList<>();
        for (int tid : d.topicIds) {
            Store.Topic t = s.topics.get(tid);
            if (t == null) continue;
            topicNames.add(t.name);
            topicRows.add(J.m("id", t.id, "name", t.name));
        }
        List<String> tids = new ArrayList<>();
        for (int t : d.topicIds) tids.add(String.valueOf(t));
        int answers = 0;
        for (Store.Comment c : s.comments.values()) if (c.dtId == d.id && !c.deleted) answers++;
        long giftCount = s.giftSends.stream().filter(g -> g.dtId == d.id).mapToLong(g -> g.number).sum();
        Double lat = d.lat != null ? d.lat : a.lat, lng = d.lat != null ? d.lng : a.lng;
        return J.m("id", d.id, "user_id", d.userId, "avatar", avatar(r, a), "nickname", a.nickname, "age", age(s, a.birthday),
                "attribute", a.attribute, "gender", a.gender, "is_vip", s.isVip(a) ? 1 : 0, "idcard_status", a.idcardStatus,
                "userheader", userheader(r, a), "content", d.content, "aite", d.aite, "type", d.type,
                "images", absList(r, d.images), "audio_file", r.abs(d.audioFile), "audio_second", d.audioSecond,
                "video_url", r.abs(d.videoUrl), "video_cover", r.abs(d.videoCover), "video_duration", d.videoDuration,
                "topic_ids", String.join(",", tids), "topic_text", topicNames, "topic_list", topicRows,
                "cityname", d.cityname, "createtime", d.createtime, "createtime_text", timeText(s, d.createtime),
                "toptime", d.toptime, "is_public", d.isPublic, "goodnum", d.likes.size(), "answernumber", answers,
                "gift_num", giftCount, "collect_num", d.collects.size(),
                "distance", distanceText(me == null ? -1 : km(me.lat, me.lng, lat, lng)),
                "isgood", me != null && d.likes.containsKey(me.id) ? 1 : 0,
                "is_follow", me != null && s.follows(me.id, d.userId) ? 1 : 0,
                "is_collect", me != null && d.collects.containsKey(me.id) ? 1 : 0,
                "is_black", me != null && s.blacked(me.id, d.userId) ? 1 : 0,
                "is_mine", me != null && me.id == d.userId ? 1 : 0);
    }

    /** A comment row; level-1 rows get a child preview. */
    static Map<String, Object> comment(Req r, Store.Comment c) {
        Store s = r.store;
        Store.User a = s.users.get(c.userId);
        Store.User me = r.meOrNull();
        Store.Dynamic d = s.dynamics.get(c.dtId);
        Map<String, Object> m = J.m("id", c.id, "dt_id", c.dtId, "user_id", c.userId, "floor", String.valueOf(c.floor),
                "level", c.level, "avatar", avatar(r, a), "nickname", a.nickname, "age", age(s, a.birthday),
                "attribute", a.attribute, "gender", a.gender, "is_vip", s.isVip(a) ? 1 : 0, "content", c.content,
                "reply_text", c.replyText, "createtime", c.createtime, "createtime_text", timeText(s, c.createtime),
                "goodnum", c.likes.size(), "is_good", me != null && c.likes.containsKey(me.id) ? 1 : 0,
                "is_author", d != null && d.userId == c.userId ? 1 : 0);
        if (c.level == 1) {
            List<Store.Comment> kids = children(s, c.id);
            List<Map<String, Object>> preview = new ArrayList<>();
            for (Store.Comment k : kids.subList(0, Math.min(2, kids.size()))) {
                Store.User ka = s.users.get(k.userId);
                preview.add(J.m("id", k.id, "nickname", ka.nickname, "is_author", d != null && d.userId == k.userId ? 1 : 0,
                        "reply_text", k.replyText, "content", k.content));
            }
            m.put("child_list", preview);
            m.put("child_has_more", kids.size() > 2 ? 1 : 0);
            m.put("child_total", kids.size());
        }
        return m;
    }

    static List<Store.Comment> children(Store s, int rootId) {
        List<Store.Comment> out = new ArrayList<>();
        for (Store.Comment c : s.comments.values()) if (c.rootId == rootId && c.level == 2 && !c.deleted) out.add(c);
        return out;
    }

    /** A shop item (ShopListApi.Bean). */
    static Map<String, Object> item(Req r, Store.Item it) {
        return J.m("id", it.id, "type", it.type, "name", it.name, "base_image", r.abs(it.baseImage),
                "play_image", r.abs(it.playImage), "android_image", r.abs(it.androidImage), "price", String.valueOf(it.price),
                "days", it.days == null ? null : String.valueOf(it.days), "desc", it.desc);
    }

    /** A bag row (ShopBagApi.Bean). */
    static Map<String, Object> bag(Req r, Store.Bag b) {
        Store.Item it = r.store.items.get(b.itemId);
        return J.m("id", b.id, "decorate_id", it.id, "type", it.type, "name", it.name, "base_image", r.abs(it.baseImage),
                "play_image", r.abs(it.playImage), "android_image", r.abs(it.androidImage), "is_using", b.using,
                "end_time", String.valueOf(b.endTime), "number", String.valueOf(b.number),
                "end_time_text", b.endTime == 0 ? "永久" : dateTime(b.endTime));
    }

    /** A wallet log row (HistoryBean). */
    static Map<String, Object> log(Store.Log l) {
        String change = (l.kind.equals("gold") ? String.valueOf((long) l.change) : J.money(l.change));
        return J.m("id", l.id, "type", l.type, "log_text", l.text, "remark", l.remark, "change_value", change,
                "money", l.kind.equals("gold") ? String.valueOf((long) l.money) : J.money(l.money), "status", l.status,
                "createtime", l.time);
    }
}
