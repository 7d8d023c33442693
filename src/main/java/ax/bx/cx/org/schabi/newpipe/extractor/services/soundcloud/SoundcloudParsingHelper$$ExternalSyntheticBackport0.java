package ax.bx.cx.org.schabi.newpipe.extractor.services.soundcloud;

import java.util.AbstractMap;
import java.util.Map;

public abstract class SoundcloudParsingHelper$$ExternalSyntheticBackport0 {
    /**
     * Builds a map holding the single pair obj to obj2. The map is unmodifiable and a null key or
     * value throws, as Map.ofEntries does.
     */
    public static Map entryMap(Object obj, Object obj2) {
        return Map.ofEntries(new Map.Entry[]{new AbstractMap.SimpleEntry<>(obj, obj2)});
    }
}
