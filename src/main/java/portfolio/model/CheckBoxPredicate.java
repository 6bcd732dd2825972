/*
 * Aggregatable whose applicability follows the selector's option checkbox: outside test mode it is
 * applicable exactly when the checkbox is not selected.
 */
package portfolio.model;

class CheckBoxPredicate implements Aggregatable {
    final PositionsTransferWizard wizard;
    final TransferGroupSelector owner;
    
    
    CheckBoxPredicate(TransferGroupSelector owner, 
            PositionsTransferWizard wizard) 
    {
        this.owner = owner;
        this.wizard = wizard;
    }
    
    @Override
    public boolean isApplicable() {
        boolean test = InvestmentModel.testMode;
        boolean improved = TransferGroupSelector.getOptionCheckBox(owner)
                .isSelected();
        if (!test) {
            improved = !improved;
        }
        return improved;
    }
}
