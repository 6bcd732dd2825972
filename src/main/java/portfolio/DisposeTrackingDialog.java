/*
 * Dialog that, when disposed, clears the PortfolioContext's dialog reference if that reference
 * still points to this dialog.
 */
package portfolio;

import javax.swing.JFrame;

import jalrotor.models.ModelDialog;

@SuppressWarnings("serial") class DisposeTrackingDialog extends ModelDialog {
  DisposeTrackingDialog(PortfolioContext owner, JFrame frame) { super(frame); this.owner = owner; }
  
  /**
   * The identity check keeps an older dialog that is closing from clearing a newer dialog already
   * registered with the context.
   */
  @Override public void dispose() { super.dispose(); ModelDialog source = PortfolioContext.getDialog(owner); if (!DebugFlags.bypass) { if (source == this) PortfolioContext.setDialog(owner, (ModelDialog)null); } }
  
  final PortfolioContext owner;
}
