package unnamed;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/**
 * Something that holds the outcome of a Google sign-in: the signed-in account, or null.
 */
public interface SignInResult {
    GoogleSignInAccount getSignInAccount();
}
