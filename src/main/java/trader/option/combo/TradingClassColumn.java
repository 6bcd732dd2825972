/*
 * Drop-down column for a leg's trading class, with choices taken from the row. It can be edited
 * only in edit mode, when a real article offers more than one class and the row is not the base
 * leg. The cell shows the article's class, or blank when there is no article. Because hasChoices
 * is true, a change makes the table refresh the row's choices.
 */
package trader.option.combo;

import jclient.Article;

import ji18n.Language;

class TradingClassColumn
    extends ComboColumn<String> {
    
    @Override
    public int getId(){
      return OptionComboLayout.COL_TRADING_CLASS;
    }//getId

    @Override
    public String getHeaderText(){
      return Language.getString("TradingClass");
    }//getHeaderText
    
    @Override
    String[] getChoices(ChainSelection table, LegRow row) {
        return row.getTradingClasses();
    }//getChoices

    @Override
    boolean hasChoices(){
      return true;
    }//hasChoices
    
    @Override
    public boolean canEdit( ChainSelection model, LegRow row){
      final boolean hasMultipleTradingClass = 
              (ChainSelection.isEditMode( model)
                      ? (row.getArticle() == Article.NONE)
                          ? false
                          : row.getTradingClasses().length > 1
                      : false);
          return (hasMultipleTradingClass)
              ? (model.hasBaseLeg())
                  ? (row.getArticle() != model.getBaseArticle())
                  : (true)
              : (false);
    }//canEdit

    @Override
    String getCellValue( LegRow row){
      Article article = row.getArticle();
      return (article == null)
          ? ""
          : article.getTradingClass();
    }//getCellValue

    @Override
    boolean isSelected( LegRow smartRow, String key){
      return smartRow.setTradingClass( key);
    }//isSelected
}//TradingClassColumn
