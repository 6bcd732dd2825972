/*
 * Add panel whose field starts empty and which hands the typed name to the store's
 * addItem(String), then closes the frame. Because isDuplicate returns true, any name the store
 * already finds is refused.
 */
package feature.sidecar;

@SuppressWarnings("serial")
public class SimpleAddPanel<W extends SidecarFrame<D,I>, D extends SidecarItem<I>, I> extends AddItemPanel<W, D, I>
{
	
	@Override
	protected String getInitialText()
	{
		return "";
	}

	public SimpleAddPanel(W owner, SidecarItemStore<W, D, I> store)
	{
		super(owner, store);
	}
	
	@Override
	protected boolean isDuplicate(D existing, D newItem)
	{
		return true;
	}
	
	@Override
	protected void addNewItem(String name)
	{
		getStore().addItem(name);
		getOwner().closePermanently();
	}
}
