/*
 * Adapts the five-method Transition.TransitionListener to the one-method TransitionCallback. Start
 * reports true, end and cancel both report false, and pause and resume report nothing.
 */
package transition;

import android.app.Activity;
import android.transition.Transition;

/**
 * Hooks a callback to the window enter transition of an activity.
 */
public final class ActivityTransitionHelper {

    private ActivityTransitionHelper() {
    }

    /** Does nothing when the window has no enter transition. */
    public static void register(Activity activity, TransitionCallback callback) {
        // The transition is read when register is called, so a transition assigned to the window
        // after this call is not hooked.
        Transition transition = activity.getWindow().getEnterTransition();
        if (transition == null) {
            return;
        }
        transition.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition t) {
                callback.onChanged(true);
            }

            @Override
            public void onTransitionEnd(Transition t) {
                callback.onChanged(false);
            }

            @Override
            public void onTransitionCancel(Transition t) {
                // A cancelled transition reports false like a finished one, so the callback is not
                // left believing an animation still runs.
                callback.onChanged(false);
            }

            @Override
            public void onTransitionPause(Transition t) {
            }

            @Override
            public void onTransitionResume(Transition t) {
            }
        });
    }
}
