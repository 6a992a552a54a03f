/*
 * Passes every touch on the element's view to its gesture detector. It returns false, so the view
 * still handles the event itself and clicks still fire.
 */
package luaj.hookdetect.sig;

import android.view.MotionEvent;
import android.view.View;

final class TouchListener implements View.OnTouchListener {

		private ViewElement viewUi;
		TouchListener(ViewElement ui){
			viewUi = ui;
		}

		@Override
		public final boolean onTouch(View view, MotionEvent event) {
			event.getRawX();
			event.getRawY();
			event.getAction();
			viewUi.gestureDetector.onTouchEvent(event);
			return false;
		}

	}
