/*
 * Abstract base for payment screens: on creation it casts the host activity to PaymentActivity and
 * stores it for subclasses, which must also implement View.OnClickListener.
 */
package app.dashboard;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.galvofen.PaymentActivity;

public abstract class BasePaymentFragment extends Fragment implements View.OnClickListener {

    /** Ссылка на родительскую Activity, доступна по всей иерархии */
    protected PaymentActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (PaymentActivity) getActivity();
    }
}
