/*
 * Executions table for the trades activity view, using the activity monitor's column store, layout
 * and font. The constructor turns off column auto-creation so the stored layout decides the
 * columns. It also styles the header and adds a focus listener tied to the view. Column widths the
 * user drags are written back into the view's report model column info. While the table has focus
 * and nothing is selected, refreshSelection selects the anchor row again.
 */
package feature.activitymonitor.ui;

import feature.font.FontType;

import java.awt.Font;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

import talrenex.ColumnInfo;
import talrenex.ExecTable;
import talrenex.ExecTableModel;

import jtable.basic.ColumnPacker;
import jtable.basic.ColumnResizeSource;

import veldaren.plaf.JtsLFTableHeaderUI;

import jutils.UiColors;

class TradesActivityTable extends ExecTable {
   final TradesActivityView owner;

   @Override
   protected FontType tableFontType() {
      return FontType.ACTIVITY_MONITOR;
   }

   public TradesActivityTable(TradesActivityView owner, ExecTableModel coreModel) {
      super(coreModel, getApp().getFeatures().getActivityMonitor().getColumnStore());
      this.owner = owner;
      // Otherwise a model structure change would rebuild the columns from the model and drop the
      // applied layout.
      this.setAutoCreateColumnsFromModel(false);
      this.getApp().getFeatures().getActivityMonitor().applyLayout(this.getColumnLayout());
      JTableHeader header = this.getTableHeader();
      header.setUI(new ActivityTableHeaderUI());
      header.setDefaultRenderer(TradesActivityView.getReporter());
      header.setBackground(UiColors.HEADER_BACKGROUND);
      header.putClientProperty(JtsLFTableHeaderUI.GRID_COLOR_KEY, UiColors.HEADER_GRID);
      this.addFocusListener(new TableFocusAdapter(this, owner));
   }

   @Override
   public void updateLayout() {
      this.getApp().getFeatures().getActivityMonitor().applyLayout(this.getColumnLayout());
      // The layout is applied first, so packing works on the current columns.
      ColumnPacker.pack(this, false);
   }

   @Override
   protected void onFontUpdate() {
      this.applyFont(FontType.ACTIVITY_MONITOR.font());
      this.getTableHeader().repaint();
   }

   @Override
   protected void applyFont(Font f) {
      super.applyFont(f);
      // The font metrics are refreshed together with the font so that row sizes follow it.
      super.applyFontMetrics(f);
   }

   @Override
   public void onColumnResized(ColumnResizeSource source) {
      // Only user drags are saved; programmatic resizes such as packing leave the stored widths
      // alone.
      if (source == ColumnResizeSource.USER) {
         int count = TradesActivityView.getReportModel(this.owner).getColumnCount();

         for(int i = 0; i < count; ++i) {
            ColumnInfo cinfo = TradesActivityView.getReportModel(this.owner).getColumnSet().getColumnInfo(i);
            // Looked up with the model's column name as the identifier; JTable throws
            // IllegalArgumentException if no column has it.
            TableColumn column = this.getColumn(this.getModel().getColumnName(i));
            int width = column.getWidth();
            // A width of zero, for example from a collapsed column, keeps the stored width instead
            // of saving 0.
            if (width <= 0) {
               width = cinfo.getWidth();
            }

            cinfo.setWidth(width);
         }
      }
   }

   void refreshSelection() {
      if (this.hasFocus()) {
         int selRow = this.getSelectedRow();
         // with no selected row, fall back to the anchor row
         if (selRow < 0) {
            selRow = this.selectionModel.getAnchorSelectionIndex();
            if (selRow >= 0) {
               // For example, with no selection and an anchor at row 3, row 3 becomes selected; an
               // anchor of -1 leaves nothing selected.
               this.selectionModel.setSelectionInterval(selRow, selRow);
            }
         }
      }

   }
}
