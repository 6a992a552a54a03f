/*
 * Abstract base for on-screen elements. It keeps the Context that subclasses use to build their
 * View, declares the size and position setters they implement, and converts dp to pixels by screen
 * density, rounding half up.
 */
package luaj.hookdetect.sig;

import android.content.Context;
import android.view.View;

public abstract class ScreenMetrics {

	protected Context context;

	public ScreenMetrics(Context context){
		this.context = context;
	}

	public abstract void setHeight(int height);

	public abstract void setWidth(int width);

	public abstract void setX(int x);

	public abstract void setY(int y);

	public abstract View getView();

	public final int dpToPx(int dp){
		// Example at density 1.5: 1 dp gives 1.5 + 0.5 = 2.0, so 2 px; 100 dp gives 150.5, cast to
		// 150. Without the 0.5 both would truncate.
		return (int)(dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static String toText(Object value){
		// A null value gives the text "null".
		return String.valueOf(value);
	}
}
