/*
 * Forwards GLSurfaceView's renderer callbacks to the Unity player, adding the GLES version given
 * at construction when the surface is created. Separately, it shows a long toast with the app
 * description and can cancel it later.
 */
package com.mirage.livewallpaper.glLibrary;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.widget.Toast;

import com.cynoto.livewallpaper.R;
import com.unity3d.player.UnityPlayer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/** Hands the GL surface and each frame to the Unity player. */
public class GLES20Unity implements GLSurfaceView.Renderer {
	private final UnityPlayer player;
	private final int glesVersion;
	/**
	 * Holds only the latest toast, so HideOpaqueToast cancels just that one; it stays null, and
	 * hiding does nothing, until CreateOpaqueToast runs.
	 */
	private Toast toast;

	public GLES20Unity(UnityPlayer player, int glesVersion) {
		this.player = player;
		this.glesVersion = glesVersion;
	}

	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		player.onSurfaceCreated(glesVersion);
	}

	public void onSurfaceChanged(GL10 gl, int width, int height) {
		player.onSurfaceChanged(width, height);
	}

	public void onDrawFrame(GL10 gl) {
		player.onDrawFrame();
	}

	public void CreateOpaqueToast(Context context, int gravity) {
		toast = Toast.makeText(context, R.string.app_description, Toast.LENGTH_LONG);
		// Zero offsets place the toast right at the gravity, for example Gravity.BOTTOM in
		// preview.
		toast.setGravity(gravity, 0, 0);
		toast.show();
	}

	public void HideOpaqueToast() {
		if (toast != null) toast.cancel();
	}
}
