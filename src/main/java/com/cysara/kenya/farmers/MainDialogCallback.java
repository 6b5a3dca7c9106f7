/*
 * Callback attached to MainActivity's logoutDialog. Each override first calls the superclass
 * handler and then works on the activity's shared logoutDialog and sessionManager fields, so both
 * fields must be set before the dialog is shown.
 */
package com.cysara.kenya.farmers;

/**
 * Every button outcome dismisses the logout dialog; only onPositive also clears the stored
 * session.
 */
class MainDialogCallback extends com.afollestad.materialdialogs.MaterialDialog.ButtonCallback {
    /**
     * Activity whose logoutDialog and sessionManager this callback reads; it is set once, in the
     * constructor.
     */
    final MainActivity activity;

    MainDialogCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(com.afollestad.materialdialogs.MaterialDialog dialog) {
        super.onPositive(dialog);
        activity.logoutDialog.dismiss();
        activity.sessionManager.clearSession();
    }

    @Override
    public void onNegative(com.afollestad.materialdialogs.MaterialDialog dialog) {
        super.onNegative(dialog);
        activity.logoutDialog.dismiss();

    }

    @Override
    public void onNeutral(com.afollestad.materialdialogs.MaterialDialog dialog) {
        super.onNeutral(dialog);
        activity.logoutDialog.dismiss();
    }
}
