package jobs.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.queencar2.driver.R;

import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import start.AppHost;

/** Shared steps of the account job tests: taps, dialogs and a partner registered through the app's screens. */
final class Partner {
    static final String PHONE = "791234567";

    private Partner() {
    }

    /** Lets the main looper and loopback answers run for a moment. */
    static void settle() {
        AppHost.settle(400);
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** The next screen the app asks to start (waits for it). */
    static Intent next() {
        org.robolectric.shadows.ShadowApplication app = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication());
        Intent[] next = new Intent[1];
        AppHost.runUntil(() -> (next[0] = app.getNextStartedActivity()) != null);
        return next[0];
    }

    static String nextScreen() {
        Intent next = next();
        return next == null ? null : next.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    /** The next started screen of this name, passing over others that the home screen starts meanwhile. */
    static String skipTo(String screen) {
        String next;
        do next = nextScreen(); while (next != null && !next.equals(screen));
        return next;
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The row view at a position of a list, laid out as on a phone screen. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Taps a row of a list, as a finger does (the pickers listen for touches, not clicks). */
    static void tapRow(RecyclerView list, int position) {
        View row = row(list, position);
        float x = row.getLeft() + 5, y = row.getTop() + 5;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /** A small photo on the device, as the gallery hands it back. */
    static Uri photo() throws java.io.IOException {
        java.io.File file = java.io.File.createTempFile("photo", ".jpg");
        try (java.io.OutputStream out = new java.io.FileOutputStream(file)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }

    /** Picks a photo from the gallery through the app's photo picker, which the tapped view opens. */
    static void pickPhoto(Activity host, View opener) throws java.io.IOException {
        org.robolectric.Shadows.shadowOf(host.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        opener.performClick();
        dialog().findViewById(R.id.tvGallery).performClick();
        Intent gallery = next();
        org.robolectric.Shadows.shadowOf(host).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(photo()));
        settle();
    }

    /** Fills the open document sheet (number, expiry date picked in the date picker, photo) and uploads it. */
    static void uploadDocument(Activity host, String number) throws java.io.IOException {
        Dialog sheet = dialog();
        ((TextView) sheet.findViewById(R.id.etIdNumber)).setText(number);
        if (sheet.findViewById(R.id.tilExpireDate).getVisibility() == View.VISIBLE) {
            sheet.findViewById(R.id.etExpireDate).performClick();
            ((android.app.DatePickerDialog) dialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        }
        pickPhoto(host, sheet.findViewById(R.id.ivDialogDocumentImage));
        sheet.findViewById(R.id.btnPositive).performClick();
        settle();
    }

    /** Fills the register screen (Jordan preselected, Amman picked) up to, not including, the register tap. */
    static void fillRegister(Activity register, String phone) {
        TextView country = register.findViewById(R.id.etSelectCountry);
        AppHost.runUntil(() -> country.getText().length() > 0);
        AppHost.runUntil(() -> {
            register.findViewById(R.id.etSelectCity).performClick();
            return dialog() != null && dialog().isShowing() && dialog().findViewById(R.id.rcvCountryCode) != null;
        });
        tapRow(dialog().findViewById(R.id.rcvCountryCode), 0);
        type(register, R.id.etRegisterFirstName, "Sami");
        type(register, R.id.etRegisterLastName, "Haddad");
        type(register, R.id.etRegisterMobileNumber, phone);
        ((android.widget.CheckBox) register.findViewById(R.id.cbTcPolicy)).setChecked(true);
    }

    /** Starts the app and registers a partner through the welcome, register and code screens; returns the screen reached. */
    static Activity register(String phone) {
        Activity main = AppHost.launch(new Intent());
        main.findViewById(R.id.tvRegister).performClick();
        Activity register = AppHost.follow(main);
        fillRegister(register, phone);
        register.findViewById(R.id.btnRegister).performClick();
        submitCode(phone);
        return AppHost.follow(register);
    }

    /** Types the code sent to the phone into the register (or profile) code dialog and submits it. */
    static void submitCode(String phone) {
        AppHost.runUntil(() -> dialog().findViewById(R.id.etDialogEditTextTwo) != null);
        ((TextView) dialog().findViewById(R.id.etDialogEditTextTwo)).setText(Backend.otpFor(phone));
        // The device has been up for a while: the register call's one-second debounce starts from boot.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(2));
        dialog().findViewById(R.id.btnDialogAlertRight).performClick();
    }

    /** Types the code sent to the phone into the sign-in code dialog and submits it. */
    static void submitLoginCode(String phone) {
        AppHost.runUntil(() -> dialog().findViewById(R.id.etOtp) != null);
        ((TextView) dialog().findViewById(R.id.etOtp)).setText(Backend.otpFor(phone));
        dialog().findViewById(R.id.btnPositive).performClick();
    }
}
