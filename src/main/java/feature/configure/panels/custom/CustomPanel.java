package feature.configure.panels.custom;

/**
 * A panel whose settings can be changed from the outside; refresh shows them anew.
 */
public interface CustomPanel {

	void refresh();
}
