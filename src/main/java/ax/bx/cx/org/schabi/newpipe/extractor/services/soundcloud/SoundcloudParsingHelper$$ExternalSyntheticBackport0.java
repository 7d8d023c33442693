package ax.bx.cx.org.schabi.newpipe.extractor.services.soundcloud;

import ax.bx.cx.org.schabi.newpipe.extractor.services.peertube.linkHandler.PeertubeTrendingLinkHandlerFactory$$ExternalSyntheticBackport1;

import java.util.AbstractMap;
import java.util.Map;

public abstract class SoundcloudParsingHelper$$ExternalSyntheticBackport0 {
    /**
     * Builds a map holding the single pair obj to obj2. The mapping and null rules come from
     * PeertubeTrendingLinkHandlerFactory$$ExternalSyntheticBackport1.m.
     */
    public static Map entryMap(Object obj, Object obj2) {
        return PeertubeTrendingLinkHandlerFactory$$ExternalSyntheticBackport1.m(new Map.Entry[]{new AbstractMap.SimpleEntry<>(obj, obj2)});
    }
}
