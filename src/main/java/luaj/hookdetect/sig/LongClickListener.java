/*
 * Consumes every long click, so it is not followed by a normal click.
 */
package luaj.hookdetect.sig;

import android.view.View;

final class LongClickListener implements View.OnLongClickListener {

		@Override
		public final boolean onLongClick(View view) {
			return true;
		}
		
	}
