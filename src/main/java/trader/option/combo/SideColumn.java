/*
 * Drop-down column for a leg's side, offering BUY and SELL. The result of the row's setSide tells
 * the base class whether anything changed. Because hasChoices is false, a change fires a table
 * update rather than a refresh of choices. Editing follows the base checks and is off when the
 * table has a base leg.
 */
package trader.option.combo;

import java.awt.FontMetrics;

import jfix.Side;

import jutils.ChartUtils;

public class SideColumn
    extends ComboColumn<Side> {
    
    @Override
    public int getId(){
      return OptionComboLayout.COL_SIDE;
    }//getId

    @Override
    public String getHeaderText(){
      String hdr = getTitle();
      return ChartUtils.isNotEmpty( hdr)
          ? getTitle()
          : trader.common.tag.ChainTags.SIDE.getText();
    }//getHeaderText

    @Override
    boolean hasChoices(){
      return false;
    }//hasChoices

    private static final Side[] SIDES = 
        new Side[] { Side.BUY, Side.SELL };
    
    @Override
    Side[] getChoices(ChainSelection table, LegRow row) {
      return SIDES;
    }//getChoices

    @Override
    boolean isSelected( LegRow smartRow, Side key){
      return smartRow.setSide( key);
    }//isSelected

    @Override
    Side getCellValue( LegRow row){
      return row.getSide();
    }//getCellValue

    @Override
    public boolean canEdit( ChainSelection table, LegRow row){
      final boolean canEdit = super.canEdit( table, row);
      return (canEdit)
          ? ((table != null)
              ? (! table.hasBaseLeg())
              : (true))
          : (false);
    }//canEdit
    
    @Override
    void computeWidth(FontMetrics fm) { m_width = fm.stringWidth( Side.ACTION_SELL) + 16; }
}//class:SideColumn
