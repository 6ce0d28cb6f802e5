// Stand-in for AgentWeb 4.0.x (not served in a usable form): passes the activity's lifecycle on to the web view.
package com.just.agentweb;

public interface WebLifeCycle {
    void onResume();

    void onDestroy();
}
