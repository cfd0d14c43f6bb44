package unnamed;

import com.zaldevel.appamanger.model.InstalledApplication;

import java.util.ArrayList;
import java.util.Map;

/**
 * App manager tab of the preinstalled apps that the user can open or that are disabled; same
 * grouping, sorting and removal as the user apps tab.
 */
public class SystemAppsFragment extends UserAppsFragment {

    @Override
    protected Map<Object, ArrayList<InstalledApplication>> pickGroups(AppScanResult result) {
        return result.getPreinstallByRange();
    }
}
