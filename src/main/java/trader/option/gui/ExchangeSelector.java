package trader.option.gui;

/**
 * The Exchange field of an option chain's filter panel.
 */
public class ExchangeSelector extends ChainSelector {

	private static final long serialVersionUID = 1L;

	private final OptionChainPanelBase m_owner;

	public ExchangeSelector(OptionChainPanelBase owner) {
		m_owner = owner;
	}
}
