package feature.description;

/**
 * Gives the label of a menu item by the item's id; null for an id it does not know.
 */
public interface LabelProvider {

	String getLabel(String id);
}
