package belvalio;

import veldaren.wintab.WintabTab;

/**
 * This is a helper for controller to reload with settings using the UI
 */
public class ContentLoader {
	
	public void setTabable(WintabTab tabable) {
		m_tabable = tabable;
	}

	/**
	 * loads specified content
	 */
	public void loadContent( AbstractContent c) {
		// Does nothing until setTabable has supplied a non-null tab.
		if (m_tabable != null) {
			m_tabable.reloadContent( c);
		}
	}
	
	private WintabTab m_tabable;
	
}
