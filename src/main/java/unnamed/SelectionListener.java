/*
 * Callback for a category with a string list and flag, or a message.
 */
package unnamed;

import java.util.List;

public interface SelectionListener {

    void onItemsSelected(String category, List<String> gallery, boolean value);

    void onMessage(String message);
}
