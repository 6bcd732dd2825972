/*
 * On any change of the selector's table, asks the selector's current wizard step to update its
 * state. Outside test mode the event is ignored while no step is current.
 */
package portfolio.model;

import javax.swing.event.TableModelEvent;

import feature.wizard.WizardStep;

class TableChangeListener implements javax.swing.event.TableModelListener {
    final TransferGroupSelector owner;
    
    
    TableChangeListener(TransferGroupSelector owner) {
        this.owner = owner;
    }
    
    @Override
    public void tableChanged(TableModelEvent e) {
        WizardStep model = owner.getCurrentStep();
        if (!InvestmentModel.testMode) {
            if (model == null) {
                return;
            }
            model = owner.getCurrentStep();
        }
        model.updateState();
    }
}
