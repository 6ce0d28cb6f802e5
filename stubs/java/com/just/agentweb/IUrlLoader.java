// Stand-in for AgentWeb 4.0.x (not served in a usable form): loads pages in the web view.
package com.just.agentweb;

public interface IUrlLoader {
    void reload();
}
