/*
 * Runs the app by hand under Robolectric rather than asserting. It resolves the launcher activity
 * from the manifest, drains the main looper, and prints the screen's view tree with each view's
 * text, position and size. It then clicks the requested buttons in order, draining the looper
 * after each click, and prints the text box and the latest toast. The cast to MainActivity means
 * the launcher must be that class.
 */
package luaj.hookdetect.sig;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Starts the app from its launcher intent, shows its screen and clicks the buttons named in -Dclick=. */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The class comes from the intent rather than being named here. The next line's cast still
		// fails with ClassCastException unless it is MainActivity.
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		MainActivity activity = (MainActivity) Robolectric.buildActivity(launcher, intent).setup().get();
		// Runs tasks queued on the main looper, so they have finished before the tree is read and
		// printed.
		shadowOf(Looper.getMainLooper()).idle();
		View screen = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		show(screen, "");
		// "检测,提示" clicks both buttons in that order. The default "" yields one empty label, and
		// ",," yields empty ones; both are skipped. split drops trailing empty strings.
		for (String label : System.getProperty("click", "").split(",")) {
			if (label.isEmpty()) {
				continue;
			}
			View button = null;
			// Only direct children of the root are searched. Every clickable child is assumed to
			// be a TextView, and the last match wins if two share a label.
			for (int i = 0; i < ((ViewGroup) screen).getChildCount(); i++) {
				View child = ((ViewGroup) screen).getChildAt(i);
				if (child.isClickable() && label.equals(((TextView) child).getText().toString())) {
					button = child;
				}
			}
			if (button == null) {
				throw new AssertionError("no button " + label);
			}
			button.performClick();
			// Lets any toast or text update posted by the click run before they are printed.
			shadowOf(Looper.getMainLooper()).idle();
			System.out.println("click " + label + ": text box \"" + activity.textBox.getTextView().getText()
					+ "\", toast \"" + ShadowToast.getTextOfLatestToast() + "\"");
		}
	}

	/**
	 * Depth-first, one line per view, indented two more spaces per level. Text is added for every
	 * TextView, which covers Buttons since Button extends TextView.
	 */
	private static void show(View view, String indent) {
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		System.out.println(indent + view.getClass().getSimpleName() + text + " at " + view.getLeft() + "," + view.getTop()
				+ " size " + view.getWidth() + "x" + view.getHeight());
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				show(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
