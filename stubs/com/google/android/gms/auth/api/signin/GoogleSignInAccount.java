// Stand-in for Google Sign-In (play-services-auth, not served here): a signed-in Google account.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {

    private final String email;
    private final String displayName;
    private final String idToken;

    /**
     * Public here, unlike Play services, whose apps get accounts from sign-in calls.
     */
    public GoogleSignInAccount(String email, String displayName, String idToken) {
        this.email = email;
        this.displayName = displayName;
        this.idToken = idToken;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getIdToken() {
        return idToken;
    }
}
