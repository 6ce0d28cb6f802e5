// Stand-in for AgentWeb 4.0.x (not served in a usable form): lets the app veto permissions a page asks for.
package com.just.agentweb;

public interface PermissionInterceptor {
    boolean intercept(String url, String[] permissions, String action);
}
