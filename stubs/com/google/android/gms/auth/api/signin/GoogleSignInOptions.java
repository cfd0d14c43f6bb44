// Stand-in for Google Sign-In (play-services-auth, not served here): the options a sign-in asks for.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GoogleSignInOptions {

    /**
     * Empty here, while the real DEFAULT_SIGN_IN asks for the user's ID and basic profile.
     */
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(new ArrayList<>(), false);

    private final List<Scope> scopes;
    private final boolean requestEmail;

    private GoogleSignInOptions(List<Scope> scopes, boolean requestEmail) {
        this.scopes = scopes;
        this.requestEmail = requestEmail;
    }

    public static final class Builder {
        private final List<Scope> scopes;
        private boolean requestEmail;

        public Builder(GoogleSignInOptions options) {
            this.scopes = new ArrayList<>(options.scopes);
            this.requestEmail = options.requestEmail;
        }

        public Builder requestEmail() {
            requestEmail = true;
            return this;
        }

        public Builder requestScopes(Scope scope, Scope... more) {
            scopes.add(scope);
            scopes.addAll(Arrays.asList(more));
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(scopes, requestEmail);
        }
    }
}
