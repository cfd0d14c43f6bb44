package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the view-binding screens: inflates the binding, sets it as content, colours the status
 * bar and registers with the event bus when the screen asks for it.
 */
public abstract class BaseActivity3<VB extends ViewBinding> extends AppCompatActivity {

    public VB binding;

    protected abstract VB getBinding();

    protected abstract void initViews(Bundle savedInstanceState);

    /** A colour resource for the status bar; 0 leaves the theme's colour. */
    protected int getStatusColor() {
        return 0;
    }

    protected boolean useEventBus() {
        return false;
    }

    /** Runs before any content is set, for window features and flags. */
    protected void injectFlagOptions() {
    }

    public void setStatusColor() {
        setStatusColor(getStatusColor());
    }

    public void setStatusColor(int colorRes) {
        if (colorRes != 0) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, colorRes));
        }
    }

    /** Resources of every screen resolve in the language chosen in the app. */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ContextWrapperHelper.wrap(newBase, LocaleConfig.getInstance(newBase).getLocale()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        injectFlagOptions();
        super.onCreate(savedInstanceState);
        binding = getBinding();
        setContentView(binding.getRoot());
        setStatusColor();
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViews(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
