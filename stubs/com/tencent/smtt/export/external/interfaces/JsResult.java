// Stand-in for the Tencent X5 (TBS) JsResult: answers the system WebView's dialog.
package com.tencent.smtt.export.external.interfaces;

public class JsResult {
    private final android.webkit.JsResult result;

    public JsResult(android.webkit.JsResult result) {
        this.result = result;
    }

    public void cancel() {
        result.cancel();
    }
}
