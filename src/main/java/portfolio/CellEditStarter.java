/*
 * Opens an editor on one cell of a MultiTreeTable. attach keeps the view and starts a one-shot
 * Swing timer. The timer callback finds the row for key, moves it by rowOffset, and maps
 * columnIndex to a view column. It then starts editing that cell. If the editor is a text
 * component that lacks focus, it queues a FocusTextComponentTask.
 */
package portfolio;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;
import javax.swing.text.JTextComponent;

import jclient.DataTable;

import jtable.row.TreeRows;

import jutils.ChartUtils;

class CellEditStarter implements ChangeTarget, ActionListener {
  private final String key;
  private final int rowOffset;
  private final int columnIndex;
  private DataTable table;

  public CellEditStarter(String key, int rowOffset, int columnIndex) {
    this.key = key;
    this.rowOffset = rowOffset;
    this.columnIndex = columnIndex;
  }

  public void attach(DataTable view) {
    // Any other kind of view is ignored, and no timer starts for it.
    if (!(view instanceof MultiTreeTable)) return;

    table = view;
    Timer timer = new Timer(25, this);
    // Turning repeats off makes actionPerformed run once for each attach, 25 ms later.
    timer.setRepeats(false);
    timer.start();
  }

  public void actionPerformed(ActionEvent e) {
    TreeRows rowSet = (TreeRows) table.getRowModel();
    int rowIndex = rowSet.syncRows(rowSet.indexOf2(key));
    int colIndex = table.getColumns().getLayout().toViewIndex(columnIndex);
    // A negative row or view column stops here, before any edit starts.
    if (rowIndex < 0) return;
    if (colIndex < 0) return;
    // rowOffset moves the edit relative to the row found for key: a key on row 4 with offset 1
    // edits row 5.
    table.getGrid().editCellAt(rowIndex + rowOffset, colIndex);
    Component editor =  table.getGrid().getEditorComponent();
    if (!(editor instanceof JTextComponent)) return;
    if (editor.isFocusOwner()) return;
    JTextComponent text = (JTextComponent) editor;
    ChartUtils.runLater(new FocusTextComponentTask(this, text));
  }
}
