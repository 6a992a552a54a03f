/*
 * Shows a short toast with a fixed message from the given activity each time it is triggered.
 */
package luaj.hookdetect.sig;

import android.widget.Toast;

final class ToastCallback implements Callback {

		private MainActivity activity;
		ToastCallback(MainActivity mainActivity){
			activity = mainActivity;
		}
		
		@Override
		public final void onTrigger() {
			Toast.makeText(activity,"成功" ,Toast.LENGTH_SHORT).show();
		}
		
	}
