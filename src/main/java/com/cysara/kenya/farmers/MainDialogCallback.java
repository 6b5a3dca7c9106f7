package com.cysara.kenya.farmers;

/**
 * Every button outcome dismisses the logout dialog; only the b outcome also clears the stored
 * session.
 */
class MainDialogCallback extends com.afollestad.materialdialogs.l {
    final MainActivity activity;

    MainDialogCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(com.afollestad.materialdialogs.f dialog) {
        super.b(dialog);
        activity.logoutDialog.dismiss();
        activity.sessionManager.clearSession();
    }

    @Override
    public void c(com.afollestad.materialdialogs.f dialog) {
        super.c(dialog);
        activity.logoutDialog.dismiss();

    }

    @Override
    public void d(com.afollestad.materialdialogs.f dialog) {
        super.d(dialog);
        activity.logoutDialog.dismiss();
    }
}
