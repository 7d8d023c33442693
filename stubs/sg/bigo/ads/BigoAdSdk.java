// Stand-in for BigO Ads' BigoAdSdk (not served): SDK start; the stand-in reports it started at once.
package sg.bigo.ads;

import android.content.Context;
import sg.bigo.ads.api.AdConfig;

public final class BigoAdSdk {
    private BigoAdSdk() {
    }

    public static void initialize(Context context, AdConfig config, InitListener listener) {
        if (listener != null) listener.onInitialized();
    }

    public interface InitListener {
        void onInitialized();
    }
}
