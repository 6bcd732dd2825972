package trader.option.gui;

/**
 * The Strikes field of an option chain's filter panel.
 */
public class StrikesSelector extends ChainSelector {

	private static final long serialVersionUID = 1L;

	private final OptionChainPanelBase m_owner;

	public StrikesSelector(OptionChainPanelBase owner) {
		m_owner = owner;
	}
}
