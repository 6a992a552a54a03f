/*
 * Gesture listener fed by TouchListener. It consumes double taps, flings, scrolls and confirmed
 * single taps, returning true for each without acting on them.
 */
package luaj.hookdetect.sig;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class GestureListener extends GestureDetector.SimpleOnGestureListener {

		@Override
		public final boolean onDoubleTap(MotionEvent event) {
			return true;
		}

		@Override
		public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			// Deltas are start minus end in raw screen pixels, so a fling from x=300 to x=100
			// gives dx=200.
			int dx = (int)(e1.getRawX() - e2.getRawX());
			int dy = (int)(e1.getRawY() - e2.getRawY());
			Math.abs(dx);
			Math.abs(dy);
			return true;
		}

		@Override
		public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			Math.abs(distanceX);
			Math.abs(distanceY);
			return true;
		}

		@Override
		public final boolean onSingleTapConfirmed(MotionEvent event) {
			return true;
		}
		
	}
