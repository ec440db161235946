/*
 * Abstract activity that shows its drawables one at a time, full screen and centered on a single
 * shared image view, then calls the subclass's onSplashFinish. onCreate builds the view and queues
 * one SplashImage per id in a SplashSequence; onResume starts that sequence from the first image.
 */
package com.telvato.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.telvato.callback.SplashListener;

/**
 * 带有多张图片的闪屏页的基类。它要求包含多张图片，依次显示之。
 *
 */
abstract public class MultiSplashActivity extends Activity {

    private static final String TAG = "MultiSplashActivity";
    /**
     * Must be filled by the subclass before super.onCreate runs the loop below; a null array
     * throws there.
     */
    protected int[] drawableIdList;

    private RelativeLayout layout;
    private ImageView image;
    private SplashSequence sequence = new SplashSequence();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A window feature has to be requested before setContentView, which comes last here.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        layout = new RelativeLayout(this);
        layout.setBackgroundColor(getBackgroundColor());
        layout.setVisibility(View.INVISIBLE);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        LayoutParams imageViewParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layout.addView(image, imageViewParams);

        for (int drawableId: drawableIdList) {
            Log.d(TAG, "drawableId " + drawableId);
            // All entries share the same layout and image view; SplashSequence starts each one
            // only after the previous one reports finish.
            sequence.addSplash(new SplashImage(layout, image, drawableId));
        }

        setContentView(layout, params);
    }

    @Override
    protected void onResume() {
        super.onResume();

        sequence.play(this, new SplashListener() {
            @Override
            public void onFinish() {
                onSplashFinish();
            }
        });
    }

    /**
     * 返回背景色，默认为黑色。
     */
    public int getBackgroundColor() {
        return Color.BLACK;
    }

    /**
     * 该方法在所有闪屏图片播放完成后调用。
     */
    public abstract void onSplashFinish();
}
