// Part of the ad network stand-ins (Google Mobile Ads, AppLovin MAX, Fyber FairBid, Playgap): the
// plain test ad they show instead of a real one. A banner or native slot gets a solid placeholder
// view; a full-screen ad is a plain full-screen dialog that closes again on the next main-loop
// turn. No network is used.
package standin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class StandInAdScreen {

    public static final int PLACEHOLDER_COLOR = Color.LTGRAY;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StandInAdScreen() {
    }

    /** Runs the task on the main thread later, the way ad SDKs answer a load. */
    public static void post(Runnable task) {
        MAIN.post(task);
    }

    /** A solid placeholder view of the given size in pixels (-1 for match_parent). */
    public static View placeholder(Context context, int widthPx, int heightPx) {
        View view = new View(context);
        view.setBackgroundColor(PLACEHOLDER_COLOR);
        view.setLayoutParams(new FrameLayout.LayoutParams(
                widthPx > 0 ? widthPx : ViewGroup.LayoutParams.MATCH_PARENT,
                heightPx > 0 ? heightPx : ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * Shows the plain full-screen ad over the activity: onShown runs once it is up, onClosed once
     * it has closed itself. A finishing or missing activity calls onFailed instead.
     */
    public static void showFullScreen(Activity activity, Runnable onShown, Runnable onClosed, Runnable onFailed) {
        if (activity == null || activity.isFinishing()) {
            if (onFailed != null) onFailed.run();
            return;
        }
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(placeholder(activity, -1, -1));
        dialog.setOnDismissListener(d -> {
            if (onClosed != null) onClosed.run();
        });
        dialog.show();
        if (onShown != null) onShown.run();
        MAIN.post(dialog::dismiss);
    }
}
