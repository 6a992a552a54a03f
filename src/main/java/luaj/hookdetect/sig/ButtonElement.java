/*
 * Text element whose view is a Button. Because ViewElement's constructor sees a Button from
 * createView, it wires click, long-click, touch and focus listeners to it.
 */
package luaj.hookdetect.sig;

import android.content.Context;
import android.view.View;
import android.widget.Button;

public final class ButtonElement extends TextElement{


	@Override
	public final View getView() {

		return super.getTextView();
	}

	@Override
	public final View createView() {
		return new Button(context);
	}
	
	public final Button getButton() {
		return (Button)super.getTextView();
	}
	public ButtonElement(Context con){
		super(con);
	}
	
}
