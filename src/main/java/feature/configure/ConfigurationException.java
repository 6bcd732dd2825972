package feature.configure;

import java.awt.Component;

/**
 * Thrown when settings that a page shows cannot be applied; it names the page and the component
 * whose value is wrong, and says why.
 */
public class ConfigurationException extends Exception {

	private static final long serialVersionUID = 1L;

	private final Object page;
	private final Component component;

	public ConfigurationException(Object page, Component component, String message) {
		super(message);
		this.page = page;
		this.component = component;
	}

	public Object getPage() {
		return page;
	}

	public Component getComponent() {
		return component;
	}
}
