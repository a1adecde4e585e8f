/*
 * Receives Firebase Cloud Messaging pushes for the provider app and turns each data message into a
 * tray notification, an in-app broadcast, a stored record or an activity launch. It also registers
 * refreshed device tokens with the server. onMessageReceived copies the payload into instance
 * fields (messageData, title, imagePath, format, pushData1/2, statusPhrase, messageText) and then
 * calls dispatchByCode. The case for the message code picks one of three notification builders,
 * and these read those fields back rather than taking them as arguments. handleIntent runs before
 * that path for every incoming intent and can start HomeActivity directly for new-order pushes
 * while the app is in the background, and onNewToken stores the token, sends it through a retrying
 * Retrofit call when a server token exists, and creates the "newOrder" channel.
 */
package com.galvofen.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.galvofen.ActiveDeliveryActivity;
import com.galvofen.ChatActivity;
import com.galvofen.HomeActivity;
import com.galvofen.LoginActivity;
import com.galvofen.MainActivity;
import com.galvofen.models.responsemodels.IsSuccessResponse;
import com.galvofen.models.responsemodels.PushDataResponse;
import com.queencar2.driver.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.ApiClient;
import app.network.ApiService;
import app.network.ResponseParser;
import app.network.RetryCallback;

import app.storage.Notification2;
import app.storage.NotificationStore;

import app.core.ApiConstants;
import app.core.AppUtils;
import app.core.Logger;
import app.core.SessionManager;
import app.core.SocketManager;

/**
 * This class {@link FcmMessagingService} handles all firebase push notifications.
 */
public class FcmMessagingService extends FirebaseMessagingService {

    /**
     * Body of the notification part of the push, if there is one; showNewOrderNotification
     * forwards it as the "EXTRA_DATA" extra.
     */
    private String messageBody;
    /**
     * Data map of the message being handled, replaced on every onMessageReceived call;
     * showActivityNotification and getStatusPhraseFromData read it, so they must only run after it
     * is set.
     */
    private Map<String, String> messageData;
    /**
     * Title, image path relative to ApiConstants.IMAGE_BASE_URL, and display format ("1" picture,
     * "2" video frame), all taken from the data map; only showNotification reads them.
     */
    private String title, imagePath, format;
    /**
     * Text shown for chat pushes (code "3100"); it is set from the "message" data value just
     * before that code is dispatched.
     */
    private String messageText="";
    /**
     * New-order payload strings and status phrase, captured from the data map when the message
     * code is "2031"; handleIntent also sets pushData1 and pushData2 from the raw intent extras
     * when the app is in the foreground.
     */
    private String pushData1,pushData2,statusPhrase;

    private int getNotificationIcon() {
        return R.drawable.notification_expert;
    }

    /**
     * This method showNotification/send notification to notification bar.
     *
     * @param message        Response to notification bar
     * @param currentVersion code of the screen to open from the notification
     */
    private void showNotification(String message, int currentVersion) {
        // Seeded from the clock and used only to pick the notification id below, so separate
        // pushes of this kind get their own tray entries instead of replacing one another.
        Random random = new Random(System.currentTimeMillis());
        PendingIntent contentIntent;
        Bitmap remote_picture = null;
        Intent notificationIntent = null;
        // Only codes 4 and 5 build an intent; dispatchByCode only ever calls this method with 5.
        switch (currentVersion) {
            case 4:
                notificationIntent = new Intent(this, LoginActivity.class);
                // Clearing the task makes the login screen the only activity when the notification
                // is tapped.
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                break;
            case 5:
                Log.e("TAG_NOTIFICATION","sendMassNotification_HOME_ACTIVITY=======>>>>>>>");
                notificationIntent = new Intent(this, HomeActivity.class);
                break;
        }
        // On Android O and later a notification is not shown without a valid channel; creating
        // "channel_01" again when it already exists leaves it unchanged, so repeating this on
        // every push has no further effect.
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = this.getString(R.string.app_name);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel("channel_01", name, importance);
            notificationManager.createNotificationChannel(mChannel);
        }
        // LoginActivity's declared parent activities are placed under the target screen, so back
        // navigation from the opened screen walks that chain.
        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(this);
        taskStackBuilder.addParentStack(LoginActivity.class);
        taskStackBuilder.addNextIntent(notificationIntent);
        // Request code 0 with FLAG_UPDATE_CURRENT means an existing matching PendingIntent is
        // reused but takes this intent's extras; FLAG_IMMUTABLE stops the system from filling in
        // the intent later.
        contentIntent = taskStackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The picture is fetched synchronously on the calling thread whenever an image path is
        // present, whatever the format; downloadBitmap returns null on an I/O error, and the
        // notification is then built without it.
        if (imagePath != null && !TextUtils.isEmpty(imagePath))
            remote_picture = downloadBitmap(ApiConstants.IMAGE_BASE_URL + imagePath);
        Notification.Builder mBuilder = new Notification.Builder(this)
                .setPriority(Notification.PRIORITY_MAX)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setSmallIcon(getNotificationIcon())
                .setContentIntent(contentIntent);
        // Format "1" shows the downloaded image expanded and as the large icon; format "2" treats
        // the path as a video and shows one of its frames; any other value gives a plain text
        // notification.
        if ("1".equalsIgnoreCase(format)) {
            if (imagePath != null && !TextUtils.isEmpty(imagePath))
                mBuilder = mBuilder.setStyle(new Notification.BigPictureStyle().bigPicture(remote_picture)).setLargeIcon(remote_picture);
        } else if ("2".equalsIgnoreCase(format)) {
            if (imagePath != null && !TextUtils.isEmpty(imagePath))
            {
                // Errors from reading the video, which getVideoFrame rethrows as Throwable, are
                // caught and printed so the notification is still posted without a picture.
                try {
                    String _filePath = ApiConstants.IMAGE_BASE_URL + imagePath;
                    Bitmap bitmapPreview = getVideoFrame(_filePath);
                    if (bitmapPreview !=null)
                    mBuilder = mBuilder.setStyle(new Notification.BigPictureStyle().bigPicture(bitmapPreview)).setLargeIcon(bitmapPreview);
                }catch (Throwable t)
                {
                    t.printStackTrace();
                }
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mBuilder.setChannelId("channel_01");
        }
        // These sound and light defaults apply before O; from O on, the channel's settings decide.
        mBuilder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS);
        // Ids fall between 0 and 99999, so two pushes collide only by chance, and then the later
        // one replaces the earlier.
        notificationManager.notify(random.nextInt(100000), mBuilder.build());
    }

    /**
     * Opens the URL or path with MediaMetadataRetriever, passing an empty header map, and returns
     * the frame picked by getFrameAtTime's default, which may be null. Any exception is printed
     * and rethrown as a Throwable carrying its message, and the retriever is released in every
     * case.
     */
    public static Bitmap getVideoFrame(String videoPath) throws Throwable {
        MediaMetadataRetriever retriever = null;
        try {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(videoPath, new HashMap<String, String>());
            return retriever.getFrameAtTime();
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new Throwable("Exception in retriveVideoFrameFromVideo(String videoPath)" + ex.getMessage());
        } finally {
            if (retriever != null) {
                retriever.release();
            }
        }
    }

    /**
     * This Method posts a notification that opens the given screen.
     *
     * @param message
     */
    private void showActivityNotification(String message, int currentVersion) {
        Intent notificationIntent = null;
        PushDataResponse pushData = null;
        // Code 4 opens login in a fresh task, 5 opens the home screen, and 7 opens chat with
        // fields from the JSON in "push_data1"; dispatchByCode passes 4 for "2092", 7 for "3100"
        // and 5 otherwise.
        switch (currentVersion) {
            case 4:
                notificationIntent = new Intent(this, LoginActivity.class);
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                break;
            case 5:
                Log.e("TAG_NOTIFICATION","sendNotification_HOME_ACTIVITY=======>>>>>>>");
                notificationIntent = new Intent(this, HomeActivity.class);
                break;
            case 7:
                // If push_data1 is missing, Gson returns null and the getter calls below throw;
                // that exception, like a JSON syntax error, propagates to onMessageReceived's
                // catch block and no notification is posted.
                pushData = new Gson().fromJson(messageData.get("push_data1"), PushDataResponse.class);
                notificationIntent = new Intent(this, ChatActivity.class);
                notificationIntent.putExtra("order_id", pushData.getOrderId());
                notificationIntent.putExtra("request_id", pushData.getRequestId());
                notificationIntent.putExtra("type", String.valueOf(pushData.getChatType()));
                // The chat title joins first and last name directly, so "Ann" and "Lee" give
                // "AnnLee".
                notificationIntent.putExtra("title", pushData.getFirstName() + pushData.getLasttName());
                notificationIntent.putExtra("receiver_id", pushData.getSenderId());
                notificationIntent.putExtra("from_notification", true);
                notificationIntent.putExtra("is_bring_change", false);
                break;
        }
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = this.getString(R.string.app_name);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel("channel_01", name, importance);
            notificationManager.createNotificationChannel(mChannel);
        }
        System.out.println("activityid--->" + currentVersion);
        PendingIntent contentIntent;
        // Chat pushes get a hand-built back stack of home, then the active delivery screen, then
        // chat, so pressing back from chat lands on the delivery screen before home. The delivery
        // screen's "order_id" extra is the request id, while the chat's "order_id" is the order
        // id.
        if (currentVersion==7) {
            PushDataResponse Pdata = new Gson().fromJson(messageData.get("push_data1"), PushDataResponse.class);
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
            stackBuilder.addNextIntent(new Intent(this, HomeActivity.class));
            stackBuilder.addNextIntent(new Intent(this, ActiveDeliveryActivity
                    .class).putExtra("is_bring_change", false).putExtra("from_notification", true)
                    .putExtra("order_id", Pdata.getRequestId()));
            stackBuilder.addNextIntent(notificationIntent);
            contentIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(this);
            // Codes other than 7 get HomeActivity's declared parent chain placed under the target
            // screen.
            taskStackBuilder.addParentStack(HomeActivity.class);
            taskStackBuilder.addNextIntent(notificationIntent);
            contentIntent = taskStackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }
        // The title is always the app name, unlike showNotification, which uses the pushed title.
        Notification.Builder mBuilder = new Notification.Builder(this)
                .setPriority(Notification.PRIORITY_MAX)
                .setContentTitle(getResources().getString(R.string.app_name))
                .setContentText(message)
                .setAutoCancel(true)
                .setSmallIcon(getNotificationIcon())
                .setContentIntent(contentIntent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mBuilder.setChannelId("channel_01");
        }
        mBuilder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS);
        // The fixed id 2017 means each notification from this method replaces the previous one
        // still in the tray.
        if (notificationManager != null) {
            notificationManager.notify(2017, mBuilder.build());
        }
    }

    /**
     * This method posts the new order notification to the notification tray.
     */
    private void showNewOrderNotification(String message, int currentVersion) {
        // Only code 5 builds an intent, and dispatchByCode always passes 5; it is the package's
        // launch intent, so a tap opens the app as its launcher icon would.
        Intent notificationIntent = null;
        switch (currentVersion) {
            case 5:
                Context context = this;
                PackageManager pm = context.getPackageManager();
                notificationIntent = pm.getLaunchIntentForPackage(context.getPackageName());
                // RESET_TASK_IF_NEEDED brings an existing task forward in its launched state.
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                break;
        }
        // The push's notification body and a "FromNOTI" flag travel with the launch intent, so the
        // launched screen can tell that it came from a new-order notification.
        notificationIntent.putExtra("EXTRA_DATA", messageBody);
        notificationIntent.putExtra("FromNOTI", true);
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The "newOrder" channel carries the beep sound and is also created in
        // createNewOrderChannel. On O and later a channel's sound is fixed once the channel
        // exists, so changing it here would not reach devices that already have the channel.
        String channelId = "newOrder";
        Uri defSoundUri = Uri.parse("android.resource://" + this.getPackageName() + "/" + R.raw.beep);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Uri soundUri = Uri.parse("android.resource://" + this.getPackageName() + "/" + R.raw.beep);

            // Configure the notification channel.
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            CharSequence name = this.getString(R.string.app_name);
            NotificationChannel mChannel = new NotificationChannel(channelId, name, importance);
            mChannel.setSound(soundUri, audioAttributes);
            notificationManager.createNotificationChannel(mChannel);
        }
        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(this);
        taskStackBuilder.addParentStack(LoginActivity.class);
        taskStackBuilder.addNextIntent(notificationIntent);
        PendingIntent contentIntent = taskStackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The second setPriority call overrides the first, so HIGH is the priority that applies
        // before O.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setContentTitle(getResources().getString(R.string.app_name))
                .setContentText(message)
                .setAutoCancel(true)
                .setSmallIcon(getNotificationIcon())
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setSound(defSoundUri, AudioManager.STREAM_NOTIFICATION)
                .setContentIntent(contentIntent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mBuilder.setChannelId(channelId);
        }
        // Below O the session setting decides: when sound is enabled, the beep from setSound stays
        // and default lights are added; when it is disabled, the sound is removed. From O on
        // neither branch runs and the channel's sound plays.
        if (SessionManager.getInstance(this).isNotificationSoundEnabled() && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            mBuilder.setDefaults(Notification.DEFAULT_LIGHTS);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            mBuilder.setSound(null);
        }
        // The fixed id 2667 means a newer new-order notification replaces one still showing.
        notificationManager.notify(2667, mBuilder.build());
    }

    /**
     * This method provide broadCast everywhere in the app.
     *
     */
    private void broadcastNewOrder() {
        Log.e("BROADCASTLIS", "=====>>>>>>0000");
        Intent intent1 = new Intent();
        Bundle bundle = new Bundle();
        // Both payload strings come from the fields set for code "2031", and either may be null.
        bundle.putString("push_data1", pushData1);
        bundle.putString("push_data2", pushData2);
        intent1.setAction("edelivery.provider.NEW_ORDER");
        intent1.setPackage(getPackageName());
        intent1.putExtra("new_order", bundle);
        // A failure to send is logged and swallowed, so dispatchByCode still goes on to post the
        // notification and save the record.
        try {
            Log.e("BROADCASTLIS", "=====>>>>>>*****");

            // This broadcast is limited to this app's package. The payload sits in a Bundle
            // under "new_order".
            sendBroadcast(intent1);
        } catch (Exception e) {
            Log.e("BROADCASTLIS", "=====>>>>>>1111===>"+e.getMessage());
            e.printStackTrace();
        }
        Log.e("BROADCASTLIS", "=====>>>>>>1111");
    }

    /**
     * Maps a message code to its actions in a set order, for example for "2031" the in-app
     * broadcast goes out before the notification and the record. Codes "2038" and "3100" post a
     * notification only and save nothing; unknown codes use showNotification and are saved as type
     * 1, while the listed codes are saved as type 0. A null code makes the switch throw, and
     * onMessageReceived's catch block absorbs it.
     */
    private void dispatchByCode(String code) {
        switch (code) {
            case "2031":
                // The broadcast needs a new-order payload, but the notification and the record
                // follow either way.
                if (!TextUtils.isEmpty(pushData1))
                    broadcastNewOrder();
                // This text comes from the statusPhrase field, not from messageData; with no
                // "status_phrase" in the push, the notification text is "2031".
                showNewOrderNotification(getStoredStatusPhrase(code), 5);
                saveNotificationRecord(getStoredStatusPhrase(code), 0);
                break;
            case "2032":
            showActivityNotification(getStatusPhraseFromData(code), 5);
                broadcastAction("edelivery.provider.ACTION_ADMIN_APPROVED");
                saveNotificationRecord(getStatusPhraseFromData(code), 0);
                break;
            case "2033":
                showActivityNotification(getStatusPhraseFromData(code), 5);
                broadcastAction("edelivery.provider.ACTION_ADMIN_DECLINE");
                saveNotificationRecord(getStatusPhraseFromData(code), 0);
                break;
            case "2035":
                Log.e("TAG_NOTIFICATION", "=====>>>>>>STORE_CANCELED");
                broadcastAction("edelivery.provider.STORE_CANCELED_REQUEST");
                showActivityNotification(getStatusPhraseFromData(code), 5);
                saveNotificationRecord(getStatusPhraseFromData(code), 0);
                break;
            case "2036":
                Log.e("NEW_CHECKK", "=====>>>>>>STORE_CANCELED");
                broadcastAction("edelivery.provider.STORE_CANCELED_REQUEST");
                showActivityNotification(getStatusPhraseFromData(code), 5);
                saveNotificationRecord(getStatusPhraseFromData(code), 0);
                break;
            case "2038":
                showActivityNotification(getStatusPhraseFromData(code), 5);
                break;
            // Shows a notification whose tap opens login, then openMainActivity clears the session
            // and starts the main screen at once.
            case "2092":
                showActivityNotification(getStatusPhraseFromData(code), 4);
                openMainActivity();
                break;
            // messageText was set to the push's "message" just before this dispatch.
            case "3100":
                showActivityNotification(messageText, 7);
                break;
            default:
                showNotification(getStatusPhraseFromData(code), 5);
                saveNotificationRecord(getStatusPhraseFromData(code), 1);
        }
    }

    /**
     * Returns the pushed "status_phrase" from the current data map, or the argument when the key
     * is absent; callers pass the code, so code "2033" with no phrase gives the text "2033".
     */
    private String getStatusPhraseFromData(String defaultMsg) {
        return messageData.get("status_phrase") != null ? messageData.get("status_phrase") : defaultMsg;
    }

    /**
     * Uses the same fallback as getStatusPhraseFromData but reads the statusPhrase field, which is
     * only assigned for "2031" messages.
     */
    private String getStoredStatusPhrase(String defaultPhrase) {
        return statusPhrase != null ? statusPhrase : defaultPhrase;
    }

    /**
     * Sends a broadcast with only the action string, with no extras and no package set.
     */
    private void broadcastAction(String action) {
        Log.e("TAG_NOTIFICATION", "=====>>>>>>STORE_CANCELED");
        Intent intent = new Intent();
        intent.setAction(action);
        sendBroadcast(intent);
    }

    /**
     * Clears the session before MainActivity starts, with flags that drop any existing task, so no
     * earlier screen can be reached with back.
     */
    public void openMainActivity() {
        SessionManager.getInstance(this).clearSession();
        Intent notifyIntent = new Intent(this, MainActivity.class);
        notifyIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        notifyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        notifyIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        notifyIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.startActivity(notifyIntent);
    }

    /**
     * New-order handling here needs an "android_channel_id" extra, a stored provider id and
     * notifications not disabled. The M-and-above branch and the below-M branch differ only in
     * that the first skips messages "2036" and "2038". In the foreground the payload goes into
     * pushData1 and pushData2; in the background HomeActivity is started directly with the payload
     * as extras.
     */
    @Override
    public void handleIntent(Intent intent) {
        Logger.log("FCM===>>>>>", "handleIntent MESSAGE");
        Logger.log(SocketManager.class.getSimpleName(),"socketorder:::::fcm::::::");
        if (intent != null && intent.getExtras() != null) {
                Log.e("TAG_HOME_SCREEEN","========>>>>>"+SessionManager.getInstance(getApplicationContext()).isAppInForeground());
            if (intent.getExtras() != null) {
                String message = (String) intent.getExtras().get("message");
                String channel_id = (String) intent.getExtras().get("android_channel_id");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (channel_id!=null && !TextUtils.isEmpty(SessionManager.getInstance(getApplicationContext()).getProviderId())
                        && !SessionManager.getInstance(getApplicationContext()).isNotificationDisabled()) {
                    Log.e("TAG_NOTIFICATION","OnMessageRecieverBroadCast1========>>>>>>>>"+intent.getData());
                    Log.e("TAG_NOTIFICATION","channeel========>>>>>>>>"+channel_id);
                    Log.e("TAG_NOTIFICATION","channeel========>>>>>>>>"+message);
                    // A push counts as a new order either by message "2031" or by arriving on the
                    // "newOrder" channel, whatever its message.
                    if ("2031".equalsIgnoreCase(message) || channel_id.equalsIgnoreCase("newOrder")) {
                        if ("2036".equalsIgnoreCase(message) || "2038".equalsIgnoreCase(message)) {
                            // Not a new order: onMessageReceived dispatches these codes (handling them here too
                            // gave a second broadcast, notification and record).
                        }else {
                            if (SessionManager.getInstance(getApplicationContext()).isAppInForeground()) {
                                pushData1 = (String) intent.getExtras().get("push_data1");
                                pushData2 = (String) intent.getExtras().get("push_data2");
                                String status_phrase = (String) intent.getExtras().get("status_phrase");
                            } else {
                                // A service can start an activity only with NEW_TASK; combined
                                // with CLEAR_TASK it replaces any existing task, so HomeActivity
                                // comes up alone with the "from_notification_new_order" marker and
                                // both payload strings.
                                Intent intent1 = new Intent(getApplicationContext(), HomeActivity.class);
                                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent1.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                intent1.putExtra("from_notification_new_order", "from_notification_new_order");
                                intent1.putExtra("push_data1", (String) intent.getExtras().get("push_data1"));
                                intent1.putExtra("push_data2", (String) intent.getExtras().get("push_data2"));
                                getApplicationContext().startActivity(intent1);

                            }
                        }
                    }
                } else {
                    if (channel_id!=null && !TextUtils.isEmpty(SessionManager.getInstance(getApplicationContext()).getProviderId())
                            && !SessionManager.getInstance(getApplicationContext()).isNotificationDisabled()) {
                        Log.e("TAG_NOTIFICATION","OnMessageRecieverBroadCast2========>>>>>>>>");
                        if ("2031".equalsIgnoreCase(message) || channel_id.equalsIgnoreCase("newOrder")) {
                            if (SessionManager.getInstance(getApplicationContext()).isAppInForeground()) {
                                pushData1 = (String) intent.getExtras().get("push_data1");
                                pushData2 = (String) intent.getExtras().get("push_data2");
                                String status_phrase = (String) intent.getExtras().get("status_phrase");
                            } else {
                                Intent intent1 = new Intent(getApplicationContext(), HomeActivity.class);
                                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent1.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                intent1.putExtra("from_notification_new_order", "from_notification_new_order");
                                intent1.putExtra("push_data1", (String) intent.getExtras().get("push_data1"));
                                intent1.putExtra("push_data2", (String) intent.getExtras().get("push_data2"));
                                getApplicationContext().startActivity(intent1);
                            }
                        }
                    }

                }
            }
            }
        }
        // The checks above run first, and super.handleIntent is still called for every intent, so
        // the Firebase library goes on with its own handling, which is what invokes
        // onMessageReceived for data messages; that dispatches the code.
        super.handleIntent(intent);
    }

    /**
     * Copies the data map into the fields, then decides which code to dispatch. A message of
     * "2031" fails the first test, so the else branch stores push_data1, push_data2 and
     * status_phrase and "2031" is dispatched. A message "hi" with push_data2 "3100" stores "hi" as
     * messageText and dispatches "3100" instead. Any other message is dispatched as its own code.
     * A push without a "message" value throws at the equality test, which ends in the catch block,
     * as does any exception from dispatch, and the push is then dropped.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.e("FcmMessagingService", "From:" + remoteMessage.getFrom());
        Log.e("FcmMessagingService", "Data:" + remoteMessage.getData());
        messageData = remoteMessage.getData();
        String desc = messageData.get("message");
        title = messageData.get("title");
        imagePath = messageData.get("img_path");
        format = messageData.get("format");
        try {
            String type = messageData.get("push_data2");
            Log.d("TAG_FROM", "From:- " + remoteMessage.getFrom() );
            if (remoteMessage.getNotification() != null)
            {
                Log.d("TAG_MESSAGE", "Message Notification Body: " + remoteMessage.getNotification().getBody());
                // The notification part's body is kept for the new-order launch intent.
                this.messageBody = remoteMessage.getNotification().getBody();
            }
            if (!TextUtils.isEmpty(desc) && !desc.equalsIgnoreCase("2031")) {
                if (type != null) {
                    if (type.equalsIgnoreCase("3100"))
                    {
                        messageText=desc;
                        dispatchByCode(type);
                        return;
                    }
                    if (desc.equalsIgnoreCase("2031")) {
                        pushData1 = messageData.get("push_data1");
                        pushData2 = messageData.get("push_data2");
                        statusPhrase = messageData.get("status_phrase");
                    }
                } else {
                    if (desc.equalsIgnoreCase("2031")) {
                        pushData1 = messageData.get("push_data1");
                        pushData2 = messageData.get("push_data2");
                        statusPhrase = messageData.get("status_phrase");
                    }
                }
            } else {
                if (desc.equalsIgnoreCase("2031")) {

                    pushData1 = messageData.get("push_data1");
                    pushData2 = messageData.get("push_data2");
                    statusPhrase = messageData.get("status_phrase");
                }
            }
            dispatchByCode(desc);
        } catch (Exception e) {
            Log.d("TAG_FROM_ERROR", "From:- " + e.getMessage());
        }
    }

    /**
     * Called when a new token is issued; stores it and registers it with the server.
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // The token is stored first, so it is still kept when no server token exists yet.
        SessionManager.getInstance(this).setDeviceToken(token);
        // Registration only happens once the session holds a server token; until then the stored
        // token waits.
        if (!TextUtils.isEmpty(SessionManager.getInstance(this).getServerToken())) {
            registerDeviceToken(token);
        }

    //For android versions O+
        createNewOrderChannel();
    }

    /**
     * Sends the server token, device token and provider id to the updateDeviceToken endpoint. The
     * response is ignored, and a failure is logged and any progress dialog dismissed.
     * RetryCallback receives the call, this service, the callback and a retry action, and that
     * action goes through retryRegisterToken, which builds a new request, since a Retrofit Call
     * can run only once.
     */
    private void registerDeviceToken(String deviceToken) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("server_token", SessionManager.getInstance(this).getServerToken());
        map.put("device_token", deviceToken);
        map.put("provider_id", SessionManager.getInstance(this).getProviderId());
        final Call<IsSuccessResponse> call = ApiClient.getClient().create(ApiService.class).updateDeviceToken(map);
        Callback<IsSuccessResponse> callback = new Callback<IsSuccessResponse>() {
            @Override
            public void onFailure(Call<IsSuccessResponse> call, Throwable t) {
                Logger.logThrowable(FcmMessagingService.class.getSimpleName(), t);
                AppUtils.dismissProgress();
            }

            @Override
            public void onResponse(Call<IsSuccessResponse> call, Response<IsSuccessResponse> response) {

            }
        };
        new RetryCallback<IsSuccessResponse>(call, this, callback,
                () -> retryRegisterToken(deviceToken)).enqueue();
    }

    /**
     * Calls registerDeviceToken again with the same token, which builds a fresh Call and a fresh
     * RetryCallback.
     */
    private void retryRegisterToken(String deviceToken) {
        registerDeviceToken(deviceToken);
    }

    /**
     * Creates the "newOrder" channel with the beep sound and default importance, the same settings
     * showNewOrderNotification uses, so the channel exists before the first new-order push; below
     * O it does nothing.
     */
    private void createNewOrderChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            String channelId = "newOrder";
            Uri soundUri = Uri.parse("android.resource://" + this.getPackageName() + "/" + R.raw.beep);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;

            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            CharSequence name = this.getString(R.string.app_name);
            NotificationChannel mChannel = new NotificationChannel(channelId, name, importance);
            mChannel.setSound(soundUri, audioAttributes);
            notificationManager.createNotificationChannel(mChannel);
        }
    }

    /**
     * Fetches the URL synchronously and decodes the body with BitmapFactory. It returns null on an
     * I/O error, including a malformed URL, and decodeStream also gives null when the bytes are
     * not an image. The stream closes through try-with-resources and the connection is
     * disconnected in every case; only IOException is caught, so other runtime errors reach the
     * caller.
     */
    public Bitmap downloadBitmap(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setDoInput(true);
            conn.connect();
            try (InputStream in = conn.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Stores a Notification2 with the message and a type, 0 for codes with their own case and 1
     * for the default path. Its date is the current time formatted by ResponseParser's
     * dateTimeAmPmFormat, and it is inserted through NotificationStore with null as the second
     * argument.
     */
    private void saveNotificationRecord(String message, int notificationType) {
        Notification2 notification = new Notification2();
        notification.setMessage(message);
        notification.setNotificationType(notificationType);
        notification.setDate(ResponseParser.getInstance().dateTimeAmPmFormat.format(new Date()));
        NotificationStore.getInstance(this).insert(notification, null);
    }
}
