/*
 * Robolectric tests run game subclasses of the single-image and multi-image splash activities
 * through their lifecycle. They move the main looper's clock forward and check two things: which
 * drawable the first child of the content layout shows, and how many times onSplashFinish runs.
 */
package com.telvato.splash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	static class GameSingleSplash extends SingleSplashActivity {
		int finished;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			// Assigned before super.onCreate runs, so the base class's onCreate already sees this
			// drawable.
			drawableId = android.R.drawable.star_big_on;
			super.onCreate(savedInstanceState);
		}

		@Override
		public void onSplashFinish() {
			// The count lets the tests check that the finish callback ran exactly once, not just
			// that it ran.
			finished++;
		}
	}

	static class GameMultiSplash extends MultiSplashActivity {
		int finished;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			drawableIdList = new int[] {android.R.drawable.star_big_on, android.R.drawable.star_big_off};
			super.onCreate(savedInstanceState);
		}

		@Override
		public void onSplashFinish() {
			finished++;
		}
	}

	/**
	 * The first child of the content frame, which is the root view the activity set as its
	 * content.
	 */
	private static ViewGroup layout(Activity activity) {
		return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	private static int shownDrawable(Activity activity) {
		// Assumes the layout's first child is an ImageView, or the cast throws; the shadow gives
		// the resource id the drawable was created from.
		return shadowOf(((ImageView) layout(activity).getChildAt(0)).getDrawable()).getCreatedFromResId();
	}

	private static void wait(int millis) {
		// Moves the paused main looper's clock on by millis and runs every task that falls due in
		// that time, so delayed posts fire without real waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void singleSplashShowsItsDrawableThenFinishesOnce() {
		ActivityController<GameSingleSplash> controller = Robolectric.buildActivity(GameSingleSplash.class).create();
		GameSingleSplash activity = controller.get();
		// Only create has run here, so the layout must still be hidden until start and resume.
		assertEquals(View.INVISIBLE, layout(activity).getVisibility());
		controller.start().resume();
		assertEquals(View.VISIBLE, layout(activity).getVisibility());
		assertEquals(android.R.drawable.star_big_on, shownDrawable(activity));
		wait(1800);
		assertEquals(0, activity.finished);
		// 1800 ms plus 10000 ms comes to 11800 ms in all; a count of 1 shows the finish came once
		// and did not repeat.
		wait(10000);
		assertEquals(1, activity.finished);
	}

	@Test
	public void multiSplashShowsEachDrawableInTurnThenFinishesOnce() {
		// setup runs create, start and resume in one step.
		GameMultiSplash activity = Robolectric.buildActivity(GameMultiSplash.class).setup().get();
		assertEquals(android.R.drawable.star_big_on, shownDrawable(activity));
		// After 2600 ms the second drawable has replaced the first, and the splash has not yet
		// finished.
		wait(2600);
		assertEquals(android.R.drawable.star_big_off, shownDrawable(activity));
		assertEquals(0, activity.finished);
		wait(10000);
		assertEquals(1, activity.finished);
	}
}
