/*
 * Saves a click-trader window's state: the contract pair, an optional combo key with its
 * underlying, the armed and quantity-multiplier flags, and a column string. As restricted window
 * content, it builds its window through the workspace's click-trader factory. getConidExchangePair
 * merges the stored pair with the combo data when a combo key is set, so callers get either a
 * combo contract or the plain pair.
 */
package belvalio;

import jbook.IRestrictedWindow;

import jcomb.ConidExchangeComboKey;

import jfix.ConidExchangePair;

import jutils.ChartUtils;

import trader.common.factory.WindowFactory;
import trader.tab.TabContent;
import trader.tab.TabPage;

public class ClickTraderContent extends RestrictedWindowContent {
  public static final String NAME = "Click Trader Content";

	private ConidExchangePair m_conidExchangePair;
	/**
	 * A non-null value marks the contract as a combo, and getConidExchangePair then wraps the
	 * stored pair with these fields.
	 */
	private ComboDataKey m_comboDataKey;
	private String m_under;
	private boolean m_armedState;
	private boolean m_displayQuantityMultipliers;
  private String m_columns;

	public void setConidExchangePair(ConidExchangePair conidExchangePair) {
		m_conidExchangePair = conidExchangePair;
	}

	public void setComboDataKey(ComboDataKey comboDataKey) {
		m_comboDataKey = comboDataKey;
	}

	public void setUnder(String under) {
		m_under = under;
	}

	public void setArmedState( boolean on) {
		m_armedState = on;
	}

	public void setDisplayQuantityMultipliers( boolean on) {
		m_displayQuantityMultipliers = on;
	}

	public boolean isArmedState() {
		return m_armedState;
	}

	public boolean isDisplayQuantityMultipliers() {
		return m_displayQuantityMultipliers;
	}

	@Override
	public boolean isRestricted() {
		return true;
	}

  public void setColumns(String columns) {
    m_columns = columns;
  }

  public String getColumns() {
    return m_columns;
  }

  /**
   * Private, so other classes cannot construct it directly.
   */
  private ClickTraderContent() {
  }

	@Override
	protected IRestrictedWindow.Type getWindowType() {
		return IRestrictedWindow.Type.CLICK_TRADER_WINDOW;
	}

  @Override
	protected WindowFactory getWindowFactory() {
    return getWorkspace().getFactories().getClickTraderFactory();
	}

  @Override
  public void updatePage(TabPage updatee) {
    // override as we are completely restored by reading ourself 
  }

  /**
   * Left empty, so this object changes only through its setters and never from a live tab.
   */
  @Override
  public void updateFrom(TabContent updator) {
  }

  @Override
  public ConidExchangePair getConidExchangePair() {
    // When a combo key is set, m_conidExchangePair must not be null, because its conid and
    // exchange are read without a check.
    return m_comboDataKey != null 
      ? new ConidExchangeComboKey(m_conidExchangePair.getConid(), m_conidExchangePair.getExchange(), 
                                  m_comboDataKey.getComboLegs(), m_under, 
                                  m_comboDataKey.getCurrency(), m_comboDataKey.getSecType(), m_comboDataKey.getMultiplier(), m_comboDataKey.getExpiry(),
                                  m_comboDataKey.getStrike(), m_comboDataKey.getTradingClass(), m_comboDataKey.getRight(), null)
      : m_conidExchangePair;
  }

  @Override
	public void clearContract() {
		// Also clears the combo key, so a contract set later is not wrapped as a combo.
		m_conidExchangePair = null;
		m_comboDataKey = null;
	}

	@Override
	public boolean isEmpty() {
		// Counts as empty when there is no pair, the conid is 0, or ChartUtils.isEmpty reports the
		// exchange as empty; for example, conid 0 on any exchange is empty.
		return m_conidExchangePair == null
		  || m_conidExchangePair.getConid() == 0
          || ChartUtils.isEmpty( m_conidExchangePair.getExchange());
	}

	@Override public String toString() {
		return "ClickTraderContent: m_conidExchangePair [" + m_conidExchangePair + "] " +
                                  "m_comboKey [" + m_comboDataKey + "] " +
                                  "m_armedState [" + m_armedState + "] " +
                                  "m_displayQuantityMultipliers [" + m_displayQuantityMultipliers + "] " + 
                                  super.toString();
	}

	public String getContentName() {
		return "ClickTraderContent";
	}
}
