/*
 * Shows a scenario model as a scrollable table with one name column followed by one data column
 * per scan point. Events arrive through onEvent from any thread and are moved to the UI thread by
 * EventDispatchTask, which calls applyEvent. That method refreshes the column headers for the
 * event's scenario type, passes the event to the table model and repaints. setTableFont and
 * setPinkMode only adjust how the table looks.
 */
package feature.performance.scenario.ui;

import feature.performance.scenario.PerformanceScenarioType;
import feature.performance.scenario.model.PerformanceScenarioData;
import feature.performance.scenario.model.PerformanceScenarioEvent;
import feature.performance.scenario.model.PerformanceScenarioTab;
import feature.performance.scenario.ui.table.AbstractPerformanceScenarioColumn;
import feature.performance.scenario.ui.table.PerformanceScenarioDataColumn;
import feature.performance.scenario.ui.table.PerformanceScenarioNameColumn;
import feature.performance.scenario.ui.table.PerformanceScenarioTable;
import feature.performance.scenario.ui.table.PerformanceScenarioTableModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import jtable.basic.ColumnList;

import veldaren.wintab.WintabColorSchemaStyle;
import veldaren.wintab.WintabPanel;

import jutils.ChartUtils;

import trader.common.ComponentFactory;
import trader.quotematrix.QuoteMatrixColors;

/**
 * UI component containing a scrollable table view of a PerformanceScenario model
 *
 */
public class PerformanceScenarioView extends WintabPanel {
  /**
   * The column list comes from the static createColumnModel, called while fields initialize and
   * before the constructor places the table in the scroll pane.
   */
  @SuppressWarnings("unchecked")
  private final PerformanceScenarioTable table = new PerformanceScenarioTable(new PerformanceScenarioTableModel(createColumnModel()));

  public PerformanceScenarioView(PerformanceScenarioTab tab) {
    super(tab, WintabColorSchemaStyle.IBIS_BLACK);

    setLayout(new BorderLayout());
    JScrollPane scrollPane = new JScrollPane();
    scrollPane.getViewport().setBackground(QuoteMatrixColors.BACKGROUND);
    scrollPane.getViewport().add(table);
    // Pads only the left and right sides, using ComponentFactory's padding width.
    scrollPane.setBorder(new EmptyBorder(0, ComponentFactory.paddingSize.width, 0, ComponentFactory.paddingSize.width));
    add(scrollPane, BorderLayout.CENTER);
    setBackground(QuoteMatrixColors.BACKGROUND);
  }

  public void setPinkMode(final boolean goPink) {
    table.goPink(goPink);
  }

  static ColumnList createColumnModel() {
    ColumnList cols = new ColumnList();

    // Data columns are numbered from 0 in scan-point order. For example, with three scan points
    // the columns are the name column, then data columns 0, 1 and 2.
    int simulationIndex = 0;
    cols.add(new PerformanceScenarioNameColumn());
    for (int i = 0; i < PerformanceScenarioType.getScanPointCount(); ++i)
      cols.add(new PerformanceScenarioDataColumn(simulationIndex++));

    return cols;
  }

  public void onEvent(final PerformanceScenarioEvent.Type type, final PerformanceScenarioData data) {
    // Callers need not be on the UI thread, because the table is only touched inside
    // EventDispatchTask.
    ChartUtils.runOnUiThread(new EventDispatchTask(this, type, data));
  }

  private void applyEvent(PerformanceScenarioEvent.Type type, PerformanceScenarioData data) {
    PerformanceScenarioTableModel tableModel = table.getModel();
    TableColumnModel columnModel = table.getColumnModel();
    // Headers are refreshed before the model update, so the new scenario type's header text is
    // already in place when the table repaints.
    updateColumnHeaders(data.getScenarioType(), tableModel, columnModel);
    tableModel.updateScenario(type, data);
    table.revalidate();
    table.repaint();
  }

  private void updateColumnHeaders(final PerformanceScenarioType scenarioType, final PerformanceScenarioTableModel tableModel, final TableColumnModel columnModel) {
    ColumnList cols = tableModel.getColumns();
    // Walks the table's column model rather than the ColumnList and matches each column by
    // identifier, so columns in any display order get the right header.
    for (int i = 0; i < columnModel.getColumnCount(); ++i) {
      TableColumn column = columnModel.getColumn(i);
      Object identifier = column.getIdentifier();
      // Columns without a numeric identifier keep their header, as does a numeric identifier with
      // no match in the ColumnList (index -1).
      if (identifier instanceof Number) {
        int colIndex = cols.indexOfIdentifier(((Number)identifier).intValue());
        if (colIndex != -1) {
          @SuppressWarnings("unchecked")
          AbstractPerformanceScenarioColumn scanColumn = (AbstractPerformanceScenarioColumn)cols.get(colIndex);
          scanColumn.updateValue(scenarioType);
          column.setHeaderValue(scanColumn.getHeaderText());
        }
      }
    }
  }

  public void setTableFont(final Font f) {
    table.setFont(f);
    // Keeps the header's preferred width but sets its height to the table's current row height,
    // then lays the header out again and repaints it.
    Dimension d = table.getTableHeader().getPreferredSize();
    d.height = table.getRowHeight();
    table.getTableHeader().setPreferredSize(d);
    table.getTableHeader().revalidate();
    table.getTableHeader().repaint();
  }

  // accessor used by EventDispatchTask
  static void applyEvent(PerformanceScenarioView view, PerformanceScenarioEvent.Type type, PerformanceScenarioData data) {
    view.applyEvent(type, data);
  }
}
