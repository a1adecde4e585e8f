/*
 * execute compresses one photo on a plain thread. compress first samples the photo down by powers
 * of two while decoding, then scales it exactly to the limit and writes it as a JPEG at quality
 * 80. The result is posted back through a main-thread handler to whatever callback is set at that
 * moment.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Scales a photo down to at most 1280 px on its longer side and writes it as a JPEG into the cache
 * folder, off the main thread. The callback gets the new file's path on the main thread, or the
 * original path when the photo cannot be read or written.
 */
public class ImageCompressTask {

    public interface Callback {
        void onImageCompressed(String imagePath);
    }

    private static final int MAX_SIDE = 1280;

    private final Context context;
    private Callback callback;

    public ImageCompressTask(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public ImageCompressTask setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public void execute(String... paths) {
        // Only the first path is used, and at least one path must be passed.
        final String path = paths[0];
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String result = compress(path);
            main.post(() -> {
                if (callback != null) callback.onImageCompressed(result);
            });
        }).start();
    }

    private String compress(String path) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            int sample = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_SIDE) sample *= 2;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) return path;
            // Continuing the example, 2500x1500 gets scale 1280/2500 = 0.512 and becomes 1280x768.
            // Images already within the limit keep scale 1 and their size.
            float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
            if (scale < 1f) {
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
            }
            // The timestamped name keeps earlier outputs from being overwritten.
            File out = new File(context.getCacheDir(), "compressed_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            }
            return out.getPath();
        } catch (Exception e) {
            Logger.logException(ImageCompressTask.class.getSimpleName(), e);
            return path;
        }
    }
}
