/*
 * Shows a bottom sheet with two tappable options and a cancel button. A tap on the first option
 * goes to onCameraClick and a tap on the second goes to onGalleryClick. The second constructor
 * sets both option labels from its arguments and removes their icons; apart from that, the two
 * constructors build the same layout. Cancel dismisses the dialog, while neither option tap
 * dismisses it here.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.galvofen.component.CustomFontTextView;
import com.queencar2.driver.R;

public abstract class PhotoPickerDialog extends BottomSheetDialog implements View.OnClickListener {

    private final TextView titleView;
    private final CustomFontTextView cameraView;
    private final CustomFontTextView galleryView;

    public PhotoPickerDialog(Context context, String title) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_choose_picture);
        titleView = findViewById(R.id.tvPhotoDialogTitle);
        titleView.setText(title);
        cameraView = findViewById(R.id.tvCamera);
        galleryView = findViewById(R.id.tvGallery);
        galleryView.setOnClickListener(this);
        cameraView.setOnClickListener(this);
        findViewById(R.id.btnNegative).setOnClickListener(this::onCancelButtonClick);
        getWindow().getAttributes().width = LinearLayout.LayoutParams.MATCH_PARENT;
    }

    public PhotoPickerDialog(Context context, String title, String liveTrackingImage, String liveTrackingImage2) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_choose_picture);
        titleView = findViewById(R.id.tvPhotoDialogTitle);
        titleView.setText(title);
        cameraView = findViewById(R.id.tvCamera);
        galleryView = findViewById(R.id.tvGallery);
        cameraView.setText(liveTrackingImage);
        galleryView.setText(liveTrackingImage2);
        galleryView.setOnClickListener(this);
        cameraView.setOnClickListener(this);
        // Passing null for all four positions clears any icons the layout gives the two options,
        // leaving text-only rows.
        galleryView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        cameraView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        // Only the method name differs from the first constructor's wiring; onCancelButtonTap and
        // onCancelButtonClick both just dismiss.
        findViewById(R.id.btnNegative).setOnClickListener(this::onCancelButtonTap);
        getWindow().getAttributes().width = LinearLayout.LayoutParams.MATCH_PARENT;
    }

    private void onCancelButtonTap(View v) {
        dismiss();
    }

    private void onCancelButtonClick(View v) {
        dismiss();
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id, so a click from any other view registered with this listener is
        // ignored.
        final int id = v.getId();
        if (id == R.id.tvCamera) {
            onCameraClick();
        } else if (id == R.id.tvGallery) {
            onGalleryClick();
        }
    }

    public abstract void onCameraClick();

    public abstract void onGalleryClick();
}
