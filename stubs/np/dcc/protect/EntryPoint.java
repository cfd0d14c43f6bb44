package np.dcc.protect;

/**
 * Stand-in for the code protector's loader. The protected native library is not part of the
 * project; MainActivity's bodies are written in Java, so there is nothing left to load.
 */
public final class EntryPoint {
    private EntryPoint() {
    }

    public static void stub(int id) {
    }
}
