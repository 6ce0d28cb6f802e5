// Stand-in for update-app (com.vector.update_app, not served in a usable form): receives exceptions raised during the update check.
package com.vector.update_app.listener;

public interface ExceptionHandler {
    void onException(Exception e);
}
