package standin;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Stands in for the device's window system around a SurfaceView. Robolectric makes no surface
 * (its holder gives no frame and no canvas), so this holder keeps a surface of its own: a bitmap
 * that lockCanvas draws into and unlockCanvasAndPost posts, and the surface callbacks, fired
 * when the host creates or destroys the surface. As on a device, a released Surface gives no
 * canvas and refuses a post until the next create. Use with @Config(shadows = ShadowHostSurfaceView.class).
 */
@Implements(SurfaceView.class)
public class ShadowHostSurfaceView extends ShadowSurfaceView {
	private final HostSurfaceHolder holder = new HostSurfaceHolder();

	@Implementation
	@Override
	protected SurfaceHolder getHolder() {
		return holder;
	}

	public HostSurfaceHolder holder() {
		return holder;
	}

	public static class HostSurfaceHolder extends FakeSurfaceHolder {
		private final Rect frame = new Rect();
		private boolean released;
		private final Surface surface = new Surface() {
			@Override
			public void release() {
				synchronized (HostSurfaceHolder.this) {
					released = true;
				}
				super.release();
			}
		};
		private Bitmap buffer;
		private Bitmap posted;
		private int posts;

		/** Makes a width x height surface and tells the callbacks, as a window does on layout. */
		public void create(int width, int height) {
			synchronized (this) {
				buffer = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
				frame.set(0, 0, width, height);
				released = false;
			}
			for (Callback callback : new ArrayList<Callback>(getCallbacks())) {
				callback.surfaceCreated(this);
				callback.surfaceChanged(this, PixelFormat.RGBA_8888, width, height);
			}
		}

		/** Tells the callbacks that the surface is gone; no canvas is given after it. */
		public void destroy() {
			for (Callback callback : new ArrayList<Callback>(getCallbacks())) {
				callback.surfaceDestroyed(this);
			}
			synchronized (this) {
				buffer = null;
			}
		}

		/** Waits for a frame drawn wholly after this call and returns a copy of it. */
		public synchronized Bitmap awaitFrame(long timeoutMillis) throws InterruptedException {
			int wanted = posts + 2;
			long end = System.currentTimeMillis() + timeoutMillis;
			while (posts < wanted && System.currentTimeMillis() < end) {
				wait(Math.max(1, end - System.currentTimeMillis()));
			}
			return posts < wanted ? null : posted.copy(Bitmap.Config.ARGB_8888, false);
		}

		@Override
		public synchronized Canvas lockCanvas() {
			return buffer == null || released ? null : new Canvas(buffer);
		}

		@Override
		public synchronized Canvas lockCanvas(Rect dirty) {
			return lockCanvas();
		}

		@Override
		public synchronized void unlockCanvasAndPost(Canvas canvas) {
			if (released) {
				throw new IllegalStateException("Surface has already been released.");
			}
			if (buffer != null) {
				posted = buffer.copy(Bitmap.Config.ARGB_8888, false);
				posts++;
				notifyAll();
			}
		}

		@Override
		public synchronized Rect getSurfaceFrame() {
			return new Rect(frame);
		}

		@Override
		public Surface getSurface() {
			return surface;
		}
	}
}
