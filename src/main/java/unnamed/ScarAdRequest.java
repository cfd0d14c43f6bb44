package unnamed;

/** One bridged ad request: the Unity placement, the GMA ad unit and the request's metadata. */
public class ScarAdRequest {
    private final String placementId;
    private final String adUnitId;
    private final String metadata;

    public ScarAdRequest(String placementId, String adUnitId, String metadata) {
        this.placementId = placementId;
        this.adUnitId = adUnitId;
        this.metadata = metadata;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getMetadata() {
        return metadata;
    }
}
