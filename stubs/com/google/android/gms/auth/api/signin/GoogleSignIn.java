// Stand-in for Google Sign-In (play-services-auth, not served here): keeps the last signed-in
// account in the app's preferences. A sign-in result intent carries the account as extras
// ("email", "displayName", "idToken"); nothing signs in unless such a result is handed over.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {

    private static final String PREFS = "google_sign_in";

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String email = prefs.getString("email", null);
        if (email == null) return null;
        return new GoogleSignInAccount(email, prefs.getString("displayName", null), prefs.getString("idToken", null));
    }

    /** Reads the account from a sign-in result and remembers it as the last signed-in one. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Context context, Intent data) {
        if (data == null || data.getStringExtra("email") == null) {
            return Tasks.forException(new IllegalStateException("No account in the sign-in result"));
        }
        GoogleSignInAccount account = new GoogleSignInAccount(data.getStringExtra("email"),
                data.getStringExtra("displayName"), data.getStringExtra("idToken"));
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString("email", account.getEmail())
                .putString("displayName", account.getDisplayName())
                .putString("idToken", account.getIdToken())
                .apply();
        return Tasks.forResult(account);
    }

    static void clear(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
