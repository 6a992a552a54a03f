/*
 * Wraps an AbsoluteLayout as a container whose children are placed by x/y layout params. addChild
 * attaches the child's view, raises it above its siblings and briefly flips its visibility,
 * leaving it in its original state.
 */
package luaj.hookdetect.sig;

import android.content.Context;
import android.view.View;
import android.widget.AbsoluteLayout;

public final class AbsoluteElement extends ContainerElement {

	@Override
	public final View getView() {
		return super.getContainer();
	}
	@Override
	public final void addChild(ScreenMetrics view) {
		if(view instanceof ViewElement)
		{
			// The child's params are re-read right after addView, because the AbsoluteLayout may
			// install its own params type; setX and setY on the child only work with those.
			super.getContainer().addView(((ViewElement)view).getView());
			((ViewElement)view).view.bringToFront();
			// The two setVisibility calls in each branch end on the view's original state, so a
			// visible child stays visible and any other child becomes INVISIBLE.
			if(((ViewElement)view).view.getVisibility() == View.VISIBLE){
				((ViewElement)view).view.setVisibility(View.INVISIBLE);
				((ViewElement)view).view.setVisibility(View.VISIBLE);
			}else{

				((ViewElement)view).view.setVisibility(View.VISIBLE);
				((ViewElement)view).view.setVisibility(View.INVISIBLE);
			}
			((ViewElement)view).syncLayoutParams();
			children.add(view);						
		}
	}

	@Override
	public final View createView() {
		return new AbsoluteLayout(context);
	}
	public AbsoluteElement(Context context){
		super(	context);
	}}
