package app.playback;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import g5.c_2;

public final class InAppWebClient extends WebViewClient {
    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        if (webView != null) {
            c_2.i(str);
            webView.loadUrl(str);
        }
        return true;
    }
}
