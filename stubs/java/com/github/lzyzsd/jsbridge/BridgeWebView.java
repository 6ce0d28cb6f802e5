// Stand-in for JsBridge (not served in a usable form): a plain WebView; the app registers no handlers.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.webkit.WebView;

public class BridgeWebView extends WebView {

    public BridgeWebView(Context context) {
        super(context);
    }
}
