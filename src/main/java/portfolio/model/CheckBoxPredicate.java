package portfolio.model;

/**
 * Applicable when the option checkbox is cleared. In test mode the value is not inverted, so it
 * follows the checkbox directly.
 */
class CheckBoxPredicate implements Aggregatable {
    final PositionsTransferWizard wizard;
    final AccountSelector owner;
    
    
    CheckBoxPredicate(AccountSelector owner, 
            PositionsTransferWizard wizard) 
    {
        this.owner = owner;
        this.wizard = wizard;
    }
    
    @Override
    public boolean isApplicable() {
        boolean test = InvestmentModel.testMode;
        boolean improved = AccountSelector.getOptionCheckBox(owner)
                .isSelected();
        if (!test) {
            improved = !improved;
        }
        return improved;
    }
}
