/*
 * Stores the host activity, cast to EarningActivity in onCreate, so subclasses can use the
 * activity field from then on; a host of any other type makes the cast throw.
 */
package app.dashboard;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.galvofen.EarningActivity;

public abstract class BaseEarningFragment extends Fragment implements View.OnClickListener {
    protected EarningActivity activity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (EarningActivity) getActivity();
    }
}
