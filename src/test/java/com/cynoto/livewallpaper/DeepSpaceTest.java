/*
 * Robolectric tests that bind deep_space, attach an engine, and then check the order of player
 * calls that the stub UnityPlayer logs under the Unity tag. attach gets the engine through a proxy
 * connection, and the other helpers drive touches or preferences on it. unity() returns the whole
 * log, so assertions match its start, its end or a pattern.
 */
package com.cynoto.livewallpaper;

import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.ComponentName;
import android.graphics.Rect;
import android.os.*;
import android.preference.CheckBoxPreference;
import android.service.wallpaper.*;
import android.service.wallpaper.WallpaperService.Engine;
import android.view.*;
import com.mirage.livewallpaper.glLibrary.GLES20Unity;
import java.lang.reflect.Proxy;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DeepSpaceTest {
	deep_space service;
	/**
	 * Set by the proxy when the service calls attachEngine.
	 */
	IWallpaperEngine engine;
	/**
	 * The service's Engine, read from the binder engine's mEngine field.
	 */
	Engine wallpaper;

	Engine attach(boolean preview) throws Exception {
		service = Robolectric.setupService(deep_space.class);
		// Records only attachEngine; asBinder must return a Binder, and every other method returns
		// null.
		Object connection = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {IWallpaperConnection.class}, (p, m, args) -> {
			if (m.getName().equals("attachEngine")) engine = (IWallpaperEngine) args[0];
			return m.getName().equals("asBinder") ? new Binder() : null;
		});
		// preview decides whether the engine starts in preview mode.
		IWallpaperService.Stub.asInterface(service.onBind(null)).attach((IWallpaperConnection) connection, new Binder(), 2013, preview, 320, 470, new Rect(), 0, 1, null);
		// Engine creation is posted to the main looper, so it is idled before the engine is read.
		shadowOf(Looper.getMainLooper()).idle();
		// Each attach replaces the engine that touch and the tests use.
		return wallpaper = ReflectionHelpers.getField(engine, "mEngine");
	}

	void set(String key, boolean value) {
		// commit rather than apply, so the write is done before the next assertion.
		service.getSharedPreferences(deep_space.SHARED_PREFS_NAME, 0).edit().putBoolean(key, value).commit();
	}

	static String unity() {
		return String.join("\n", ShadowLog.getLogsForTag("Unity").stream().map(l -> l.msg).toList());
	}

	/**
	 * Every event shares down time 0 and y of 100; the time argument spaces the events for gesture
	 * timing.
	 */
	void touch(int action, long time, float x) {
		wallpaper.onTouchEvent(MotionEvent.obtain(0, time, action, x, 100, 0));
	}

	/**
	 * The second down comes 100 ms after the first, inside the double-tap window.
	 */
	void doubleTap() {
		touch(ACTION_DOWN, 0, 10);
		touch(ACTION_UP, 50, 10);
		touch(ACTION_DOWN, 100, 10);
	}

	/**
	 * One move of 160 pixels to the left, half of the 320-pixel width: the 0.5 that the swipe test
	 * expects.
	 */
	void drag() {
		touch(ACTION_DOWN, 0, 300);
		touch(ACTION_MOVE, 10, 140);
	}

	@Test
	public void startSendsSettings() throws Exception {
		attach(false);
		// After creation, each of the four settings must report yes, followed by the camera
		// colour; anything after that is ignored.
		assertTrue(unity().matches("created\n(Main Camera Set(Rotation|Shaft|Sub|Fish) yes\n){4}Main Camera ChangeCameraColor Cam1(?s).*"));
		set("fish", false);
		// A preference change resends the changed setting and then the camera colour.
		assertTrue(unity().endsWith("SetFish no\nMain Camera ChangeCameraColor Cam1"));
	}

	@Test
	public void settingsScreenChangeReachesScene() throws Exception {
		attach(false);
		((CheckBoxPreference) Robolectric.setupActivity(deep_spaceSettings.class).findPreference("shaft")).setChecked(false);
		assertTrue(unity().contains("SetShaft no"));
	}

	@Test
	public void doubleTapOpensSettingsOfCurrentWallpaper() throws Exception {
		attach(false);
		Application app = RuntimeEnvironment.getApplication();
		doubleTap();
		// Nothing starts while another wallpaper is current.
		assertNull(shadowOf(app).getNextStartedActivity());
		shadowOf(app).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
		WallpaperManager.getInstance(app).setWallpaperComponent(new ComponentName(app, deep_space.class));
		doubleTap();
		assertEquals(deep_spaceSettings.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void offsetsMoveCameraUnlessPreviewOrSwipeEmulation() throws Exception {
		// Each attach makes a new engine; only the first is neither in preview nor under swipe
		// emulation.
		attach(false).onOffsetsChanged(0.25f, 0, 0, 0, 0, 0);
		attach(true).onOffsetsChanged(0.5f, 0, 0, 0, 0, 0);
		set("swipeEmul", true);
		attach(false).onOffsetsChanged(0.75f, 0, 0, 0, 0, 0);
		assertTrue(unity().contains("SetCamOffset 0.25"));
		// The offsets 0.5 and 0.75 must never reach the camera.
		assertFalse(unity().matches("(?s).*SetCamOffset 0.[57].*"));
	}

	@Test
	public void dragSendsTouchesAndMovesCameraOnlyUnderSwipeEmulation() throws Exception {
		attach(false);
		drag();
		// Without swipe emulation, the move goes to Unity as a touch at its coordinates.
		assertTrue(unity().endsWith("SendTouchXY 140.0,100.0"));
		set("swipeEmul", true);
		drag();
		assertTrue(unity().endsWith("SetCamOffset 0.5"));
	}

	@Test
	public void visibilityResumesAndPausesPlayer() throws Exception {
		attach(false);
		// The player stays paused after attaching until the engine is shown.
		assertTrue(unity().endsWith("pause"));
		// Robolectric's display never turns on: the wallpaper is reported shown as the system does.
		ReflectionHelpers.setField(wallpaper, "mReportedVisible", true);
		wallpaper.onVisibilityChanged(true);
		assertTrue(unity().endsWith("resume"));
		// Hiding through the binder is posted, so the looper is idled before checking.
		engine.setVisibility(false);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(unity().endsWith("pause"));
	}

	@Test
	public void previewToastHiddenOnDestroy() throws Exception {
		attach(true);
		assertEquals(Gravity.BOTTOM, ShadowToast.getLatestToast().getGravity());
		assertEquals(service.getString(R.string.app_description), ShadowToast.getTextOfLatestToast());
		service.onDestroy();
		// Destroying the service cancels the preview toast and then quits the player.
		assertTrue(shadowOf(ShadowToast.getLatestToast()).isCancelled());
		assertTrue(unity().endsWith("quit"));
	}

	@Test
	public void rendererHandsWorkToPlayer() throws Exception {
		attach(false);
		// Read from a private field and driven by hand, so each callback's log line can be checked
		// in turn.
		GLES20Unity renderer = ReflectionHelpers.getField(service, "renderer");
		renderer.onSurfaceCreated(null, null);
		renderer.onSurfaceChanged(null, 320, 470);
		renderer.onDrawFrame(null);
		assertTrue(unity().endsWith("surface created, GLES 2\nsurface 320x470\nframe"));
	}
}
