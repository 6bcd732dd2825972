/*
 * Back-link action of the add panel: replaces the owner's content with a new SidecarContainerPanel
 * over the same store.
 */
package feature.sidecar;

class ShowWidgetRunnable implements Runnable
{
	ShowWidgetRunnable(AddItemPanel thisInstance)
	{
		this.thisInstance = thisInstance;
	}

	@Override
	@SuppressWarnings({"unchecked","rawtypes"})
	public void run()
	{
		thisInstance.getOwner().getContentPanel().showContent(new SidecarContainerPanel(thisInstance.getOwner(), thisInstance.getStore()));
	}
	
	final AddItemPanel thisInstance; 
}
