/*
 * Drives the VIP screen against the Backend test server. After a login, the activity loads its
 * package list and the member's status, and submit opens the dialog tagged DialogPay. Choosing
 * Alipay there ends in a failure toast. The server has still recorded an order for the user, and
 * the wallet reports is_vip 0, so creating the order grants nothing.
 */
package com.galnera.application.ui.index4.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.galnera.application.ui.index4.vip.VipActivity;
import com.galnera.tken.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The VIP center lists the packages; paying one creates an order that stays unpaid. */
public class VipTest extends Backend {
    @Test
    public void packagesListedAndOrderStaysUnpaid() throws Exception {
        JSONObject me = login("13800000501");
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        RecyclerView list = vip.findViewById(R.id.recyclerView);
        // The list and the status text load asynchronously. The test waits until more than one
        // package is bound, at least one row is laid out and the status text is non-empty before
        // reading any of them.
        until(() -> list.getAdapter().getItemCount() > 1 && list.getChildCount() > 0
                && ((TextView) vip.findViewById(R.id.tv_vip_time)).length() > 0);
        assertEquals("暂未激活会员", ((TextView) vip.findViewById(R.id.tv_vip_time)).getText().toString());
        assertNotNull(((TextView) list.getChildAt(0).findViewById(R.id.tv_price)).getText());

        vip.findViewById(R.id.btn_submit).performClick();
        until(() -> vip.getSupportFragmentManager().findFragmentByTag("DialogPay") != null);
        DialogFragment pay = (DialogFragment) vip.getSupportFragmentManager().findFragmentByTag("DialogPay");
        until(() -> pay.getView() != null);
        pay.requireView().findViewById(R.id.ll_alipay).performClick();
        until(() -> toast() != null);
        // The text after the colon is the memo the Alipay stubs return, so no payment can
        // complete.
        assertEquals("支付失败：Alipay is not installed", toast());
        String order = server.lastOrderNo(me.getIntValue("id"));
        assertNotNull(order);
        JSONObject user = (JSONObject) call("api/user/userInfo", me.getString("token"));
        assertEquals(0, user.getJSONObject("wallet").getIntValue("is_vip"));
    }
}
