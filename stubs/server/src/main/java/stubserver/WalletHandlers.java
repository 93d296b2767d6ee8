// Stand-in of the app's backend (stubs/server): gold recharge and VIP orders, wallet logs, exchange, withdrawal, accounts and gifts.
package stubserver;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Routes the wallet endpoints onto BackendServer and answers them from the shared Store, always
 * acting on r.me(). The recharge and VIP handlers resolve a tier or a free amount, create an order
 * through Store.order, and hand it to payload. Exchange, withdrawal and gift giving move gold and
 * money through Store.gold and Store.money. logs pages through Store.logs newest first, filtered
 * by kind. Gift sends are appended to Store.giftSends so that wall can total them per gift.
 */
final class WalletHandlers {
    private WalletHandlers() {}

    static void register(BackendServer s) {
        s.on("api/pay/gold_config", WalletHandlers::goldConfig);
        s.on("api/pay/gold_recharge", WalletHandlers::goldRecharge);
        s.on("api/pay/vip_config", WalletHandlers::vipConfig);
        s.on("api/pay/vip_recharge", WalletHandlers::vipRecharge);
        s.on("api/userwallet/my_wallet", r -> {
            Store.User me = r.me();
            Map<String, Object> w = Views.user(r, me, true);
            return J.m("gold", me.gold, "money", J.money(me.money), "is_vip", r.store.isVip(me) ? 1 : 0,
                    "vip_endtime", ((Map<?, ?>) w.get("wallet")).get("vip_endtime"), "money_to_gold", String.valueOf(Store.GOLD_PER_YUAN));
        });
        s.on("api/userwallet/my_gold_log", r -> logs(r, "gold", r.i("type", 0)));
        s.on("api/userwallet/my_money_log", r -> logs(r, "money", 0));
        s.on("api/Takecash/take_cash_log", r -> logs(r, "cash", 0));
        s.on("api/userwallet/exchange_config", WalletHandlers::exchangeConfig);
        s.on("api/userwallet/exchange", WalletHandlers::exchange);
        s.on("api/Takecash/take_cash_config", WalletHandlers::withdrawConfig);
        s.on("api/Takecash/take_cash", WalletHandlers::withdraw);
        s.on("api/Userbank/alipay_info", r -> alipay(r.me()));
        s.on("api/Userbank/bank_info", r -> bank(r.me()));
        s.on("api/Userbank/bindAlipay", r -> {
            Store.User me = r.me();
            String no = r.t("pay_no");
            if (no.length() < 5) throw J.fail("请输入正确的支付宝账号");
            me.alipayNo = no;
            return J.msg("绑定成功", "");
        });
        s.on("api/Userbank/bindAlipayAuth", r -> {
            Store.User me = r.me();
            if (r.t("auth_code").isEmpty()) throw J.fail("授权失败");
            // Alipay's OAuth flow exchanges the auth code with Alipay for the account's user id.
            // Here no call is made; the number is built locally as 2088 followed by twelve
            // zero-padded digits taken from a hash of the code, so the same code always gives the
            // same number.
            me.alipayNo = "2088" + String.format("%012d", Math.abs(Store.hash(r.t("auth_code")).hashCode()) % 1_000_000_000_000L);
            return J.msg("绑定成功", alipay(me));
        });
        s.on("api/Userbank/bindBank", r -> {
            Store.User me = r.me();
            String no = r.t("bank_no").replace(" ", "");
            if (!no.matches("\\d{12,19}")) throw J.fail("请输入正确的银行卡号");
            if (r.t("open_bank").isEmpty()) throw J.fail("请输入开户行");
            me.bankNo = no;
            me.openBank = r.t("open_bank");
            return J.msg("绑定成功", "");
        });
        s.on("api/gift/lists", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Store.Gift g : r.store.gifts.values()) out.add(gift(r, g));
            return out;
        });
        s.on("api/gift/give", r -> give(r, SocialHandlers.target(r, "user_id", "to_uid"), null));
        s.on("api/gift/give_dongtai", r -> {
            Store.Dynamic d = DynamicHandlers.live(r, r.i("dt_id", 0));
            return give(r, r.store.users.get(d.userId), d);
        });
        s.on("api/gift/wall", WalletHandlers::wall);
    }

    // ------------------------------------------------------------------ payment payload

    /** The pay step's input: an order string for alipay, the APP-pay fields for wechat. Both carry the order number. */
    static Object payload(Req r, Store.Order o, String subject) {
        if (o.payType == null || o.payType.isEmpty()) throw J.fail("请选择支付方式");
        if (o.payType.equals("alipay")) {
            // A real Alipay app-pay order string names a registered app_id and is signed with the
            // merchant's private key. In this one, app_id and sign are fixed text, so only the
            // order number, amount, subject and time carry real values.
            return J.msg("下单成功", "app_id=stub&method=trade.app.pay&charset=utf-8&out_trade_no=" + o.orderNo
                    + "&total_amount=" + J.money(o.amount) + "&subject=" + subject + "&timestamp=" + o.time + "&sign=stub");
        }
        // WeChat APP pay takes its prepayid from a WeChat unified order and a sign computed over
        // these fields with the merchant key. Here the prepayid is the order number with a wx
        // prefix, and the sign is derived from the order number alone.
        return J.msg("下单成功", J.m("appid", "wx_stub_app", "partnerid", "stub_partner", "prepayid", "wx" + o.orderNo,
                "package", "Sign=WXPay", "noncestr", r.store.randomHex(8), "timestamp", String.valueOf(o.time),
                "sign", Store.hash(o.orderNo).substring(0, 32).toUpperCase(), "order_no", o.orderNo,
                "total_amount", J.money(o.amount)));
    }

    // ------------------------------------------------------------------ recharge and VIP

    static Object goldConfig(Req r) {
        Store.User me = r.me();
        List<Map<String, Object>> tiers = new ArrayList<>();
        for (int[] t : r.store.goldTiers) tiers.add(J.m("id", t[0], "gold", t[1], "money", String.valueOf(t[2])));
        tiers.add(J.m("id", -1, "gold", 0, "money", "0"));
        return J.m("wallet", J.m("gold", me.gold, "money", J.money(me.money)),
                "money_to_gold", String.valueOf(Store.GOLD_PER_YUAN), "goldconfig", tiers);
    }

    static Object goldRecharge(Req r) {
        Store.User me = r.me();
        int rc = r.i("rc_id", 0);
        double yuan;
        long gold;
        if (rc == -1) {
            yuan = J.round2(r.d("freemoney", 0));
            if (yuan < 1 || yuan > 50000) throw J.fail("充值金额为1-50000元");
            gold = Math.round(yuan * Store.GOLD_PER_YUAN);
        } else {
            int[] t = tier(r.store.goldTiers, rc);
            yuan = t[2];
            gold = t[1];
        }
        return payload(r, r.store.order(me, "gold", rc, yuan, gold, 0, r.t("pay_type")), gold + "金币");
    }

    static int[] tier(int[][] tiers, int id) {
        for (int[] t : tiers) if (t[0] == id) return t;
        throw J.fail("档位不存在");
    }

    static Object vipConfig(Req r) {
        Store.User me = r.me();
        List<Map<String, Object>> tiers = new ArrayList<>();
        for (int[] t : r.store.vipTiers)
            tiers.add(J.m("id", t[0], "name", r.store.vipNames[t[0]], "days", t[1], "price", String.valueOf(t[2]),
                    "money", String.valueOf(t[2]), "day_price", J.money(t[2] / (double) t[1]),
                    "desc", t[1] + "天会员特权", "isChecked", t[0] == 1));
        Map<?, ?> wallet = (Map<?, ?>) Views.user(r, me, true).get("wallet");
        return J.m("vipconfig", tiers, "is_vip", wallet.get("is_vip"), "vip_endtime", wallet.get("vip_endtime"),
                "rule_url", r.abs("index/index/basedata?key=viprule"));
    }

    static Object vipRecharge(Req r) {
        int[] t = tier(r.store.vipTiers, r.i("rc_id", 0));
        return payload(r, r.store.order(r.me(), "vip", t[0], t[2], 0, t[1], r.t("pay_type")), r.store.vipNames[t[0]]);
    }

    // ------------------------------------------------------------------ logs, exchange, withdrawal

    static Object logs(Req r, String kind, int type) {
        int me = r.me().id;
        List<Map<String, Object>> out = new ArrayList<>();
        List<Store.Log> list = new ArrayList<>(r.store.logs);
        Collections.reverse(list);
        for (Store.Log l : list) if (l.uid == me && l.kind.equals(kind) && (type == 0 || l.type == type)) out.add(Views.log(l));
        return J.page(out, r.page(), r.rows(10));
    }

    static Object exchangeConfig(Req r) {
        Store.User me = r.me();
        List<Map<String, Object>> tiers = new ArrayList<>();
        for (int[] t : r.store.exchangeTiers)
            tiers.add(J.m("id", String.valueOf(t[0]), "gold", String.valueOf(t[1] * Store.GOLD_PER_YUAN), "money", String.valueOf(t[1])));
        tiers.add(J.m("id", "-1", "gold", "0", "money", "0"));
        return J.m("wallet", J.m("money", J.money(me.money), "gold", me.gold), "money_to_gold", String.valueOf(Store.GOLD_PER_YUAN),
                "goldconfig", tiers);
    }

    /** Yuan chosen by rc_id, or freemoney when rc_id is -1 / absent. */
    static double amount(Req r, int[][] tiers) {
        int rc = r.i("rc_id", 0);
        if (rc > 0) return tier(tiers, rc)[1];
        double v = J.round2(r.d("freemoney", 0));
        if (v <= 0) throw J.fail("请输入金额");
        return v;
    }

    static Object exchange(Req r) {
        Store s = r.store;
        Store.User me = r.me();
        double yuan = amount(r, s.exchangeTiers);
        if (yuan > me.money) throw J.fail("余额不足");
        long gold = Math.round(yuan * Store.GOLD_PER_YUAN);
        s.money(me, -yuan, 22, "兑换金币", "兑换" + gold + "金币");
        s.gold(me, gold, 22, "余额兑换", "使用" + J.money(yuan) + "元兑换");
        return J.msg("兑换成功，获得" + gold + "金币", "");
    }

    static Map<String, Object> alipay(Store.User u) {
        return u.alipayNo == null ? null : J.m("id", String.valueOf(u.id), "pay_no", u.alipayNo, "truename", u.truename);
    }

    static Map<String, Object> bank(Store.User u) {
        return u.bankNo == null ? null : J.m("id", String.valueOf(u.id), "bank_no", u.bankNo, "open_bank", u.openBank, "truename", u.truename);
    }

    static Object withdrawConfig(Req r) {
        Store.User me = r.me();
        List<Map<String, Object>> tiers = new ArrayList<>();
        for (int[] t : r.store.withdrawTiers)
            tiers.add(J.m("id", t[0], "money", String.valueOf(t[1]), "get_money", J.money(t[1] * (100 - Store.WITHDRAW_FEE_PERCENT) / 100.0)));
        tiers.add(J.m("id", -1, "money", "0", "get_money", "0"));
        return J.m("plat_bilv", String.valueOf(Store.WITHDRAW_FEE_PERCENT), "wallet", J.m("money", J.money(me.money)),
                "config", tiers, "user_alipay", alipay(me), "user_bank", bank(me), "min_money", "1");
    }

    static Object withdraw(Req r) {
        Store s = r.store;
        Store.User me = r.me();
        if (me.idcardStatus != 1) throw J.fail("请先完成实名认证");
        int type = r.i("type", 1);
        String way;
        if (type == 1) {
            if (me.alipayNo == null) throw J.fail("请先绑定支付宝账号");
            way = "支付宝 " + me.alipayNo;
        } else if (type == 2) {
            if (me.bankNo == null) throw J.fail("请先绑定银行卡");
            way = me.openBank + " 尾号" + me.bankNo.substring(me.bankNo.length() - 4);
        } else if (type == 3) {
            if (me.openid.isEmpty()) throw J.fail("请先绑定微信");
            way = "微信";
        } else {
            throw J.fail("提现方式错误");
        }
        double yuan = amount(r, s.withdrawTiers);
        if (yuan < 1) throw J.fail("最低提现1元");
        if (yuan > me.money) throw J.fail("余额不足");
        double get = J.round2(yuan * (100 - Store.WITHDRAW_FEE_PERCENT) / 100.0);
        s.money(me, -yuan, 30, "提现", "提现到" + way);
        Store.Log l = s.log(me, "cash", type, "提现申请", "提现到" + way + "，实际到账" + J.money(get) + "元，审核中", -yuan, get);
        l.status = 0;
        return J.msg("提现申请已提交，请等待审核", "");
    }

    // ------------------------------------------------------------------ gifts

    /** A gift row; md5 is that of the animation file served at special. */
    static Map<String, Object> gift(Req r, Store.Gift g) throws Exception {
        byte[] special = UploadHandlers.staticFile(g.special.substring("static/".length()));
        return J.m("id", String.valueOf(g.id), "name", g.name, "image", r.abs(g.image), "special", r.abs(g.special),
                "md5", HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(special)), "price", g.price, "is_vip", g.isVip);
    }

    static Object give(Req r, Store.User to, Store.Dynamic d) {
        Store s = r.store;
        Store.User me = r.me();
        Store.Gift g = s.gifts.get(r.i("gift_id", 0));
        if (g == null) throw J.fail("礼物不存在");
        if (to.id == me.id) throw J.fail("不能给自己送礼物");
        if (s.blockedEither(me.id, to.id)) throw J.fail("无法给对方送礼物");
        if (g.isVip == 1 && !s.isVip(me)) throw J.fail("该礼物为会员专属");
        int n = J.toInt(r.t("number"), 1);
        if (n < 1 || n > 9999) throw J.fail("礼物数量错误");
        long cost = (long) g.price * n;
        if (me.gold < cost) throw J.fail("金币不足，请先充值");
        s.gold(me, -cost, 2, "赠送礼物", "送给" + to.nickname + " " + g.name + "x" + n);
        double income = cost / (double) Store.GOLD_PER_YUAN * Store.GIFT_SHARE_PERCENT / 100.0;
        s.money(to, income, 2, "收到礼物", me.nickname + " 送出 " + g.name + "x" + n);
        Store.GiftSend gs = new Store.GiftSend();
        gs.id = s.id("giftsend");
        gs.from = me.id;
        gs.to = to.id;
        gs.giftId = g.id;
        gs.number = n;
        gs.dtId = d == null ? 0 : d.id;
        gs.time = s.now();
        s.giftSends.add(gs);
        s.event(me, "gift");
        return J.msg("赠送成功", "");
    }

    static Object wall(Req r) {
        Store s = r.store;
        Store.User me = r.me();
        int uid = J.toInt(r.t("user_id"), me.id);
        if (uid <= 0) uid = me.id;
        Map<Integer, Integer> per = new LinkedHashMap<>();
        for (Store.GiftSend g : s.giftSends) if (g.to == uid) per.merge(g.giftId, g.number, Integer::sum);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : per.entrySet()) {
            Store.Gift g = s.gifts.get(e.getKey());
            out.add(J.m("id", g.id, "gift_id", g.id, "image", r.abs(g.image), "name", g.name, "number", e.getValue()));
        }
        out.sort((a, b) -> (int) b.get("number") - (int) a.get("number"));
        return J.page(out, r.page(), r.rows(20));
    }
}
