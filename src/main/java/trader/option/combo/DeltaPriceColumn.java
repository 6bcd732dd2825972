/*
 * Column showing a delta per leg. It reuses PriceColumn's cell path but ignores the fetched quote.
 * Combos use the analytics model delta and options use the book delta from the quote provider;
 * both are formatted to 2 decimals for the view from getTopView. Stocks show 1.00, and any other
 * article shows blank.
 */
package trader.option.combo;

import analytics.DeltaProvider;

import feature.market.BasisPointsData;

import jclient.AppContext;
import jclient.Article;
import jclient.record.KeepAlivePreference;

import jutils.ChartUtils;

public  class 
    DeltaPriceColumn
    extends PriceColumn
    implements DeltaProvider{
    
    @Override
    public String getHeaderText(){
      final String hdr = getTitle();
      return ChartUtils.isNotEmpty( hdr)
          ? getTitle()
          : trader.common.tag.ChainTags.DELTA.getText();
    }//getHeaderText        

    @Override
    public int getId(){
      return OptionComboLayout.COL_DELTA_PRICE;
    }//getId
    
    String getModelDelta( Article article) {
        return AppContext.getInstance().getAnalytics().getDeltaCalculator()
            .formatDelta( article, getTopView( article), 2);
        }//getModelDelta/1 
    
    /**
     * Deltas are requested with the column's keep-alive preference, then formatted for the
     * resolved view.
     */
    String getBookDelta( Article article) {
        return article.getQuoteProvider().getDeltas( KeepAlivePreference.resolve( this))
            .format( getTopView( article), 2);
        }//getBookDelta/1 
    
    @Override
    String formatPrice( Article article, BasisPointsData ignore){
        return (article.isCombo())
            ? getModelDelta( article)
            : ((article.isOption())
                ? getBookDelta( article)
                : ((article.isStock())
                    ? "1.00"
                    : ""));
    }//formatPrice
}//class:DeltaPriceColumn
