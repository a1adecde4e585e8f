// Stand-in for the Facebook SDK's ProfileTracker (facebook-core is not served): the current
// profile never changes here, so onCurrentProfileChanged is never called.
package com.facebook;

public abstract class ProfileTracker {
    private boolean tracking;

    public ProfileTracker() {
        startTracking();
    }

    protected abstract void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile);

    public void startTracking() {
        tracking = true;
    }

    public void stopTracking() {
        tracking = false;
    }
}
