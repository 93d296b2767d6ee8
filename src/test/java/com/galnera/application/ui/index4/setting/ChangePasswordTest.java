/*
 * Checks the change-password screen: a confirmation that differs is refused with a toast and the
 * screen stays open, then a matching entry is saved and the new password signs in over the API.
 */
package com.galnera.application.ui.index4.setting;

import static com.galnera.application.ui.index4.setting.Backend.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;


import com.galnera.application.ui.index4.setting.accountsecurity.changepassword.ChangePasswordActivity;
import com.galnera.tken.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {
    @BeforeClass
    public static void backend() {
        start();
    }

    @Test
    public void mismatchIsRefusedThenTheNewPasswordIsSaved() throws Exception {
        login("13900000001");
        // Puts the account's password at a known value before the screen is used, so the
        // old-password field typed below matches it.
        post("api/user/changepwd", "newpassword", "old12345");
        ChangePasswordActivity a = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        type(a, R.id.et_password, "old12345");
        type(a, R.id.et_password_new, "new12345");
        type(a, R.id.et_password_new2, "new54321");
        click(a, R.id.btn_submit);
        // The toast reports that the two new entries differ, and the screen stays open so the
        // confirmation can be corrected.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        type(a, R.id.et_password_new2, "new12345");
        click(a, R.id.btn_submit);
        until(a::isFinishing);
        // A code of "1" means the server accepted the login with the new password, which proves
        // the change was stored.
        String pwdLogin = post("api/user/login", "account", "13900000001", "password", "new12345", "countrycode", "+86").get("code").getAsString();
        assertEquals("1", pwdLogin);
    }
}
