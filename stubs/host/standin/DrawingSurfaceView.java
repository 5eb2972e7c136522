/*
 * The phone's drawing surface behind a SurfaceView: while the surface exists, lockCanvas hands out
 * a canvas to draw the next frame on, as a phone does (Robolectric's holder hands out none), and
 * the last frame posted can be read back.
 */
package standin;

import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

@Implements(SurfaceView.class)
public class DrawingSurfaceView extends ShadowSurfaceView {

	private final Holder holder = new Holder();

	@Implementation
	@Override
	protected SurfaceHolder getHolder() {
		return holder;
	}

	@Override
	public Holder getFakeSurfaceHolder() {
		return holder;
	}

	public static class Holder extends FakeSurfaceHolder {
		private volatile Canvas lastFrame;

		@Override
		public Canvas lockCanvas() {
			return new Canvas();
		}

		@Override
		public void unlockCanvasAndPost(Canvas canvas) {
			lastFrame = canvas;
		}

		public Canvas getLastFrame() {
			return lastFrame;
		}
	}
}
