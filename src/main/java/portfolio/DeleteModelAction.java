/*
 * Deletes the model through the host's model handler. Afterwards it reads the grid's selected row,
 * as it stands after the deletion, and passes it to the host's selectRow.
 */
package portfolio;

import java.awt.event.ActionEvent;

import trader.action.TraderAction;
import trader.common.tag.ChainTag;

class DeleteModelAction extends TraderAction {
  final PortfolioHost owner;

  DeleteModelAction(PortfolioHost owner, 
                    ChainTag model) {
    super(model);
    this.owner = owner;
  }

  public void perform(ActionEvent e) {
    owner.getModelHandler().onDeleteModel();
    owner.selectRow(owner.getPortfolioTable().getModelTable().getGrid().getSelectdRow());
  }
}
