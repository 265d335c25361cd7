package tracking;

import java.util.HashMap;
import java.util.Map;

/** The ad configs' name, id and type maps, one set per ad kind. */
public class AdMaps {
    /**
     * Two separate instances, so interstitial and native entries never share a map, even under the
     * same key.
     */
    public static final AdMaps interstitialMaps = new AdMaps();
    public static final AdMaps nativeMaps = new AdMaps();

    public final Map<String, String> nameMap = new HashMap<>();
    public final Map<String, String> idMap = new HashMap<>();
    public final Map<String, String> typeMap = new HashMap<>();
}
