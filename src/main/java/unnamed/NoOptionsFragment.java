package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldevel.appmanager.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the app manager tabs: a list with a loading spinner and an empty text. The tab listens
 * to the host's events (sort, tab change, action button) while it exists. The host hides its sort
 * and more buttons for a tab of exactly this class; subclasses get them.
 */
public abstract class NoOptionsFragment extends Fragment {
    protected RecyclerView recyclerView;
    protected ProgressBar progressBar;
    protected TextView emptyView;

    /** Starts loading the tab's items. */
    protected abstract void loadData();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_app_manager_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.rv_app_list);
        progressBar = view.findViewById(R.id.pb_app_list);
        emptyView = view.findViewById(R.id.tv_app_list_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        loadData();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** True when an event addressed to the given tab class is for this tab. */
    protected boolean isTarget(Class<?> target) {
        return getClass().equals(target);
    }

    protected void showLoading(boolean loading) {
        if (progressBar != null) {
            progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    protected void showEmpty(boolean empty) {
        if (emptyView != null) {
            emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
    }

    /** Shows or hides the host's action button, when the host has one. */
    protected void setMenuOptionsVisible(boolean visible) {
        if (getActivity() instanceof MenuOptionsController) {
            MenuOptionsController controller = (MenuOptionsController) getActivity();
            if (visible) {
                controller.showMenuOptions();
            } else {
                controller.hideMenuOptions();
            }
        }
    }
}
