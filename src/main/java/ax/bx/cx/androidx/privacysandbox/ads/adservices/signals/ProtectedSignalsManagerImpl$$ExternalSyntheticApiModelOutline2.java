/*
 * Wraps the UpdateSignalsRequest.Builder constructor, so callers get a builder for the given Uri
 * through one static call.
 */
package ax.bx.cx.androidx.privacysandbox.ads.adservices.signals;

import android.adservices.signals.UpdateSignalsRequest;
import android.net.Uri;

public abstract class ProtectedSignalsManagerImpl$$ExternalSyntheticApiModelOutline2 {
    public static UpdateSignalsRequest.Builder createBuilder(Uri uri) {
        return new UpdateSignalsRequest.Builder(uri);
    }
}
