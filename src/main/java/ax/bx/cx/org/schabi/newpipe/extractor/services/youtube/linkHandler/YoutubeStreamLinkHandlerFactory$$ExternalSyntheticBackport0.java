/*
 * Builds an unmodifiable list of exactly six elements in argument order. Any null argument throws,
 * as List.of does.
 */
package ax.bx.cx.org.schabi.newpipe.extractor.services.youtube.linkHandler;

import java.util.List;

public abstract class YoutubeStreamLinkHandlerFactory$$ExternalSyntheticBackport0 {
    public static List listOf(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6) {
        return List.of(obj, obj2, obj3, obj4, obj5, obj6);
    }
}
