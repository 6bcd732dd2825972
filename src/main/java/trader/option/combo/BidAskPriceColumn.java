/*
 * Shows a leg's bid and ask prices together in one pair cell. PairColumn calls getDisplayValues
 * for live quotes, which are read through the view that OptionComboLayout resolves from
 * getTopView. It calls getRecordValues instead for a frozen synthetic record. When a combo has no
 * quote on one side, that side is summed from its legs and formatted with the article's own price
 * formatter.
 */
package trader.option.combo;

import java.awt.FontMetrics;

import feature.market.BasisPointsData;

import jclient.Article;
import jclient.record.KeepAlivePreference;
import jclient.record.QuoteRecord;

import jcomb.data.LegValue;

import jutils.ChartUtils;

public  class BidAskPriceColumn
    extends PairColumn
{
    @Override
    public String getHeaderText(){
      // A custom title set through setTitle wins; otherwise the chain tag's text is used as the
      // header.
      final String hdr = getTitle();
      return ChartUtils.isNotEmpty( hdr)
          ? getTitle()
          : trader.common.tag.ChainTags.BID_ASK_PRICE.getText();
    }//getHeaderText        

    @Override
    public int getId(){
      return OptionComboLayout.COL_BID_ASK_PRICE;
    }//getId

    @Override
    void computeWidth( FontMetrics fm) { m_width = fm.stringWidth("3,434.22 x 3,443.22"); }
    
    private final BasisPointsData getQuote( Article article) {
      return article.getQuoteProvider().getPrices(
          OptionComboLayout.resolveView( article, getTopView( article)),
          KeepAlivePreference.resolve( this));
    }//getQuote
    
    private final LegValue m_ask = new AskPriceValue( this);
    
    private final LegValue m_bid = new BidPriceValue( this);
    
    @Override
    String[] getDisplayValues( Article article) {
        BasisPointsData bpd = getQuote( article);
        // Either side may come back empty. Each side is filled on its own below, so a combo quote
        // with only one side keeps that side and fills only the other from the legs.
        String bid = bpd.getBid();
        String ask = bpd.getAsk();
      
        // a combo without a quote is priced from its legs
        if (ChartUtils.isEmpty( bid) && article.isCombo())
          bid = article.getPriceFormatter().format(
              article.getLegs().sumPrices( m_bid), article);
  
        if (ChartUtils.isEmpty( ask) && article.isCombo()) 
           ask = article.getPriceFormatter().format(
               article.getLegs().sumPrices( m_ask), article);
        
        return new String[] { bid, ask };
    }//getDisplayValues
    
    @Override
    String[] getRecordValues( QuoteRecord record) {
        return new String[] { record.getBidPrice(), record.getAskPrice() };
    }//getRecordValues
    
    /**
     * Lets code in the package that holds a column reach the private quote lookup, with the same
     * view and keep-alive resolution.
     */
    static BasisPointsData getQuote( BidAskPriceColumn column, Article article) {
        return column.getQuote( article);
    }//getQuote/2
}//class:BidAskPriceColumn
