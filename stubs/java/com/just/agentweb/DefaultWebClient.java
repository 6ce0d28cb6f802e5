// Stand-in for AgentWeb 4.0.x (not served in a usable form): only the choice of how other apps' links are opened.
package com.just.agentweb;

public class DefaultWebClient {

    public enum OpenOtherPageWays {
        DISALLOW
    }
}
