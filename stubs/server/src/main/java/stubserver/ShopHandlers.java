// Stand-in of the app's backend (stubs/server): shop and bag (avatar frames, relationship cards, league items and their use log).
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

final class ShopHandlers {
    private ShopHandlers() {}

    static void register(BackendServer s) {
        // avatar frames
        s.on("api/Userdecorate/decorate_list", r -> items(r, "frame", r.i("type", 2)));
        s.on("api/Userdecorate/buy_one", ShopHandlers::buyFrame);
        s.on("api/Userdecorate/my_decorate_list", r -> bagRows(r, "frame", r.i("type", 2)));
        s.on("api/Userdecorate/set_user_decorate", r -> {
            Store.Bag b = ownRow(r, r.i("did", 0), "frame");
            if (b.endTime != 0 && b.endTime < r.store.now()) throw J.fail("该装扮已过期");
            int type = r.store.items.get(b.itemId).type;
            for (Store.Bag x : r.store.bag.values())
                if (x.uid == b.uid && r.store.items.get(x.itemId).kind.equals("frame") && r.store.items.get(x.itemId).type == type) x.using = 0;
            b.using = 1;
            return J.msg("佩戴成功", "");
        });
        s.on("api/Userdecorate/cancel_user_decorate", r -> {
            ownRow(r, r.i("did", 0), "frame").using = 0;
            return J.msg("已取消佩戴", "");
        });
        s.on("api/Userdecorate/get_user_onetype_decorate", r -> {
            Store.User me = r.me();
            int uid = J.toInt(r.t("uid"), me.id), type = r.i("type", 2);
            for (Store.Bag b : r.store.bag.values()) {
                Store.Item it = r.store.items.get(b.itemId);
                if (b.uid == uid && b.using == 1 && it.kind.equals("frame") && it.type == type && live(r.store, b)) {
                    Map<String, Object> m = Views.bag(r, b);
                    m.put("end_time", b.endTime);
                    return m;
                }
            }
            return null;
        });
        // relationship cards
        s.on("api/relation/decorate_list", r -> J.m("relation",
                "关系卡用于向他人发起关系绑定申请（情侣2张，闺蜜、兄弟、师徒各1张）。对方拒绝后关系卡将退回。",
                "list", items(r, "relation", 0)));
        s.on("api/relation/buy_one", r -> buyCounted(r, "relation", 4, "购买关系卡"));
        s.on("api/relation/my_decorate_list", r -> bagRows(r, "relation", 0));
        // league items
        s.on("api/lianmeng/type_list", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (int t = 1; t < r.store.leagueTypes.length; t++) out.add(J.m("id", t, "type", t, "name", r.store.leagueTypes[t]));
            return out;
        });
        s.on("api/lianmeng/decorate_list", r -> items(r, "league", r.i("type", 1)));
        s.on("api/lianmeng/buy_one", r -> buyCounted(r, "league", 5, "购买联盟道具"));
        s.on("api/lianmeng/my_decorate_list", r -> bagRows(r, "league", r.i("type", 0)));
        s.on("api/lianmeng/use_decorate", ShopHandlers::useLeague);
        s.on("api/lianmeng/my_decorate_uselog", r -> {
            int me = r.me().id;
            List<Map<String, Object>> out = new ArrayList<>();
            List<Store.LeagueUse> list = new ArrayList<>(r.store.leagueUses);
            Collections.reverse(list);
            for (Store.LeagueUse u : list)
                if (u.uid == me)
                    out.add(J.m("id", u.id, "name", u.name, "type_text", u.typeText, "plat_name", u.platName,
                            "status", u.status, "updatetime", u.updatetime, "audittime", u.audittime, "auditremark", u.auditremark));
            return J.page(out, r.page(), r.rows(10));
        });
    }

    static boolean live(Store s, Store.Bag b) {
        return b.endTime == 0 || b.endTime >= s.now();
    }

    static Object items(Req r, String kind, int type) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.Item it : r.store.items.values())
            if (it.kind.equals(kind) && (type == 0 || it.type == type)) out.add(Views.item(r, it));
        return J.page(out, r.page(), r.rows(10));
    }

    static Object bagRows(Req r, String kind, int type) {
        Store.User me = r.me();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.Bag b : r.store.bag.values()) {
            Store.Item it = r.store.items.get(b.itemId);
            if (b.uid != me.id || !it.kind.equals(kind) || (type != 0 && it.type != type) || !live(r.store, b)) continue;
            if (!kind.equals("frame") && b.number <= 0) continue;
            out.add(Views.bag(r, b));
        }
        return J.page(out, r.page(), r.rows(10));
    }

    static Store.Item item(Req r, String kind) {
        Store.Item it = r.store.items.get(r.i("did", 0));
        if (it == null || !it.kind.equals(kind)) throw J.fail("商品不存在");
        return it;
    }

    static Store.Bag ownRow(Req r, int id, String kind) {
        Store.Bag b = r.store.bag.get(id);
        if (b == null || b.uid != r.me().id || !r.store.items.get(b.itemId).kind.equals(kind)) throw J.fail("背包中没有该物品");
        return b;
    }

    static Store.Bag row(Store s, Store.User u, Store.Item it) {
        for (Store.Bag b : s.bag.values()) if (b.uid == u.id && b.itemId == it.id) return b;
        Store.Bag b = new Store.Bag();
        b.id = s.id("bag");
        b.uid = u.id;
        b.itemId = it.id;
        b.endTime = -1; // set by the caller
        s.bag.put(b.id, b);
        return b;
    }

    static Object buyFrame(Req r) {
        Store s = r.store;
        Store.User me = r.me();
        Store.Item it = item(r, "frame");
        for (Store.Bag b : s.bag.values())
            if (b.uid == me.id && b.itemId == it.id && b.endTime == 0) throw J.fail("你已永久拥有该装扮");
        if (me.gold < it.price) throw J.fail("金币不足，请先充值");
        s.gold(me, -it.price, 3, "购买装扮", it.name);
        Store.Bag b = row(s, me, it);
        if (it.days == null) b.endTime = 0;
        else b.endTime = Math.max(s.now(), b.endTime) + it.days * 86400L;
        b.number = 1;
        return J.msg("购买成功，已放入背包", "");
    }

    static Object buyCounted(Req r, String kind, int logType, String text) {
        Store s = r.store;
        Store.User me = r.me();
        Store.Item it = item(r, kind);
        int n = J.toInt(r.t("number"), 1);
        if (n < 1 || n > 999) throw J.fail("购买数量为1-999");
        long cost = (long) it.price * n;
        if (me.gold < cost) throw J.fail("金币不足，请先充值");
        s.gold(me, -cost, logType, text, it.name + " x" + n);
        Store.Bag b = row(s, me, it);
        b.endTime = 0;
        b.number += n;
        return J.msg("购买成功，已放入背包", "");
    }

    /** Relation cards owned (all card items count alike; the 10-pack counts as 10). */
    static int cards(Store s, Store.User u) {
        int n = 0;
        for (Store.Bag b : s.bag.values())
            if (b.uid == u.id && s.items.get(b.itemId).kind.equals("relation")) n += b.number * cardSize(s.items.get(b.itemId));
        return n;
    }

    static int cardSize(Store.Item it) {
        return it.name.contains("10张") ? 10 : 1;
    }

    static void takeCards(Store s, Store.User u, int n) {
        if (cards(s, u) < n) throw J.fail("关系卡数量不足，请先购买");
        Store.Item single = s.items.values().stream().filter(i -> i.kind.equals("relation") && cardSize(i) == 1).findFirst().get();
        Store.Bag singles = row(s, u, single);
        singles.endTime = 0;
        while (singles.number < n) { // open a pack into single cards
            for (Store.Bag b : s.bag.values()) {
                Store.Item it = s.items.get(b.itemId);
                if (b.uid == u.id && it.kind.equals("relation") && cardSize(it) > 1 && b.number > 0) {
                    b.number--;
                    singles.number += cardSize(it);
                    break;
                }
            }
        }
        singles.number -= n;
    }

    static void giveCards(Store s, Store.User u, int n) {
        Store.Item single = s.items.values().stream().filter(i -> i.kind.equals("relation") && cardSize(i) == 1).findFirst().get();
        Store.Bag b = row(s, u, single);
        b.endTime = 0;
        b.number += n;
    }

    static Object useLeague(Req r) {
        Store s = r.store;
        Store.Bag b = ownRow(r, r.i("id", 0), "league");
        String plat = r.t("plat_name");
        if (plat.isEmpty()) throw J.fail("请输入平台账号");
        if (b.number <= 0) throw J.fail("道具数量不足");
        b.number--;
        Store.Item it = s.items.get(b.itemId);
        Store.LeagueUse u = new Store.LeagueUse();
        u.id = s.id("leagueuse");
        u.uid = b.uid;
        u.name = it.name;
        u.typeText = s.leagueTypes[it.type];
        u.platName = plat;
        u.updatetime = s.now();
        s.leagueUses.add(u);
        return J.msg("使用成功，请等待审核", "");
    }
}
