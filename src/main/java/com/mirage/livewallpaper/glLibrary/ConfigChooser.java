/*
 * Builds an EGL attribute list once and asks EGL for one config that meets every minimum size and
 * can render OpenGL ES 2.
 */
package com.mirage.livewallpaper.glLibrary;

import android.opengl.EGL14;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

/** Chooses an OpenGL ES 2 config with at least the given sizes. */
public class ConfigChooser implements GLSurfaceView.EGLConfigChooser {
	private final int[] attribs;

	public ConfigChooser(int r, int g, int b, int a, int depth, int stencil) {
		// Attribute and value pairs ended by EGL_NONE, as EGL requires; sizes are minimums, and
		// EGL_RENDERABLE_TYPE keeps only configs usable with ES 2 contexts.
		attribs = new int[] {EGL10.EGL_RED_SIZE, r, EGL10.EGL_GREEN_SIZE, g, EGL10.EGL_BLUE_SIZE, b,
				EGL10.EGL_ALPHA_SIZE, a, EGL10.EGL_DEPTH_SIZE, depth, EGL10.EGL_STENCIL_SIZE, stencil,
				EGL10.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL10.EGL_NONE};
	}

	public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
		EGLConfig[] configs = new EGLConfig[1];
		// Only the first match in EGL's sort order is kept; the match count is discarded.
		egl.eglChooseConfig(display, attribs, configs, 1, new int[1]);
		return configs[0];
	}
}
