/*
 * Static helpers shared by the app's screens. They convert drawables to bitmaps; format numbers,
 * ordinals, durations and labels; open social pages and the dialer through intents; check network,
 * GPS and foreground state; and show toasts. A single full-screen progress dialog lives in two
 * static fields that showProgress fills and dismissProgress reads, so at most one overlay shows at
 * a time. handleError sends two status codes through redirectToLogin, which clears the stored
 * session and starts login on a new task, and then uses the same toast path as showMessage and
 * showHttpError.
 */
package app.core;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.galvofen.LoginActivity;
import com.galvofen.component.CustomCircularProgressView;
import com.queencar2.driver.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class AppUtils {

    /**
     * Both hold the last overlay built by showProgress. dismissProgress needs both set, and
     * nothing clears them, so after a dismissal they point at a hidden dialog until showProgress
     * replaces them.
     */
    private static CustomCircularProgressView progressView;
    private static Dialog progressDialog;

    /**
     * When the drawable already wraps a bitmap, that bitmap is returned as is rather than copied.
     * Any other drawable is rendered into a new ARGB_8888 bitmap.
     */
    public static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapRes = (BitmapDrawable) drawable;
            if (bitmapRes.getBitmap() != null) {
                return bitmapRes.getBitmap();
            }
        }
        // Drawables with no intrinsic size, such as a ColorDrawable reporting -1, get a 1x1
        // bitmap, so createBitmap never receives a zero or negative dimension.
        Bitmap bitmap = drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0 ? Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888) : Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The bounds must cover the canvas or draw paints nothing; this also changes the
        // drawable's own bounds.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
    /**
     * Clears the layout's error whenever its text changes.
     */
    public static void clearErrorOnTyping(final TextInputLayout textInputLayout) {
        if (textInputLayout != null) {
            // The layout must wrap an EditText, because getEditText is dereferenced directly. Each
            // call adds one more watcher.
            textInputLayout.getEditText().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    textInputLayout.setError(null);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }

    }


    /**
     * On API 24 and later, the legacy mode flag parses the same way as the older one-argument
     * overload used below that level.
     */
    public static Spanned fromHtml(String html) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(html);
    }

    /**
     * Examples: 1 gives "1st", 22 gives "22nd", and 11 to 13 (also 111, 212 ...) give "th"
     * despite the last digit. A negative value always takes "th".
     */
    public static String ordinal(int i) {
        String[] sufixes = new String[]{"th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th"};
        // The last two digits are checked first to catch the teens. 112 % 100 is 12, so 112 gets
        // "th". 122 % 100 is 22, so it falls to the last-digit table and gets "nd".
        switch (i % 100) {
            case 11:
            case 12:
            case 13:
                return i + "th";
            default:
                // Java's % keeps the sign, so -3 % 10 is -3; this guard stops a negative index
                // into the array.
                return i + (i % 10 < 0 ? "th" : sufixes[i % 10]);
        }
    }

    /**
     * Tries the page in the app named by setPackage. If that app is absent, startActivity throws
     * ActivityNotFoundException and the page opens in whatever handles the plain view intent.
     */
    public static void openFacebook(Context context) {
        String urlPage = "https://facebook.com/examplerides";
        Uri uri = Uri.parse(urlPage);
        Intent facebookIntent = new Intent(Intent.ACTION_VIEW, uri);
        facebookIntent.setPackage("com.facebook.katana");
        try {
            context.startActivity(facebookIntent);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://facebook.com/examplerides")));
        }

    }

    /**
     * Uses the same app-first, web-fallback pattern as openFacebook; the app link has a "_u/"
     * segment that the fallback link lacks.
     */
    public static void openInstagram(Context context) {
        Uri uri = Uri.parse("https://instagram.com/_u/examplerides");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        intent.setPackage("com.instagram.android");

        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://instagram.com/examplerides")));
        }
    }

    /**
     * Clears the session and opens the login screen on a fresh task.
     */
    private static void redirectToLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // Closing all the Activities
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Add new Flag to start new Activity
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Together with NEW_TASK, CLEAR_TASK finishes the existing task's activities, so pressing
        // back from login cannot return to a signed-in screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        app.core.SessionManager.getInstance(context).clearSession();
        // Staring Login Activity
        context.startActivity(intent);
    }

    /**
     * Acts only on a dialog that showProgress has built. Any exception from dismiss goes to Logger
     * instead of propagating.
     */
    public static void dismissProgress() {
        try {
            if (progressDialog != null && progressView != null) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            Logger.logException("Utils",e);
        }

    }

    // Hide keyboard
    public static void hideKeyboard(AppCompatActivity activity) {
        // The window token comes from the focused view, so when nothing has focus the call is
        // skipped.
        if (activity.getCurrentFocus() != null) {
            InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }


    /**
     * The "#" pattern with US symbols prints plain digits without grouping in any device locale:
     * 12345 gives "12345" and -7 gives "-7".
     */
    public static String formatNumber(int value) {
        DecimalFormatSymbols dfs;
        dfs = new DecimalFormatSymbols(Locale.US);
        DecimalFormat df = new DecimalFormat("#", dfs);
        return df.format(value);
    }

    /**
     * True when any running process with this app's package name has foreground importance; a null
     * process list gives false.
     */
    public static boolean isAppInForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        boolean isInForeground = false;
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses != null) {
            final String packageName = context.getPackageName();
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && appProcess.processName.equals(packageName)) {
                    isInForeground = true;
                }
            }
        }
        return isInForeground;
    }

    /**
     * Accepts anything Double.parseDouble accepts, so "1e3" and " 5 " pass. Unparsable text
     * returns false, and so do 0 and negative numbers.
     */
    public static boolean isPositiveNumber(String value) {
        double number;
        try {
            number = Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return false;
        }
        // "NaN" parses, and NaN <= 0 is false, so it returns true, as does "Infinity".
        return !(number <= 0);
    }

    public static boolean isGpsEnabled(Context context) {
        LocationManager service = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (service != null) {
            return service.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } else {
            return false;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A network that is still connecting counts as available; no active network gives false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }


    /**
     * Null or empty gives "Ride Price"; ["Cash"] gives "Cash Ride Price"; ["Cash", "Card"] gives
     * "Cash/Card Ride Price".
     */
    public static String ridePriceLabel(List<String> paymentOptions) {
        if (paymentOptions == null || paymentOptions.isEmpty()) {
            return "Ride Price";
        }

        String label;
        if (paymentOptions.size() == 1) {
            label = paymentOptions.get(0);
        } else {
            label = String.join("/",paymentOptions);
        }
        return label + " Ride Price";

    }

    /**
     * Returns the value as "hours : minutes", reading value * 60 as seconds.
     */
    public static String formatHoursMinutes(double totalHours) {
        // The cast truncates. For 90.0: 90 * 60 = 5400, which is 1 hour with 1800 left, or 30
        // minutes, giving "1 : 30". Minutes are not padded, so 61.0 gives "1 : 1".
        long totalSeconds = ((long) (totalHours * 60));
        long hours = totalSeconds / 3600;
        long seconds = totalSeconds % 3600;
        long minutes = seconds / 60;
        return hours + " : " + minutes;
    }


    public static void dialPhone(Context activity, String phone) {
        // A null or empty number does nothing. ACTION_DIAL only fills in the dialer and does not
        // place the call, and the chooser lets the user pick the app.
        if (!TextUtils.isEmpty(phone)) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + phone));
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.text_call_via)));
        }
    }


    /**
     * Takes seconds and drops the leftover seconds: 3725 gives 3725 % 3600 = 125, and 125 / 60 =
     * 2, so "1 hr 2 min"; 59 gives "0 hr 0 min".
     */
    public static String formatDuration(long duration) {
        long hours = duration / 3600;
        long minutes = duration % 3600 / 60;
        return String.format(hours + " hr " + minutes + " min");
    }

    /**
     * Looks up a color named by joining name and num, e.g. "status" with 2 gives "status2". An
     * unknown name makes getIdentifier return 0, getColor then throws, and color_status0 is
     * returned instead.
     */
    public static int getColorByName(Context activity, String name, int num) {
        try {
            return ResourcesCompat.getColor(activity.getResources(), activity.getResources().getIdentifier(name + num, "color", activity.getPackageName()), null);
        } catch (Exception e) {
            Logger.logException("Utils", e);
        }
        return ResourcesCompat.getColor(activity.getResources(), R.color.color_status0, null);
    }

    public static void showProgress(Context context, boolean isCancel) {
        // Returns early while an overlay is already showing, so repeated calls do not stack
        // dialogs.
        if (progressDialog != null && progressDialog.isShowing()) {
            return;
        }
        // No overlay is shown while offline or while the activity is finishing. The context must
        // be an AppCompatActivity, though the cast is only reached when a network is available.
        if (isNetworkAvailable(context) && !((AppCompatActivity) context).isFinishing()) {
            progressDialog = new Dialog(context, R.style.AppTheme);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setContentView(R.layout.circuler_progerss_bar_two);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog.getWindow().setStatusBarColor(Color.TRANSPARENT);
            progressDialog.getWindow().setNavigationBarColor(Color.TRANSPARENT);

            // Initialize The ivProgressBarTwo
            progressView = (CustomCircularProgressView) progressDialog.findViewById(R.id.ivProgressBarTwo);

            // Start ivProgressBarTwo Animation
            progressView.startProgressAnimation();

            // isCancel decides whether back can dismiss the overlay; CallRequester passes false.
            progressDialog.setCancelable(isCancel);
            // Full height, a transparent background and zero dim make the dialog a see-through
            // layer over the whole screen.
            WindowManager.LayoutParams lp = progressDialog.getWindow().getAttributes();
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            progressDialog.getWindow().setAttributes(lp);

            progressDialog.getWindow().setDimAmount(0);
            progressDialog.show();
        }
    }

    /**
     * Both codes clear the session and open login, and the toast still follows whenever error text
     * is given; any other code only shows the toast.
     */
    public static void handleError(int statusCode, String error, Context context) {
        if (999 == statusCode) {
            redirectToLogin(context);
        } else if (424 == statusCode) {
            redirectToLogin(context);
        }
        if (error != null) {
            showToast(error, context);
        }
    }

    public static void showHttpError(int statusCode, Context context) {
        // Maps a status to a string resource by name, e.g. 404 to http_error_404. A missing
        // resource makes getIdentifier return 0, getString throws NotFoundException, and no toast
        // appears.
        final String key = "http_error_" + statusCode;
        try {
            int identifier = context.getResources().getIdentifier(key, "string", context.getPackageName());
            String message = context.getResources().getString(identifier);
            showToast(message, context);
        } catch (Resources.NotFoundException e) {
            Logger.logException("Utils",e);
        }
    }

    /**
     * Checks for null because showToast passes the text straight to Toast.makeText.
     */
    public static void showMessage(String error, Context context) {
        if (error != null) {
            showToast(error, context);
        }
    }

    public static void showToast(String message, Context context) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

}
