package app.core;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Photo files for the camera and gallery, and the image URL and listener for remote images.
 */
public class ImageFileHelper {

    private final Context context;

    public ImageFileHelper(Context context) {
        this.context = context;
    }

    /** A new empty file in the app's pictures folder, for the camera to write into. */
    public File createImageFile() {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) dir = context.getFilesDir();
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    /** A local copy of the content at uri (a file uri is used as it is), or null if it can't be read. */
    @Nullable
    public static File getFileFromUri(Context context, ContentResolver resolver, Uri uri) {
        if (uri == null) return null;
        if ("file".equals(uri.getScheme()) && uri.getPath() != null) return new File(uri.getPath());
        File file = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) return null;
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            return file;
        } catch (Exception e) {
            Logger.logException(ImageFileHelper.class.getSimpleName(), e);
            return null;
        }
    }

    /** The URL to load: a path the server gives is joined to the image base URL. */
    public Object getImageModel(String path, ImageView imageView) {
        if (path == null || path.startsWith("http")) return path;
        return ApiConstants.IMAGE_BASE_URL + path;
    }

    /** Logs a failed load of path; Glide then shows the error drawable in imageView. */
    public RequestListener<Drawable> getImageRequest(ImageView imageView, String path) {
        return new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                Logger.log(ImageFileHelper.class.getSimpleName(), "image not loaded: " + path);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        };
    }
}
