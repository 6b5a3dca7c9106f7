/*
 * Toggles login state from the menu. The title is refreshed first; a "Login" title then opens the
 * Login screen, and any other title clears the session and refreshes the title again.
 */
package com.cysara.kenya.farmers;

import android.content.Intent;
import android.view.MenuItem;

class LoginMenuItemListener implements MenuItem.OnMenuItemClickListener {
    final MainActivity activity;

    LoginMenuItemListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Refreshing before the check makes the decision follow the current session rather than an
        // outdated title.
        activity.updateLoginMenuTitle();
        if (activity.logoutMenuItem.getTitle().equals("Login")) {
            Intent intent = new Intent(activity, Login.class);
            activity.startActivity(intent);
        } else {
            activity.sessionManager.clearSession();
            activity.updateLoginMenuTitle();
        }
        return true;
    }
}
