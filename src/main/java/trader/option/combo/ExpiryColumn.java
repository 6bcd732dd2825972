/*
 * Drop-down column for a leg's expiry. loadChoices collects the distinct expiries from a ticker
 * list into one sorted array that every row shares. computeWidth then sizes the column to the
 * widest expiry text or to the header. Choosing a value stores it on the row through setExpiry,
 * and that result tells the base class whether anything changed.
 */
package trader.option.combo;

import java.awt.Component;
import java.awt.FontMetrics;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import jclient.Article;

import elrelin.SecDef;
import elrelin.TickerList;

import jutils.ChartUtils;

public class ExpiryColumn
    extends ComboColumn<Expiry>
    implements TickerListColumn {
    
    @Override
    public String getHeaderText(){
        String hdr = getTitle();
        return ChartUtils.isNotEmpty( hdr)
            ? getTitle()
            : trader.common.tag.ChainTags.EXPIRY.getText();
    }//getHeaderText        

    @Override
    public int getId(){
        return OptionComboLayout.COL_EXPIRY;
    }//getId
    
    @Override
    boolean hasChoices(){
        return true;
    }//hasChoices

    @Override
    Expiry[] getChoices(ChainSelection table, LegRow row) {
        return m_choices;
    }//getChoices

    @Override
    public boolean canEdit( ChainSelection table, LegRow row){
      // Editable only in edit mode, for rows whose article is unset or is an option; the NONE
      // marker row is excluded. When the table has a base leg, the base article's row is never
      // editable.
      final boolean canEdit = 
          (ChainSelection.isEditMode( table) && row != null 
                  && row.getArticle() != Article.NONE
                  && (row.getArticle() == null
                      || row.getArticle().isOption()))
          ? ((table.hasBaseLeg())
              ? (row.getArticle() != table.getBaseArticle())
              : (true))
          : (false);
      return canEdit; 
    }//canEdit

    @Override
    Expiry getCellValue( LegRow row){
        return row.getExpiry();
    }//getCellValue

    @Override
    boolean isSelected( LegRow row, Expiry value){
        return row.setExpiry( value);
    }//isSelected

    @Override
    public void configureEditor(ChainSelection model, LegRow row, Component editor, boolean isSelected, boolean changePosition) {
        super.configureEditor(model, row, editor, isSelected, changePosition);
        // Combo rows center their text after the base styling has set its own alignment.
        if (row.isComboRow())
            ((JLabel) editor).setHorizontalAlignment( SwingConstants.CENTER);
    }//configureEditor

    @Override
    public void computeWidth(FontMetrics fm) {
        int max = fm.stringWidth( getHeaderText());
        for( Expiry opt : m_choices) {
            // Each choice gets 16 pixels beyond its text width. A 50-pixel expiry gives 66, which
            // beats a 40-pixel header.
            int width = fm.stringWidth( opt.toString()) + 16;
            if (width > max)
                max = width;
        }
        m_width = max;
    }//computeWidth
    
    /**
     * Starts empty so that getChoices and computeWidth work before any ticker list is loaded.
     */
    private Expiry[] m_choices = new Expiry[0];
    
    @Override
    public void loadChoices( TickerList contrInfoList) {
      
        // The TreeSet drops duplicate expiries and orders them by Expiry's natural order. A null
        // list yields no choices.
        Set<Expiry> expirySet = new TreeSet<Expiry>();
        if (contrInfoList != null)
          for( SecDef contrInfo : contrInfoList)
            expirySet.add( new Expiry( contrInfo));
        m_choices = expirySet.toArray( new Expiry[expirySet.size()]);
    }//loadChoices
}//class:ExpiryColumn
