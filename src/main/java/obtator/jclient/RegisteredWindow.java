package obtator.jclient;

/**
 * A window registered with the client, as its configuration names it.
 */
public interface RegisteredWindow {

	String getTypeName();

	String getName();

	String getTabName();
}
