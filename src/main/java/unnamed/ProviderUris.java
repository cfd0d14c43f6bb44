package unnamed;

public class ProviderUris {
    public static String providerUri;
    public static String packageName = "com.bytedance.openadsdk";

    static {
        // Computed once at class load; later changes to packageName do not update providerUri.
        providerUri = "content://" + packageName + ".TTMultiProvider";
        
        if (com.bytedance.sdk.openadsdk.core.j.a() != null) {
            packageName = com.bytedance.sdk.openadsdk.core.j.a().getPackageName();
            providerUri = "content://" + packageName + ".TTMultiProvider";
        }
    }
}
