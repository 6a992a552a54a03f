/*
 * Base for elements whose view is a ViewGroup. It keeps a list of added child elements alongside
 * the real view tree.
 */
package luaj.hookdetect.sig;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ContainerElement extends ViewElement
{
	List children = new ArrayList();
	
	public ViewGroup getContainer(){
		return (ViewGroup)super.getView();
	}

	public void addChild(ScreenMetrics view)
	{if(view instanceof ViewElement){
			// Only ViewElement children are attached; any other ScreenMetrics is silently ignored
			// and not recorded in children.
			getContainer().addView(((ViewElement)view).getView());
			((ViewElement)view).syncLayoutParams();
			children.add(view);
		}
	}
	
	@Override
	public View getView()
	{
		return getContainer();
	}
	
	public ContainerElement(Context context){
		super(context);
	}}
