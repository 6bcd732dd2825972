/*
 * Icon column that deletes legs. Clicking a cell removes that leg's row, and clicking the header
 * removes all rows. Only rows holding a real article that is not a combo get the delete icon set
 * up. The cell has no value and cannot be edited. Its width is the icon width plus padding, and
 * the same number is reported as its count and its limit. Each column instance creates its own
 * header renderer.
 */
package trader.option.combo;

import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.event.MouseEvent;

import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import jclient.Article;

import ji18n.Language;

import jtable.basic.ClickableColumn;
import jtable.basic.CountProvider;
import jtable.basic.RowHeaderTable;
import jtable.basic.TextRenderer;

import trader.common.ColorScheme;

public class DeleteColumn
    extends OptionLegColumn<Object> 
    implements CountProvider,
               ClickableColumn{
    
    @Override
    public String getHeaderText(){
      return "";
    }//getHeaderText        

    @Override
    public int getId(){
      return OptionComboLayout.COL_DELETE;
    }//getId

    
    /**
     * The limit and the count both mirror the preferred width set in computeWidth.
     */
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

    /**
     * Assumes the table's model is a ChainSelection.
     */
    @Override
    public void headerClicked(RowHeaderTable<LegRow> table, MouseEvent e) {
        ((ChainSelection) table.getModel()).deleteAllRows();
    }//headerClicked

    @Override
    public String getTooltip( ChainSelection model) {
      return Language.getString("Click_to_delete_all_rows");
    }//getTooltip
    
    @Override
    public void configureEditor(ChainSelection model, LegRow row, Component editor, boolean isSelected) {
    }//configureEditor/4
    
    @Override
    public void configureEditor( ChainSelection model, LegRow row, Component editor, boolean isSelected, boolean changePosition){
        // Empty rows and combo rows get no alignment or icon set here.
        if (! (Article.isEmpty( row.getArticle())
            || row.getArticle().isCombo())) {
          final TextRenderer label = (TextRenderer) editor;
          label.setHorizontalAlignment( SwingConstants.CENTER);
          label.setIcon( ColorScheme.DELETE.getIcon());
        }
    }//configureEditor/5

    @Override
    public void cellClicked(ChainSelection model, LegRow row, MouseEvent e) {
      // Rows whose article is null or the NONE marker are ignored. Otherwise the row's leg index
      // picks the row to remove.
      if (row.getArticle() == null || row.getArticle() == Article.NONE)
          return;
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
        // Six pixels are added to the delete icon width: a 16-pixel icon gives a 22-pixel column.
        m_width = ColorScheme.DELETE.getIcon().getIconWidth()
            + 6;
    }//computeWidth
    
    /**
     * Each column owns one header renderer, which is handed back on every header request.
     */
    private final TableCellRenderer m_headerRenderer =
        new DeleteHeaderRenderer( this);
    
    @Override
    public TableCellRenderer getHeaderRenderer(){
      return m_headerRenderer;
    }//getHeaderRenderer

}//class:DeleteColumn
