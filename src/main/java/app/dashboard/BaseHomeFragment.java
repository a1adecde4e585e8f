/*
 * Base class for home fragments, caching the host activity as HomeActivity in onCreate; any other
 * host fails the cast.
 */
package app.dashboard;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.galvofen.HomeActivity;

public abstract class BaseHomeFragment extends Fragment implements View.OnClickListener {

    protected HomeActivity homeActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        homeActivity = (HomeActivity) getActivity();
    }
}
