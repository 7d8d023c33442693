// Stand-in for the BlurView library (com.github.Dimezis:BlurView), which no registry here serves:
// a frame that shows a blurred, downscaled copy of the view tree it was set up with behind its
// own children.
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

public class BlurView extends FrameLayout {
    private static final int SCALE = 8;
    private final Rect dest = new Rect();
    private ViewGroup root;
    private Drawable frameClear;
    private float radius = 16f;
    private boolean capturing;
    private Bitmap bitmap;

    public BlurView(Context context) {
        this(context, null);
    }

    public BlurView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    /** Blurs what root draws; the returned facade sets the clear drawable and the radius. */
    public BlurView setupWith(ViewGroup root) {
        this.root = root;
        // Only this view is invalidated here and nothing listens to root, so in this stub the blur
        // is refreshed only when this view itself redraws, where the library re-blurs before root
        // draws each frame.
        invalidate();
        return this;
    }

    public BlurView setFrameClearDrawable(@Nullable Drawable drawable) {
        frameClear = drawable;
        return this;
    }

    public BlurView setBlurRadius(float radius) {
        this.radius = radius;
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        if (capturing) {
            return; // this view is skipped while it captures the tree it sits in
        }
        if (root != null && getWidth() > 0 && getHeight() > 0) {
            int w = Math.max(1, getWidth() / SCALE);
            int h = Math.max(1, getHeight() / SCALE);
            if (bitmap == null || bitmap.getWidth() != w || bitmap.getHeight() != h) {
                bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            }
            Canvas capture = new Canvas(bitmap);
            if (frameClear != null) {
                frameClear.setBounds(0, 0, w, h);
                frameClear.draw(capture);
            }
            int[] mine = new int[2];
            int[] theirs = new int[2];
            getLocationInWindow(mine);
            root.getLocationInWindow(theirs);
            capture.scale(1f / SCALE, 1f / SCALE);
            capture.translate(theirs[0] - mine[0], theirs[1] - mine[1]);
            capturing = true;
            try {
                root.draw(capture);
            } finally {
                capturing = false;
            }
            boxBlur(bitmap, Math.max(1, Math.round(radius / SCALE)));
            dest.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(bitmap, null, dest, null);
        }
        super.draw(canvas);
    }

    /** One horizontal and one vertical box-blur pass of the given radius. */
    private static void boxBlur(Bitmap bmp, int r) {
        int w = bmp.getWidth();
        int h = bmp.getHeight();
        int[] src = new int[w * h];
        int[] tmp = new int[w * h];
        bmp.getPixels(src, 0, w, 0, 0, w, h);
        pass(src, tmp, w, h, r, 1, w);
        pass(tmp, src, h, w, r, w, 1);
        bmp.setPixels(src, 0, w, 0, 0, w, h);
    }

    private static void pass(int[] in, int[] out, int len, int lines, int r, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int p = in[base + k * step];
                    a += p >>> 24;
                    red += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                out[base + i * step] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
