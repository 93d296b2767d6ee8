// Stand-in of the app's backend (stubs/server): the in-memory data, its seed catalogue and the shared bookkeeping.
package stubserver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Store {
    final SecureRandom rnd = new SecureRandom();
    private final Map<String, Integer> seq = new HashMap<>();
    /** Test hook: seconds added to the wall clock. */
    long clockOffset;
    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");

    long now() {
        return System.currentTimeMillis() / 1000 + clockOffset;
    }

    String today() {
        return LocalDate.ofInstant(Instant.ofEpochSecond(now()), ZONE).toString();
    }

    String day(long offsetDays) {
        return LocalDate.ofInstant(Instant.ofEpochSecond(now()), ZONE).plusDays(offsetDays).toString();
    }

    int id(String table) {
        return seq.merge(table, 1, Integer::sum);
    }

    // ---------------------------------------------------------------- entities

    static final class User {
        int id, gender, idcardStatus, imAuthLimit, jinyantype, yinsi, yinshen, wuhen, hideIsFinishinfo;
        int restoreCount, paidRestores, signTimes, matchUsed, goddessStatus = -1, realPersonStatus = -1;
        String mobile = "", countrycode = "86", password, username, nickname, avatar = "", bio = "", birthday = "";
        String cityname = "", provincename = "", height = "", weight = "", shoesize = "", attribute = "";
        String tagIds = "", photoImages = "", introcode, truename = "", idcard = "", openid = "", platUniqueId = "";
        String cancelReason = "", greetText = "", greetVoice = "", lastSignDay = "", matchDay = "";
        String alipayNo, bankNo, openBank, goddessPhotos = "", goddessVideos = "", realPersonAccount = "", realPersonImage = "";
        String[] prices = {"0", "0", "0"}; // message, voice call, video call
        Double lat, lng;
        Integer inviterId;
        long jinyantime, vipEnd, createtime, lastActive, cancelTime, inviteTime;
        long gold;
        double money;
        boolean cancelled, commentRewarded;
    }

    static final class Dynamic {
        int id, userId, type, videoDuration, isPublic = 1, floorSeq;
        String content = "", images = "", audioFile = "", audioSecond = "0", videoUrl = "", videoCover = "", cityname = "";
        List<Integer> topicIds = new ArrayList<>();
        List<Map<String, Object>> aite = new ArrayList<>();
        Double lat, lng;
        long toptime, createtime;
        boolean deleted;
        final Map<Integer, Long> likes = new LinkedHashMap<>(), collects = new LinkedHashMap<>();
    }

    static final class Comment {
        int id, dtId, userId, level, floor, rootId, toUserId;
        String content = "", replyText = "";
        long createtime;
        boolean deleted;
        final Map<Integer, Long> likes = new LinkedHashMap<>();
    }

    static final class Topic {
        int id, lookNumber;
        String name, image, bgImage, info;
        final Map<Integer, Long> followers = new LinkedHashMap<>();
    }

    static final class Apply { // friend application (msg_id) or relationship application
        int id, from, to, relationId, status; // status 0 pending, 1 accepted, 2 refused
        long time;
    }

    static final class Bind { // a bound relationship pair
        int id, relationId, uid, toUid;
        long time;
    }

    static final class Notice {
        int id, uid, infotypeId;
        String title, content, infotype;
        long time;
        boolean read;
    }

    static final class Item { // shop catalogue: avatar frames, relation cards, league items
        int id, type, price;
        String kind, name, baseImage, playImage, androidImage, desc;
        Integer days; // null = forever
    }

    static final class Bag {
        int id, uid, itemId, number, using;
        long endTime; // 0 = forever
    }

    static final class LeagueUse {
        int id, uid, status;
        String name, typeText, platName, auditremark = "";
        long updatetime, audittime;
    }

    static final class Log { // kind: gold, money, cash
        int id, uid, type, status;
        String kind, text, remark;
        double change, money;
        long time;
    }

    static final class Order {
        int id, uid, rcId, status, days;
        String orderNo, kind, payType, mobile = "", countrycode = "";
        double amount;
        long gold, time, paytime;
    }

    static final class Gift {
        int id, price, isVip;
        String name, image, special;
    }

    static final class GiftSend {
        int id, from, to, giftId, number, dtId;
        long time;
    }

    static final class Photo {
        int id, uid, type, status;
        String photo;
        long time;
    }

    static final class Stored {
        final String contentType;
        final byte[] data;

        Stored(String contentType, byte[] data) {
            this.contentType = contentType;
            this.data = data;
        }
    }

    static final class TaskDef {
        final int id, typeId, target, reward;
        final String name, event;
        final boolean daily;

        TaskDef(int id, int typeId, String name, String event, int target, int reward) {
            this.id = id;
            this.typeId = typeId;
            this.name = name;
            this.event = event;
            this.target = target;
            this.reward = reward;
            this.daily = typeId == 1;
        }
    }

    // ---------------------------------------------------------------- tables

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>(); // mobile -> last code sent
    final Map<String, String> wxPending = new HashMap<>(); // pre-register code -> openid
    final Map<Integer, Dynamic> dynamics = new LinkedHashMap<>();
    final Map<Integer, Comment> comments = new LinkedHashMap<>();
    final Map<Integer, Topic> topics = new LinkedHashMap<>();
    final Map<Integer, Map<Integer, Long>> follows = new HashMap<>(); // a -> (b -> time)
    final Map<Integer, Map<Integer, Long>> blacks = new HashMap<>();
    final Map<Integer, Map<Integer, Long>> visitsTo = new HashMap<>(); // visited -> (visitor -> time)
    final Map<Integer, Apply> friendApplies = new LinkedHashMap<>();
    final Map<Integer, Apply> relationApplies = new LinkedHashMap<>();
    final Map<Integer, Bind> binds = new LinkedHashMap<>();
    final Map<Integer, String[]> relationTypes = new LinkedHashMap<>(); // id -> {name, price}
    final Map<Integer, Notice> notices = new LinkedHashMap<>();
    final Map<Integer, String[]> systemNotices = new LinkedHashMap<>(); // id -> {title, content, time}
    final Map<Integer, Item> items = new LinkedHashMap<>();
    final Map<Integer, Bag> bag = new LinkedHashMap<>();
    final List<LeagueUse> leagueUses = new ArrayList<>();
    final List<Log> logs = new ArrayList<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<Integer, Gift> gifts = new LinkedHashMap<>();
    final List<GiftSend> giftSends = new ArrayList<>();
    final Map<Integer, Photo> photos = new LinkedHashMap<>();
    final List<Map<String, Object>> reports = new ArrayList<>(); // reports, chat reports, feedback, audit logs
    final Map<String, Stored> files = new HashMap<>();
    final Map<String, String[]> uploadTokens = new HashMap<>(); // token -> {key, expiry}
    final Set<String> cosTokens = new HashSet<>();
    final List<TaskDef> tasks = new ArrayList<>();
    final Map<String, Integer> taskCounts = new HashMap<>(); // uid|task|day -> count
    final Map<Integer, Integer> matchRemain = new HashMap<>();
    int kefuId; // the customer-service user, listed in base config's kefu_user_ids
    int versionCode = 1; // the latest app version: the installed one (manifest versionCode, versionName) until a test publishes another
    String versionName = "1.0.0";

    // seed tables that are plain rows
    final List<String[]> countryCodes = new ArrayList<>(); // {cn, code, en}
    final List<String[]> tags = new ArrayList<>(); // {id, name, color}
    final List<String> reportTypes = List.of("色情低俗", "政治敏感", "诈骗信息", "广告骚扰", "人身攻击", "虚假资料", "未成年人", "其他");
    final List<String> bannedWords = new ArrayList<>(List.of("赌博", "博彩", "代开发票", "色情服务", "加微信转账", "刷单返利"));
    final String[] leagueTypes = {"", "平台币", "平台会员", "联盟商家币", "联盟商家会员"};
    final int[][] goldTiers = {{1, 60, 6}, {2, 300, 30}, {3, 980, 98}, {4, 2980, 298}, {5, 5180, 518}}; // id, gold, yuan
    final int[][] vipTiers = {{1, 30, 30}, {2, 90, 78}, {3, 365, 268}}; // id, days, yuan
    final String[] vipNames = {"", "月度会员", "季度会员", "年度会员"};
    final int[][] exchangeTiers = {{1, 10}, {2, 50}, {3, 100}, {4, 500}}; // id, yuan
    final int[][] withdrawTiers = {{1, 10}, {2, 50}, {3, 100}, {4, 500}}; // id, yuan
    static final int GOLD_PER_YUAN = 10, WITHDRAW_FEE_PERCENT = 10, GIFT_SHARE_PERCENT = 70;
    static final int RESTORE_FREE = 3, RESTORE_FEE = 100, RESTORE_DAYS = 30, MATCH_PER_DAY = 5;
    static final int[] SIGN_GOLD = {10, 20, 30, 40, 50, 60, 100};

    Store() {
        seed();
    }

    private void seed() {
        String[][] topicRows = {
                {"今日穿搭", "分享你今天的穿搭灵感"}, {"周末去哪儿", "说说你的周末计划"}, {"美食日记", "今天吃了什么好吃的"},
                {"晒晒萌宠", "家里的小可爱们"}, {"运动打卡", "坚持运动，一起变好"}, {"深夜树洞", "说出你的心事"}};
        for (String[] t : topicRows) {
            Topic topic = new Topic();
            topic.id = id("topic");
            topic.name = t[0];
            topic.info = t[1];
            topic.image = "static/topic_" + topic.id + ".png";
            topic.bgImage = "static/topic_bg_" + topic.id + ".png";
            topics.put(topic.id, topic);
        }
        String[][] codes = {{"中国大陆", "86", "China"}, {"中国香港", "852", "Hong Kong"}, {"中国澳门", "853", "Macao"},
                {"中国台湾", "886", "Taiwan"}, {"美国", "1", "United States"}, {"加拿大", "1", "Canada"},
                {"英国", "44", "United Kingdom"}, {"日本", "81", "Japan"}, {"韩国", "82", "Korea"},
                {"新加坡", "65", "Singapore"}, {"马来西亚", "60", "Malaysia"}, {"泰国", "66", "Thailand"},
                {"越南", "84", "Vietnam"}, {"菲律宾", "63", "Philippines"}, {"印度尼西亚", "62", "Indonesia"},
                {"澳大利亚", "61", "Australia"}, {"新西兰", "64", "New Zealand"}, {"德国", "49", "Germany"},
                {"法国", "33", "France"}, {"意大利", "39", "Italy"}, {"西班牙", "34", "Spain"}, {"俄罗斯", "7", "Russia"}};
        for (String[] c : codes) countryCodes.add(c);
        String[][] tagRows = {{"阳光", "#FF9F43"}, {"温柔", "#FF6B81"}, {"幽默", "#1E90FF"}, {"文艺", "#7B68EE"},
                {"运动", "#2ED573"}, {"吃货", "#FFA502"}, {"宅", "#747D8C"}, {"旅行", "#00CEC9"}, {"音乐", "#E84393"},
                {"游戏", "#6C5CE7"}, {"摄影", "#0984E3"}, {"健身", "#D63031"}};
        for (int i = 0; i < tagRows.length; i++) tags.add(new String[]{String.valueOf(i + 1), tagRows[i][0], tagRows[i][1]});
        relationTypes.put(1, new String[]{"情侣", "2"});
        relationTypes.put(2, new String[]{"闺蜜", "1"});
        relationTypes.put(3, new String[]{"兄弟", "1"});
        relationTypes.put(4, new String[]{"师徒", "1"});
        // avatar frames (type 2)
        Object[][] frames = {{"星光头像框", 100, 7}, {"樱花头像框", 200, 15}, {"皇冠头像框", 520, 30}, {"永恒之心", 1314, null}};
        for (Object[] f : frames) addItem("frame", 2, (String) f[0], (int) f[1], (Integer) f[2], "");
        addItem("relation", 0, "关系卡", 50, null, "绑定关系时消耗，不同关系所需张数不同");
        addItem("relation", 0, "关系卡(10张装)", 450, null, "10张关系卡，更优惠");
        for (int type = 1; type <= 4; type++) {
            addItem("league", type, "小份", 100 * type, null, "兑换到合作平台账号");
            addItem("league", type, "大份", 450 * type, null, "兑换到合作平台账号");
        }
        Object[][] giftRows = {{"玫瑰", 1, 0}, {"棒棒糖", 5, 0}, {"爱心", 10, 0}, {"啤酒", 20, 0}, {"蛋糕", 52, 0},
                {"跑车", 520, 0}, {"城堡", 1314, 0}, {"皇冠", 666, 1}};
        for (Object[] g : giftRows) {
            Gift gift = new Gift();
            gift.id = id("gift");
            gift.name = (String) g[0];
            gift.price = (int) g[1];
            gift.isVip = (int) g[2];
            gift.image = "static/gift_" + gift.id + ".png";
            gift.special = "static/gift_" + gift.id + ".mp4";
            gifts.put(gift.id, gift);
        }
        tasks.add(new TaskDef(1, 1, "发布1条动态", "publish", 1, 20));
        tasks.add(new TaskDef(2, 1, "评论3条动态", "comment", 3, 10));
        tasks.add(new TaskDef(3, 1, "点赞5条动态", "like", 5, 5));
        tasks.add(new TaskDef(4, 1, "关注1位用户", "follow", 1, 5));
        tasks.add(new TaskDef(5, 1, "赠送1次礼物", "gift", 1, 10));
        tasks.add(new TaskDef(6, 1, "邀请1位好友", "invite", 1, 50));
        tasks.add(new TaskDef(7, 2, "完善个人资料", "profile", 1, 30));
        tasks.add(new TaskDef(8, 2, "上传头像", "avatar", 1, 20));
        tasks.add(new TaskDef(9, 2, "完成实名认证", "realname", 1, 50));
        tasks.add(new TaskDef(10, 2, "发布第一条动态", "publish", 1, 20));
        User kefu = createUser("", "86");
        kefu.nickname = "客服";
        kefuId = kefu.id;
        systemNotices.put(id("sysnotice"), new String[]{"欢迎加入", "欢迎来到这里，请遵守社区规范，文明交友。", String.valueOf(now())});
    }

    private void addItem(String kind, int type, String name, int price, Integer days, String desc) {
        Item it = new Item();
        it.id = id("item");
        it.kind = kind;
        it.type = type;
        it.name = name;
        it.price = price;
        it.days = days;
        it.desc = desc;
        it.baseImage = "static/item_" + it.id + ".png";
        it.playImage = kind.equals("frame") ? "static/item_" + it.id + ".svga" : it.baseImage;
        it.androidImage = it.playImage;
        items.put(it.id, it);
    }

    // ---------------------------------------------------------------- users and tokens

    User userByMobile(String mobile) {
        for (User u : users.values()) if (!u.mobile.isEmpty() && u.mobile.equals(mobile)) return u;
        return null;
    }

    User createUser(String mobile, String country) {
        User u = new User();
        u.id = 10000 + id("user");
        u.mobile = mobile;
        u.countrycode = country;
        u.username = String.valueOf(800000 + u.id);
        u.nickname = "用户" + (mobile.length() >= 4 ? mobile.substring(mobile.length() - 4) : u.username);
        u.createtime = now();
        u.lastActive = now();
        do u.introcode = randomCode(6); while (userByIntrocode(u.introcode) != null);
        users.put(u.id, u);
        return u;
    }

    User userByIntrocode(String code) {
        for (User u : users.values()) if (code.equalsIgnoreCase(u.introcode) || code.equals(u.username)) return u;
        return null;
    }

    String issueToken(User u) {
        String tok = randomHex(16);
        tokens.put(tok, u.id);
        return tok;
    }

    void revokeTokens(User u) {
        tokens.values().removeIf(id -> id == u.id);
    }

    boolean isVip(User u) {
        return u.vipEnd == -1 || u.vipEnd > now();
    }

    String randomCode(int len) {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) sb.append(chars.charAt(rnd.nextInt(chars.length())));
        return sb.toString();
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        rnd.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String hash(String text) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Checks and uses up the SMS code last sent to a mobile. */
    void checkSms(String mobile, String code) {
        String sent = smsCodes.get(mobile);
        if (mobile.isEmpty()) throw J.fail("请输入手机号");
        if (code == null || code.isBlank()) throw J.fail("请输入验证码");
        if (sent == null || !sent.equals(code.trim())) throw J.fail("验证码错误");
        smsCodes.remove(mobile);
    }

    // ---------------------------------------------------------------- social graph

    boolean follows(int a, int b) {
        return follows.getOrDefault(a, Map.of()).containsKey(b);
    }

    boolean blacked(int a, int b) {
        return blacks.getOrDefault(a, Map.of()).containsKey(b);
    }

    boolean blockedEither(int a, int b) {
        return blacked(a, b) || blacked(b, a);
    }

    List<Integer> followingOf(int uid) { // newest first
        List<Integer> out = new ArrayList<>(follows.getOrDefault(uid, Map.of()).keySet());
        java.util.Collections.reverse(out);
        return out;
    }

    List<Integer> fansOf(int uid) { // newest first
        List<long[]> rows = new ArrayList<>();
        for (Map.Entry<Integer, Map<Integer, Long>> e : follows.entrySet()) {
            Long t = e.getValue().get(uid);
            if (t != null) rows.add(new long[]{e.getKey(), t});
        }
        rows.sort((x, y) -> Long.compare(y[1], x[1]));
        List<Integer> out = new ArrayList<>();
        for (long[] r : rows) out.add((int) r[0]);
        return out;
    }

    // ---------------------------------------------------------------- notices, wallet, tasks

    void notice(int uid, String title, String content, String infotype, int infotypeId) {
        Notice n = new Notice();
        n.id = id("notice");
        n.uid = uid;
        n.title = title;
        n.content = content;
        n.infotype = infotype;
        n.infotypeId = infotypeId;
        n.time = now();
        notices.put(n.id, n);
    }

    /** Moves gold and writes a gold-log row; type 22 is an exchange. */
    void gold(User u, long delta, int type, String text, String remark) {
        if (delta < 0 && u.gold + delta < 0) throw J.fail("金币不足");
        u.gold += delta;
        log(u, "gold", type, text, remark, delta, u.gold);
    }

    void money(User u, double delta, int type, String text, String remark) {
        delta = J.round2(delta);
        if (delta < 0 && u.money + delta < -0.0001) throw J.fail("余额不足");
        u.money = J.round2(u.money + delta);
        log(u, "money", type, text, remark, delta, u.money);
    }

    Log log(User u, String kind, int type, String text, String remark, double change, double money) {
        Log l = new Log();
        l.id = id("log");
        l.uid = u.id;
        l.kind = kind;
        l.type = type;
        l.text = text;
        l.remark = remark;
        l.change = change;
        l.money = money;
        l.time = now();
        logs.add(l);
        return l;
    }

    int taskCount(int uid, TaskDef t) {
        return taskCounts.getOrDefault(uid + "|" + t.id + "|" + (t.daily ? today() : ""), 0);
    }

    /** Counts a job event for the user's tasks and pays each task's reward once it is reached. */
    void event(User u, String event) {
        for (TaskDef t : tasks) {
            if (!t.event.equals(event)) continue;
            String key = u.id + "|" + t.id + "|" + (t.daily ? today() : "");
            int before = taskCounts.getOrDefault(key, 0);
            if (before >= t.target) continue;
            taskCounts.put(key, before + 1);
            if (before + 1 == t.target) gold(u, t.reward, 6, "任务奖励", t.name);
        }
    }

    Order order(User u, String kind, int rcId, double amount, long gold, int days, String payType) {
        Order o = new Order();
        o.id = id("order");
        o.orderNo = "SO" + now() + String.format("%04d", o.id % 10000) + (100 + rnd.nextInt(900));
        o.uid = u == null ? 0 : u.id;
        o.kind = kind;
        o.rcId = rcId;
        o.amount = J.round2(amount);
        o.gold = gold;
        o.days = days;
        o.payType = payType;
        o.time = now();
        orders.put(o.orderNo, o);
        return o;
    }

    /** Applies a paid order: gold, VIP days or one paid account restore. */
    boolean markPaid(String orderNo) {
        Order o = orders.get(orderNo);
        if (o == null || o.status == 1) return false;
        o.status = 1;
        o.paytime = now();
        User u = users.get(o.uid);
        if (u == null) return true;
        switch (o.kind) {
            case "gold":
                gold(u, o.gold, 1, "金币充值", "充值" + J.money(o.amount) + "元");
                break;
            case "vip":
                long start = isVip(u) && u.vipEnd > 0 ? u.vipEnd : now();
                if (u.vipEnd != -1) u.vipEnd = start + o.days * 86400L;
                break;
            case "restore":
                u.paidRestores++;
                break;
            default:
        }
        return true;
    }
}
