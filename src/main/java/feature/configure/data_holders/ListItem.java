package feature.configure.data_holders;

/**
 * An entry of a list that a settings page arranges: shown by its name, and left out of use while
 * it is hidden.
 */
public interface ListItem {

	String getName();

	boolean isHidden();
}
