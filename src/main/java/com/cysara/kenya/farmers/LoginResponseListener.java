package com.cysara.kenya.farmers;

import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

class LoginResponseListener implements com.android.volley.Response.Listener {
    final Login login;

    LoginResponseListener(Login login) {
        this.login = login;
    }

    @Override
    public void onResponse(Object o) {
        onLoginResponse((JSONObject) o);
    }

    /**
     * Stores the returned user as the session, then opens MainActivity. A reply missing any of the
     * six fields is only printed and nobody is signed in.
     */
    public void onLoginResponse(JSONObject user) {
        login.progressDialog.dismiss();
        try {
            login.sessionManager.saveUser(user.getString("email"), user.getString("phone"),
                    user.getString("firstname"), user.getString("lastname"),
                    user.getString("profile"), user.getString("town"));
            Intent intent = new Intent(login, MainActivity.class);
            login.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
