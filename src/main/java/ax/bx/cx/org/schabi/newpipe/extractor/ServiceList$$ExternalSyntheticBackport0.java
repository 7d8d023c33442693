package ax.bx.cx.org.schabi.newpipe.extractor;

import java.util.List;

public abstract class ServiceList$$ExternalSyntheticBackport0 {
    /**
     * Exactly five elements, kept in argument order; the list is unmodifiable and null elements
     * throw, as List.of does.
     */
    public static List listOf(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        return List.of(obj, obj2, obj3, obj4, obj5);
    }
}
