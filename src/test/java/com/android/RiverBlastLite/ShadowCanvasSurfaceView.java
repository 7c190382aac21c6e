package com.android.RiverBlastLite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Test-side stand-in for the host's gap: Robolectric's SurfaceView holder never
 * creates its surface and its lockCanvas returns null. This holder hands out a
 * Canvas over a 320x480 Bitmap and keeps the text drawn on it.
 */
@Implements(SurfaceView.class)
public class ShadowCanvasSurfaceView extends ShadowSurfaceView {

	/**
	 * A single holder per view means every getHolder call returns the same bitmap and text list,
	 * and texts build up across frames.
	 */
	private final CanvasHolder canvasHolder = new CanvasHolder();

	@Implementation
	@Override
	protected SurfaceHolder getHolder() {
		return canvasHolder;
	}

	public static class CanvasHolder extends FakeSurfaceHolder {
		public final Bitmap bitmap = Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888);
		public final List<String> texts = new CopyOnWriteArrayList<String>();

		@Override
		public Canvas lockCanvas() {
			return lockCanvas(null);
		}

		@Override
		public Canvas lockCanvas(Rect dirty) {
			// Each lock returns a new Canvas over the same bitmap, so drawing carries over from
			// frame to frame.
			return new Canvas(bitmap) {
				@Override
				public void drawText(String text, float x, float y, Paint paint) {
					// Only this four-argument drawText overload records its text.
					texts.add(text);
					super.drawText(text, x, y, paint);
				}
			};
		}

		// what the system does once the surface is ready
		public void create() {
			// Only callbacks registered by now are called; each gets a size of 320x480 to match
			// the bitmap.
			for (SurfaceHolder.Callback callback : getCallbacks()) {
				callback.surfaceCreated(this);
				callback.surfaceChanged(this, PixelFormat.RGBA_8888, 320, 480);
			}
		}
	}
}
