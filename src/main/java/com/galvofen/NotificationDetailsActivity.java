/*
 * Shows a single notification passed in the launching Intent: its title, its message with tappable
 * links, a relative send date and time, and an optional image or video. onCreate reads the
 * notification, keeps its media path and format, reports it as read to the server when it has an
 * id, and fills the text views. onStart rebuilds the media view each time the screen becomes
 * visible. onPause and onDestroy pause and free the video player.
 */
package com.galvofen;

import retrofit2.Call;
import retrofit2.Callback;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ui.PlayerView;
import com.hendraanggrian.appcompat.socialview.widget.SocialView;
import app.core.ApiConstants;
import com.hendraanggrian.appcompat.socialview.widget.SocialTextView;
import com.galvofen.models.datamodels.PinNotification;
import com.galvofen.models.responsemodels.IsSuccessResponse;
import com.queencar2.driver.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import app.core.AppUtils;
import app.core.DateFormatter;
import app.core.Logger;
import app.network.ApiClient;
import app.network.ApiService;
import app.network.ResponseParser;
import app.network.RetryCallback;

import retrofit2.Response;

public class NotificationDetailsActivity extends BaseActivity {
    private View playerContainer;
    private SocialTextView contentText;
    private TextView dateText, timeText;
    private PinNotification notification;
    /**
     * Parser for the send_time string, taken from ResponseParser's shared isoDateFormat so dates
     * are read with the same pattern the network layer uses.
     */
    private SimpleDateFormat sendTimeFormat;
    /**
     * Turns a Date into today, yesterday, now or minutes-ago wording, using the four strings
     * passed in onCreate.
     */
    private DateFormatter relativeDateFormatter;
    private SimpleExoPlayer player;
    private ImageView imageView;
    /**
     * Relative media path from the notification. It stays null when the notification has none, and
     * onStart then hides every media view.
     */
    private String imageUrl;
    /**
     * Media kind from the notification. onStart treats 2 as video, and the field keeps its default
     * 0 when no notification arrived.
     */
    private int format;
    private PlayerView videoPlayerView;
    private TextView titleText;
    private View dateGroupContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_details);
        initToolbar();
        setTitle(getResources().getString(R.string.text_details));
        sendTimeFormat = ResponseParser.getInstance().isoDateFormat;
        dateGroupContainer = findViewById(R.id.llNotificationDateGroupContainer);
        dateText = findViewById(R.id.tvNotificationDate);
        titleText = findViewById(R.id.tvNotificationTitle);
        contentText = findViewById(R.id.tvNotificationContent);
        timeText = findViewById(R.id.tvNotificationTime);
        videoPlayerView = findViewById(R.id.pvVideo);
        playerContainer = findViewById(R.id.llNotificationDetailPlayer);
        imageView = findViewById(R.id.ivNotificationDetailImage);
        relativeDateFormatter = new DateFormatter(
                getString(R.string.text_today),
                getString(R.string.text_yesterday),
                getString(R.string.text_time_now),
                getString(R.string.text_time_min_ago)
        );
        // May be null when the extra is missing. Each step below checks for that, and
        // showNotification blanks its fields in that case.
        notification = (PinNotification) getIntent().getSerializableExtra("pin_notification");
        if (notification != null && notification.getImage_url() != null && !TextUtils.isEmpty(notification.getImage_url())) {
            imageUrl = notification.getImage_url();
        }
        if (notification != null) {
            format = notification.getFormat();
        }
        // The read call is skipped without an id, because the request has to carry
        // notification_id.
        if (notification != null && !TextUtils.isEmpty(notification.get_id())) {
            markAsRead();
        }
        showNotification(notification);
    }

    @Override
    protected void onBackAction() {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A player exists only after onStart took the video branch, so there may be nothing to
        // stop or release.
        if (player != null) {
            player.stop();
            player.release();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            player.pause();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // With no media, the player, the image and their container are all collapsed so no empty
        // space is left.
        if (imageUrl == null || imageUrl.equals("")) {
            videoPlayerView.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
            playerContainer.setVisibility(View.GONE);
        } else {
            // format 2 is a video, anything else is shown as an image
            if(format == 2){
                // onStart runs again each time the screen returns to the foreground, so the player
                // from the previous start is released before a fresh one is built. Playback then
                // begins again from the start.
                if (player != null) {
                    player.release();
                }
                player = new SimpleExoPlayer.Builder(this).build();
                videoPlayerView.setPlayer(player);
                videoPlayerView.setVisibility(View.VISIBLE);
                playerContainer.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                player.setMediaItem(MediaItem.fromUri(ApiConstants.IMAGE_BASE_URL + imageUrl));
                player.prepare();
                player.play();
            }else{
                videoPlayerView.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                playerContainer.setVisibility(View.VISIBLE);
                Glide.with(this)
                        .load(ApiConstants.IMAGE_BASE_URL + imageUrl)
                        .into(imageView);
            }
        }
    }
    /**
     * Returning true marks the long press as handled, so the view's default long-press handling
     * never runs on the message text.
     */
    private static boolean consumeLongClick(View view) {
        return true;
    }

    /**
     * Opens the tapped link with whatever app handles ACTION_VIEW for it. resolveActivity is
     * checked first because startActivity throws when no app can take the intent; a toast is shown
     * instead.
     */
    private void openLink(SocialView socialView, CharSequence clickedString) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(String.valueOf(clickedString)));
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            AppUtils.showToast(getString(R.string.msg_no_installed_application),
                    this);
        }
    }

    /**
     * Reports the notification as read by sending the provider id, the server token, type 8 and
     * the notification id. A progress dialog is shown, and both callbacks dismiss it.
     */
    private void markAsRead() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", preferences.getProviderId());
        params.put("type", 8);
        params.put("server_token", preferences.getServerToken());
        params.put("notification_id", notification.get_id());
        AppUtils.showProgress(this, false);

        Call<IsSuccessResponse> call = ApiClient
                .getClient()
                .create(ApiService.class)
                .readNotification(params);
        // markAsRead itself is the last argument, so whenever RetryCallback invokes it the
        // parameters are rebuilt and the progress dialog is shown again.
        new RetryCallback<>(call, this,
                new Callback<IsSuccessResponse>() {
                    @Override
                    public void onFailure(Call<IsSuccessResponse> call, Throwable t) {
                        Logger.logThrowable( className,t);
                        AppUtils.dismissProgress();
                    }

                    @Override
                    public void onResponse(Call<IsSuccessResponse> call,
                                  Response<IsSuccessResponse> res) {
                        AppUtils.dismissProgress();
                        // When checkResponse rejects the reply nothing more is done. The
                        // notification stays on screen either way.
                        if (!apiManager.checkResponse(res)) {
                            return;
                        }
                        res.body().isSuccess();
                    }
                }, this::markAsRead).enqueue();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Fills the text views from the notification, or blanks them for null. send_time is parsed
     * with the ISO format and shown as a relative time and date. If it cannot be parsed, the raw
     * string goes into the date field and the time is left empty.
     */
    void showNotification(PinNotification notification) {
        if (notification == null) {
            timeText.setText("");
            dateText.setText("");
        } else {
            try {
                Date date = sendTimeFormat.parse(notification.getSend_time());
                timeText.setText(relativeDateFormatter.formatTime(date));
                String datePrefix = relativeDateFormatter.formatDate(date);
                dateText.setText(datePrefix);
            } catch (ParseException ex) {
                timeText.setText("");
                dateText.setText(notification.getSend_time());
            }
        }
        // The date row is made visible in every case, even when both of its texts were blanked.
        dateGroupContainer.setVisibility(View.VISIBLE);
        titleText.setText(notification == null ? "" : notification.getTitle());
        contentText.setText(notification == null ? "" : notification.getMessage());
        // These listeners route taps on links in the message to openLink and swallow long presses.
        contentText.setOnLongClickListener(NotificationDetailsActivity::consumeLongClick);
        contentText.setOnHyperlinkClickListener(this::openLink);
    }
}
