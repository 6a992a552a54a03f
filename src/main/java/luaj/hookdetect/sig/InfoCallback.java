package luaj.hookdetect.sig;

final class InfoCallback implements Callback {

		private MainActivity activity;
		InfoCallback(MainActivity mainActivity){
			activity = mainActivity;
		}
		
		@Override
		public final void onTrigger() {
			activity.textBox.setText("内容");
			boolean isHooked;
			isHooked = MainActivity.isHooked(activity);
			activity.textBox.setText(ScreenMetrics.toText(Boolean.valueOf(isHooked)));
		}
		
	}
