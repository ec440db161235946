/*
 * Plays one splash image on a timeline driven from the main looper: fade-in over 500 ms, fade-out
 * starting at 2000 ms, and the listener's onFinish at 2500 ms.
 */
package com.telvato.splash;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.telvato.callback.SplashListener;

/**
 * 一张闪屏图片: 淡入, 停留, 淡出, 然后通知监听者。
 */
public class SplashImage {

    private static final long FADE_TIME = 500;
    private static final long HOLD_TIME = 1500;

    private RelativeLayout layout;
    private ImageView image;
    private int drawableId;

    public SplashImage(RelativeLayout layout, ImageView image, int drawableId) {
        this.layout = layout;
        this.image = image;
        this.drawableId = drawableId;
    }

    public void play(Activity context, final SplashListener listener) {
        image.setImageResource(drawableId);
        layout.setVisibility(View.VISIBLE);
        layout.startAnimation(fade(0f, 1f));

        // The handler is bound to the activity's main looper, so both delayed steps run on the UI
        // thread whichever thread calls play.
        Handler handler = new Handler(context.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                layout.startAnimation(fade(1f, 0f));
            }
        }, FADE_TIME + HOLD_TIME);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Fires at 2000 + 500 = 2500 ms, just as the fade-out animation ends.
                listener.onFinish();
            }
        }, FADE_TIME + HOLD_TIME + FADE_TIME);
    }

    private static AlphaAnimation fade(float from, float to) {
        AlphaAnimation animation = new AlphaAnimation(from, to);
        animation.setDuration(FADE_TIME);
        // Keeps the end alpha once the animation is over, so after the fade-out the layout stays
        // at alpha 0 instead of jumping back to fully visible.
        animation.setFillAfter(true);
        return animation;
    }
}
