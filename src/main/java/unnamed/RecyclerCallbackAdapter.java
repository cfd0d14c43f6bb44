/*
 * Forwards selection start and end from SelectionAdapter to the ListScreen's selection-mode
 * methods. It also scrolls the owner's RecyclerView to a changed item's position when that view
 * exists.
 */
package unnamed;

class RecyclerCallbackAdapter implements SelectionAdapter.SelectionCallback {
    final ListScreen owner;

    RecyclerCallbackAdapter(ListScreen owner) {
        this.owner = owner;
    }

    public void onSelectionStarted() {
        owner.enterSelectionMode();
    }

    public void onSelectionEnded() {
        owner.exitSelectionMode();
    }

    public void onItemChanged(int position) {
        if (owner.recyclerView != null) {
            owner.recyclerView.scrollToPosition(position);
        }

    }
}
