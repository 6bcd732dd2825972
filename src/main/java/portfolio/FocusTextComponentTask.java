/*
 * Runs later to focus a cell editor's text component. It requests focus for the component and then
 * queues a FocusRetryTask built from this task, which runs after the current request.
 */
package portfolio;

import javax.swing.text.JTextComponent;

import jutils.ChartUtils;

class FocusTextComponentTask implements Runnable {
  final JTextComponent text;
  final CellEditStarter editor;

  FocusTextComponentTask(CellEditStarter editor, JTextComponent text) {
    this.editor = editor;
    this.text = text;
  }

  public void run() {
    text.requestFocus();
    if (text instanceof JTextComponent) {
      ChartUtils.runLater(new FocusRetryTask( this));
    }
  }
}
