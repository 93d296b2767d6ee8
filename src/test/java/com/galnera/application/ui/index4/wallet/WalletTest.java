/*
 * Exercises the wallet flows (recharge, income-to-gold exchange and withdrawal) through
 * Robolectric activities backed by the Backend base class and its shared server. Each test creates
 * its user through login or earner, then drives the real screens and checks the results both on
 * screen and by calling the backend API directly with the user's token. Flows that cross screens
 * follow the launched activity with started, and asynchronous loads are awaited with until. The
 * last test seeds an exchange and a withdrawal through the API so that only the history screens
 * are exercised.
 */
package com.galnera.application.ui.index4.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galnera.application.ui.index4.exchange.ExchangeActivity;
import com.galnera.application.ui.index4.moneyhistory.MoneyHistoryActivity;
import com.galnera.application.ui.index4.moneyhistory.MoneyHistoryFragment;
import com.galnera.application.ui.index4.wallet.benifit.IncomeFragment;
import com.galnera.application.ui.index4.wallet.recharge.RechargeFragment;
import com.galnera.application.ui.index4.withdrawal.WithdrawalActivity;
import com.galnera.application.ui.index4.withdrawal.WithdrawalAdapter;
import com.galnera.tken.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The wallet: recharge (order left unpaid), income to gold, withdrawal, and the logs of what they did. */
public class WalletTest extends Backend {
    /**
     * Reads the balance from the API rather than the UI, so assertions do not depend on what the
     * screen has refreshed.
     */
    private static JSONObject wallet(JSONObject me) throws Exception {
        return (JSONObject) call("api/userwallet/my_wallet", me.getString("token"));
    }

    /**
     * Fails with a ClassCastException if the view with that id is not a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A user with income, real name and a bound Alipay account, signed in again so the app knows it. */
    private static JSONObject earner(String mobile) throws Exception {
        // The first login's token is used to set the real name and bind Alipay before the user
        // signs in again.
        String token = login(mobile).getString("token");
        // The ID number is a fixed 14-digit prefix plus the mobile's last four digits, e.g.
        // "13800000702" gives "110101199003070702", so each test's user gets a distinct
        // 18-character number.
        call("api/Userbank/realname", token, "realname", "张三", "idnumber", "11010119900307" + mobile.substring(7));
        call("api/Userbank/bindAlipay", token, "pay_no", "zhangsan@example.com");
        JSONObject me = login(mobile);
        // Every earner starts with 100 of income: the exchange and withdrawal tests expect
        // "100.00" before acting and "90.00" after a 10.00 tier.
        server.addMoney(me.getIntValue("id"), 100);
        return me;
    }

    private static Wallet2Activity openWallet() {
        return Robolectric.buildActivity(Wallet2Activity.class).setup().get();
    }

    @Test
    public void rechargeTiersListedAndOrderStaysUnpaid() throws Exception {
        JSONObject me = login("13800000701");
        Wallet2Activity wallet = openWallet();
        RecyclerView tiers = rows(() -> fragment(wallet, RechargeFragment.class));
        View page = fragment(wallet, RechargeFragment.class).requireView();
        // The first recharge tier shown offers 60 gold for ￥6.
        assertEquals("60", text(tiers.getChildAt(0), R.id.tv_gold));
        assertEquals("￥6", text(tiers.getChildAt(0), R.id.btn_buy));
        // Choose Alipay before submitting so the order is placed for that payment method.
        page.findViewById(R.id.ll_alipay_pay).performClick();
        click(page.findViewById(R.id.btn_submit));
        until(() -> toast() != null);
        // Payment fails because Alipay is not installed, but the order must still exist on the
        // server and no gold may be credited.
        assertEquals("支付失败：Alipay is not installed", toast());
        assertNotNull(server.lastOrderNo(me.getIntValue("id")));
        assertEquals(0, wallet(me).getIntValue("gold"));
    }

    @Test
    public void incomeExchangedForGold() throws Exception {
        JSONObject me = earner("13800000702");
        // Record gold first so the check below is relative to the starting balance.
        int gold = wallet(me).getIntValue("gold");
        Wallet2Activity wallet = openWallet();
        until(() -> fragment(wallet, IncomeFragment.class) != null);
        fragment(wallet, IncomeFragment.class).requireView().findViewById(R.id.tv_dui_huan).performClick();
        ExchangeActivity exchange = started(ExchangeActivity.class);
        RecyclerView tiers = exchange.findViewById(R.id.recyclerView);
        // Wait for the tiers and for the money display to show the earner's 100.00; the submit
        // goes to the first tier by default.
        until(() -> tiers.getChildCount() > 0 && "100.00".equals(text(exchange.getWindow().getDecorView(), R.id.tv_money)));
        exchange.findViewById(R.id.btn_submit).performClick();
        until(() -> "90.00".equals(text(exchange.getWindow().getDecorView(), R.id.tv_money)));
        // The first exchange tier takes 10.00 of income (100.00 to 90.00) and adds 100 gold.
        assertEquals(gold + 100, wallet(me).getIntValue("gold"));
        until(() -> exchange.findViewById(R.id.btn_submit).isEnabled());
        assertTrue(exchange.findViewById(R.id.btn_submit).isEnabled()); // the submit button is usable again for the next exchange
    }

    @Test
    public void withdrawalRequestedToTheBoundAccount() throws Exception {
        JSONObject me = earner("13800000703");
        Wallet2Activity wallet = openWallet();
        until(() -> fragment(wallet, IncomeFragment.class) != null);
        fragment(wallet, IncomeFragment.class).requireView().findViewById(R.id.tv_ti_xian).performClick();
        WithdrawalActivity withdrawal = started(WithdrawalActivity.class);
        RecyclerView tiers = withdrawal.findViewById(R.id.recyclerView);
        until(() -> tiers.getChildCount() > 0);
        withdrawal.findViewById(R.id.ll_alipay).performClick();
        tiers.getChildAt(0).performClick();
        withdrawal.findViewById(R.id.btn_submit).performClick();
        until(() -> "90.00".equals(text(withdrawal.getWindow().getDecorView(), R.id.tv_money)));
        // This is the user's only withdrawal, so the log's first entry is the one just made, for
        // the 10.00 of the first tier.
        JSONObject log = ((JSONArray) call("api/Takecash/take_cash_log", me.getString("token"))).getJSONObject(0);
        assertEquals("-10.00", log.getString("change_value"));
    }

    @Test
    public void withdrawalRefusesABareDotAndAnAmountNoLongerShownSelected() throws Exception {
        // a custom amount of only "." asks for an amount; a preset picked before the list reloads on return is not submitted
        JSONObject me = earner("13800000705");
        ActivityController<WithdrawalActivity> controller = Robolectric.buildActivity(WithdrawalActivity.class).setup();
        WithdrawalActivity withdrawal = controller.get();
        RecyclerView tiers = withdrawal.findViewById(R.id.recyclerView);
        // Five amount rows are expected, the fifth being the one with a custom amount field.
        until(() -> tiers.getChildCount() == 5);
        withdrawal.findViewById(R.id.ll_alipay).performClick();
        tiers.getChildAt(4).performClick();
        // Typing waits until the fifth row's view_block is hidden after the tap.
        until(() -> tiers.getChildCount() == 5 && tiers.getChildAt(4).findViewById(R.id.view_block).getVisibility() == View.GONE);
        EditText custom = tiers.getChildAt(4).findViewById(R.id.et_custom);
        custom.requestFocus();
        custom.setText(".");
        click(withdrawal.findViewById(R.id.btn_submit));
        assertEquals("请填写提现金额", toast());

        tiers.getChildAt(0).performClick();
        // Keep the current list object so the reload can be detected by identity below.
        Object shown = ((WithdrawalAdapter) tiers.getAdapter()).getData();
        // Pausing and resuming reloads the list, so the preset picked above is no longer shown as
        // selected.
        controller.pause().resume();
        // A new data object plus all five rows means the reload finished before submitting.
        until(() -> ((WithdrawalAdapter) tiers.getAdapter()).getData() != shown && tiers.getChildCount() == 5);
        click(withdrawal.findViewById(R.id.btn_submit));
        assertEquals("请先选择您要提现的金额", toast());
        // Neither refused request may have touched the balance, which stays at the earner's
        // 100.00.
        assertEquals("100.00", wallet(me).getString("money"));
    }

    @Test
    public void moneyHistoryListsExchangeAndWithdrawal() throws Exception {
        JSONObject me = earner("13800000704");
        // The exchange and the withdrawal are made through the API, so this test only covers the
        // history screens.
        call("api/userwallet/exchange", me.getString("token"), "rc_id", "1");
        call("api/Takecash/take_cash", me.getString("token"), "type", "1", "rc_id", "2");

        // Each history screen is reached from its own activity's history button, started directly
        // rather than through the wallet.
        ExchangeActivity exchange = Robolectric.buildActivity(ExchangeActivity.class).setup().get();
        exchange.findViewById(R.id.tv_history).performClick();
        MoneyHistoryActivity exchanges = started(MoneyHistoryActivity.class);
        // Both histories use MoneyHistoryActivity, so the title shows that this one lists
        // exchanges.
        assertEquals("兑换记录", text(exchanges.getWindow().getDecorView(), R.id.tv_topbar_title));
        RecyclerView rows = rows(() -> fragment(exchanges, MoneyHistoryFragment.class));
        assertEquals("+100", text(rows.getChildAt(0), R.id.tv_money));

        WithdrawalActivity withdrawal = Robolectric.buildActivity(WithdrawalActivity.class).setup().get();
        withdrawal.findViewById(R.id.tv_log).performClick();
        MoneyHistoryActivity cash = started(MoneyHistoryActivity.class);
        RecyclerView cashRows = rows(() -> fragment(cash, MoneyHistoryFragment.class));
        // Withdrawal option rc_id 2 moves 50.00, shown as a negative change.
        assertEquals("-50.00", text(cashRows.getChildAt(0), R.id.tv_money));
    }
}
