/*
 * Drop-down column for a leg's strike, whose choices depend on the row's expiry. loadChoices
 * groups the ticker list's strikes by expiry into sorted arrays, and getChoices looks up the row's
 * expiry, offering none when it is unknown. Double.MAX_VALUE marks an unset strike: it shows blank
 * and makes the editor center on the middle of its list. computeWidth measures every distinct
 * strike across all expiries.
 */
package trader.option.combo;

import java.awt.Component;
import java.awt.FontMetrics;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.JComboBox;
import javax.swing.plaf.ComboBoxUI;

import jclient.Article;

import elrelin.SecDef;
import elrelin.Strike;
import elrelin.TickerList;

import veldaren.plaf.JtsComboBoxUI;

import jutils.ChartUtils;

public class StrikeColumn
    extends ComboColumn<Strike>
    implements TickerListColumn {
    
    @Override
    public String getHeaderText(){
      final String hdr = getTitle();
      return ChartUtils.isNotEmpty( hdr)
          ? getTitle()
          : trader.common.tag.ChainTags.STRIKE.getText();
    }//getHeaderText        

    @Override
    public int getId(){
      return OptionComboLayout.COL_STRIKE;
    }//getId
    
    @Override
    boolean hasChoices() {
        return true;
    }//hasChoices
    
    @Override
    public boolean canEdit( ChainSelection model, LegRow row){
        // Requires edit mode and a real option leg that is not on a combo row; the base leg is
        // then excluded.
        final boolean canEdit = (ChainSelection.isEditMode( model)
                && row != null 
                && row.getArticle() != Article.NONE
                && ! row.isComboRow()
                && row.isOptionLeg())
            ? (model.hasBaseLeg())
                ? (row.getArticle() != model.getBaseArticle())
                : (true)
            : (false);
            return canEdit; 
    }//canEdit

    @Override
    Strike[] getChoices(ChainSelection table, LegRow row) {
        // An expiry that is absent from the map gets the shared empty array; this includes null,
        // since HashMap accepts a null key.
        return (m_choices.containsKey( row.getExpiry()))
            ? m_choices.get( row.getExpiry())
            : NO_CHOICES;
    }//getChoices

    @Override
    Strike getCellValue( LegRow row){
        return (row.getStrikeValue() == Double.MAX_VALUE)
            ? null
            : row.getStrike();
    }//getCellValue

    @Override
    boolean isSelected( LegRow smartRow, Strike key){
      return smartRow.setStrike( key);
    }//isSelected

    @Override
    public void configureEditor( ChainSelection model, LegRow row, Component editor, boolean isSelected){
      super.configureEditor( model, row, editor, isSelected);
      // With no strike selected, the list is centered on its middle item when the UI supports it,
      // for example item 10 of 21.
      if (row.getStrikeValue() == Double.MAX_VALUE) {
        ComboBoxUI ui = ((JComboBox) editor).getUI();
        if (ui instanceof JtsComboBoxUI)
          ((JtsComboBoxUI)ui).centerOn(((JComboBox) editor).getItemCount() / 2);
      }//endif - no strike selected
    }//configureEditor/4
    
    @Override
    public void computeWidth(FontMetrics fm) {  // computes width for rows below
      // Strikes are merged across all expiries so that one width fits every row's choices.
      Set<Strike> strikeSet = 
          new TreeSet<Strike>(); // uniques for calc for all editable rows
      int max = fm.stringWidth( getHeaderText());
    
      for( Object[] arr : m_choices.values())
        strikeSet.addAll( Arrays.asList( (Strike[]) arr));
      
      for( Object opt : strikeSet) {
        // Each strike's formatted value plus 16 pixels competes with the header width for the
        // maximum.
        int width = fm.stringWidth( 
            ChartUtils.formatNumber( 
                ((Strike) opt).getValue())) + 16;
        if (width > max) 
          max = width;
      }//end for - calculate max width
      m_width = max;
    }//computeWidth
    
    private static final Strike[] NO_CHOICES = new Strike[0];
    /**
     * loadChoices replaces this map as a whole instead of changing it in place.
     */
    private Map<Expiry,Strike[]> m_choices =
        new HashMap<Expiry,Strike[]>();
    
    @Override
    public void loadChoices( TickerList contrInfoList) {
        Map<Expiry,Set<Strike>> expiry2Set = 
                new HashMap<Expiry, Set<Strike>>();
        if (contrInfoList != null)
            for( SecDef secDef : contrInfoList) {
                
                // A new Expiry is built from each definition, so equal expiries share a set only
                // through Expiry's equality and hashing.
                Expiry expiry = new Expiry( secDef);
                
                Set<Strike> strikeSet = 
                        expiry2Set.get( expiry);
    
                if (strikeSet == null) {
                    strikeSet =
                            new TreeSet<Strike>();
                  expiry2Set.put( expiry, strikeSet);
                }//end if - expiry not exists in map
                
                // The TreeSet removes duplicate strikes and keeps them in sorted order.
                strikeSet.add( new Strike( secDef.getStrike()));
            }//end for - all def's
        
        // copy to array
        Map<Expiry,Strike[]> expiry2Arr =
                new HashMap<Expiry,Strike[]>();
        // toArray with the empty array allocates a correctly sized new array, so the shared
        // NO_CHOICES stays empty.
        for (Map.Entry<Expiry,Set<Strike>> entry : expiry2Set.entrySet())
            expiry2Arr.put( entry.getKey(), 
                    entry.getValue().toArray( NO_CHOICES));
        m_choices = expiry2Arr;
    }//loadChoices
}//class:StrikeColumn
