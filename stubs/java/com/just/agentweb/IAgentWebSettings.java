// Stand-in for AgentWeb 4.0.x (not served in a usable form): access to the web view's settings.
package com.just.agentweb;

import android.webkit.WebSettings;

public interface IAgentWebSettings {
    WebSettings getWebSettings();
}
