/*
 * Builds the app's only screen and detects one kind of hook. onCreate stacks a text box and two
 * labelled buttons in an absolute layout and hands each button a callback object. isHooked reads
 * ActivityThread's static package manager by reflection and reports whether that object is a
 * java.lang.reflect.Proxy instance. The tests show the detect button writing the result to the
 * text box as "true" or "false".
 */
package luaj.hookdetect.sig;

import android.app.Activity;
import android.os.Bundle;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

public final class MainActivity extends Activity {

	/**
	 * Package-private; the tests read it to find the screen's root and to check what the detect
	 * button wrote.
	 */
	TextElement textBox;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AbsoluteElement root = new AbsoluteElement(this);
		textBox = new TextElement(this);
		root.addChild(textBox);
		// Sizes and positions are raw values inside the absolute layout. The text box is 280 by 60
		// at (20,20). The buttons are 130 by 60 at y 100, side by side at x 20 and 170.
		place(textBox, 280, 60, 20, 20);
		ButtonElement detect = new ButtonElement(this);
		root.addChild(detect);
		place(detect, 130, 60, 20, 100);
		detect.setText("检测");
		detect.callback = new InfoCallback(this);
		ButtonElement toast = new ButtonElement(this);
		root.addChild(toast);
		place(toast, 130, 60, 170, 100);
		toast.setText("提示");
		toast.callback = new ToastCallback(this);
		setContentView(root.getView());
	}

	/**
	 * Always called after addChild here. Per the tests, a size set inside an AbsoluteElement is
	 * kept as given, while outside one it is scaled as dp.
	 */
	private static void place(ViewElement element, int width, int height, int x, int y) {
		element.setWidth(width);
		element.setHeight(height);
		element.setX(x);
		element.setY(y);
	}

	// Signature-faking tools swap the process's package manager binder for a Proxy
	static boolean isHooked(MainActivity activity) {
		try {
			// The static field is read with a null receiver. A missing class or field, or refused
			// access, lands in the catch and counts as not hooked.
			Field field = Class.forName("android.app.ActivityThread").getDeclaredField("sPackageManager");
			field.setAccessible(true);
			Object packageManager = field.get(null);
			// An empty field counts as not hooked.
			return packageManager != null && Proxy.isProxyClass(packageManager.getClass());
		} catch (Throwable e) {
			return false;
		}
	}
}
