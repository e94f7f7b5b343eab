/*
 * Creates and destroys the GL thread's EGL contexts, asking for the client version given at
 * construction, for example 2 for OpenGL ES 2.
 */
package com.mirage.livewallpaper.glLibrary;

import android.opengl.EGL14;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

/** Makes EGL contexts of the given OpenGL ES client version. */
public class ContextFactory implements GLSurfaceView.EGLContextFactory {
	private final int glesVersion;

	public ContextFactory(int glesVersion) {
		this.glesVersion = glesVersion;
	}

	public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig config) {
		// The client version pair tells EGL which ES API the context serves; EGL_NONE ends the
		// list.
		int[] attribs = {EGL14.EGL_CONTEXT_CLIENT_VERSION, glesVersion, EGL10.EGL_NONE};
		// EGL_NO_CONTEXT means the new context shares textures and buffers with no other context.
		return egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, attribs);
	}

	public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
		egl.eglDestroyContext(display, context);
	}
}
