package feature.optionselector;

import jclient.ParentWindowSource;
import jclient.ViewSource;

/**
 * Window source bound to an option selector panel
 */
public class SelectorViewBase extends ParentWindowSource implements ViewSource {

	/** Owning panel */
	final OptionSelectorPanel	panel;

	/**
	 * Create base view
	 * 
	 * @param panel
	 *            Owning panel
	 * @param source
	 *            Source info
	 */
	public SelectorViewBase(OptionSelectorPanel panel, ParentWindowSource source) {
		// Window, component, context and settings are taken from the given source, which must not
		// be null.
		super(source.getWindow(), source.getComponent(), source.getContext(), source.getSettings());
		this.panel = panel;
	}

}
