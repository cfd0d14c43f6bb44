/*
 * Lazily builds one DefaultSelectionListener with double-checked locking. The volatile field makes
 * the reference written inside the lock visible to threads that skip the lock.
 */
package unnamed;

public class ManagerHolder {

    private static volatile SelectionListener mChecker;

    public static SelectionListener getInstance() {

        if(mChecker==null) {
            synchronized (SelectionListener.class) {
                if(mChecker==null) {
                    mChecker=new DefaultSelectionListener(EventManager.getInstance().getSource(),new SelectionStore(EventManager.getInstance().getSource()));
                }
            }

        }
        return mChecker;
    }
}
