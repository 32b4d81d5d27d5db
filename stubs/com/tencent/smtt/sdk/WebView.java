// Stand-in for the Tencent X5 (TBS) WebView: a frame around the system WebView, taking the X5 client types.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.JsResult;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.widget.FrameLayout;

public class WebView extends FrameLayout {
    private final android.webkit.WebView inner;
    private WebViewClient webViewClient;
    private WebChromeClient webChromeClient;

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inner = new android.webkit.WebView(context) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
                WebView.this.onScrollChanged(l, t, oldl, oldt);
            }
        };
        addView(inner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public WebSettings getSettings() {
        return inner.getSettings();
    }

    public WebViewClient getWebViewClient() {
        return webViewClient;
    }

    public void setWebViewClient(WebViewClient client) {
        webViewClient = client;
        // Only shouldOverrideUrlLoading reaches the X5 client here, whereas the real X5 WebView
        // also passes page events such as onPageStarted and onPageFinished to it.
        inner.setWebViewClient(new android.webkit.WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                return client != null && client.shouldOverrideUrlLoading(WebView.this, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, WebResourceRequest request) {
                if (client == null) return false;
                Uri url = request.getUrl();
                return client.shouldOverrideUrlLoading(WebView.this,
                        (com.tencent.smtt.export.external.interfaces.WebResourceRequest) () -> url);
            }
        });
    }

    public WebChromeClient getWebChromeClient() {
        return webChromeClient;
    }

    public void setWebChromeClient(WebChromeClient client) {
        webChromeClient = client;
        // Only onJsAlert is passed on here, whereas the real X5 WebView hands its client the other
        // callbacks too, such as onProgressChanged.
        inner.setWebChromeClient(new android.webkit.WebChromeClient() {
            @Override
            public boolean onJsAlert(android.webkit.WebView view, String url, String message, JsResult result) {
                return client != null && client.onJsAlert(WebView.this, url, message,
                        new com.tencent.smtt.export.external.interfaces.JsResult(result));
            }
        });
    }

    public void addJavascriptInterface(Object object, String name) {
        inner.addJavascriptInterface(object, name);
    }

    public void removeJavascriptInterface(String name) {
        inner.removeJavascriptInterface(name);
    }

    public void loadUrl(String url) {
        inner.loadUrl(url);
    }

    public int getContentHeight() {
        return inner.getContentHeight();
    }

    @SuppressWarnings("deprecation")
    public float getScale() {
        return inner.getScale();
    }

    public int getWebScrollY() {
        return inner.getScrollY();
    }

    /** The system WebView inside, for tests that play the page's part. */
    public android.webkit.WebView getView() {
        return inner;
    }
}
