/*
 * Builds a field and a save button in code; saving stores the trimmed key in the "app_keys"
 * preferences, sets RESULT_OK and finishes, and AppKeyManagerViewModel later lists those stored
 * entry names.
 */
package com.hyphenate.chatdemo.section.me.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.hyphenate.chatdemo.section.base.BaseActivity;

/** Adds an app key to the stored ones (preferences "app_keys"). */
public class AppKeyAddActivity extends BaseActivity {
    /**
     * The caller sees RESULT_OK under requestCode only after a key was saved; leaving by back
     * keeps the default canceled result.
     */
    public static void actionStartForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, AppKeyAddActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        EditText input = new EditText(this);
        input.setHint("appkey");
        Button save = new Button(this);
        save.setText("保存");
        root.addView(input);
        root.addView(save);
        setContentView(root);
        save.setOnClickListener(v -> {
            String key = input.getText().toString().trim();
            // An empty or whitespace-only entry only shows a toast and keeps the screen open.
            if (TextUtils.isEmpty(key)) {
                showToast("请输入appkey");
                return;
            }
            // The key itself is the preference name and the value is always true, so saving the
            // same key twice leaves one entry; apply writes asynchronously.
            getSharedPreferences("app_keys", Context.MODE_PRIVATE).edit().putBoolean(key, true).apply();
            setResult(RESULT_OK);
            finish();
        });
    }
}
