// Stand-in of the app's backend (stubs/server): SMS codes, login and registration, passwords, mobile, account delete and restore.
package stubserver;

import java.util.Map;

final class AccountHandlers {
    private AccountHandlers() {}

    static void register(BackendServer s) {
        s.on("api/sms/send", AccountHandlers::smsSend);
        s.on("api/user/mobilelogin", AccountHandlers::mobileLogin);
        s.on("api/user/login", AccountHandlers::pwdLogin);
        s.on("api/user/onepass_login", AccountHandlers::onePassLogin);
        s.on("api/user/wxlogin", AccountHandlers::wxLogin);
        s.on("api/user/bindmobile", AccountHandlers::bindMobile);
        s.on("api/user/resetpwd", AccountHandlers::resetPwd);
        s.on("api/user/changepwd", AccountHandlers::changePwd);
        s.on("api/user/changemobile", AccountHandlers::changeMobile);
        s.on("api/user/bindopenid", AccountHandlers::bindOpenid);
        s.on("api/user/userInfo", r -> Views.user(r, r.me(), true));
        s.on("api/user/cancel_account", AccountHandlers::cancelAccount);
        s.on("api/user/checkRestoreStatus", AccountHandlers::checkRestore);
        s.on("api/user/restoreAccount", AccountHandlers::restore);
        s.on("api/user/createRestoreOrder", AccountHandlers::restoreOrder);
    }

    static Object smsSend(Req r) {
        String mobile = r.mobile();
        if (!mobile.matches("\\d{5,15}")) throw J.fail("请输入正确的手机号");
        String code = String.format("%06d", r.store.rnd.nextInt(1_000_000));
        r.store.smsCodes.put(mobile, code);
        // No SMS leaves the server: the code is only printed here and kept in smsCodes, where the
        // smsCode test hook reads it.
        System.out.println("[sms] +" + r.country() + " " + mobile + " code " + code);
        return J.msg("验证码已发送", "");
    }

    /** The login answer: the full user with a new token; a cancelled account answers -2 with its restore data. */
    private static Object loggedIn(Req r, Store.User u) {
        if (u.cancelled) throw J.fail(J.CANCELLED, "该账号已注销", restoreInfo(r.store, u));
        String token = r.store.issueToken(u);
        u.lastActive = r.store.now();
        Map<String, Object> m = Views.user(r, u, true);
        m.put("token", token);
        return J.msg("登录成功", m);
    }

    /** Finds the account of a mobile; one cancelled past its restore window lets the mobile register anew. */
    private static Store.User account(Store s, String mobile) {
        Store.User u = s.userByMobile(mobile);
        if (u != null && u.cancelled && s.now() > u.cancelTime + Store.RESTORE_DAYS * 86400L) {
            u.mobile = "";
            u.openid = "";
            return null;
        }
        return u;
    }

    static Object mobileLogin(Req r) {
        Store s = r.store;
        String mobile = r.mobile();
        s.checkSms(mobile, r.s("captcha"));
        Store.User u = account(s, mobile);
        if (u == null) u = s.createUser(mobile, r.country());
        return loggedIn(r, u);
    }

    static Object pwdLogin(Req r) {
        Store s = r.store;
        String mobile = r.t("account");
        if (mobile.isEmpty()) mobile = r.mobile();
        Store.User u = account(s, mobile);
        if (u == null) throw J.fail("账号或密码错误");
        if (u.password == null) throw J.fail("该账号未设置密码，请使用验证码登录");
        if (!u.password.equals(Store.hash(r.t("password")))) throw J.fail("账号或密码错误");
        return loggedIn(r, u);
    }

    /** One-pass login: the carrier check is not reachable here, so the stand-in takes the mobile it names. */
    static Object onePassLogin(Req r) {
        Store s = r.store;
        String mobile = r.mobile();
        if (mobile.isEmpty() && r.t("access_token").matches("\\d{11}")) mobile = r.t("access_token");
        if (mobile.isEmpty()) throw J.fail("一键登录校验失败，请使用验证码登录");
        Store.User u = account(s, mobile);
        if (u == null) u = s.createUser(mobile, "86");
        return loggedIn(r, u);
    }

    /** WeChat login: the OAuth code stands for the WeChat account (same code, same openid). */
    static Object wxLogin(Req r) {
        Store s = r.store;
        String code = r.t("code");
        if (code.isEmpty()) throw J.fail("微信授权失败");
        String openid = "o" + Store.hash("wx:" + code).substring(0, 27);
        for (Store.User u : s.users.values())
            if (openid.equals(u.openid) && !u.mobile.isEmpty()) return loggedIn(r, u);
        String pre = s.randomHex(8);
        s.wxPending.put(pre, openid);
        return J.msg("请绑定手机号", J.m("id", "0", "token", "", "is_register", 1, "mobile", "", "code", pre,
                "nickname", "微信用户", "avatar", r.abs("static/avatar.png"), "setpassword", 0, "hide_is_finishinfo", 0));
    }

    static Object bindMobile(Req r) {
        Store s = r.store;
        String mobile = r.mobile();
        s.checkSms(mobile, r.s("captcha"));
        String openid = s.wxPending.remove(r.t("code"));
        Store.User me = r.meOrNull();
        Store.User u = account(s, mobile);
        if (openid == null) {
            if (me == null) throw J.fail("绑定信息已失效，请重新登录");
            if (u != null && u != me) throw J.fail("该手机号已被其他账号使用");
            me.mobile = mobile;
            me.countrycode = r.country();
            return loggedIn(r, me);
        }
        if (u == null) u = s.createUser(mobile, r.country());
        else if (!u.openid.isEmpty() && !u.openid.equals(openid)) throw J.fail("该手机号已绑定其他微信");
        u.openid = openid;
        return loggedIn(r, u);
    }

    private static String checkPassword(String pwd) {
        if (pwd == null || pwd.length() < 6 || pwd.length() > 20) throw J.fail("密码长度为6-20位");
        return Store.hash(pwd);
    }

    static Object resetPwd(Req r) {
        Store s = r.store;
        String mobile = r.mobile();
        Store.User u = account(s, mobile);
        if (u == null) throw J.fail("该手机号未注册");
        String hash = checkPassword(r.s("newpassword"));
        s.checkSms(mobile, r.s("captcha"));
        u.password = hash;
        return J.msg("密码重置成功", "");
    }

    /** Changes the password; without oldpassword only a first password can be set. */
    static Object changePwd(Req r) {
        Store.User me = r.me();
        String hash = checkPassword(r.s("newpassword"));
        if (me.password != null) {
            if (!r.has("oldpassword")) throw J.fail("请输入原密码");
            if (!me.password.equals(Store.hash(r.s("oldpassword")))) throw J.fail("原密码错误");
        }
        me.password = hash;
        return J.msg("密码设置成功", "");
    }

    static Object changeMobile(Req r) {
        Store s = r.store;
        Store.User me = r.me();
        String mobile = r.mobile();
        if (!mobile.matches("\\d{5,15}")) throw J.fail("请输入正确的手机号");
        if (mobile.equals(me.mobile)) throw J.fail("新手机号不能与原手机号相同");
        if (s.userByMobile(mobile) != null) throw J.fail("该手机号已被其他账号使用");
        String oldSent = s.smsCodes.get(me.mobile), newSent = s.smsCodes.get(mobile);
        if (oldSent == null || !oldSent.equals(r.t("oldcaptcha"))) throw J.fail("原手机号验证码错误");
        if (newSent == null || !newSent.equals(r.t("captcha"))) throw J.fail("新手机号验证码错误");
        s.smsCodes.remove(me.mobile);
        s.smsCodes.remove(mobile);
        me.mobile = mobile;
        me.countrycode = r.country();
        return J.msg("手机号修改成功", "");
    }

    static Object bindOpenid(Req r) {
        Store.User me = r.me();
        String openid = r.t("wechat_openid");
        if (openid.isEmpty()) throw J.fail("微信授权失败");
        for (Store.User u : r.store.users.values())
            if (u != me && openid.equals(u.openid)) throw J.fail("该微信已绑定其他账号");
        me.openid = openid;
        return J.msg("绑定成功", "");
    }

    static Object cancelAccount(Req r) {
        Store.User me = r.me();
        me.cancelled = true;
        me.cancelTime = r.store.now();
        me.cancelReason = r.t("reason");
        r.store.revokeTokens(me);
        return J.msg("账号已注销", "");
    }

    static Map<String, Object> restoreInfo(Store s, Store.User u) {
        long deadline = u.cancelTime + Store.RESTORE_DAYS * 86400L;
        long left = u.cancelled ? Math.max(0, (deadline - s.now() + 86399) / 86400) : 0;
        boolean needPay = u.restoreCount >= Store.RESTORE_FREE && u.paidRestores == 0;
        return J.m("is_canceled", u.cancelled ? 1 : 0, "user_id", u.id, "mobile", u.mobile,
                "cancel_time", u.cancelled ? u.cancelTime : 0, "days_remaining", left,
                "can_restore", u.cancelled && s.now() <= deadline && !needPay ? 1 : 0, "restore_count", u.restoreCount,
                "free_count", Store.RESTORE_FREE, "free_remaining", Math.max(0, Store.RESTORE_FREE - u.restoreCount),
                "need_pay", needPay ? 1 : 0, "restore_fee", Store.RESTORE_FEE, "interval_days", Store.RESTORE_DAYS,
                "is_legacy_first_restore", 0);
    }

    private static Store.User restoreTarget(Req r) {
        Store.User u = r.store.userByMobile(r.mobile());
        if (u == null) throw J.fail("账号不存在");
        return u;
    }

    static Object checkRestore(Req r) {
        return restoreInfo(r.store, restoreTarget(r));
    }

    static Object restore(Req r) {
        Store s = r.store;
        Store.User u = restoreTarget(r);
        if (!u.cancelled) throw J.fail("账号无需恢复");
        if (s.now() > u.cancelTime + Store.RESTORE_DAYS * 86400L) throw J.fail("已超过恢复期限，账号无法恢复");
        if (u.restoreCount >= Store.RESTORE_FREE) {
            if (u.paidRestores == 0) throw J.fail(J.NEED_PAY, "免费恢复次数已用完，需要付费恢复", restoreInfo(s, u));
            u.paidRestores--;
        }
        u.restoreCount++;
        u.cancelled = false;
        u.cancelTime = 0;
        return J.msg("账号已恢复，请重新登录", restoreInfo(s, u));
    }

    static Object restoreOrder(Req r) {
        Store.User u = restoreTarget(r);
        if (!u.cancelled) throw J.fail("账号无需恢复");
        Store.Order o = r.store.order(u, "restore", 0, Store.RESTORE_FEE, 0, 0, r.t("pay_type"));
        o.mobile = u.mobile;
        return WalletHandlers.payload(r, o, "账号恢复");
    }
}
