/*
 * Action run by ClickListener when the owning element's button is clicked.
 */
package luaj.hookdetect.sig;

public interface Callback
{
	void onTrigger()
	;}
