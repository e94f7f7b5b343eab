/*
 * Each method here only logs its call under the Unity tag, unlike Unity's running player.
 */
package com.unity3d.player;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/** Stand-in for the Unity engine's player: it logs each call. */
public class UnityPlayer {
	public UnityPlayer(Context context) {
		Log.i("Unity", "created");
	}

	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.i("Unity", gameObject + " " + method + " " + message);
	}

	public Bundle getSettings() {
		return new Bundle();
	}

	public void onSurfaceCreated(int glesVersion) {
		Log.i("Unity", "surface created, GLES " + glesVersion);
	}

	public void onSurfaceChanged(int width, int height) {
		Log.i("Unity", "surface " + width + "x" + height);
	}

	public void onDrawFrame() {
		Log.i("Unity", "frame");
	}

	public void pause() {
		Log.i("Unity", "pause");
	}

	public void resume() {
		Log.i("Unity", "resume");
	}

	public void quit() {
		Log.i("Unity", "quit");
	}
}
