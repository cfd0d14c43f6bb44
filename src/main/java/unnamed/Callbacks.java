package unnamed;

/** Small callback interfaces shared by the sale popups. */
public class Callbacks {
    public interface ActionCallback {
        void onAction();
    }
}
