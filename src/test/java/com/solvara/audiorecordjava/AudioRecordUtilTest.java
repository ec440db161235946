/*
 * Tests AudioRecordUtil, the static voice-message helper. It covers recording into the chosen
 * folder, sending a finished recording to Unity as Base64 data, duration and name, deleting
 * cancelled recordings, writing received Base64 data to name.amr, playing and stopping it,
 * clearing old files, and refusing names that leave the folder. A Robolectric shadow makes the
 * recorder fail on start or stop, and the recorder and player are read from the util's static
 * fields by reflection.
 */
package com.solvara.audiorecordjava;

import static com.telvato.sdk.TestGame.logs;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.util.Base64;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class AudioRecordUtilTest {

	private static final byte[] VOICE = {1, 2, 3, 4, 5};

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Before
	public void setRecordPath() {
		// Each test gets a fresh temporary folder, so files left by one test never reach another.
		AudioRecordUtil.SetRecordPath(folder.getRoot().getPath());
	}

	/** Stands in for the microphone: writes the bytes where the recorder was told to. */
	private static File speak() throws IOException {
		// The shadow keeps the output path the util set on the recorder, so the bytes land exactly
		// where the util will read them.
		File file = new File(shadowOf(recorder()).getOutputPath());
		Files.write(file.toPath(), VOICE);
		return file;
	}

	private static MediaRecorder recorder() {
		return ReflectionHelpers.getStaticField(AudioRecordUtil.class, "mMediaRecorder");
	}

	/** A microphone that can fail: on start when busy, on stop when stopped too soon. */
	@Implements(MediaRecorder.class)
	public static class FailingRecorder extends ShadowMediaRecorder {
		/**
		 * The flags are static because Robolectric creates the shadow instances itself; each test
		 * sets them before the call that should fail.
		 */
		static boolean failStart, failStop;

		@Implementation
		protected void start() {
			if (failStart)
				throw new IllegalStateException("microphone busy");
			// Delegating keeps the shadow's state tracking, which the state assertions rely on.
			super.start();
		}

		@Implementation
		protected void stop() {
			if (failStop)
				throw new RuntimeException("stopped too soon");
			super.stop();
		}
	}

	@Test
	@Config(shadows = FailingRecorder.class)
	public void aFailedStartOrStopReleasesTheRecorder() throws Exception {
		FailingRecorder.failStart = true;
		FailingRecorder.failStop = false;
		AudioRecordUtil.Record(AudioRecordUtil.START_RECORD);
		MediaRecorder failed = recorder();
		// A failed start must leave the recorder released.
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(failed).getState());

		FailingRecorder.failStart = false;
		AudioRecordUtil.Record(AudioRecordUtil.START_RECORD);
		// The next start builds a new recorder rather than reusing the released one.
		assertNotSame(failed, recorder());
		assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(recorder()).getState());

		FailingRecorder.failStop = true;
		// The stop failure still reaches the caller, and the recorder ends up released anyway.
		assertThrows(RuntimeException.class, () -> AudioRecordUtil.Record(AudioRecordUtil.STOP_RECORDING));
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder()).getState());
	}

	@Test
	public void stoppedRecordingIsSentToTheEngine() throws Exception {
		AudioRecordUtil.Record(AudioRecordUtil.START_RECORD);
		File file = speak();
		AudioRecordUtil.Record(AudioRecordUtil.STOP_RECORDING);
		List<String> sent = logs("Unity");
		// The last logged message is the one this stop produced.
		String message = sent.get(sent.size() - 1);
		assertTrue(message, message.startsWith("ChannelGameObject.RecordComplete: "));
		// The payload splits on the literal [qinSplitString] into Base64 audio, a duration and the
		// file name without .amr; Pattern.quote is needed because brackets are regex syntax.
		String[] parts = message.substring(message.indexOf(": ") + 2).split(Pattern.quote("[qinSplitString]"));
		assertArrayEquals(VOICE, Base64.decode(parts[0], Base64.DEFAULT));
		// The duration is whole digits followed by .0.
		assertTrue(parts[1], parts[1].matches("\\d+\\.0"));
		assertEquals(file.getName(), parts[2] + ".amr");
	}

	@Test
	public void cancelledRecordingIsDeleted() throws Exception {
		AudioRecordUtil.Record(AudioRecordUtil.START_RECORD);
		File file = speak();
		AudioRecordUtil.Record(AudioRecordUtil.CANCEL_RECORDING);
		assertFalse(file.exists());
	}

	@Test
	public void receivedDataIsWrittenPlayedAndOldFilesCleared() throws Exception {
		// The received Base64 text is decoded back to the five bytes and stored as abc.amr in the
		// record folder.
		AudioRecordUtil.SetRecordData("abc", Base64.encodeToString(VOICE, Base64.DEFAULT), false);
		assertTrue(AudioRecordUtil.HasRecordData("abc"));
		assertArrayEquals(VOICE, Files.readAllBytes(new File(folder.getRoot(), "abc.amr").toPath()));

		// Giving every source a 1000 ms duration lets the shadow player prepare and start.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		AudioRecordUtil.PlayRecord("abc");
		MediaPlayer player = ReflectionHelpers.getStaticField(AudioRecordUtil.class, "mplayer");
		assertTrue(player.isPlaying());
		AudioRecordUtil.StopRecord("abc");
		assertFalse(player.isPlaying());

		File old = folder.newFile("old.amr");
		// Backdated four days, 345,600,000 ms, so the clean-up removes it while the fresh abc.amr
		// stays.
		old.setLastModified(System.currentTimeMillis() - 4 * 24 * 3600 * 1000L);
		AudioRecordUtil.ClearUnusedRecordData();
		assertFalse(old.exists());
		assertTrue(AudioRecordUtil.HasRecordData("abc"));
	}

	@Test
	public void namesLeavingTheRecordFolderAreRefused() {
		// A name containing ../ is reported absent and refused for writing, so nothing is read or
		// written outside the folder.
		assertFalse(AudioRecordUtil.HasRecordData("../x"));
		assertThrows(IllegalArgumentException.class, () -> AudioRecordUtil.SetRecordData("../x", "AQID", false));
	}
}
