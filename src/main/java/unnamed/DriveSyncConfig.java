package unnamed;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/**
 * Settings of one upload run: the Google credential for Drive items, the Dropbox access token for
 * Dropbox items, and the app context the uploader needs.
 */
public class DriveSyncConfig {

    private static DriveSyncConfig instance;

    private final Context context;
    private GoogleSignInAccount credential;
    private String accessToken;

    private DriveSyncConfig(Context context) {
        this.context = context;
    }

    public static synchronized DriveSyncConfig getInstance(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != appContext) {
            instance = new DriveSyncConfig(appContext);
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public GoogleSignInAccount getCredential() {
        return credential;
    }

    public void setCredential(GoogleSignInAccount credential) {
        this.credential = credential;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
