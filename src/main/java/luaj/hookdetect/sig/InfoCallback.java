/*
 * On trigger, first writes a fixed placeholder and then fills the activity's text box with the
 * text form of MainActivity.isHooked's result.
 */
package luaj.hookdetect.sig;

final class InfoCallback implements Callback {

		private MainActivity activity;
		InfoCallback(MainActivity mainActivity){
			activity = mainActivity;
		}
		
		@Override
		public final void onTrigger() {
			activity.textBox.setText("内容");
			activity.textBox.setText(ScreenMetrics.toText(MainActivity.isHooked(activity)));
		}
		
	}
