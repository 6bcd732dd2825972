/*
 * Named action that asks the host's model handler to transfer to a model. It does nothing else,
 * such as changing the row selection.
 */
package portfolio;

import java.awt.event.ActionEvent;

import trader.action.TraderAction;

class TransferToModelAction extends TraderAction {
  final PortfolioHost owner;

  TransferToModelAction(PortfolioHost owner, String name) {
    super(name);
    this.owner = owner;
  }

  public void perform(ActionEvent e) {
    owner.getModelHandler().onTransferToModel();
  }
}
