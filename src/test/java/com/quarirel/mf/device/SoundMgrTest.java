/*
 * Robolectric tests for SoundMgr's static helpers on the shadowed AudioManager. Ring mode is set
 * and read back through SoundMgr's own constants. A notification plays the default notification
 * sound after a one-second delay, vibrates for 500 ms, or does nothing, depending on ring mode.
 * Music volume steps by one. The sound test registers fake media info and a MediaPlayer creation
 * listener so playback can be observed without real audio.
 */
package com.quarirel.mf.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SoundMgrTest {
	private Application app;
	private AudioManager audio;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
	}

	@Test
	public void ringModeRoundTrip() {
		// SoundMgr's constants must map onto AudioManager's: setting its vibrate mode shows up as
		// AudioManager.RINGER_MODE_VIBRATE.
		SoundMgr.setRingMode(app, SoundMgr.RINGER_MODE_VIBRATE);
		assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
		assertEquals(SoundMgr.RINGER_MODE_VIBRATE, SoundMgr.getRingMode(app));
		SoundMgr.setRingMode(app, SoundMgr.RINGER_MODE_SILENT);
		assertEquals(SoundMgr.RINGER_MODE_SILENT, SoundMgr.getRingMode(app));
	}

	@Test
	public void notificationPlaysOneSecondLaterInNormalMode() {
		Uri sound = Uri.parse("content://media/internal/audio/media/7");
		RingtoneManager.setActualDefaultRingtoneUri(app, RingtoneManager.TYPE_NOTIFICATION, sound);
		// Registers the default notification URI with ShadowMediaPlayer and gives it a 2000 ms
		// duration, so a player built on that source can start.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, sound), new ShadowMediaPlayer.MediaInfo(2000, 0));
		// Ring and notification volumes are set to 5 so neither stream is at zero when the
		// notification plays.
		audio.setStreamVolume(AudioManager.STREAM_RING, 5, 0);
		audio.setStreamVolume(AudioManager.STREAM_NOTIFICATION, 5, 0);
		List<ShadowMediaPlayer> players = new ArrayList<>();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		SoundMgr.setRingMode(app, SoundMgr.RINGER_MODE_NORMAL);

		SoundMgr.notiSoundPlay(app);
		// At 900 ms no player exists yet. The next 100 ms reaches the one-second delay, and the
		// newest player is then STARTED.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
		assertTrue(players.isEmpty());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(ShadowMediaPlayer.State.STARTED, players.get(players.size() - 1).getState());
	}

	@Test
	public void notificationVibratesOrStaysSilent() {
		Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
		SoundMgr.setRingMode(app, SoundMgr.RINGER_MODE_SILENT);
		SoundMgr.notiSoundPlay(app);
		// In silent mode, two full seconds pass with no vibration, which covers the one-second
		// delay used in normal mode.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertFalse(shadowOf(vibrator).isVibrating());

		SoundMgr.setRingMode(app, SoundMgr.RINGER_MODE_VIBRATE);
		SoundMgr.notiSoundPlay(app);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shadowOf(vibrator).isVibrating());
		// In vibrate mode, one vibration of 500 ms is running once the looper drains.
		assertEquals(500, shadowOf(vibrator).getMilliseconds());
	}

	@Test
	public void musicVolumeUpAndDown() {
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		// Each call moves the music stream by one step: 5 goes up to 6, then down twice to 4.
		SoundMgr.volumeUp(app);
		assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		SoundMgr.volumeDown(app);
		SoundMgr.volumeDown(app);
		assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}
}
