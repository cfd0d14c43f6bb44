package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the layout screens bound with ButterKnife: sets the layout, binds its views, colours the
 * status bar and registers with the event bus when the screen asks for it.
 */
public abstract class BaseActivity2 extends AppCompatActivity {

    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract void initViews(Bundle savedInstanceState);

    /** Runs after initViews, for screens that load their data separately. */
    protected void initData() {
    }

    /** A colour resource for the status bar, read after initViews; 0 leaves the theme's colour. */
    protected int getStatusColor() {
        return 0;
    }

    protected boolean useEventBus() {
        return false;
    }

    /** Resources of every screen resolve in the language chosen in the app. */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ContextWrapperHelper.wrap(newBase, LocaleConfig.getInstance(newBase).getLocale()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViews(savedInstanceState);
        if (getStatusColor() != 0) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, getStatusColor()));
        }
        initData();
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
