package belvalio;

/**
 * A window whose configuration (the saved content its views store their state in) is kept by
 * the window itself rather than by a tab's content.
 */
public interface IWindowConfigurationProvider {

	/** The saved configuration of the window. */
	AbstractContent db();
}
