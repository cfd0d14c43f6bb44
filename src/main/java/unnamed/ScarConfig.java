package unnamed;

/** The adapter's configuration string as Unity Ads hands it over (its version tag or JSON). */
public class ScarConfig {
    private final String config;

    public ScarConfig(String config) {
        this.config = config;
    }

    public String getConfig() {
        return config;
    }
}
