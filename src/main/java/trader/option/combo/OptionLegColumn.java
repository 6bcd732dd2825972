/*
 * Base for every column in the option combo table. It keeps the title, header renderer and width
 * that the layout reads, and it renders cells as right-aligned labels built from getCellValue.
 * Edits are routed through isSelected, which writes to the row and reports whether it changed.
 * getTopView picks the market-data view a column reads quotes through. The layout calls
 * computeWidth whenever the font metrics change.
 */
package trader.option.combo;

import java.awt.Component;
import java.awt.FontMetrics;

import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import jclient.Article;
import jclient.MarketRecord;
import jclient.TopView;
import jclient.record.ActivityMonitorModel;
import jclient.record.DelayedData;

import jcolumn.TitledColumn;

import jtable.basic.EditableColumn;
import jtable.basic.HeaderText;

import jutils.ChartUtils;

abstract public class OptionLegColumn<T>
    extends EditableColumn<LegRow, ChainSelection>
    implements TitledColumn,
               ActivityMonitorModel {

  @Override
  abstract public int getId();

  @Override
  abstract public String getHeaderText();

  /**
   * The value shown in the cell; null is rendered as blank.
   */
  abstract T getCellValue( LegRow row);

  /**
   * Applies the value to the row and returns true only if the row changed; setValueAt stops when
   * it returns false.
   */
  abstract boolean isSelected( LegRow smartRow, T key);

  /**
   * True when a change should make the table refresh the row's choices instead of firing a plain
   * change.
   */
  abstract boolean hasChoices();
  
  /**
   * Final, so the layout width always comes from m_width, which subclasses set in computeWidth.
   */
  @Override
  public final int getPreferredWidth() {
    return m_width;
  }//getPreferredWidth
  
  private TableCellRenderer m_headerRenderer;

  @Override
  public TableCellRenderer getHeaderRenderer(){
    return m_headerRenderer;
  }//getHeaderRenderer
  
  private String m_title;
  
  public String getTitle() {
    return m_title;
  }//getTitle
  
  @Override
  public boolean keepAliveAllowed() {
      return true;
  }

  public void setHeaderRenderer(TableCellRenderer rndr){
    m_headerRenderer = rndr;
  }//setHeaderRenderer/1

  public void setTitle( String title){
    m_title = title;
  }//setTitle/1

  /**
   * Row-aware renderer that subclasses override; by default it delegates to the base class's
   * one-argument renderer.
   */
  public TableCellRenderer getRenderer( ChainSelection model, LegRow row){
      return super.getRenderer( model);
  }//getRenderer/2

  /**
   * The one-argument form logs an error and returns null, so callers must use the row-aware form.
   */
  @Override
  public final TableCellRenderer getRenderer( ChainSelection model){
    ChartUtils.logError("Wrong Method");
    return null;
  }//getRenderer/1

  /**
   * =========== Arrange Column =========== 
   */

  protected int m_width = 10;
  
  /**
   * The default width is the header text in plain form. m_width holds 10 until the layout first
   * passes metrics.
   */
  void computeWidth( FontMetrics fm) {
    m_width = 
        fm.stringWidth( HeaderText.toPlain(
            getHeaderText()));
  }//computeWidth

  /**
   * =========== Component Renderer =========== 
   */

  @Override
  public void configureEditor( ChainSelection model, LegRow row, Component editor, boolean isSelected, boolean changePosition){
    // default behavior sets the text from the cell value
    if (editor instanceof JLabel) {
      JLabel label = (JLabel) editor;
      // Non-label editors skip this block and only get the background step below.
      Object value = getCellValue( row);
      value = (value == null)
                  ? ""
                  : value.toString();
      label.setText( (String) value);
      label.setHorizontalAlignment( SwingConstants.RIGHT);
      label.setBorder( row.getBorder( label, this));
      label.setFont( model.getFont( getId()));
    }
    if (row.getBackground( this) != null)
        editor.setBackground( row.getBackground( this));
  }//configureEditor/5

  @Override
  public boolean canEdit(ChainSelection table, LegRow row) {
      // A null row is never editable; otherwise both the row and the table's edit mode must allow
      // the edit.
      return (row != null) ? row.isEditable() && ChainSelection.isEditMode( table) : false;
  }

  @Override
  public void setValueAt(ChainSelection table, LegRow row, Object value) {
      if (value == null)
          return;
      // The cast is unchecked, so a value of another type fails inside the subclass's isSelected.
      boolean changed = isSelected( row, (T) value);
      if (!changed)
          return;
      // The result of updateRow replaces changed. Columns with choices then refresh the row and
      // return without firing.
      changed = table.updateRow( row);
      if (hasChoices()) {
          table.refreshChoices( row);
          return;
      }
      // Fires when the update reported no change or when the row has an article. Only a changed
      // update on a row without an article stays silent.
      if (!changed || row.getArticle() != null)
          table.fireChanged();
  }
  
  /**
   * Example: with synthetic frozen off, a combo whose first leg is an option is looked at as that
   * option, so its view comes from the option's market record.
   */
  final TopView getTopView(Article article) {
      // without synthetic frozen quotes a combo is looked at through its first leg
      if (article.isCombo() && article.getLegs().size() > 0
              && !OptionComboLayout.getVnContext().getFeatures().isSyntheticFrozenEnabled()) {
          Article legArticle = article.getLegs().get( 0).getArticle();
          if (!Article.isEmpty( legArticle))
              article = legArticle;
      }
      // Only a combo that is still the article here can return FROZEN from its calculated top.
      // That is the case with synthetic frozen on, with no legs, or with an empty first leg.
      if (article.isCombo() && article.getMarketData().getCalcTop() != null
              && article.getMarketData().getCalcTop().isFrozen()) {
          return TopView.FROZEN;
      }
      if (DelayedData.isDelayed( article)) {
          return TopView.DELAYED_FROZEN;
      }
      // Missing articles have no record and fall back to REGULAR, as does a view that is null or
      // NONE.
      MarketRecord mktRecord = Article.isMissing( article) ? null : article.getMarketData().getRecord( this);
      TopView topView = mktRecord == null ? TopView.REGULAR : mktRecord.getTopView( true);
      if (topView == null || topView == TopView.NONE) {
          topView = TopView.REGULAR;
      }
      return topView;
  }
}
