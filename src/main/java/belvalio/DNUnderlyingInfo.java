/*
 * Holds an underlying's conid, price and delta, and converts between a natural price and a
 * per-combo-unit price by adding or removing the delta-weighted underlying amount, then rounding
 * to cents. The product of delta and price is cached in a transient field; the price and delta
 * setters reset it, so it is computed again on next use.
 */
package belvalio;

import jmarketrules.PriceRounding;

import jutils.ChartUtils;

import jxmlable.DontObfuscate;

/**
 * static info used for underlying price calculations 
 *
 */
public class DNUnderlyingInfo implements DontObfuscate, Cloneable {
  private int m_conid;
  public int getConid() {
    return m_conid;
  }
  public double getUnderlyingPrice() {
    return m_underlyingPrice;
  }
  public double getDelta() {
    return m_delta;
  }
  public void setConid(int conid) {
    m_conid = conid;
  }
  public void setUnderlyingPrice(double underlyingPrice) {
    m_underlyingPrice = underlyingPrice;
    m_underlyingAmtPerUnitCombo = 0;
  }
  public void setDelta(double delta) {
    m_delta = delta;
    m_underlyingAmtPerUnitCombo = 0;
  }
  private double m_underlyingPrice;
  private double m_delta;
  /**
   * 0 means not yet computed; this field is not saved with the object.
   */
  private transient double m_underlyingAmtPerUnitCombo;
  
  /**
   * @param unadjustedPriceMin natural price to convert
   * @return the price in combo "currency"
   */
  public double toRoundedPrice( double unadjustedPriceMin, double conversionFactor, char side) {
    // Divides by conversionFactor, then adds delta times price; for example, 5.0/2 + 0.5*10 gives
    // 7.5 before rounding.
    return roundToCent( unadjustedPriceMin/conversionFactor + getUnderlyingAmountPerCombo(), side);
  }
  
  /**
   * @param adjustedPricePerComboUnit per combo unit premium to convert
   * @return its inverse
   */
  public double toRoundedValue( double adjustedPricePerComboUnit, double conversionFactor, char side) {
    // The reverse of toRoundedPrice: 7.5 minus 5.0 gives 2.5, and times 2 gives 5.0.
    return roundToCent( ( adjustedPricePerComboUnit - getUnderlyingAmountPerCombo()) * conversionFactor, side);
  }
  
  private static double roundToCent( double price, char side) {
    double cents = 100 * price;
    // Side '2' rounds the cents up and any other side rounds them down; 1.234 becomes 1.24 for
    // side '2' and 1.23 otherwise.
    return PriceRounding.round( ( side == '2' ? Math.ceil( cents) : Math.floor( cents)) / 100, 2);
  }
  
  private double getUnderlyingAmountPerCombo() {
    // When delta times price is really 0, the cache stays 0, so the product is computed again on
    // every call with the same result.
    if (m_underlyingAmtPerUnitCombo == 0)
      m_underlyingAmtPerUnitCombo = m_delta*m_underlyingPrice;
    return m_underlyingAmtPerUnitCombo;
  }
  
  @Override
  public DNUnderlyingInfo clone() {
    try {
      return ( DNUnderlyingInfo)super.clone();
    }
    catch( CloneNotSupportedException cnse) {
      ChartUtils.logException( cnse);
      return null;
    }    
  }
  
  @Override public final int hashCode() {
    // The cast applies before the multiplication by 100, so delta is cut to an int first; a delta
    // of 0.5 adds 0.
    return m_conid + ( int)m_underlyingPrice + (int)m_delta*100;
  }
  
  @Override public final boolean equals( Object other) {
    return this == other || null != other
            && getClass() == other.getClass()
            && m_conid == ( (DNUnderlyingInfo) other)
               .m_conid 
            && m_delta == ( (DNUnderlyingInfo) other)
               .m_delta
            && m_underlyingPrice == ( (DNUnderlyingInfo) other)
               .m_underlyingPrice;
 }  
  
  @Override public String toString() {
    StringBuilder builder = new StringBuilder( 100);
    builder.append( "conid: ").append( m_conid)
           .append( " u prc: ").append( m_underlyingPrice)
           .append( " delta: ").append( m_delta);
    return builder.toString();
  }
}
