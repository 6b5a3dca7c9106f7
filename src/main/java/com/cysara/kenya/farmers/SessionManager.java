/*
 * Stores and reads a login session in private SharedPreferences. saveUser writes six profile
 * strings and a logged-in flag in one commit, isLoggedIn reads that flag, getUserDetails returns
 * the strings in a map, and clearSession wipes the whole file. Each instance creates one Editor at
 * construction and reuses it for all writes.
 */
package com.cysara.kenya.farmers;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * Keeps the logged-in user in the preferences file "Famappuser".
 */
public class SessionManager {

	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	int mode = Context.MODE_PRIVATE;

	Context context;

	public SessionManager(Context context) {
		this.context = context;

		prefs = this.context.getSharedPreferences("Famappuser", mode);
		editor = prefs.edit();
	}

	public void saveUser(String email, String phone, String first,
			String last, String profile, String town) {

		editor.putBoolean("IsLoggedIn", true);
		
		editor.putString("firstname", first);
		editor.putString("lastname", last);
		editor.putString("email", email);
		editor.putString("phone", phone);
		
		editor.putString("profile", profile);
		editor.putString("town", town);

		// commit writes synchronously and returns whether it succeeded; the result is not checked.
		editor.commit();

	}

	public boolean isLoggedIn() {

		return readLoggedInFlag();
	}

	public HashMap getUserDetails() {

		// Keys never saved map to null, so before saveUser runs every value in the map is null.
		HashMap user = new HashMap();
		user.put("phone", prefs.getString("phone", null));
		user.put("firstname", prefs.getString("firstname", null));
		user.put("lastname", prefs.getString("lastname", null));
		user.put("email", prefs.getString("email", null));
		user.put("profile", prefs.getString("profile", null));
		user.put("town", prefs.getString("town", null));

		return user;

	}

	public void clearSession() {

		editor.clear();
		// Clearing also removes IsLoggedIn, so isLoggedIn then returns false.
		editor.commit();

	}

	public boolean readLoggedInFlag() {
		return prefs.getBoolean("IsLoggedIn", false);
	}

}
