/*
 * Saves a market-depth window's contract, optional combo key and underlying, and a quantity, as
 * restricted content built by the workspace's deep-book factory. updateFromWindow copies these
 * from a live BookWindow. getConidExchangePair returns a combo key built from the pair and the
 * combo data when both are present, and otherwise the plain pair.
 */
package belvalio;

import jbook.BookWindow;
import jbook.IRestrictedWindow;

import jcomb.ConidExchangeComboKey;

import jfix.ConidExchangePair;

import trader.common.factory.WindowFactory;
import trader.tab.TabContent;
import trader.tab.TabPage;

/**
 * Stores configuration for a Deep Book Window
 * 
 */
public class DeepBookContent extends RestrictedWindowContent {
  
  public static final String NAME = "Deep Book Configuration";
  
  private String m_type; 
	private ConidExchangePair m_conidExchangePair;
	private ComboDataKey m_comboDataKey;
	private String m_under;
	/**
	 * Integer.MAX_VALUE until a combo window sets a quantity; updates from non-combo windows leave
	 * it unchanged.
	 */
	private int m_quantity = Integer.MAX_VALUE;
	
   public int getQuantity() {
     return m_quantity;
   }

  @Override
	public boolean isRestricted() {
		return true;
	}

	public void setConidExchangePair(ConidExchangePair conidExchangePair) {
		m_conidExchangePair = conidExchangePair;
	}

	public void setComboDataKey(ComboDataKey comboDataKey) {
		m_comboDataKey = comboDataKey;
	}

	public void setUnder(String under) {
		m_under = under;
	}

	/**
	 * Record the window's quantity
	 * @param quantity
	 */
	public void setQuantity(int quantity) {
	  m_quantity = quantity;
	}

	protected DeepBookContent() {
	}

	@Override
	protected IRestrictedWindow.Type getWindowType() {
		return IRestrictedWindow.Type.MARKET_DEPTH_WINDOW;
	}

	@Override
	protected WindowFactory getWindowFactory() {
	  return getWorkspace().getFactories().getDeepBookFactory();
	}
	 
	@Override
	public ConidExchangePair getConidExchangePair() {
		// Needs both the pair and the combo key; with only a combo key set, it returns null.
		return m_comboDataKey != null && m_conidExchangePair != null 
			? new ConidExchangeComboKey(m_conidExchangePair.getConid(), m_conidExchangePair.getExchange(), 
										m_comboDataKey.getComboLegs(), m_under, 
										m_comboDataKey.getCurrency(), m_comboDataKey.getSecType(), m_comboDataKey.getMultiplier(), m_comboDataKey.getExpiry(),
										m_comboDataKey.getStrike(), m_comboDataKey.getTradingClass(), m_comboDataKey.getRight(), null)
			: m_conidExchangePair;
	}

	public boolean hasConidExchangePair() {
		return m_conidExchangePair != null;
	}

  @Override
	public void updatePage(TabPage updatee) {
		// override as we are completely restored by reading ourself 
	}

    @Override
    public void updateFrom(TabContent updator) {
    }
  
  @Override
	public void clearContract() {
		// Only the pair is cleared, which is enough for isEmpty to report true; the combo key and
		// quantity stay.
		m_conidExchangePair = null;
	}

	@Override
	public boolean isEmpty() {
		// A conid of 0 or an empty exchange string does not count as empty here; only a null pair
		// or a null exchange does.
		return m_conidExchangePair == null || m_conidExchangePair.getExchange() == null;
	}

	@Override public String toString() {
		return "DeepBookConfiguration: m_conidExchangePair [" + m_conidExchangePair + "] " + super.toString();
	}

    public String getContentName() {
        return "DeepBookConfiguration";
    }

    /** Replace stored product key data with that of the provided window or blank if not valid  */
    public void updateFromWindow( boolean valid, BookWindow window) {
        // An invalid window clears the contract and returns before reading the record.
        if( !valid) {
            clearContract();
            return;
        }
        setConidExchangePair( new ConidExchangePair( window.getRecord()));
        if( window.getRecord().isCombo())
        {
            // A combo record sets a new combo key built from its legs and also stores the window's
            // quantity.
            setComboDataKey( window.getRecord().getComboInfo().getKeyFactory().createKey( window.getRecord().getComboInfo().getLegs()));
            setQuantity( window.getRecord().getQuantity());
        }
        else
        {
            // Non-combo records drop any earlier combo key, so the new pair is not wrapped as a
            // combo.
            setComboDataKey(( ComboDataKey)null);
        }
    }
}
