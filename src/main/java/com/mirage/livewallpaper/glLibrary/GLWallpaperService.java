/*
 * Lets a wallpaper engine draw through GLSurfaceView's GL thread. Each GLEngine owns a GLView
 * whose holder is the engine's surface holder, so the GL thread renders into the wallpaper
 * surface. GLSurfaceView expects the context factory and config chooser to be set before
 * setRenderer, which starts the thread. Visibility then resumes or pauses that thread, and destroy
 * detaches the view to end it.
 */
package com.mirage.livewallpaper.glLibrary;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/** Runs GLSurfaceView's GL thread on each engine's surface, whose callbacks it gets. */
public abstract class GLWallpaperService extends WallpaperService {

	public class GLEngine extends Engine {
		private final GLView glView;

		public GLEngine(GLWallpaperService service) {
			// Built in the constructor so that the engine's surface holder already exists when
			// GLSurfaceView registers its callbacks through getHolder.
			glView = new GLView(service);
		}

		public void setEGLContextFactory(GLSurfaceView.EGLContextFactory factory) {
			glView.setEGLContextFactory(factory);
		}

		public void setEGLConfigChooser(GLSurfaceView.EGLConfigChooser chooser) {
			glView.setEGLConfigChooser(chooser);
		}

		public void setRenderer(GLSurfaceView.Renderer renderer) {
			glView.setRenderer(renderer);
		}

		public void setRenderMode(int renderMode) {
			glView.setRenderMode(renderMode);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			// Pausing stops frames while the wallpaper is hidden, and resuming restarts them.
			if (visible) glView.onResume();
			else glView.onPause();
		}

		@Override
		public void onDestroy() {
			// The view is never added to a window, so this call stands in for a window detach to
			// stop the GL thread.
			glView.onDetachedFromWindow();
		}

		class GLView extends GLSurfaceView {
			GLView(Context context) {
				super(context);
			}

			@Override
			public SurfaceHolder getHolder() {
				// Routes GLSurfaceView's surface callbacks and drawing to the wallpaper surface
				// instead of a window surface.
				return getSurfaceHolder();
			}

			@Override
			protected void onDetachedFromWindow() {
				super.onDetachedFromWindow();
			}
		}
	}
}
