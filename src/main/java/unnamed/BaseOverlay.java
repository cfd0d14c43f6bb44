package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A full-screen view laid over an activity's content. Dismissing it removes the view and, when the
 * host is a BaseAnimActivity, tells it the animation is over.
 */
public abstract class BaseOverlay {

    private final Context context;
    private View view;
    private Activity host;

    protected BaseOverlay(Context context) {
        this.context = context;
    }

    protected abstract int getLayoutId();

    public Context getContext() {
        return context;
    }

    public void show(Activity activity) {
        dismissView();
        host = activity;
        view = LayoutInflater.from(activity).inflate(getLayoutId(), null, false);
        activity.addContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public View findViewById(int id) {
        return view == null ? null : view.findViewById(id);
    }

    public boolean isShowing() {
        return view != null;
    }

    public void dismiss() {
        Activity activity = host;
        dismissView();
        host = null;
        // A host destroyed by a configuration change is not done; its new instance shows its own.
        if (activity instanceof BaseAnimActivity && !activity.isFinishing() && !activity.isDestroyed()) {
            ((BaseAnimActivity) activity).onBoostDone();
        }
    }

    private void dismissView() {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
    }
}
