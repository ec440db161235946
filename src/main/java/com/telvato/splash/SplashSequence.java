/*
 * Plays a list of SplashImage objects one after another, starting each only when the previous one
 * reports finish, then notifies the caller.
 */
package com.telvato.splash;

import android.app.Activity;

import com.telvato.callback.SplashListener;

import java.util.ArrayList;
import java.util.List;

public class SplashSequence {

    private List<SplashImage> list = new ArrayList<SplashImage>();

    public void addSplash(SplashImage splash) {
        list.add(splash);
    }

    public void play(Activity context, SplashListener listener) {
        play(context, listener, 0);
    }

    private void play(final Activity context, final SplashListener listener, final int index) {
        // With two images: index 0 plays, its finish calls index 1, and index 2 reaches the
        // caller; an empty list finishes at once.
        if (index >= list.size()) {
            listener.onFinish();
        }
        else {
            list.get(index).play(context, new SplashListener() {
                @Override
                public void onFinish() {
                    play(context, listener, index + 1);
                }
            });
        }
    }
}
