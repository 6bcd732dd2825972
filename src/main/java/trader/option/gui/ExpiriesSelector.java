package trader.option.gui;

/**
 * The Expiries field of an option chain's filter panel.
 */
public class ExpiriesSelector extends ChainSelector {

	private static final long serialVersionUID = 1L;

	private final OptionChainPanelBase m_owner;

	public ExpiriesSelector(OptionChainPanelBase owner) {
		m_owner = owner;
	}
}
