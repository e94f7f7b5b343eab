/*
 * Turns horizontal scrolls into a camera offset sent to the Unity camera, but only after
 * setEnabled(true); the offset persists across gestures, so each drag continues from where the
 * last one left it.
 */
package com.cynoto.livewallpaper;

import android.content.res.Resources;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.unity3d.player.UnityPlayer;

/** Swipe emulation: while enabled, a drag moves the camera offset (0 to 1) by its share of the screen width. */
public class GestureLstr extends GestureDetector.SimpleOnGestureListener {
	private boolean enabled;
	private float offset;

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		if (enabled) {
			// distanceX is the last x minus the current x, so a drag from 300 to 140 on a
			// 320-pixel-wide screen adds 0.5; sums below 0 or above 1 are clamped.
			offset = Math.max(0, Math.min(1, offset + distanceX / Resources.getSystem().getDisplayMetrics().widthPixels));
			UnityPlayer.UnitySendMessage("Main Camera", "SetCamOffset", String.valueOf(offset));
		}
		// The scroll is consumed only when it moved the camera.
		return enabled;
	}
}
