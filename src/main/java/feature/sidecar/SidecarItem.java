package feature.sidecar;

/**
 * An item that can be added to or removed from a sidecar list
 */
public interface SidecarItem<I>
{
	/**
	 * The name is set after createItem, which is why items must be mutable.
	 */
	String getName();
	void setName(String newName);
	/**
	 * Keys, not names, are compared when checking for duplicates.
	 */
	I getKey();
	/**
	 * An optional description for the item.
	 */
	String getDescription();
}
