/*
 * Intent subclass adding no behaviour, built empty or as a copy.
 */
package luaj.hookdetect.sig;

import android.content.Intent;

public final class AppIntent extends Intent{
	public AppIntent(Intent intent){
		super(intent);
	}
	public AppIntent(){}
}
