package unnamed;

/**
 * Battery alert constants shared by the battery receivers.
 */
public class BatteryHelper {
    /** No battery alert pending. */
    public static final int FLAG = 0;
}
