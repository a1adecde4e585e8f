/*
 * Vertical layout holding a logo image that shrinks and dims while an activity transition runs,
 * then restores itself afterwards. A boolean flag makes show and hide idempotent, so each one
 * animates only on an actual change. When attached to an Activity, the view registers a transition
 * callback whose progress flag drives hide and show. On API 26 and later, the hide path also
 * requires that an activity transition is actually running.
 */
package com.galvofen.component;

import transition.ActivityTransitionHelper;
import transition.TransitionCallback;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.queencar2.driver.R;

public class MyLogo extends LinearLayout {

    ImageView logoView;
    AnimationSet hideAnimation, showAnimation;
    Animation fadeInAnimation, fadeOutAnimation;

    /**
     * True after hide() until the next show(). It guards against restarting the same animation.
     */
    boolean hidden = false;
    /**
     * The default of 1.0 is overwritten from the logo_min_alpha resource before any animation is
     * built.
     */
    float minAlpha = 1.0f;

    public MyLogo(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private AnimationSet createShowAnimation() {
        Animation alphaIn = new AlphaAnimation(minAlpha, 1.0f);
        alphaIn.setDuration(250);
        alphaIn.setFillAfter(true);
        // Scales from 70% to full size around the horizontal center and top edge, so the logo
        // grows downward while staying centered.
        Animation scaleAnim = new ScaleAnimation(0.7f, 1.0f, 0.7f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f);
        scaleAnim.setFillAfter(true);
        scaleAnim.setDuration(250);
        AnimationSet animSet = new AnimationSet(false);
        animSet.addAnimation(scaleAnim);
        animSet.addAnimation(alphaIn);
        animSet.setFillAfter(true);
        return animSet;
    }

    private AnimationSet createHideAnimation() {
        Animation alphaOut = new AlphaAnimation(1.0f, minAlpha);
        alphaOut.setDuration(250);
        alphaOut.setFillAfter(true);
        Animation scaleAnim = new ScaleAnimation(1.0f,0.7f, 1.0f, 0.7f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f);
        scaleAnim.setFillAfter(true);
        scaleAnim.setDuration(250);
        AnimationSet animSet = new AnimationSet(false);
        animSet.addAnimation(scaleAnim);
        animSet.addAnimation(alphaOut);
        animSet.setFillAfter(true);
        return animSet;
    }

    private AlphaAnimation createFadeInAnimation() {
        AlphaAnimation alphaIn = new AlphaAnimation(0f, 1f);
        alphaIn.setDuration(250);
        alphaIn.setFillAfter(true);
        return alphaIn;
    }

    private AlphaAnimation createFadeOutAnimation() {
        AlphaAnimation alphaIn = new AlphaAnimation(1f, 0f);
        alphaIn.setDuration(250);
        alphaIn.setFillAfter(true);
        return alphaIn;
    }

    private void initViews(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        View.inflate(getContext(), R.layout.new_logo_with_text, this);
        // This must run before the create*Animation calls, because they copy minAlpha into
        // AlphaAnimation instances when they are built. Moving it later would leave them fading to
        // 1.0.
        loadMinAlpha();
        logoView = findViewById(R.id.ivLogo);
        hideAnimation = createHideAnimation();
        showAnimation = createShowAnimation();
        fadeInAnimation = createFadeInAnimation();
        fadeOutAnimation = createFadeOutAnimation();
    }

    private void loadMinAlpha() {
        TypedValue buffer = new TypedValue();
        // The resolved dimen entry is read as a plain float; a value of 0.4, for example, draws
        // the hidden logo at 40% opacity.
        getResources().getValue(R.dimen.logo_min_alpha,buffer,true);
        minAlpha = buffer.getFloat();
    }

    public void show() {
        if(hidden) {
            hidden = false;
            logoView.startAnimation(showAnimation);
            logoView.setAlpha(1.0f);
            logoView.startAnimation(showAnimation);
        }
    }

    public void hide() {
        if(!hidden) {
            hidden = true;
            logoView.startAnimation(hideAnimation);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(getContext() instanceof Activity) {

            Activity a = (Activity) getContext();
            ActivityTransitionHelper.register(a, new TransitionCallback() {
                @Override
                public void onChanged(boolean animationInProgress) {
                    // Below API 26 the flag alone decides. From API 26: in progress with a running
                    // activity transition hides, in progress without one does nothing, and
                    // finished always shows.
                    boolean animationPlaying =  true;
                    if(Build.VERSION.SDK_INT >= 26) {
                        animationPlaying = !animationInProgress || a.isActivityTransitionRunning();
                    }
                    if(animationPlaying) {
                        if(animationInProgress) {
                            hide();
                        } else {
                            show();
                        }
                    }
                }
            });

        }
    }
}
