/*
 * Loads a remote image into one ImageView with Glide and shows or hides a placeholder view based
 * on the result. setViews must be called before loadUrl, because the request targets the stored
 * image view. The loader is also the request's listener: a failure shows the placeholder and a
 * success hides it.
 */
package app.core;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ImageLoader implements RequestListener<Drawable> {

    private final FragmentActivity fragment;
    private View placeholderView;
    private ImageView imageView;
    private boolean loaded = false;

    public ImageLoader(FragmentActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        loaded = true;
        if (placeholderView != null)
            placeholderView.setVisibility(View.VISIBLE);
        // Returning false lets Glide go on to apply its own error handling to the target.
        return false;
    }


    @SuppressLint("CheckResult")
    public void loadUrl(String uri) {
        // The request asks for a 400 by 400 pixel target size, whatever the view's size.
        Glide.with(fragment)
                .load(uri)
                .transition(DrawableTransitionOptions.withCrossFade())
                .dontAnimate()
                .override(400, 400)
                .listener(this)
                .into(imageView);
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        loaded = false;
        if (placeholderView != null)
            placeholderView.setVisibility(View.INVISIBLE);
        return false;
    }

    public void setViews(ImageView imageView, View placeholderView) {
        this.imageView = imageView;
        this.placeholderView = placeholderView;
    }

}
