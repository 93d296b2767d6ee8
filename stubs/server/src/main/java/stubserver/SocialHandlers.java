// Stand-in of the app's backend (stubs/server): follows, friend applications, blacklist, visitors, nearby, match, notices, relationships.
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class SocialHandlers {
    private SocialHandlers() {}

    static void register(BackendServer s) {
        s.on("api/userfollow/follow_one", SocialHandlers::follow);
        s.on("api/userfollow/cancel_follow_one", SocialHandlers::unfollow);
        s.on("api/userfollow/my_friend_list", r -> {
            Store.User me = r.me();
            List<Integer> ids = new ArrayList<>();
            for (int id : r.store.followingOf(me.id)) if (r.store.follows(id, me.id)) ids.add(id);
            return rows(r, ids);
        });
        s.on("api/userfollow/my_follow_list", r -> rows(r, r.store.followingOf(listOwner(r))));
        s.on("api/userfollow/my_fans_list", r -> rows(r, r.store.fansOf(listOwner(r))));
        s.on("api/userfollow/newfriend_list", SocialHandlers::friendApplies);
        s.on("api/userfollow/refuse_newfriend", r -> {
            Store.Apply a = r.store.friendApplies.get(r.i("msg_id", 0));
            if (a == null || a.to != r.me().id) throw J.fail("申请不存在");
            if (a.status != 0) throw J.fail("该申请已处理");
            a.status = 2;
            return J.msg("已拒绝", "");
        });
        s.on("api/userblack/my_black_list", r -> rows(r, newestFirst(r.store.blacks.getOrDefault(r.me().id, Map.of()))));
        s.on("api/userblack/black_one", SocialHandlers::black);
        s.on("api/userblack/un_black_one", r -> {
            Map<Integer, Long> b = r.store.blacks.get(r.me().id);
            if (b == null || b.remove(r.i("black_uid", 0)) == null) throw J.fail("对方不在黑名单中");
            return J.msg("已移出黑名单", "");
        });
        s.on("api/usercenter/visitor_list", r -> {
            Map<Integer, Long> v = r.store.visitsTo.getOrDefault(r.me().id, Map.of());
            return J.m("list", visits(r, v, true), "number", v.size());
        });
        s.on("api/usercenter/my_visit_list", r -> {
            int me = r.me().id;
            Map<Integer, Long> mine = new LinkedHashMap<>();
            for (Map.Entry<Integer, Map<Integer, Long>> e : r.store.visitsTo.entrySet())
                if (e.getValue().containsKey(me)) mine.put(e.getKey(), e.getValue().get(me));
            return visits(r, mine, false);
        });
        s.on("api/index/fujin", r -> people(r, true));
        s.on("api/index/tuijian", r -> people(r, false));
        s.on("api/index/pipei_config", r -> J.m("index_pipei_switch", "1", "remain_times", matchRemain(r.store, r.me())));
        s.on("api/index/pipei", SocialHandlers::match);
        s.on("api/message/notice_list", SocialHandlers::noticeList);
        s.on("api/message/notice_detail", r -> {
            Store.Notice n = r.store.notices.get(r.i("id", 0));
            if (n == null || n.uid != r.me().id) throw J.fail("消息不存在");
            n.read = true;
            return J.m("id", n.id, "title", n.title, "content", n.content, "infotype", n.infotype,
                    "infotype_id", n.infotypeId, "createtime", n.time);
        });
        s.on("api/message/system_list", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map.Entry<Integer, String[]> e : r.store.systemNotices.entrySet())
                out.add(0, J.m("id", e.getKey(), "title", e.getValue()[0], "createtime", Long.parseLong(e.getValue()[2]),
                        "url", r.abs("index/index/messagesys?id=" + e.getKey())));
            return J.page(out, r.page(), r.rows(10));
        });
        s.on("api/message/message_read", r -> {
            int me = r.me().id;
            for (Store.Notice n : r.store.notices.values()) if (n.uid == me) n.read = true;
            return J.msg("已全部标为已读", "");
        });
        s.on("api/relation/user_relation_list", SocialHandlers::relationSlots);
        s.on("api/relation/addone", SocialHandlers::applyRelation);
        s.on("api/relation/audit_lists", SocialHandlers::relationApplies);
        s.on("api/relation/audit", SocialHandlers::auditRelation);
        s.on("api/relation/cancel", SocialHandlers::cancelRelation);
    }

    static List<Integer> newestFirst(Map<Integer, Long> m) {
        List<Integer> ids = new ArrayList<>(m.keySet());
        Collections.reverse(ids);
        return ids;
    }

    /** One page of user rows (FriendListBean shape). */
    static List<Map<String, Object>> rows(Req r, List<Integer> ids) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int id : ids) {
            Store.User u = r.store.users.get(id);
            if (u != null && !u.cancelled) out.add(Views.brief(r, u));
        }
        return J.page(out, r.page(), r.rows(10));
    }

    /** user_id of the follow and fans lists; someone else's lists are hidden by their yinsi switch. */
    static int listOwner(Req r) {
        Store.User me = r.me();
        int uid = J.toInt(r.t("user_id"), me.id);
        if (uid <= 0) uid = me.id;
        Store.User u = r.store.users.get(uid);
        if (u == null) throw J.fail("用户不存在");
        if (uid != me.id && u.yinsi == 1) throw J.fail("对方已隐藏关注和粉丝列表");
        return uid;
    }

    // ------------------------------------------------------------------ follows and friend applications

    static Store.User target(Req r, String... names) {
        for (String n : names) {
            Store.User u = r.store.users.get(r.i(n, -1));
            if (u != null && !u.cancelled) return u;
        }
        throw J.fail("用户不存在或已注销");
    }

    static Object follow(Req r) {
        Store s = r.store;
        Store.User me = r.me(), u = target(r, "follow_uid", "user_id");
        if (u.id == me.id) throw J.fail("不能关注自己");
        if (s.blacked(me.id, u.id)) throw J.fail("请先将对方移出黑名单");
        if (s.blacked(u.id, me.id)) throw J.fail("对方已将你拉黑，无法关注");
        int msgId = r.i("msg_id", 0);
        // following someone back closes their pending application to me
        for (Store.Apply a : s.friendApplies.values())
            if (a.from == u.id && a.to == me.id && a.status == 0 && (msgId == 0 || a.id == msgId)) a.status = 1;
        if (s.follows(me.id, u.id)) return J.msg("已关注", "");
        s.follows.computeIfAbsent(me.id, k -> new LinkedHashMap<>()).put(u.id, s.now());
        boolean mutual = s.follows(u.id, me.id);
        if (!mutual) {
            Store.Apply a = new Store.Apply();
            a.id = s.id("friendapply");
            a.from = me.id;
            a.to = u.id;
            a.time = s.now();
            s.friendApplies.values().removeIf(x -> x.from == me.id && x.to == u.id && x.status == 0);
            s.friendApplies.put(a.id, a);
        }
        s.notice(u.id, "新朋友", me.nickname + (mutual ? " 回关了你，你们已成为好友" : " 关注了你，回关即可成为好友"), "newfriend", me.id);
        s.event(me, "follow");
        return J.msg(mutual ? "已互相关注" : "关注成功", "");
    }

    static Object unfollow(Req r) {
        Store.User me = r.me();
        int uid = r.i("follow_uid", r.i("user_id", 0));
        Map<Integer, Long> f = r.store.follows.get(me.id);
        if (f == null || f.remove(uid) == null) throw J.fail("尚未关注该用户");
        r.store.friendApplies.values().removeIf(a -> a.from == me.id && a.to == uid && a.status == 0);
        return J.msg("已取消关注", "");
    }

    static Object friendApplies(Req r) {
        Store s = r.store;
        Store.User me = r.me();
        List<Map<String, Object>> out = new ArrayList<>();
        List<Store.Apply> list = new ArrayList<>(s.friendApplies.values());
        Collections.reverse(list);
        for (Store.Apply a : list) {
            Store.User u = s.users.get(a.from);
            if (a.to != me.id || a.status != 0 || u.cancelled) continue;
            Map<String, Object> m = Views.brief(r, u);
            m.put("uid", u.id);
            m.put("msg_id", a.id);
            m.put("status", a.status);
            m.put("createtime", a.time);
            m.put("createtime_text", Views.timeText(s, a.time));
            out.add(m);
        }
        return J.page(out, r.page(), r.rows(10));
    }

    static Object black(Req r) {
        Store s = r.store;
        Store.User me = r.me(), u = target(r, "black_uid", "uid");
        if (u.id == me.id) throw J.fail("不能拉黑自己");
        s.blacks.computeIfAbsent(me.id, k -> new LinkedHashMap<>()).put(u.id, s.now());
        s.follows.getOrDefault(me.id, new LinkedHashMap<>()).remove(u.id);
        s.follows.getOrDefault(u.id, new LinkedHashMap<>()).remove(me.id);
        s.friendApplies.values().removeIf(a -> (a.from == me.id && a.to == u.id) || (a.from == u.id && a.to == me.id));
        return J.msg("已加入黑名单", "");
    }

    static List<Map<String, Object>> visits(Req r, Map<Integer, Long> visits, boolean visitors) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int id : newestFirst(visits)) {
            Store.User u = r.store.users.get(id);
            if (u == null || u.cancelled) continue;
            Map<String, Object> m = Views.brief(r, u);
            m.put("createtime", visits.get(id));
            m.put("createtime_text", Views.timeText(r.store, visits.get(id)));
            out.add(m);
        }
        return J.page(out, r.page(), r.rows(10));
    }

    // ------------------------------------------------------------------ nearby, recommend, match

    /** Whether a user passes the gender/attribute/age filters of a request. */
    static boolean passes(Req r, Store.User u) {
        String g = r.t("gender");
        if (g.equals("1") && u.gender != 1) return false;
        if (g.equals("0") && u.gender == 1) return false;
        String attr = r.t("attribute");
        if ((attr.equals("EE") || attr.equals("ER")) && !attr.equals(u.attribute) && !"BOTH".equals(u.attribute)) return false;
        int age = Views.age(r.store, u.birthday);
        return age == 0 || (age >= r.i("agemin", 0) && age <= r.i("agemax", 200));
    }

    static Object people(Req r, boolean nearby) {
        Store s = r.store;
        Store.User me = r.me();
        String city = r.t("cityname");
        boolean roaming = r.t("is_roaming").equals("1") && !city.isEmpty();
        double dmin = r.d("distancemin", 0), dmax = r.d("distancemax", 0);
        List<Store.User> list = new ArrayList<>();
        for (Store.User u : s.users.values()) {
            if (u.id == me.id || u.cancelled || s.blockedEither(me.id, u.id) || !passes(r, u)) continue;
            if (nearby && u.yinshen == 1) continue;
            if ((roaming || !nearby) && !city.isEmpty() && !city.equals(u.cityname)) continue;
            if (nearby && !roaming) { // nearby needs both positions: empty until the requester's is known
                double km = Views.km(me.lat, me.lng, u.lat, u.lng);
                if (km < 0) continue;
                if (km >= 0 && (km < dmin || (dmax > 0 && km > dmax))) continue;
            }
            list.add(u);
        }
        if (nearby) {
            list.sort(Comparator.comparingDouble((Store.User u) -> {
                double km = Views.km(me.lat, me.lng, u.lat, u.lng);
                return km < 0 ? Double.MAX_VALUE : km;
            }).thenComparing(u -> -u.lastActive));
        } else {
            list.sort(Comparator.comparing((Store.User u) -> s.isVip(u) ? 0 : 1)
                    .thenComparing(u -> -u.idcardStatus).thenComparing(u -> -u.lastActive));
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.User u : list) out.add(Views.brief(r, u));
        return J.page(out, r.page(), r.rows(10));
    }

    static int matchRemain(Store s, Store.User me) {
        if (s.isVip(me)) return -1;
        if (!s.today().equals(me.matchDay)) return Store.MATCH_PER_DAY;
        return Math.max(0, Store.MATCH_PER_DAY - me.matchUsed);
    }

    static Object match(Req r) {
        Store s = r.store;
        Store.User me = r.me();
        if (matchRemain(s, me) == 0) throw J.fail("今日匹配次数已用完，开通会员无限匹配");
        boolean online = r.t("online_only").equals("1");
        List<Store.User> pool = new ArrayList<>();
        for (Store.User u : s.users.values()) {
            if (u.id == me.id || u.cancelled || u.yinshen == 1 || s.blockedEither(me.id, u.id) || !passes(r, u)) continue;
            if (online && s.now() - u.lastActive > 1800) continue;
            pool.add(u);
        }
        if (pool.isEmpty()) return J.msg("暂时没有匹配到合适的人，请稍后再试", "");
        if (!s.today().equals(me.matchDay)) {
            me.matchDay = s.today();
            me.matchUsed = 0;
        }
        me.matchUsed++;
        return J.msg("匹配成功", String.valueOf(pool.get(s.rnd.nextInt(pool.size())).id));
    }

    static Object noticeList(Req r) {
        Store.User me = r.me();
        List<Map<String, Object>> out = new ArrayList<>();
        List<Store.Notice> list = new ArrayList<>(r.store.notices.values());
        Collections.reverse(list);
        for (Store.Notice n : list)
            if (n.uid == me.id)
                out.add(J.m("id", n.id, "title", n.title, "content", n.content, "infotype", n.infotype,
                        "infotype_id", n.infotypeId, "is_read", n.read ? 1 : 0, "createtime", n.time,
                        "createtime_text", Views.timeText(r.store, n.time)));
        return J.page(out, r.page(), r.rows(10));
    }

    // ------------------------------------------------------------------ relationships

    static Store.Bind bindOf(Store s, int uid, int relationId) {
        for (Store.Bind b : s.binds.values())
            if (b.relationId == relationId && (b.uid == uid || b.toUid == uid)) return b;
        return null;
    }

    static Object relationSlots(Req r) {
        Store s = r.store;
        Store.User me = r.me();
        int uid = J.toInt(r.t("uid"), me.id);
        if (uid <= 0) uid = me.id;
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<Integer, String[]> e : s.relationTypes.entrySet()) {
            Store.Bind b = bindOf(s, uid, e.getKey());
            Map<String, Object> info = null;
            if (b != null) {
                Store.User other = s.users.get(b.uid == uid ? b.toUid : b.uid);
                info = J.m("id", b.id, "relation_id", b.relationId, "uid", b.uid, "to_uid", b.toUid,
                        "can_cancel", b.uid == me.id || b.toUid == me.id ? 1 : 0, "avatar", Views.avatar(r, other),
                        "nickname", other.nickname, "createtime", b.time);
            }
            out.add(J.m("id", e.getKey(), "name", e.getValue()[0], "price", Integer.parseInt(e.getValue()[1]), "info", info));
        }
        return out;
    }

    static Object applyRelation(Req r) {
        Store s = r.store;
        Store.User me = r.me(), to = target(r, "to_uid");
        int rid = r.i("relation_id", 0);
        String[] type = s.relationTypes.get(rid);
        if (type == null) throw J.fail("关系类型不存在");
        if (to.id == me.id) throw J.fail("不能和自己绑定关系");
        if (s.blockedEither(me.id, to.id)) throw J.fail("无法向对方发起申请");
        if (bindOf(s, me.id, rid) != null) throw J.fail("你已有" + type[0] + "关系");
        if (bindOf(s, to.id, rid) != null) throw J.fail("对方已有" + type[0] + "关系");
        for (Store.Apply a : s.relationApplies.values())
            if (a.from == me.id && a.to == to.id && a.relationId == rid && a.status == 0) throw J.fail("已发送申请，请等待对方同意");
        int price = Integer.parseInt(type[1]);
        ShopHandlers.takeCards(s, me, price);
        Store.Apply a = new Store.Apply();
        a.id = s.id("relationapply");
        a.from = me.id;
        a.to = to.id;
        a.relationId = rid;
        a.time = s.now();
        s.relationApplies.put(a.id, a);
        s.notice(to.id, "关系申请", me.nickname + " 申请与你成为" + type[0], "newrelation", a.id);
        return J.msg("申请已发送", "");
    }

    static Object relationApplies(Req r) {
        Store s = r.store;
        Store.User me = r.me();
        List<Map<String, Object>> out = new ArrayList<>();
        List<Store.Apply> list = new ArrayList<>(s.relationApplies.values());
        Collections.reverse(list);
        for (Store.Apply a : list) {
            if (a.to != me.id || a.status != 0) continue;
            Store.User u = s.users.get(a.from);
            if (u.cancelled) continue;
            Map<String, Object> m = Views.brief(r, u);
            m.put("id", a.id);
            m.put("uid", u.id);
            m.put("relation_id", a.relationId);
            m.put("relation_name", s.relationTypes.get(a.relationId)[0]);
            m.put("createtime", a.time);
            m.put("createtime_text", Views.timeText(s, a.time));
            out.add(m);
        }
        return J.page(out, r.page(), r.rows(4));
    }

    static Object auditRelation(Req r) {
        Store s = r.store;
        Store.User me = r.me();
        Store.Apply a = s.relationApplies.get(r.i("id", 0));
        if (a == null || a.to != me.id) throw J.fail("申请不存在");
        if (a.status != 0) throw J.fail("该申请已处理");
        String name = s.relationTypes.get(a.relationId)[0];
        Store.User from = s.users.get(a.from);
        int price = Integer.parseInt(s.relationTypes.get(a.relationId)[1]);
        if (r.t("status").equals("1")) {
            if (bindOf(s, me.id, a.relationId) != null || bindOf(s, a.from, a.relationId) != null)
                throw J.fail("你们中已有一方绑定了" + name + "关系");
            a.status = 1;
            Store.Bind b = new Store.Bind();
            b.id = s.id("bind");
            b.relationId = a.relationId;
            b.uid = a.from;
            b.toUid = me.id;
            b.time = s.now();
            s.binds.put(b.id, b);
            s.notice(a.from, "关系申请结果", me.nickname + " 同意了你的" + name + "申请", "", 0);
            return J.msg("已同意", "");
        }
        a.status = 2;
        ShopHandlers.giveCards(s, from, price);
        s.notice(a.from, "关系申请结果", me.nickname + " 拒绝了你的" + name + "申请，关系卡已退回", "", 0);
        return J.msg("已拒绝", "");
    }

    static Object cancelRelation(Req r) {
        Store s = r.store;
        Store.User me = r.me();
        Store.Bind b = s.binds.get(r.i("id", 0));
        if (b == null || (b.uid != me.id && b.toUid != me.id)) throw J.fail("关系不存在");
        s.binds.remove(b.id);
        int other = b.uid == me.id ? b.toUid : b.uid;
        s.notice(other, "关系解除", me.nickname + " 解除了与你的" + s.relationTypes.get(b.relationId)[0] + "关系", "", 0);
        return J.msg("已解除关系", "");
    }
}
