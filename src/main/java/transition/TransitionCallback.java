package transition;

/**
 * Told when an activity's enter transition starts (true) and when it ends (false).
 */
public interface TransitionCallback {
    void onChanged(boolean animationInProgress);
}
