/*
 * Robolectric tests for the screen. Each test starts MainActivity from the launcher intent, then
 * finds buttons by label among the text box's siblings and clicks them. They check the three-view
 * layout, the detect result before and after the static package manager is swapped for a Proxy,
 * the toast text, and how element sizes are converted at hdpi.
 */
package luaj.hookdetect.sig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.Button;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Also asserts that the launcher intent resolves to MainActivity. setup() runs the activity
	 * through create, start and resume, so onCreate has built the views before any test looks.
	 */
	private MainActivity launch() {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}

	private static Button button(MainActivity activity, String label) {
		// The buttons share the text box's parent, the AbsoluteLayout that holds all three views.
		// The first child with the exact label wins.
		ViewGroup root = (ViewGroup) activity.textBox.getView().getParent();
		for (int i = 0; i < root.getChildCount(); i++) {
			if (root.getChildAt(i) instanceof Button && label.equals(((Button) root.getChildAt(i)).getText().toString())) {
				return (Button) root.getChildAt(i);
			}
		}
		throw new AssertionError("no button " + label);
	}

	@Test
	public void launcherShowsTextBoxAndBothButtons() {
		MainActivity activity = launch();
		// The content frame wraps what setContentView set, so its first child is the root layout.
		// Its three children are the text box, added first, and the two buttons.
		ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
		AbsoluteLayout screen = (AbsoluteLayout) root.getChildAt(0);
		assertEquals(3, screen.getChildCount());
		assertTrue(screen.getChildAt(0) == activity.textBox.getTextView());
		button(activity, "检测");
		button(activity, "提示");
	}

	@Test
	public void detectButtonTellsWhetherThePackageManagerIsAProxy() throws Exception {
		MainActivity activity = launch();
		// The unmodified field is not a Proxy, so the first click must write "false".
		button(activity, "检测").performClick();
		assertEquals("false", activity.textBox.getTextView().getText().toString());

		Class<?> activityThread = Class.forName("android.app.ActivityThread");
		Field field = activityThread.getDeclaredField("sPackageManager");
		field.setAccessible(true);
		// Keeps the current value, then installs a Proxy implementing IPackageManager whose
		// handler returns null for every call. Only the object's class matters to isHooked.
		Object old = field.get(null);
		Class<?> binder = Class.forName("android.content.pm.IPackageManager");
		field.set(null, Proxy.newProxyInstance(binder.getClassLoader(), new Class<?>[] { binder }, (proxy, method, args) -> null));
		try {
			button(activity, "检测").performClick();
			assertEquals("true", activity.textBox.getTextView().getText().toString());
		} finally {
			field.set(null, old);
		}
	}

	@Test
	public void toastButtonShowsSuccess() {
		MainActivity activity = launch();
		button(activity, "提示").performClick();
		assertEquals("成功", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * hdpi sets density 1.5. Outside a layout, 100 by 40 dp becomes 150 by 60 px, while -1 and -2
	 * (MATCH_PARENT and WRAP_CONTENT) pass through unscaled. Inside an AbsoluteElement, all four
	 * values are kept as given.
	 */
	@Test
	@Config(qualifiers = "hdpi")
	public void sizesAreTakenAsGivenInsideAnAbsoluteLayoutAndInDpOutside() {
		MainActivity activity = launch();
		TextElement outside = new TextElement(activity);
		outside.setWidth(100);
		outside.setHeight(40);
		// This same params object is checked after the next two setters. So the setters must
		// update it in place; replacing it would leave the check reading the old values.
		ViewGroup.LayoutParams params = outside.getTextView().getLayoutParams();
		assertEquals(150, params.width);
		assertEquals(60, params.height);
		outside.setWidth(-1);
		outside.setHeight(-2);
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, params.width);
		assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, params.height);

		AbsoluteElement container = new AbsoluteElement(activity);
		TextElement inside = new TextElement(activity);
		container.addChild(inside);
		inside.setWidth(100);
		inside.setHeight(40);
		inside.setX(7);
		inside.setY(9);
		// The cast itself checks that addChild gave the child AbsoluteLayout params carrying x and
		// y.
		AbsoluteLayout.LayoutParams absolute = (AbsoluteLayout.LayoutParams) inside.getTextView().getLayoutParams();
		assertEquals(100, absolute.width);
		assertEquals(40, absolute.height);
		assertEquals(7, absolute.x);
		assertEquals(9, absolute.y);
	}
}
