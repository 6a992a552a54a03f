/*
 * Focus-change listener that ignores every event.
 */
package luaj.hookdetect.sig;

import android.view.View;

final class FocusListener implements View.OnFocusChangeListener {

		@Override
		public final void onFocusChange(View view, boolean hasFocus) {
		}
		
	}
