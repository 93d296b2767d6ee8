// Stand-in of the app's backend (stubs/server): base/splash/version config, banned words, country codes, banners, reports, feedback, web pages.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ConfigHandlers {
    private ConfigHandlers() {}

    /** The web pages the app opens, by basedata key: {title, body}. */
    static final Map<String, String[]> PAGES = new LinkedHashMap<>();

    static {
        PAGES.put("useragreement", new String[]{"用户协议", "<p>欢迎使用本应用。注册即表示你同意遵守本协议及社区规范，不得发布违法违规内容。</p><p>账号仅限本人使用，请妥善保管登录信息。</p>"});
        PAGES.put("privacypolicy", new String[]{"隐私政策", "<p>我们仅在提供服务所必需的范围内收集你的手机号、位置和设备信息，不会向第三方出售个人信息。</p><p>你可以在设置中注销账号，注销后数据在恢复期满后删除。</p>"});
        PAGES.put("permission", new String[]{"权限说明", "<ul><li>位置：用于附近的人和动态定位</li><li>相机与相册：用于上传头像、照片和动态</li><li>麦克风：用于语音消息和语音动态</li></ul>"});
        PAGES.put("viprule", new String[]{"会员规则", "<p>会员可使用隐身、隐私、无痕访问、漫游、无限匹配、专属礼物和查看访客等特权。会员到期后特权自动失效。</p>"});
        PAGES.put("fangzhapian", new String[]{"防诈骗提示", "<p>请勿向陌生人转账、透露验证码或银行卡信息。遇到索要钱财的情况请立即举报。</p>"});
        PAGES.put("shequrule", new String[]{"社区规范", "<p>禁止发布色情、暴力、赌博、诈骗及广告内容；尊重他人，文明交流。违规内容将被删除，严重者封禁账号。</p>"});
        PAGES.put("faq", new String[]{"常见问题", "<h4>如何充值金币？</h4><p>在“我的-钱包”中选择充值档位。</p><h4>如何提现？</h4><p>完成实名认证并绑定收款账号后，在“收益”中申请提现。</p><h4>忘记密码？</h4><p>在登录页使用验证码登录后，于设置中修改密码。</p>"});
        PAGES.put("about", new String[]{"关于我们", "<p>一个认识新朋友的社交应用。</p>"});
    }

    static void register(BackendServer s) {
        s.on("api/baseconfig/index", ConfigHandlers::baseConfig);
        s.on("api/baseconfig/splash", r -> J.m("is_show", 0, "type", 2, "minsecond", 3, "images", r.abs("static/splash.png"),
                "video_file", r.abs("static/splash.mp4"), "url", r.abs("index/index/basedata?key=about"), "emulator_block_switch", 0));
        s.on("api/baseconfig/version", r -> J.m("versionCode", r.store.versionCode, "apkName", r.store.versionName,
                "apkUrl", r.abs("static/app-release.apk"), "desc", "新版本" + r.store.versionName, "isForceUpdate", 0));
        s.on("api/baseconfig/countrycode", ConfigHandlers::countryCodes);
        s.on("api/baseconfig/banner", r -> List.of(
                J.m("id", 1, "image", r.abs("static/banner_1.png"), "url", r.abs("index/index/basedata?key=shequrule"), "title", "社区规范"),
                J.m("id", 2, "image", r.abs("static/banner_2.png"), "url", r.abs("index/index/basedata?key=fangzhapian"), "title", "防诈骗提示")));
        s.on("api/baseconfig/app_comment", ConfigHandlers::appComment);
        s.on("api/imcheck/keyworld_list", r -> new ArrayList<>(r.store.bannedWords));
        s.on("api/imcheck/addone", r -> {
            Store.User me = r.me();
            r.store.reports.add(J.m("kind", "im_url", "uid", me.id, "content", r.t("content"), "time", r.store.now()));
            return "";
        });
        s.on("api/report/type_list", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (int i = 0; i < r.store.reportTypes.size(); i++) out.add(J.m("id", i + 1, "name", r.store.reportTypes.get(i)));
            return out;
        });
        s.on("api/report/addone", ConfigHandlers::report);
        s.on("api/report/addone_im", ConfigHandlers::chatReport);
        s.on("api/feedback/addone", ConfigHandlers::feedback);
        s.on("index/index/basedata", r -> {
            String[] page = PAGES.get(r.t("key"));
            if (page == null) return new J.Raw(404, "text/html; charset=utf-8", J.Raw.html("页面不存在", "<p>页面不存在</p>").body);
            return J.Raw.html(page[0], page[1]);
        });
        s.on("index/index/messagesys", r -> {
            String[] n = r.store.systemNotices.get(r.i("id", 0));
            if (n == null) return J.Raw.html("公告", "<p>公告不存在或已删除</p>");
            return J.Raw.html(n[0], "<p>" + J.esc(n[1]).replace("\n", "<br>") + "</p><p style=\"color:#999\">"
                    + Views.dateTime(Long.parseLong(n[2])) + "</p>");
        });
        s.on("index/index/appdownload", r -> J.Raw.html("下载应用", "<p>邀请码：<b>" + J.esc(r.t("introcode"))
                + "</b></p><p><a href=\"" + r.abs("static/app-release.apk") + "\">下载安装包</a></p>"));
    }

    /** Trims, caps the length and rejects banned words. */
    static String clean(Store s, String text, int max) {
        text = text == null ? "" : text.trim();
        if (text.length() > max) throw J.fail("内容不能超过" + max + "字");
        for (String w : s.bannedWords) if (text.contains(w)) throw J.fail("内容包含违规词，请修改后再提交");
        return text;
    }

    static Object baseConfig(Req r) {
        Map<String, Object> m = J.m("comment_for_gold_switch", 1, "emulator_block_switch", 0, "topic_video_publish_switch", 1,
                "topic_video_max_duration", 300, "index_pipei_switch", 1,
                "location_provider", "baidu", "location_web_provider", "baidu", "tencent_key", "", "tencent_web_key", "",
                "baidu_key", "", "baidu_web_key", "", "gaode_android_key", "", "gaode_web_key", "",
                "question_title", "常见问题", "question_icon", r.abs("static/faq.png"), "question_basedatakey", "faq",
                "kefu_url", r.abs("index/index/basedata?key=faq"), "kefu_user_ids", String.valueOf(r.store.kefuId),
                "money_to_gold", String.valueOf(Store.GOLD_PER_YUAN), "plat_scale", String.valueOf(Store.GIFT_SHARE_PERCENT),
                "app_comment_gold", 50, "web_page", r.abs("index/index/basedata"));
        for (Map.Entry<String, String[]> e : PAGES.entrySet())
            m.put(e.getKey() + "_url", r.abs("index/index/basedata?key=" + e.getKey()));
        return m;
    }

    static Object countryCodes(Req r) {
        String kw = r.t("keyword").replace("+", "");
        List<Map<String, Object>> out = new ArrayList<>();
        for (String[] c : r.store.countryCodes)
            if (kw.isEmpty() || c[0].contains(kw) || c[1].startsWith(kw) || c[2].toLowerCase().contains(kw.toLowerCase()))
                out.add(J.m("cn", c[0], "code", "+" + c[1], "en", c[2]));
        return J.page(out, r.page(), r.rows(200));
    }

    /** Good-review reward: screenshots are kept for review and the reward is paid once per user. */
    static Object appComment(Req r) {
        Store s = r.store;
        Store.User me = r.me();
        if (J.split(r.s("images")).isEmpty()) throw J.fail("请上传好评截图");
        s.reports.add(J.m("kind", "app_comment", "uid", me.id, "images", r.t("images"), "platform", r.t("platform"), "time", s.now()));
        if (me.commentRewarded) return J.msg("提交成功，奖励已领取过", "");
        me.commentRewarded = true;
        s.gold(me, 50, 8, "好评奖励", "应用商店好评");
        return J.msg("提交成功，获得50金币", "");
    }

    static Object report(Req r) {
        Store.User me = r.me();
        String type = r.t("type"), content = r.t("content");
        if (type.isEmpty()) throw J.fail("请选择举报类型");
        Store.User to = SocialHandlers.target(r, "to_user_id");
        if (content.length() > 1000) throw J.fail("内容不能超过1000字");
        r.store.reports.add(J.m("kind", "user", "uid", me.id, "to_user_id", to.id, "type", type, "content", content,
                "mobile", r.t("mobile"), "images", r.t("images"), "time", r.store.now()));
        return J.msg("举报成功，我们会尽快处理", "");
    }

    static Object chatReport(Req r) {
        Store.User me = r.me();
        Store.User to = SocialHandlers.target(r, "to_user_id");
        int type = r.i("type", 0);
        if (type < 1 || type > 4) throw J.fail("举报类型错误");
        if (r.t("content").isEmpty() && r.t("images").isEmpty() && r.t("audio_file").isEmpty()) throw J.fail("举报内容不能为空");
        r.store.reports.add(J.m("kind", "im", "uid", me.id, "to_user_id", to.id, "type", type, "content", r.t("content"),
                "images", r.t("images"), "audio_file", r.t("audio_file"), "time", r.store.now()));
        return J.msg("举报成功", "");
    }

    static Object feedback(Req r) {
        Store.User me = r.meOrNull();
        String content = r.t("content");
        if (content.isEmpty()) throw J.fail("请输入反馈内容");
        if (content.length() > 1000) throw J.fail("内容不能超过1000字");
        r.store.reports.add(J.m("kind", "feedback", "uid", me == null ? 0 : me.id, "type", r.t("type"), "content", content,
                "mobile", r.t("mobile"), "images", r.t("images"), "time", r.store.now()));
        return J.msg("感谢你的反馈", "");
    }
}
