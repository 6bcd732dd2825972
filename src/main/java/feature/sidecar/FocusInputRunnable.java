/*
 * Moves keyboard focus to the add panel's input field; AddItemPanel queues it after each rebuild.
 */
package feature.sidecar;

class FocusInputRunnable implements Runnable
{
	FocusInputRunnable(AddItemPanel thisInstance)
	{
		this.thisInstance = thisInstance;
	}
		
	@Override
	public void run()
	{
		thisInstance.getInput().requestFocus();
	}
	
	final AddItemPanel thisInstance;
}
