package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The explained permissions of one app, in the order PermissionDetailLoader found them.
 */
public class PermissionDetail {
    private List<PermissionItem> items = new ArrayList<>();

    public List<PermissionItem> getPermissions() {
        return items;
    }

    public void setItems(List<PermissionItem> items) {
        this.items = items;
    }
}
