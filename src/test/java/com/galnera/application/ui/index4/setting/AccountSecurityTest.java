/*
 * Drives AccountSecurityActivity and the screens it starts, each built by Backend.next from the
 * intent the previous screen recorded. The first test registers a real name through the API,
 * refreshes the cached userinfo, binds an Alipay account and a bank card, and checks the stored
 * values through the API. The second picks a deletion reason and confirms deletion, then checks
 * that logging in again is refused with code -2 and that the server kept the reason. The third
 * changes the mobile using SMS codes sent to the old and the new number.
 */
package com.galnera.application.ui.index4.setting;

import static com.galnera.application.ui.index4.setting.Backend.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.galnera.application.ui.index4.setting.accountsecurity.AccountSecurityActivity;
import com.galnera.application.ui.index4.setting.accountsecurity.accountdelete.AccountDeleteActivity;
import com.galnera.application.ui.index4.setting.accountsecurity.accountdelete.AccountDeleteCfmActivity;
import com.galnera.application.ui.index4.setting.accountsecurity.alipaybind.AlipayBindActivity;
import com.galnera.application.ui.index4.setting.accountsecurity.bankcard.BankCardBindActivity;
import com.galnera.application.ui.index4.setting.accountsecurity.changemobile.ChangeMobileActivity;
import com.galnera.tken.R;
import com.google.gson.JsonObject;
import com.tencent.mmkv.MMKV;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The account security screen and the screens it opens: bind accounts, delete the account; changing the mobile. */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest {
    @BeforeClass
    public static void backend() {
        start();
    }

    @Test
    public void alipayAndBankCardAreBoundAfterRealName() throws Exception {
        login("13900000031");
        post("api/Userbank/realname", "realname", "张三", "idnumber", "11010519491231002X");
        // The userinfo is cached again after the real-name call, and the Alipay screen is then
        // expected to fill its name field with the registered name.
        storeUser();
        AccountSecurityActivity security = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        security.findViewById(R.id.ll_alipay_bind).performClick();
        // next waits until the security screen has recorded a started activity, consumes it and
        // builds AlipayBindActivity from it.
        AlipayBindActivity alipay = next(security, AlipayBindActivity.class);
        until(() -> text(alipay, R.id.et_name).equals("张三"));
        type(alipay, R.id.et_account, "zhangsan@example.com");
        alipay.findViewById(R.id.btn_submit).performClick();
        // The bind screen finishes after a successful submit, so finishing marks the bind as done.
        until(alipay::isFinishing);

        security.findViewById(R.id.ll_bank_bind).performClick();
        BankCardBindActivity bank = next(security, BankCardBindActivity.class);
        assertEquals("绑定银行卡", text(bank, R.id.tv_title));
        type(bank, R.id.et_account, "6222020202020202020");
        // The bank name goes into et_id_number and is later read back as open_bank, so on this
        // screen that field holds the bank.
        type(bank, R.id.et_id_number, "招商银行");
        bank.findViewById(R.id.btn_submit).performClick();
        until(bank::isFinishing);
        // Both bindings are checked on the server, the Alipay account as pay_no and the bank as
        // open_bank.
        assertEquals("zhangsan@example.com", post("api/Userbank/alipay_info").getAsJsonObject("data").get("pay_no").getAsString());
        assertEquals("招商银行", post("api/Userbank/bank_info").getAsJsonObject("data").get("open_bank").getAsString());
    }

    @Test
    public void accountIsDeletedAfterTheReasonAndTheConfirmation() throws Exception {
        login("13900000032");
        AccountSecurityActivity security = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        security.findViewById(R.id.btn_account_delete).performClick();
        AccountDeleteActivity reason = next(security, AccountDeleteActivity.class);
        // Row 2 of the reason list is selected, and the server must later hold 找到对象 as the reason.
        item(reason, R.id.recyclerView, 2).performClick();
        reason.findViewById(R.id.btn_submit).performClick();
        AccountDeleteCfmActivity confirm = next(reason, AccountDeleteCfmActivity.class);
        confirm.findViewById(R.id.btn_submit).performClick();
        // The confirm text is searched in the confirmation activity's own window and clicked as
        // soon as it appears.
        until(() -> clickText(confirm.getWindow().getDecorView(), "确认注销"));
        // With "x" as the default, an absent key never counts, so the wait only ends once the app
        // stores an empty token.
        until(() -> MMKV.defaultMMKV().decodeString("token", "x").isEmpty());
        post("api/sms/send", "mobile", "13900000032", "countrycode", "+86");
        // A fresh SMS code is requested for the deleted number, and the login is expected to
        // answer with code -2.
        JsonObject again = post("api/user/mobilelogin", "mobile", "13900000032", "captcha", server.smsCode("13900000032"), "countrycode", "+86");
        assertEquals(-2, again.get("code").getAsInt());
        // No login succeeded after the deletion, so userId still holds the deleted account's id.
        assertEquals("找到对象", server.cancelReason(Integer.parseInt(userId)));
    }

    @Test
    public void mobileIsChangedWithCodesSentToBothNumbers() throws Exception {
        login("13900000033");
        ChangeMobileActivity a = Robolectric.buildActivity(ChangeMobileActivity.class).setup().get();
        // The current number's area code starts as +86.
        assertEquals("+86", text(a, R.id.tv_area_code));
        click(a, R.id.tv_code);
        // The code is sent asynchronously, so the test waits until the server has recorded one for
        // the old number.
        until(() -> server.smsCode("13900000033") != null);
        type(a, R.id.et_code, server.smsCode("13900000033"));
        a.findViewById(R.id.tv_area_code_new).performClick();
        // The area code picker is opened for a result and answered directly with RESULT_OK and
        // content +86, so no picker screen is built.
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("content", "+86"));
        type(a, R.id.et_mobile_new, "13900000034");
        click(a, R.id.tv_code_new);
        // The second code must be sent to the new number, so the server is polled for that
        // number's code.
        until(() -> server.smsCode("13900000034") != null);
        type(a, R.id.et_code_new, server.smsCode("13900000034"));
        click(a, R.id.btn_submit);
        until(a::isFinishing);
        // The server must now report the new number for the same account.
        assertEquals("13900000034", me().get("mobile").getAsString());
    }
}
