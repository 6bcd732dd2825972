/*
 * Delivers one action type to each action listener registered on an investment.
 */
package portfolio.model;

import java.util.ArrayList;

class ActionNotifyTask implements Runnable {
    final ModelsInvestmentInstance.ActionType actionType;
    final InvestmentModel owner;
    
    
    ActionNotifyTask(InvestmentModel owner, 
            ModelsInvestmentInstance.ActionType type) 
    {
        this.owner = owner;
        this.actionType = type;
    }
    
    @Override
    public void run() {
        boolean test = InvestmentModel.testMode;
        // Iterating over a copy lets a listener add or remove listeners during onAction without
        // disturbing this loop; listeners added meanwhile are not called this time.
        for (InvestmentActionListener m : new ArrayList<InvestmentActionListener>(
                InvestmentModel.getActionListenersOf(owner))) {
            m.onAction(actionType);
            if (test) {
                break;
            }
        }
    }
}
