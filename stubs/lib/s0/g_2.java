// Stand-in for the image loader's target (outside code): loads an image URL with the platform off
// the main thread, scaled to fit the target's size, and answers on the main thread.
package s0;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.URL;

public abstract class g_2 {
    final int width;
    final int height;

    public g_2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Called with the loaded image. */
    public abstract void a(Object resource, r0.c_2 transition);

    /** Called when the load fails. */
    public abstract void b(Exception e, Drawable errorDrawable);

    /** Loads url into this target. */
    public void load(String url) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap == null) {
                    throw new java.io.IOException("Not an image: " + url);
                }
                float scale = Math.min(1f, Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight()));
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)), Math.max(1, (int) (bitmap.getHeight() * scale)), true);
                main.post(() -> a(scaled, null));
            } catch (Exception e) {
                main.post(() -> b(e, null));
            }
        }).start();
    }
}
