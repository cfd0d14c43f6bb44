package unnamed;

/** Base of the signal providers: holds the client they query. */
public abstract class SignalProviderBase {
    protected final ScarClient scarClient;

    protected SignalProviderBase(ScarClient scarClient) {
        this.scarClient = scarClient;
    }
}
