/*
 * Leading column that labels each leg as "Leg n" and shows a remove icon on legs the model lets
 * go. Clicking within the icon's width removes that leg. For the base leg the icon is replaced by
 * an empty border of the same width, so its label text lines up with the other rows. The cell has
 * no value and is never editable, and its width also serves as its count and limit.
 */
package trader.option.combo;

import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

import jclient.Article;

import jtable.basic.ClickableColumn;
import jtable.basic.CountProvider;
import jtable.basic.TextRenderer;

import trader.common.ColorScheme;

public class RemoveLegColumn
    extends OptionLegColumn<Object> 
    implements CountProvider,
               ClickableColumn{
    
    @Override
    public String getHeaderText(){
      return "";
    }//getHeaderText        

    @Override
    public int getId(){
      return OptionComboLayout.COL_REMOVE_LEG;
    }//getId

    
    @Override
    public int getLimit() {
        return getPreferredWidth();
    }//getLimit
    
    @Override
    public int getCount() {
        return getPreferredWidth();
    }//getCount
    

    @Override
    public TableCellRenderer getRenderer( ChainSelection model, LegRow row){
      return TextRenderer.ICON;
    }//getRenderer

    @Override
    public void configureEditor( ChainSelection model, LegRow row, Component component, boolean isSelected, boolean changePosition){
        // Empty rows and combo rows are not configured.
        if (! (Article.isEmpty( row.getArticle())
            || row.getArticle().isCombo())) {
        final TextRenderer label= (TextRenderer) component;
        label.setHorizontalAlignment( SwingConstants.LEFT);
          label.setHorizontalTextPosition( SwingConstants.RIGHT); // ensure icon and text are left aligned
        // Legs other than the base leg get the remove icon when removable, or a blank icon
        // otherwise, so the text position stays the same.
        if (model == null || !model.hasBaseLeg() || row.getArticle() != model.getBaseArticle()) {
          label.setBorder( null);
          label.setIcon( 
              (model.isRemovable( row))
                  ? ColorScheme.REMOVE.getIcon()
                  : LegIcons.BLANK);
        } else {
          label.setIcon( null);
          // The padding border is built once and then reused. Its left inset is the icon width
          // plus 1, for example 17 for a 16-pixel icon.
          if (emptyBorder == null)
              emptyBorder = BorderFactory.createEmptyBorder( 0, 
                  ColorScheme.REMOVE.getIcon().getIconWidth() + 1, 
                  0, 0);
          label.setBorder( emptyBorder);
        }
        // Leg numbers are one-based: index 0 shows Leg 1.
        label.setText( trader.common.tag.ChainTags.LEG.getText() + " " + (model.legIndex( row) + 1));
          label.setFont( model.getFont( getId()));
        label.setForeground( Color.GRAY);
      }//end if
    }//configureEditor/5
    /**
     * Cached padding border; being transient, it is left out when the column is serialized.
     */
    private transient Border emptyBorder; 
    
    @Override
    public void configureEditor(ChainSelection table, LegRow row, Component editor, boolean isSelected) {
    }//configureEditor/4

    @Override
    public void cellClicked(ChainSelection model, LegRow row, MouseEvent e) {
      if (row.getArticle() == null || row.getArticle() == Article.NONE)
          return;
      // Only clicks whose x is less than the icon width plus 2 count, for example x < 18 for a
      // 16-pixel icon. Clicks on the text do nothing.
      if (model.isRemovable( row)
          && e.getX() < ColorScheme.REMOVE.getIcon().getIconWidth() + 2  )
        model.removeRow( model.legIndex( row));
    }//cellClicked
    
    @Override
    String getCellValue( LegRow row){
      return null;
    }//getCellValue
    
    @Override
    boolean isSelected( LegRow row, Object value){
      return false;
    }//isSelected
    
    @Override
    boolean hasChoices(){
      return false;
    }//hasChoices
    
    @Override
    public boolean canEdit( ChainSelection table, LegRow row){
      return false;
    }//canEdit
    
    @Override
    void computeWidth( FontMetrics fm) {
        // The width is a sample label plus the icon width.
        m_width = fm.stringWidth( "Leg 0") + ColorScheme.REMOVE.getIcon().getIconWidth();
    }//computeWidth
}//class:RemoveLegColumn
