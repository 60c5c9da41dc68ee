/*
 * Keeps link navigation inside the same WebView: each URL is loaded there, and returning true
 * tells the WebView not to hand it off.
 */
package app.playback;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import util.NullChecks;

public final class InAppWebClient extends WebViewClient {
    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if (webView != null) {
            NullChecks.checkNotNull(url);
            webView.loadUrl(url);
        }
        return true;
    }
}
