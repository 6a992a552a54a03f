/*
 * Forwards a button click to the element's callback, which is read at click time; nothing happens
 * while it is null.
 */
package luaj.hookdetect.sig;

import android.view.View;

final class ClickListener implements View.OnClickListener {

		private ViewElement viewUi ;
		ClickListener(ViewElement ui){
			viewUi = ui;
		}
		
		@Override
		public final void onClick(View view) {
			if(viewUi.callback != null){
			 viewUi.callback.onTrigger();
			}
		}
		
	}
