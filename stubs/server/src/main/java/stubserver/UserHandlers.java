// Stand-in of the app's backend (stubs/server): profile, user info, search, privacy, verification, invites and the album.
package stubserver;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import javax.imageio.ImageIO;

/**
 * Registers the profile, user-info, search, privacy, verification, invite and album endpoints.
 * Each handler reads and checks request fields, then changes the in-memory Store's user, photo or
 * visit records directly, and returns a message or a map built by Views. An invite binds a user to
 * one inviter, and the invite index counts invitees and money-log income of type 10 for this week
 * and last week. Each user's album holds at most nine photos whose status is not 2. Status 2 marks
 * a fired photo, which can later be recovered or deleted.
 */
final class UserHandlers {
    private UserHandlers() {}

    static void register(BackendServer s) {
        s.on("api/user/profile", UserHandlers::profile);
        s.on("api/user/change_plat_unique_id", r -> {
            r.me().platUniqueId = r.t("plat_unique_id");
            return "";
        });
        s.on("api/user/change_longlat", UserHandlers::changeLocation);
        s.on("api/usercenter/getuserinfo_simple", r -> info(r, false));
        s.on("api/usercenter/getuserinfo", r -> info(r, false));
        s.on("api/usercenter/getuserinfo_domain", r -> info(r, true));
        s.on("api/usercenter/getuserinfo_domain2", r -> info(r, false));
        s.on("api/usercenter/search", UserHandlers::search);
        s.on("api/user/enum_info", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (String[] t : r.store.tags) rows.add(J.m("id", Integer.parseInt(t[0]), "name", t[1], "color", t[2]));
            return J.m("enumtag_max", 6, "enum_tag", rows);
        });
        s.on("api/user/setpower", UserHandlers::setPower);
        s.on("api/Userbank/realname_info", r -> {
            Store.User me = r.me();
            return J.m("truename", me.truename, "idcard", me.idcard.isEmpty() ? "" : me.idcard.substring(0, 3) + "***********"
                    + me.idcard.substring(me.idcard.length() - 4), "status", me.idcardStatus);
        });
        s.on("api/Userbank/realname", UserHandlers::realName);
        s.on("api/user/goddess_apply", UserHandlers::goddess);
        s.on("api/user/set_greet", r -> {
            Store.User me = r.me();
            if (r.has("greet_text")) me.greetText = ConfigHandlers.clean(r.store, r.t("greet_text"), 100);
            if (r.has("greet_voice")) me.greetVoice = r.t("greet_voice");
            return J.msg("设置成功", "");
        });
        s.on("api/user/price_config", UserHandlers::priceConfig);
        s.on("api/user/set_price", r -> {
            int type = r.i("type", 0);
            if (type < 1 || type > 3 || !r.t("price").matches("\\d{1,6}")) throw J.fail("参数错误");
            r.me().prices[type - 1] = r.t("price");
            return J.msg("设置成功", "");
        });
        s.on("api/user/real_person", r -> {
            Store.User me = r.me();
            if (r.t("account").isEmpty() || r.t("image").isEmpty()) throw J.fail("请填写微信号并上传照片");
            if (me.realPersonStatus == 0) throw J.fail("您的申请正在审核中");
            me.realPersonAccount = r.t("account");
            me.realPersonImage = r.t("image");
            me.realPersonStatus = 0;
            return J.msg("提交成功，请等待审核", "");
        });
        s.on("api/userintro/bind_introcode", r -> {
            String code = r.t("introcode").isEmpty() ? r.t("code") : r.t("introcode");
            bindInviter(r.store, r.me(), code);
            return J.msg("绑定成功", "");
        });
        s.on("api/userintro/index", UserHandlers::inviteIndex);
        s.on("api/userintro/user_list", r -> invitees(r, r.me(), r.page(), r.rows(10)));
        s.on("api/userintro/poster", r -> {
            Store.User me = r.me();
            return r.abs("invite/poster/" + me.introcode + ".png");
        });
        s.onPrefix("invite/poster/", UserHandlers::posterImage);
        // album
        s.on("app-api/member/user-photo/page", UserHandlers::albumPage);
        s.on("app-api/member/user-photo/create", UserHandlers::albumCreate);
        s.on("app-api/member/user-photo/update", UserHandlers::albumUpdate);
        s.on("app-api/member/user-photo/delete", r -> {
            r.store.photos.remove(ownPhoto(r, r.i("id", 0)).id);
            return J.msg("删除成功", "");
        });
        s.on("app-api/member/user-photo/delete-fired", r -> {
            int uid = r.me().id;
            r.store.photos.values().removeIf(p -> p.uid == uid && p.status == 2);
            return J.msg("删除成功", "");
        });
        s.on("app-api/member/user-photo/recover", r -> {
            for (String id : J.split(r.t("ids"))) ownPhoto(r, J.toInt(id, 0)).status = 0;
            return J.msg("恢复成功", "");
        });
        s.on("app-api/member/user-photo/recover-all", r -> {
            int uid = r.me().id;
            for (Store.Photo p : r.store.photos.values()) if (p.uid == uid && p.status == 2) p.status = 0;
            return J.msg("恢复成功", "");
        });
        s.on("app-api/member/user-photo/get", r -> photo(r, anyPhoto(r)));
        s.on("app-api/member/user-photo/fire", r -> {
            Store.Photo p = anyPhoto(r);
            if (p.uid != r.me().id && p.status == 1) p.status = 2;
            return photo(r, p);
        });
    }

    // ------------------------------------------------------------------ profile

    static Object profile(Req r) {
        Store s = r.store;
        Store.User me = r.me();
        if (r.has("nickname")) {
            String n = ConfigHandlers.clean(s, r.t("nickname"), 16);
            if (n.isEmpty()) throw J.fail("昵称不能为空");
            me.nickname = n;
        }
        if (r.has("avatar") && !r.t("avatar").isEmpty()) {
            me.avatar = r.t("avatar");
            s.event(me, "avatar");
        }
        if (r.has("birthday")) {
            String b = r.t("birthday");
            if (!b.isEmpty() && !b.matches("\\d{4}[-/.]\\d{1,2}[-/.]\\d{1,2}")) throw J.fail("生日格式错误");
            me.birthday = b;
        }
        if (r.has("bio")) me.bio = ConfigHandlers.clean(s, r.t("bio"), 200);
        if (r.has("photo_images")) me.photoImages = String.join(",", J.split(r.s("photo_images")));
        if (r.has("introcode") && !r.t("introcode").isEmpty()) bindInviter(s, me, r.t("introcode"));
        if (r.has("gender") && !r.t("gender").isEmpty()) me.gender = r.t("gender").equals("1") ? 1 : 0;
        if (r.has("height")) me.height = r.t("height");
        if (r.has("weight")) me.weight = r.t("weight");
        if (r.has("shoesize")) me.shoesize = r.t("shoesize");
        if (r.has("attribute")) me.attribute = r.t("attribute");
        if (r.has("tag_ids")) {
            List<String> ids = new ArrayList<>();
            for (String id : J.split(r.s("tag_ids")))
                for (String[] t : s.tags) if (t[0].equals(id) && !ids.contains(id)) ids.add(id);
            if (ids.size() > 6) throw J.fail("最多选择6个标签");
            me.tagIds = String.join(",", ids);
        }
        if (r.t("hide_is_finishinfo").equals("1") && me.hideIsFinishinfo == 0) {
            me.hideIsFinishinfo = 1;
            s.event(me, "profile");
        }
        return J.msg("保存成功", "");
    }

    static Object changeLocation(Req r) {
        Store.User me = r.me();
        if (r.has("cityname") && !r.t("cityname").isEmpty()) me.cityname = r.t("cityname");
        if (r.has("provincename")) me.provincename = r.t("provincename");
        double lat = r.d("latitude", Double.NaN), lng = r.d("longitude", Double.NaN);
        if (!Double.isNaN(lat) && !Double.isNaN(lng) && Math.abs(lat) <= 90 && Math.abs(lng) <= 180) {
            me.lat = lat;
            me.lng = lng;
        }
        return new ArrayList<String>();
    }

    /** The user named by uid ("" = self); the domain variant records a visit unless the viewer is traceless. */
    static Object info(Req r, boolean visit) {
        Store s = r.store;
        Store.User me = r.meOrNull();
        String uid = r.t("uid");
        if (uid.isEmpty() && me == null) r.me();
        Store.User u = uid.isEmpty() ? me : s.users.get(J.toInt(uid, -1));
        if (u == null || u.cancelled) throw J.fail("用户不存在或已注销");
        boolean self = me != null && me.id == u.id;
        if (visit && me != null && !self && !(me.wuhen == 1 && s.isVip(me))) {
            Map<Integer, Long> v = s.visitsTo.computeIfAbsent(u.id, k -> new java.util.LinkedHashMap<>());
            v.remove(me.id);
            v.put(me.id, s.now());
        }
        return Views.user(r, u, self);
    }

    static Object search(Req r) {
        Store s = r.store;
        Store.User me = r.me();
        String kw = r.t("keyword").toLowerCase(Locale.ROOT);
        if (kw.isEmpty()) throw J.fail("请输入搜索内容");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.User u : s.users.values()) {
            if (u.cancelled || u.id == me.id || s.blockedEither(me.id, u.id)) continue;
            if (u.nickname.toLowerCase(Locale.ROOT).contains(kw) || u.username.equals(kw) || String.valueOf(u.id).equals(kw))
                out.add(Views.brief(r, u));
        }
        return J.page(out, r.page(), r.rows(20));
    }

    static Object setPower(Req r) {
        Store.User me = r.me();
        boolean vip = r.store.isVip(me);
        String[] keys = {"yinsi", "yinshen", "wuhen"};
        boolean any = false;
        for (String k : keys) {
            if (!r.has(k)) continue;
            int v = r.t(k).equals("1") ? 1 : 0;
            if (v == 1 && !vip) throw J.fail("开通会员后可使用该功能");
            if (k.equals("yinsi")) me.yinsi = v;
            else if (k.equals("yinshen")) me.yinshen = v;
            else me.wuhen = v;
            any = true;
        }
        if (!any) throw J.fail("参数错误");
        return J.msg("设置成功", "");
    }

    static Object realName(Req r) {
        Store.User me = r.me();
        String name = r.t("realname"), no = r.t("idnumber").toUpperCase(Locale.ROOT);
        if (me.idcardStatus == 1) throw J.fail("您已完成实名认证");
        if (name.length() < 2 || name.length() > 20) throw J.fail("请输入正确的姓名");
        if (!no.matches("\\d{17}[\\dX]|\\d{15}")) throw J.fail("请输入正确的身份证号");
        for (Store.User u : r.store.users.values())
            if (u != me && u.idcardStatus == 1 && u.idcard.equals(no)) throw J.fail("该身份证已被其他账号认证");
        me.truename = name;
        me.idcard = no;
        me.idcardStatus = 1;
        r.store.event(me, "realname");
        return J.msg("实名认证成功", "");
    }

    static Object goddess(Req r) {
        Store.User me = r.me();
        List<String> photos = J.split(r.s("photos"));
        if (photos.size() < 3) throw J.fail("请上传3张照片");
        if (J.split(r.s("videos")).isEmpty()) throw J.fail("请上传1段视频");
        if (me.goddessStatus == 0) throw J.fail("您的申请正在审核中");
        me.goddessPhotos = String.join(",", photos);
        me.goddessVideos = r.t("videos");
        me.goddessStatus = 0;
        return J.msg("提交成功，请等待审核", "");
    }

    static Object priceConfig(Req r) {
        r.me();
        String[][] tiers = {{"0", "0"}, {"10", "1"}, {"20", "2"}, {"50", "3"}, {"100", "4"}};
        List<Map<String, Object>> text = new ArrayList<>(), audio = new ArrayList<>(), video = new ArrayList<>();
        for (String[] t : tiers) {
            int lv = Integer.parseInt(t[1]);
            text.add(J.m("price", t[0], "level", lv));
            audio.add(J.m("price", String.valueOf(Integer.parseInt(t[0]) * 3), "level", lv));
            video.add(J.m("price", String.valueOf(Integer.parseInt(t[0]) * 6), "level", lv));
        }
        return J.m("itemsText", text, "itemsAudio", audio, "itemsVideo", video);
    }

    // ------------------------------------------------------------------ invites

    static void bindInviter(Store s, Store.User me, String code) {
        Store.User inviter = s.userByIntrocode(code.trim());
        if (inviter == null || inviter.cancelled) throw J.fail("邀请码不存在");
        if (inviter.id == me.id) throw J.fail("不能填写自己的邀请码");
        if (me.inviterId != null) {
            if (me.inviterId == inviter.id) return;
            throw J.fail("您已绑定过邀请人");
        }
        if (inviter.inviterId != null && inviter.inviterId == me.id) throw J.fail("不能互相邀请");
        me.inviterId = inviter.id;
        me.inviteTime = s.now();
        s.event(inviter, "invite");
    }

    static List<Map<String, Object>> invitees(Req r, Store.User me, int page, int rows) {
        List<Map<String, Object>> out = new ArrayList<>();
        List<Store.User> list = new ArrayList<>();
        for (Store.User u : r.store.users.values()) if (u.inviterId != null && u.inviterId == me.id) list.add(u);
        list.sort((a, b) -> Long.compare(b.inviteTime, a.inviteTime));
        for (Store.User u : list)
            out.add(J.m("id", u.id, "avatar", Views.avatar(r, u), "username", u.username, "nickname", u.nickname,
                    "createtime", u.inviteTime));
        return J.page(out, page, rows);
    }

    static Object inviteIndex(Req r) {
        Store s = r.store;
        Store.User me = r.me();
        LocalDate today = LocalDate.parse(s.today());
        long thisWeek = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).atStartOfDay(Store.ZONE).toEpochSecond();
        long lastWeek = thisWeek - 7 * 86400L;
        int all = 0, tw = 0, lw = 0;
        for (Store.User u : s.users.values()) {
            if (u.inviterId == null || u.inviterId != me.id) continue;
            all++;
            if (u.inviteTime >= thisWeek) tw++;
            else if (u.inviteTime >= lastWeek) lw++;
        }
        double mThis = 0, mLast = 0; // income credited to the money wallet for invites (type 10)
        for (Store.Log l : s.logs) {
            if (l.uid != me.id || !l.kind.equals("money") || l.type != 10) continue;
            if (l.time >= thisWeek) mThis += l.change;
            else if (l.time >= lastWeek) mLast += l.change;
        }
        return J.m("introcode", me.introcode,
                "introsite_activeinfo", "邀请好友注册并填写你的邀请码，每成功邀请1位好友可获得任务奖励。",
                "introsite_introrule", "1. 好友注册后在“填写邀请码”中填入你的邀请码即绑定成功；\n2. 每位用户只能绑定一位邀请人；\n3. 禁止刷号作弊，一经发现取消奖励。",
                "money_sum_thisweek", J.money(mThis), "money_sum_lastweek", J.money(mLast),
                "intro_num_thisweek", String.valueOf(tw), "intro_num_lastweek", String.valueOf(lw),
                "intro_num_all", String.valueOf(all), "user_list", invitees(r, me, 1, 10),
                "share_url", shareUrl(r, me.introcode));
    }

    static String shareUrl(Req r, String introcode) {
        return r.abs("index/index/appdownload?introcode=" + introcode);
    }

    /** A share poster: one solid colour with the invite's share address as a QR code in a white square. */
    static Object posterImage(Req r) throws Exception {
        String name = r.path.substring(r.path.lastIndexOf('/') + 1).replace(".png", "");
        BufferedImage img = new BufferedImage(540, 960, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xFF6B81));
        g.fillRect(0, 0, 540, 960);
        BitMatrix qr = new QRCodeWriter().encode(shareUrl(r, name), BarcodeFormat.QR_CODE, 300, 300);
        for (int y = 0; y < 300; y++)
            for (int x = 0; x < 300; x++) img.setRGB(120 + x, 560 + y, qr.get(x, y) ? 0x000000 : 0xFFFFFF);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new J.Raw(200, "image/png", out.toByteArray());
    }

    // ------------------------------------------------------------------ album

    static Map<String, Object> photo(Req r, Store.Photo p) {
        return J.m("id", p.id, "userId", p.uid, "photo", r.abs(p.photo), "type", p.type, "status", p.status,
                "auditStatus", 1, "createTime", p.time * 1000);
    }

    static Store.Photo ownPhoto(Req r, int id) {
        Store.Photo p = r.store.photos.get(id);
        if (p == null || p.uid != r.me().id) throw J.fail("照片不存在");
        return p;
    }

    static Store.Photo anyPhoto(Req r) {
        r.me();
        Store.Photo p = r.store.photos.get(r.i("id", 0));
        if (p == null) throw J.fail("照片不存在");
        return p;
    }

    static Object albumPage(Req r) {
        Store.User me = r.me();
        int uid = J.toInt(r.t("userId"), me.id);
        String status = r.t("status"), type = r.t("type");
        List<Map<String, Object>> rows = new ArrayList<>();
        List<Store.Photo> all = new ArrayList<>(r.store.photos.values());
        java.util.Collections.reverse(all);
        for (Store.Photo p : all) {
            if (p.uid != uid) continue;
            if (status.equals("3") ? p.status == 2 : !status.isEmpty() && J.toInt(status, -1) != p.status) continue;
            if (!type.isEmpty() && J.toInt(type, -1) != p.type) continue;
            rows.add(photo(r, p));
        }
        return J.m("list", J.page(rows, r.page(), r.rows(10)), "total", rows.size());
    }

    static Object albumCreate(Req r) {
        Store.User me = r.me();
        String url = r.t("photo");
        if (url.isEmpty()) throw J.fail("请上传照片");
        long count = r.store.photos.values().stream().filter(p -> p.uid == me.id && p.status != 2).count();
        if (count >= 9) throw J.fail("相册最多9张照片");
        Store.Photo p = new Store.Photo();
        p.id = r.store.id("photo");
        p.uid = me.id;
        p.photo = url;
        p.type = r.i("type", 0) == 1 ? 1 : 0;
        p.status = r.i("status", 0) == 1 ? 1 : 0;
        p.time = r.store.now();
        r.store.photos.put(p.id, p);
        return J.msg("上传成功", "");
    }

    static Object albumUpdate(Req r) {
        Store.Photo p = ownPhoto(r, r.i("id", 0));
        if (!r.t("photo").isEmpty()) p.photo = r.t("photo");
        if (r.has("status") && !r.t("status").isEmpty()) p.status = Math.max(0, Math.min(2, r.i("status", p.status)));
        if (r.has("type") && !r.t("type").isEmpty()) p.type = r.i("type", p.type) == 1 ? 1 : 0;
        return J.msg("修改成功", "");
    }
}
