/*
 * Inflates the PayPal payment layout and does nothing more; onClick is empty, so no view in that
 * layout gets click handling here.
 */
package app.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.queencar2.driver.R;

public class PayPalFragment extends BasePaymentFragment {

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater
                .inflate(R.layout.fragment_pay_pal, container, false);
    }

    @Override
    public void onClick(View v) {

    }
}
