/*
 * Element backed by a TextView. createView supplies the view that ViewElement's constructor
 * stores, and getTextView casts that stored view, so subclasses may return any TextView subtype.
 */
package luaj.hookdetect.sig;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class TextElement extends ViewElement {

	public final void setText(String text) {
		getTextView().setText(text);
	}

	@Override
	public View getView() {
		return getTextView();
	}

	@Override
	public View createView() {
		return new TextView(context);
	}

	public TextView getTextView(){
		return (TextView)super.getView();
	}

	public TextElement(Context context){
		super(context);

		context.getResources().getAssets();

	}
	

	}
