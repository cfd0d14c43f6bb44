package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;

/**
 * Google sign-in for Drive with the given scopes: starts the sign-in screen, signs out, and gives
 * the signed-in account, which also serves as the credential of Drive uploads.
 */
public class GoogleDriveClient implements SignInResult {

    public static final Scope DRIVE_SCOPE = new Scope("https://www.googleapis.com/auth/drive");

    private final Context context;
    private final GoogleSignInClient signInClient;

    public GoogleDriveClient(Context context, Scope scope, Scope[] extraScopes) {
        this.context = context;
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestScopes(scope, extraScopes)
                .build();
        signInClient = GoogleSignIn.getClient(context, options);
    }

    /** The result comes back to the activity's onActivityResult under requestCode. */
    public void signIn(Activity activity, int requestCode) {
        activity.startActivityForResult(signInClient.getSignInIntent(), requestCode);
    }

    public Task<Void> signOut() {
        return signInClient.signOut();
    }

    @Override
    public GoogleSignInAccount getSignInAccount() {
        return GoogleSignIn.getLastSignedInAccount(context);
    }

    /** The account Drive requests are authorised with; null when nobody is signed in. */
    public GoogleSignInAccount getCredential() {
        return getSignInAccount();
    }
}
