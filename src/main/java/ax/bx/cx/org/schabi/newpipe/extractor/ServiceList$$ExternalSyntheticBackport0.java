package ax.bx.cx.org.schabi.newpipe.extractor;

import androidx.core.graphics.TypefaceCompat$$ExternalSyntheticBackport2;

import java.util.List;

public abstract class ServiceList$$ExternalSyntheticBackport0 {
    /**
     * Exactly five elements, kept in argument order; the list's mutability and null handling are
     * those of TypefaceCompat$$ExternalSyntheticBackport2.m.
     */
    public static List listOf(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        return TypefaceCompat$$ExternalSyntheticBackport2.m(new Object[]{obj, obj2, obj3, obj4, obj5});
    }
}
