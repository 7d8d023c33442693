package ax.bx.cx.org.schabi.newpipe.extractor.services.soundcloud.extractors;

import androidx.core.graphics.TypefaceCompat$$ExternalSyntheticBackport2;

import java.util.List;

public abstract class SoundcloudChannelExtractor$$ExternalSyntheticBackport0 {
    /**
     * Exactly three elements, kept in argument order, built by the same helper used for the other
     * listOf overloads.
     */
    public static List listOf(Object obj, Object obj2, Object obj3) {
        return TypefaceCompat$$ExternalSyntheticBackport2.m(new Object[]{obj, obj2, obj3});
    }
}
