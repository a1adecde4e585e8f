/*
 * Full-screen overlay that plays a timed three-second sequence over five inflated child views and
 * then hides them. The views start hidden. startAnimations makes them visible and gives each one
 * animation, but only once a layout pass has built the animations, because the slide distance
 * depends on the measured width. Each onLayout rebuilds SceneAnimations and hooks the end of the
 * last-finishing animation to hideAll, so the overlay disappears by itself when the sequence ends.
 */
package com.galvofen.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.queencar2.driver.R;

public class GoOnlineScene extends FrameLayout {

    public GoOnlineScene(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private View carOnView;
    private View carOffView;
    private View backgroundView;
    private View readyToGoView;
    private View goodLuckView;


    /**
     * Null until the first onLayout, and replaced on every layout pass.
     */
    private SceneAnimations animations;


    private void initViews(Context context) {
        View.inflate(getContext(), R.layout.new_go_online, this);
        carOnView = findViewById(R.id.go_online_car_on);
        carOffView = findViewById(R.id.go_online_car_off);
        backgroundView = findViewById(R.id.go_online_bg);
        readyToGoView = findViewById(R.id.go_online_ready_to_go);
        goodLuckView = findViewById(R.id.go_online_good_luck);
        // Hidden right after inflation so nothing shows before startAnimations runs.
        hideAll();
    }

    public void hideAll() {
        carOnView.setVisibility(GONE);
        carOffView.setVisibility(GONE);
        backgroundView.setVisibility(GONE);
        readyToGoView.setVisibility(GONE);
        goodLuckView.setVisibility(GONE);
    }

    public void startAnimations() {
        // Before the first layout there are no animations, so the call only keeps everything
        // hidden.
        if(animations != null) {
            showAll();
            // Each view gets one animation: carOnView fades in then slides, carOffView fades out
            // first, backgroundView fades from half to zero opacity, readyToGoView fades out, and
            // goodLuckView fades in and later out.
            carOnView.startAnimation(animations.slideAnimation);
            carOffView.startAnimation(animations.carOnAnimation);
            backgroundView.startAnimation(animations.carOffAnimation);
            readyToGoView.startAnimation(animations.readyAnimation);
            goodLuckView.startAnimation(animations.goodLuckAnimation);
        } else {
            hideAll();
        }
    }

    public void showAll() {
        carOnView.setVisibility(VISIBLE);
        carOffView.setVisibility(VISIBLE);
        backgroundView.setVisibility(VISIBLE);
        readyToGoView.setVisibility(VISIBLE);
        goodLuckView.setVisibility(VISIBLE);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The negative width makes the slide move left by the scene's full width; a 1080 px wide
        // scene, for example, slides to x = -1080.
        animations = new SceneAnimations(-getWidth());
        animations.goodLuckAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The good-luck set ends last, at 3000 ms, so the overlay is hidden only after
                // every animation has finished.
                hideAll();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }





    /**
     * Builds the scene timeline from a single 3000 ms total. Every offset is measured from the
     * startAnimation call.
     */
    class SceneAnimations {


        private final long sceneDuration = 3000;
        private final long startOffset = 0;


        /**
         * Resulting timeline: fade-in 0–750 ms, slide 750–1500, car-off 750–1500, ready 750–1125,
         * good-luck fade-in 1125–1500 and fade-out 2250–3000.
         */
        private final long fadeInDuration = Math.round((float)sceneDuration * 0.25f);
        final Animation carOnAnimation;

        private final long slideStartOffset = Math.round((float) startOffset +
                fadeInDuration);
        private final long slideDuration = Math.round((float)sceneDuration * 0.25f);
        final Animation slideAnimation;


        private final long carOffStartOffset = Math.round((float) fadeInDuration);
        private final long carOffDuration = Math.round(slideDuration);
        final Animation carOffAnimation;


        private final long readyStartOffset = Math.round((float) slideStartOffset);
        private final long readyDuration = Math.round((float)sceneDuration * 0.125f);
        final Animation readyAnimation;


        private final long goodLuckStartOffset = Math.round((float) readyStartOffset +
                readyDuration);
        private final long goodLuckDuration = Math.round(readyDuration);
        private final long goodLuckFadeOutOffset = Math.round((float)sceneDuration * 0.75f);
        private final long goodLuckFadeOutDuration = Math.round((float)sceneDuration * 0.25f);
        final Animation goodLuckAnimation;



        /**
         * slideAnimation needs the width passed in here; the other animations depend only on the
         * fixed timing fields.
         */
        SceneAnimations(int width) {
            carOnAnimation = createCarOnAnimation();
            carOffAnimation = createCarOffAnimation();
            readyAnimation = createReadyAnimation();
            goodLuckAnimation = createGoodLuckAnimation();
            slideAnimation = createSlideAnimation(width);
        }

        private Animation createCarOffAnimation() {
            // Before its offset, fillBefore holds the view at half opacity; fillAfter keeps it
            // fully transparent after 1500 ms.
            final Animation alphaAnimation = new AlphaAnimation(0.5f, 0.0f);
            alphaAnimation.setStartOffset(carOffStartOffset);
            alphaAnimation.setDuration(carOffDuration);
            alphaAnimation.setFillAfter(true);
            alphaAnimation.setFillBefore(true);
            return alphaAnimation;
        }

        private Animation createCarOnAnimation() {
            // Starts at full opacity, is transparent by 750 ms, and stays transparent through
            // fillAfter.
            final Animation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            alphaAnimation.setStartOffset(startOffset);
            alphaAnimation.setDuration(fadeInDuration);
            alphaAnimation.setFillAfter(true);
            alphaAnimation.setFillBefore(true);
            return alphaAnimation;
        }

        private Animation createSlideAnimation(int width) {
            // Fades from 10% to full opacity over the first 750 ms, then the translation runs from
            // 750 to 1500 ms. AnimationSet(false) lets each child keep its own interpolator.
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1.0f);
            alphaAnimation.setFillBefore(true);
            alphaAnimation.setStartOffset(startOffset);
            alphaAnimation.setDuration(fadeInDuration);

            Animation translateAnimation = new TranslateAnimation(0, width, 0, 0);
            translateAnimation.setFillBefore(true);
            translateAnimation.setStartOffset(slideStartOffset);
            translateAnimation.setDuration(slideDuration);

            AnimationSet set = new AnimationSet(false);
            set.addAnimation(alphaAnimation);
            set.addAnimation(translateAnimation);
            set.setFillAfter(true);
            set.setFillBefore(true);
            return set;
        }

        private Animation createGoodLuckAnimation() {
            // The fade-in ends at 1500 ms. The fade-out runs from 2250 to 3000 ms, when the set
            // ends and the listener hides the scene.
            Animation alphaInIAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaInIAnimation.setStartOffset(goodLuckStartOffset);
            alphaInIAnimation.setDuration(goodLuckDuration);
            alphaInIAnimation.setFillBefore(true);

            AlphaAnimation alphaOutAnimation = new AlphaAnimation(1.0f, 0.0f);
            alphaOutAnimation.setStartOffset(goodLuckFadeOutOffset);
            alphaOutAnimation.setDuration(goodLuckFadeOutDuration);
            alphaOutAnimation.setFillBefore(true);

            AnimationSet set = new AnimationSet(false);
            set.addAnimation(alphaInIAnimation);
            set.setFillAfter(true);
            set.setFillBefore(true);
            set.addAnimation(alphaOutAnimation);
            return set;
        }

        private Animation createReadyAnimation() {
            // Fully visible before 750 ms thanks to fillBefore, and transparent from 1125 ms on.
            final Animation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            alphaAnimation.setStartOffset(readyStartOffset);
            alphaAnimation.setDuration(readyDuration);
            alphaAnimation.setFillAfter(true);
            alphaAnimation.setFillBefore(true);
            return alphaAnimation;
        }
    }

}
