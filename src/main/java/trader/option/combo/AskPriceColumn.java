/*
 * Column showing the ask side of a leg's price: PriceColumn fetches the quote for the row, and
 * this class picks its ask text, or blank when there is no quote.
 */
package trader.option.combo;

import feature.market.BasisPointsData;

import jclient.Article;

import ji18n.Language;

class AskPriceColumn
    extends PriceColumn
{
    @Override
    public String getHeaderText(){
      return Language.getString("Ask_Price");
    }//getHeaderText        

    @Override
    public int getId(){
      return OptionComboLayout.COL_ASK_PRICE;
    }//getId

    @Override
    String formatPrice( Article article, BasisPointsData value){
      return (value == null)
          ? ""
          : value.getAsk();
    }//formatPrice

}//class:AskPriceColumn
