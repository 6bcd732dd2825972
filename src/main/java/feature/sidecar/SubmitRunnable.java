/*
 * Enter-key action for the add panel's text field; it calls submit, which adds the field's text.
 */
package feature.sidecar;

class SubmitRunnable implements Runnable
{
	SubmitRunnable(AddItemPanel thisInstance)
	{
		this.thisInstance = thisInstance;
	}
	
	@Override
	public void run()
	{
		thisInstance.submit();
	}
	
	final AddItemPanel thisInstance;
}
