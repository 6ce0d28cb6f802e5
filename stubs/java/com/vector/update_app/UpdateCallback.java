// Stand-in for update-app (com.vector.update_app, not served in a usable form): the steps of one update check, overridden by the app.
package com.vector.update_app;

public abstract class UpdateCallback {

    /** Turns the server's answer into a bean; an update exists when its update flag is "Yes". */
    protected abstract UpdateAppBean parseJson(String json);

    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
        updateAppManager.showDialogFragment();
    }

    protected void onBefore() {
    }

    protected void onAfter() {
    }

    protected void noNewApp(String error) {
    }
}
