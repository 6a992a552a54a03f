package luaj.hookdetect.sig;

import android.content.Context;
import android.view.View;

public abstract class ScreenMetrics {

	protected Context context;

	public ScreenMetrics(Context context){
		this.context = context;
	}

	public abstract void setLeftOffset(int height);

	public abstract void setTopOffset(int width);

	public abstract void setRightOffset(int x);

	public abstract void setBottomOffset(int y);

	public abstract View createHiddenView();

	public final int dpToPx(int dp){
		return (int)(dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static String toText(Object value){
		return String.valueOf(value);
	}
}
