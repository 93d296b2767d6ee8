/*
 * Shows a URL in a full-screen WebView whose views are built in code, with no layout file. loadUrl
 * packs the url and title into an Intent, and onCreate reads them back, builds the toolbar above
 * the WebView and loads the page. A non-empty title extra always wins; only when it is empty does
 * the page's own title, reported by the chrome client, fill the toolbar. Both the back key and the
 * toolbar arrow first walk the WebView's history before closing the screen.
 */
package com.galnera.mylibrary.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.galnera.mylibrary.R;

/** A page in a WebView under a toolbar with the given title (or else the page's own title). */
public class WebViewActivity extends AppCompatActivity {
    private WebView webView;

    public static void loadUrl(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class).putExtra("url", url).putExtra("title", title);
        // Starting an activity from a context that is not an Activity, such as the application,
        // needs FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        Toolbar toolbar = new Toolbar(this);
        toolbar.setTitle(title);
        toolbar.setNavigationIcon(R.drawable.ic_my_library_back);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to a browser app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                if (TextUtils.isEmpty(title)) toolbar.setTitle(pageTitle);
            }
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(toolbar);
        // A height of 0 with weight 1 lets the WebView take all the height left under the toolbar.
        root.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) webView.goBack();
        else super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Runs before super so the WebView releases its resources while the activity is still
        // being torn down.
        webView.destroy();
        super.onDestroy();
    }
}
