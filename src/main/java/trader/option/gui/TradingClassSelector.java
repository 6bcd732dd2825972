package trader.option.gui;

/**
 * The TradingClass field of an option chain's filter panel.
 */
public class TradingClassSelector extends ChainSelector {

	private static final long serialVersionUID = 1L;

	private final OptionChainPanelBase m_owner;

	public TradingClassSelector(OptionChainPanelBase owner) {
		m_owner = owner;
	}
}
