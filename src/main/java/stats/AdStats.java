package stats;

import java.util.HashMap;
import java.util.Map;

/** Per placement values for the rewarded ads' impressions, clicks and requests (AdPlacements fills them). */
public class AdStats {
    /**
     * The one shared instance. Each map is keyed by placement.
     */
    public static final AdStats stats = new AdStats();

    public final Map<String, String> impressionMap = new HashMap<>();
    public final Map<String, String> clickMap = new HashMap<>();
    public final Map<String, String> requestMap = new HashMap<>();
}
