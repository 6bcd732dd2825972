/*
 * Shows a leg's bid and ask sizes together in one pair cell. PairColumn fills it through
 * getDisplayValues for live data, or through getRecordValues for a frozen synthetic record. Sizes
 * come from the quote provider for the view resolved by OptionComboLayout. For a combo, an empty
 * side is filled from the sum of its leg sizes.
 */
package trader.option.combo;

import java.awt.FontMetrics;

import feature.market.SizeQuote;

import jclient.Article;
import jclient.record.KeepAlivePreference;
import jclient.record.QuoteRecord;

import jcomb.data.LegValue;

import jmarketrules.SizeFormat;

import jutils.ChartUtils;

public  class BidAskSizeColumn
    extends PairColumn
{
    @Override
    public String getHeaderText(){
        final String hdr = getTitle();
        return ChartUtils.isNotEmpty( hdr)
            ? getTitle()
            : trader.common.tag.ChainTags.BID_ASK_SIZE.getText();
    }//getHeaderText        

    @Override
    public int getId(){
        return OptionComboLayout.COL_BID_ASK_SIZE;
    }//getId
    
    @Override
    void computeWidth(FontMetrics fm) { m_width = fm.stringWidth("33,434 x 33,443"); }
    
    private final LegValue m_ask = new AskSizeValue( this);
    
    private final LegValue m_bid = new BidSizeValue( this);
    
    private final SizeQuote getSizeQuote( Article article) {
        return article.getQuoteProvider().getSizes(
            OptionComboLayout.resolveView( article, getTopView( article)),
            KeepAlivePreference.resolve( this));
    }//getSizeQuote   
    
    @Override
    String[] getDisplayValues( Article article) {
        SizeQuote szq = getSizeQuote( article);
        String bid = szq.getBid();
        String ask = szq.getAsk();
        
        // A leg sum can be negative, so its magnitude is formatted: a sum of -40 is shown as 40 in
        // SizeFormat's form.
        if (ChartUtils.isEmpty( bid) && article.isCombo())
            bid = SizeFormat.format( Math.abs( article.getLegs().sumSizes( m_bid)));
         
        if (ChartUtils.isEmpty( ask) && article.isCombo()) 
            ask = SizeFormat.format( Math.abs( article.getLegs().sumSizes( m_ask)));
        
        return new String[] { bid, ask };
    }//getDisplayValues

    @Override
    String[] getRecordValues( QuoteRecord record) {
        return new String[] { record.getBidSize(), record.getAskSize() };
    }//getRecordValues    
    
    /**
     * Lets code in the package that holds a column reach the private size lookup.
     */
    static SizeQuote getSizeQuote( BidAskSizeColumn column, Article article) {
        return column.getSizeQuote( article);
    }//getSizeQuote/2
}//class:BidAskSizeColumn
