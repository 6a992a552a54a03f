/*
 * Base element pairing one Android View with a layout-params object that it edits. The constructor
 * asks the subclass's createView for the view, tags the view with this element, and installs
 * click, long-click, touch and focus listeners on Button views. ContainerElement.addChild later
 * calls syncLayoutParams so the cached params match what the parent assigned. The width and height
 * setters create or edit those params and push them back onto the view. setX and setY act only
 * once the params are AbsoluteLayout ones.
 */
package luaj.hookdetect.sig;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.Button;

public class ViewElement extends ScreenMetrics {
	
	/**
	 * Receives every touch that TouchListener forwards from Button views.
	 */
	GestureDetector gestureDetector;
	View view;
	/**
	 * Run by ClickListener on click; it may stay null.
	 */
	public Callback callback;
	/**
	 * Cached params edited by the setters. It is null until a setter creates it or
	 * syncLayoutParams copies the view's own params.
	 */
	private ViewGroup.LayoutParams layoutParams;
	
	/**
	 * MATCH_PARENT and WRAP_CONTENT pass through unchanged. Any other value is treated as dp and
	 * converted with dpToPx, except under AbsoluteLayout params, where it is stored as given.
	 * Fresh params default the width to WRAP_CONTENT.
	 */
	@Override
	public final void setHeight(int height){
		if(height == ViewGroup.LayoutParams.MATCH_PARENT){
			if(layoutParams == null){
				layoutParams = new ViewGroup.LayoutParams((ViewGroup.LayoutParams.WRAP_CONTENT),(ViewGroup.LayoutParams.MATCH_PARENT));
			}else{
				layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
			}
		}else if(height == ViewGroup.LayoutParams.WRAP_CONTENT){
			if(layoutParams == null){
				layoutParams = new ViewGroup.LayoutParams((ViewGroup.LayoutParams.WRAP_CONTENT),(ViewGroup.LayoutParams.WRAP_CONTENT));
			}else{
				layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			}
		}else{
			if(layoutParams == null){
				layoutParams = new ViewGroup.LayoutParams((ViewGroup.LayoutParams.WRAP_CONTENT), dpToPx(height));
			}else if(layoutParams instanceof AbsoluteLayout.LayoutParams){
				// Inside an AbsoluteLayout the value is written raw, so 100 means 100 pixels
				// rather than dpToPx(100).
				layoutParams.height = height;
			}else{
				layoutParams.height = dpToPx(height);
			}
		}
		// The edited params are set again so the view picks up the new size.
		view.setLayoutParams(layoutParams);
	}
	
	/**
	 * Call this after the view joins a parent, so that later setters edit the parent's params type
	 * instead of a stale object.
	 */
	public final void syncLayoutParams(){
		layoutParams = view.getLayoutParams();
	}

	/**
	 * Mirror of setHeight for the width; fresh params default the height to WRAP_CONTENT.
	 */
	@Override
	public final void setWidth(int width){
		if(width == ViewGroup.LayoutParams.MATCH_PARENT){
			if(layoutParams == null){
				layoutParams = new ViewGroup.LayoutParams((ViewGroup.LayoutParams.MATCH_PARENT), (ViewGroup.LayoutParams.WRAP_CONTENT));
			}else{
				layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
			}
		}else if(width == ViewGroup.LayoutParams.WRAP_CONTENT){
			if(layoutParams == null){
				layoutParams = new ViewGroup.LayoutParams((ViewGroup.LayoutParams.WRAP_CONTENT),(ViewGroup.LayoutParams.WRAP_CONTENT));
			}else{
				layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
			}
		}else{
			if(layoutParams == null){
				layoutParams = new ViewGroup.LayoutParams(dpToPx(width), (ViewGroup.LayoutParams.WRAP_CONTENT));
			}else if(layoutParams instanceof AbsoluteLayout.LayoutParams){
				layoutParams.width = width;
			}else{
				layoutParams.width = dpToPx(width);
			}
		}
		view.setLayoutParams(layoutParams);
	}
	
	/**
	 * Takes effect only once syncLayoutParams has picked up AbsoluteLayout params, that is after
	 * the view joins an AbsoluteElement; otherwise the call is dropped.
	 */
	@Override
	public final void setX(int x){
		if(layoutParams instanceof AbsoluteLayout.LayoutParams){
		((AbsoluteLayout.LayoutParams)layoutParams).x = x;
		view.setLayoutParams(layoutParams);
		}
	}
	
	/**
	 * Same rule as setX, for the vertical offset.
	 */
	@Override
	public final void setY(int y){
		if(layoutParams instanceof AbsoluteLayout.LayoutParams){
			((AbsoluteLayout.LayoutParams)layoutParams).y = y;
		view.setLayoutParams(layoutParams);
		}
	}

	public ViewElement(Context context) {
		super(context);
		new GradientDrawable();
		// createView is called from the constructor before any subclass field is initialised. The
		// base version returns null, so a subclass must return a view or setTag throws.
		view = createView();
		view.setTag(this);
		new StateListDrawable();
		context.getResources().getAssets();
		context.getSystemService(context.WINDOW_SERVICE);
		
		// One detector per element, built before listeners that reference it are attached.
		gestureDetector = new GestureDetector(new GestureListener());
		
		// Listeners are attached only to Button views, so text and container views never run
		// callback or the gesture detector.
		if(view instanceof Button){
			view.setOnClickListener(new ClickListener(this));
			view.setOnLongClickListener(new LongClickListener());
			view.setOnTouchListener(new TouchListener(this));
			view.setOnFocusChangeListener(new FocusListener());
		}
		
	}
	
	/**
	 * Subclasses override this to supply their view.
	 */
	public View createView(){return null;};
	@Override
	public View getView(){
		return view;
	};
	
}
