package trader.option.gui;

/**
 * The Multiplier field of an option chain's filter panel.
 */
public class MultiplierSelector extends ChainSelector {

	private static final long serialVersionUID = 1L;

	private final OptionChainPanelBase m_owner;

	public MultiplierSelector(OptionChainPanelBase owner) {
		m_owner = owner;
	}
}
