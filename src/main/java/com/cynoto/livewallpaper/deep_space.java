/*
 * Runs a Unity scene as an OpenGL ES live wallpaper. onCreate builds one UnityPlayer and renderer
 * for the whole service, and each engine wires them into a GL surface, pausing and resuming the
 * player as visibility changes. Preferences are read when an engine is built and again on every
 * change, and each value is sent to the scene's "Main Camera" object as a string message. Touches
 * go to the scene as coordinates and to a gesture detector, whose double tap opens the wallpaper's
 * settings activity. onCreate must run before onCreateEngine, because engines use the player,
 * renderer and gesture listener it builds.
 */
package com.cynoto.livewallpaper;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.opengl.GLSurfaceView;
import android.view.GestureDetector;
import android.view.GestureDetector.OnDoubleTapListener;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.mirage.livewallpaper.glLibrary.ConfigChooser;
import com.mirage.livewallpaper.glLibrary.ContextFactory;
import com.mirage.livewallpaper.glLibrary.GLES20Unity;
import com.mirage.livewallpaper.glLibrary.GLWallpaperService;
import com.unity3d.player.UnityPlayer;

public class deep_space extends GLWallpaperService implements OnSharedPreferenceChangeListener {
	public static final String SHARED_PREFS_NAME = "deep_spaceLWSettings";
	private GLES20Unity renderer;
	private UnityPlayer player;
	private GestureDetector gd;
	private GestureLstr simulateSwipe;
	private SharedPreferences pPrefs;
	private int glesVersion = 2;	
	private boolean enableDoubleTap = true, rotateCubes = true;
	private boolean showShafts = true, showSubs = true, showFish = true;
	private boolean swipeEmul = false;
	private String mCamerasColor;

	@Override
	public void onCreate() {
		super.onCreate();
            
		player = new UnityPlayer(this);
		// The "gles_mode" setting, default 2, picks the GL version used by both the renderer and
		// each engine's ContextFactory.
		glesVersion = player.getSettings().getInt("gles_mode", 2);
		renderer = new GLES20Unity(player, glesVersion);
		simulateSwipe = new GestureLstr();
        
		pPrefs = getSharedPreferences(SHARED_PREFS_NAME, MODE_PRIVATE);
		// The listener is removed in onDestroy, which relies on pPrefs having been set here.
		pPrefs.registerOnSharedPreferenceChangeListener(this);		
	}

	@Override
	public void onDestroy() {
		if(renderer != null) {
			renderer.HideOpaqueToast();
		}
		pPrefs.unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
		// The player quits only after super.onDestroy has run.
		if(player != null) {
			player.quit();
		}
	}

	public Engine onCreateEngine() {
		WallpaperEngine myEngine = new WallpaperEngine(this);
		myEngine.setTouchEventsEnabled(true);
		return myEngine;
	}

	class WallpaperEngine extends GLWallpaperService.GLEngine {
		public WallpaperEngine (GLWallpaperService service) {
			super(service);

			setEGLContextFactory(new ContextFactory(glesVersion));
			setEGLConfigChooser(new ConfigChooser(5, 6, 5, 0, 16, 0));
			setRenderer(renderer);
			setRenderMode (GLSurfaceView.RENDERMODE_CONTINUOUSLY);

			// gd is a service field, so each new engine replaces it, while all engines share the
			// one simulateSwipe listener.
			gd = new GestureDetector(service, simulateSwipe);
			gd.setOnDoubleTapListener(new OnDoubleTapListener() {
    			
				public boolean onDoubleTap(MotionEvent e) {
					if (enableDoubleTap) StartActivity();
					// Returning false leaves the event unconsumed.
					return false;
				}
				
				public boolean onDoubleTapEvent(MotionEvent e) {
					return false;
				}
    			
				public boolean onSingleTapConfirmed(MotionEvent e) {
					return false;
				}
			});
			 
			// Pushes the current preferences into the scene every time an engine is built.
			getInitPref();
		}

		public void onVisibilityChanged(boolean visible) {
			// A hide call always passes through; a show call is dropped unless isVisible() already
			// reports true.
			if(isVisible() || !visible) {
				super.onVisibilityChanged(visible);
				if(player != null) {
					if(visible) {
						player.resume();
					} else {
						player.pause();
					}
				}
			}
		}

		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			// Only the preview engine gets the toast.
			if(isPreview()){
				renderer.CreateOpaqueToast(getApplicationContext(), Gravity.BOTTOM);
			}
			if(player != null) {
				if(isVisible()) {
					player.resume();
				} else {
					player.pause();
				}
			}
			// The player is resumed or paused before the superclass handles the new surface.
			super.onSurfaceCreated(holder);
		}

		@Override
		public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep,
				float yOffsetStep, int xPixelOffset, int yPixelOffset) {
			super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
			// The camera follows home-screen scrolling only outside preview and with swipe
			// emulation off; an xOffset of 0.5 is sent as "0.5".
			if(player != null && !isPreview() && !swipeEmul) {
				UnityPlayer.UnitySendMessage("Main Camera", "SetCamOffset", String.valueOf(xOffset));
			}
		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			if (player != null) {
				// Coordinates go as one "x,y" string, e.g. "120.0,640.5"; the detector then sees
				// the same event.
				UnityPlayer.UnitySendMessage("Main Camera", "SendTouchXY", event.getX() + "," + event.getY());
			}
			gd.onTouchEvent(event);
		}
	}
	
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		getInitPref();
	}
	
	/**
	 * Each boolean goes to the scene as "yes" or "no"; the defaults are true except swipeEmul, and
	 * cameraColor defaults to "Cam1".
	 */
	private void getInitPref() {
		enableDoubleTap = pPrefs.getBoolean("doubleTap", true);
		rotateCubes = pPrefs.getBoolean("rotate", true);
		if (rotateCubes) UnityPlayer.UnitySendMessage("Main Camera", "SetRotation", "yes"); 
		else UnityPlayer.UnitySendMessage("Main Camera", "SetRotation", "no");
		
		showShafts = pPrefs.getBoolean("shaft", true);
		if (showShafts) UnityPlayer.UnitySendMessage("Main Camera", "SetShaft", "yes"); 
		else UnityPlayer.UnitySendMessage("Main Camera", "SetShaft", "no");

		showSubs = pPrefs.getBoolean("sub", true);
		if (showSubs) UnityPlayer.UnitySendMessage("Main Camera", "SetSub", "yes"); 
		else UnityPlayer.UnitySendMessage("Main Camera", "SetSub", "no");

		showFish = pPrefs.getBoolean("fish", true);
		if (showFish) UnityPlayer.UnitySendMessage("Main Camera", "SetFish", "yes"); 
		else UnityPlayer.UnitySendMessage("Main Camera", "SetFish", "no");
		
		mCamerasColor = pPrefs.getString("cameraColor", "Cam1");
		UnityPlayer.UnitySendMessage("Main Camera", "ChangeCameraColor", mCamerasColor);		
		
		swipeEmul = pPrefs.getBoolean("swipeEmul", false);
		// With swipe emulation on, the gesture listener is enabled and onOffsetsChanged stops
		// sending offsets.
		simulateSwipe.setEnabled(swipeEmul);
	}

	public void StartActivity() {    	
		WallpaperManager wpm = (WallpaperManager)getSystemService(WALLPAPER_SERVICE);
		WallpaperInfo info = wpm.getWallpaperInfo();
		// Nothing opens when no live wallpaper info or settings activity is available.
		if (info != null) {
			String settingsActivity = info.getSettingsActivity();
			if (settingsActivity != null) {
				String packageName = info.getPackageName();
				Intent intent = new Intent();
				ComponentName cn = new ComponentName(packageName, settingsActivity);
				intent.setComponent(cn);
				// NEW_TASK is needed because the activity is started from a service context, not
				// an activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
		}
	}
}
