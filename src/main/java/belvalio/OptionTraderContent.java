package belvalio;

import jclient.AppContext;

import trader.tab.TabContent;
import trader.tab.TabPage;

/**
 * Content of the option trading windows: the underlyings they show.
 */
public abstract class OptionTraderContent extends AbstractContent implements Cloneable {

	private UnderlyingPairs m_underlyingPairs;

	private boolean m_displayUi;

	/** Opens the content in the tab. */
	public abstract void openTab(TabPage tabPage);

	/** Called when another tab's content changes. */
	public abstract void onTabEvent(TabContent src);

	@Override
	public void load(TabPage page) {
		openTab(page);
		super.load(page);
	}

	public UnderlyingPairs getUnderlyingPairs() {
		return m_underlyingPairs;
	}

	public void setUnderlyingPairs(UnderlyingPairs underlyingPairs) {
		m_underlyingPairs = underlyingPairs;
	}



	public void setDisplayUi(boolean displayUi) {
		m_displayUi = displayUi;
	}

	protected AppContext getTrader() {
		return getApp();
	}

	@Override
	public boolean isEmpty() {
		return m_underlyingPairs == null || m_underlyingPairs.isEmpty();
	}

	@Override
	public void clear() {
		super.clear();
		m_underlyingPairs = null;
	}

	/** A copy with its own list of underlyings. */
	public OptionTraderContent duplicate() {
		try {
			OptionTraderContent copy = (OptionTraderContent) clone();
			if (m_underlyingPairs != null) {
				copy.m_underlyingPairs = new UnderlyingPairs();
				copy.m_underlyingPairs.addAll(m_underlyingPairs);
			}
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}
}
