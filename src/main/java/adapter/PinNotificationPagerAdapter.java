package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;

import app.core.ApiConstants;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.galvofen.models.datamodels.PinNotification;
import com.queencar2.driver.R;

import java.util.List;

/**
 * A pager of pinned notifications. Format 2 shows a video, format 1 an image, and any other format
 * a text title.
 */
public class PinNotificationPagerAdapter extends PagerAdapter {
    private Context context;
    private List<PinNotification> notifications;
    private OnNotificationClickListener clickListener;
    /**
     * One player is shared by every page, and the video page on screen attaches it to its own PlayerView.
     */
    private SimpleExoPlayer player ;
    private PlayerView currentPlayerView;

    public PinNotificationPagerAdapter(Context context, List<PinNotification> notifications) {
        this.context = context;
        this.notifications = notifications;
        player = new SimpleExoPlayer.Builder(context).build();
        player.setVolume(0f);
    }

    public interface OnNotificationClickListener {
        void onNotificationClick(PinNotification notification);
    }

    @Override
    public int getCount() {
        return notifications.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ViewGroup itemView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.object_details_image, container, false);
        //init view
        PinNotification pinNotification = notifications.get(position);
        PlayerView playerView = (PlayerView) itemView.findViewById(R.id.player);
        TextView tvNotificationTitle = (TextView) itemView.findViewById(R.id.tvNotificationTitle);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.pagerImage);
        if(pinNotification.getFormat() == 2){
            //video
            playerView.setVisibility(View.VISIBLE);
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
            playerView.setUseController(false);
            playerView.setShowBuffering(PlayerView.SHOW_BUFFERING_ALWAYS);
            // The shared player is attached and started only when this page becomes the primary item.
        }else {
            // On video pages the image and title views keep their inflated visibility.
            playerView.setVisibility(View.GONE);
            if (pinNotification.getFormat() == 1) {
                //image
                Glide.with(context)
                        .load(ApiConstants.IMAGE_BASE_URL + pinNotification.getImage_url())
                        .dontAnimate()
                        .placeholder(ResourcesCompat.getDrawable(context.getResources(), R.drawable.restraunt_placeholder_, null))
                        .error(ResourcesCompat.getDrawable(context.getResources(), R.drawable.restraunt_placeholder_, null))
                        .fitCenter()
                        .into(imageView);
                imageView.setVisibility(View.VISIBLE);
                tvNotificationTitle.setVisibility(View.GONE);
            } else {
                //text title
                imageView.setVisibility(View.GONE);
                tvNotificationTitle.setVisibility(View.VISIBLE);
                tvNotificationTitle.setText(pinNotification.getTitle());
            }
        }
        container.addView(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored until setClickListener has been called. The notification
                // reported is the one at the position this page was created for.
                if (clickListener != null)
                    clickListener.onNotificationClick(notifications.get(position));
            }
        });

        return itemView;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        PlayerView playerView = (PlayerView) ((View) object).findViewById(R.id.player);
        if (playerView == currentPlayerView) return;
        if (currentPlayerView != null) currentPlayerView.setPlayer(null);
        currentPlayerView = playerView;
        if (notifications.get(position).getFormat() == 2) {
            playerView.setPlayer(player);
            playVideoAt(position);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only the page view is removed. The shared player is not touched here.
        container.removeView((View) object);
    }

    public void setClickListener(OnNotificationClickListener clickListener) {
        this.clickListener = clickListener;
    }

    // The shared player is released when the pager drops this adapter or its screen is destroyed.
    public void release() {
        player.release();
    }

    public void playVideoAt(int position) {
        // The notification's image_url also serves as the video path. Calling this for another
        // position switches the shared player to that media.
        MediaItem mediaItem = MediaItem.fromUri(ApiConstants.IMAGE_BASE_URL + notifications.get(position).getImage_url());
        player.stop();
        player.setMediaItem(mediaItem);
        player.prepare();
        player.play();
    }

}
