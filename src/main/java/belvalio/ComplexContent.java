/*
 * Saves a complex-scanner window's scan location and underlying contract, plus the flavor that
 * chose the window type. updateFrom pulls the location and contract from a live
 * ComplexScannerView. The flavor object itself is transient, so only its window name is saved, and
 * getFlavor rebuilds the flavor from that name on first use.
 */
package belvalio;

import feature.complex.ComplexScannerView;

import jclient.Article;

import jfix.ConidExchangePair;

import veldaren.wintab.WintabECContextContent;

import scanner.Location;

import trader.common.factory.ManagedWindowFactory;
import trader.tab.TabContent;
import trader.tab.TabPage;

/**
 * Stores configuration for a Complex Scanner 
 * 
 */
public class ComplexContent extends WintabECContextContent {
  
  private ConidExchangePair m_underlying;
	private Location m_location;
  private String m_flavorType;
  private transient ComplexFlavor m_flavor;
  
  
  /**
   * @return the <code>Location</code> used to scan this special product 
   */
  public Location getLocation() {
    return m_location;
  }

  /**
   * @return underlying conid information
   */
  public ConidExchangePair getUnderlying() {
    return m_underlying;
  }
  

  public void setUnderlying(ConidExchangePair underlying) {
    m_underlying = underlying;
  }

  @Override
  public boolean isEmpty() {
    // Never reports empty, even when no underlying is set.
    return false;
  }
	
    
	@Override public void updatePage(TabPage updatee) {
	  // override as we are completely restored by reading ourself 
	}
    
    @Override
    public void updateFrom(TabContent updator) {
      super.updateFrom(updator);
      // Casts without a check, so updator must be a ComplexScannerView or a ClassCastException is
      // thrown.
      m_location = ((ComplexScannerView)updator).getScanner().getLocation();
      Article contract = ((ComplexScannerView)updator).getModel().getContract();
      // An empty article sets the underlying to null instead of keeping the previous one.
      m_underlying = Article.isEmpty(contract) ? null : new ConidExchangePair(contract.getConid(), contract.getExchange());
    }
  
  public ComplexContent(ComplexFlavor flavor) {
    m_flavor = flavor;
    m_flavorType = flavor.windowName();
  }
  
  ComplexContent() {
  }
  
  public ComplexFlavor getFlavor() {
    if (m_flavor == null)
      m_flavor = ComplexFlavor.fromWindowName(m_flavorType);
    return m_flavor;
  }
  
  @Override
  public ContentCopySettings getCopySettings() {
    ManagedWindowFactory factory = getWorkspace().getFactories().getComplexFactory();
    // Copies use slotted settings: restorable, not a singleton, and a slot is required.
    return ContentCopySettings.createSlotted(factory);
  }  
}
