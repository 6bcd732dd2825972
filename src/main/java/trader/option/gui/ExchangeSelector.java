package trader.option.gui;

import jclient.Article;

/**
 * The Exchange field of an option chain's filter panel: the chain's underlying is shown by the
 * exchange it is listed on.
 */
public class ExchangeSelector extends ChainSelector {

	private static final long serialVersionUID = 1L;

	private final OptionChainPanelBase m_owner;

	public ExchangeSelector(OptionChainPanelBase owner) {
		m_owner = owner;
	}

	@Override
	public void setValue(Object value) {
		super.setValue(value instanceof Article ? ((Article) value).getExchange() : value);
	}
}
