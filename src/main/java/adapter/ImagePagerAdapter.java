/*
 * Pages through a list of image references in a ViewPager. Each page inflates the given layout,
 * gets a fixed size, and has its image loaded by Glide using a model and request listener from
 * ImageFileHelper. The layout's root must be an ImageView, because the page view is cast to
 * ImageView for loading. The page view itself serves as the key object, and it is added to and
 * removed from the container directly.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.PagerAdapter;

import app.core.ImageFileHelper;
import com.bumptech.glide.Glide;
import com.galvofen.ActiveDeliveryActivity;
import com.queencar2.driver.R;

import java.util.ArrayList;
import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {


    private final List<String> imageUrls;
    private final ActiveDeliveryActivity activity;
    private final int itemLayout;
    private final ImageFileHelper imageLoader;
    private final int itemHeight;
    private int itemWidth;


    public ImagePagerAdapter(ActiveDeliveryActivity activity, ArrayList<String> imageUrls, int layout) {
        this.imageUrls = imageUrls;
        this.activity = activity;
        this.itemLayout = layout;
        imageLoader = new ImageFileHelper(activity);
        // Each page is half the screen width after subtracting four horizontal paddings, and its
        // height is width / 1.25. For example, a 1080px screen with 16px padding gives (1080 - 64)
        // / 2 = 508 wide and 406 high (508 / 1.25 = 406.4, truncated).
        int horizontalPadding = activity.getResources().getDimensionPixelSize(R.dimen.activity_horizontal_padding);
        itemWidth = activity.getResources().getDisplayMetrics().widthPixels;
        itemWidth -= horizontalPadding * 4;
        itemWidth /= 2;


        this.itemHeight = (int) (itemWidth / 1.25);

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the page view itself as the key.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object itemObject) {
        container.removeView((View) itemObject);
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }



    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView;
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        // Inflated without attaching, so its layout params exist for resizing; it is added to the
        // container by hand further down.
        itemView = inflater.inflate(itemLayout, container, false);

        // Replaces the layout's own size with the computed page size.
        itemView.getLayoutParams().height = itemHeight;
        itemView.getLayoutParams().width = itemWidth;

        // The restaurant placeholder covers both the loading state and load errors.
        Glide.with(activity).load(imageLoader.getImageModel(imageUrls.get(position), (ImageView) itemView))
                .listener(imageLoader.getImageRequest((ImageView) itemView, imageUrls.get(position))).dontAnimate()
                .placeholder(ResourcesCompat.getDrawable(activity.getResources(),
                R.drawable.restraunt_placeholder_, null)).error(ResourcesCompat.getDrawable(activity.getResources(),
                R.drawable.restraunt_placeholder_, null)).into((ImageView) itemView);
        // PagerAdapter requires the page to be in the container; destroyItem removes the same
        // view.
        container.addView(itemView);
        return itemView;
    }


}
