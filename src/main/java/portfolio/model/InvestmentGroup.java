/*
 * Named group of holdings within a positions transfer, carrying a weight (1 by default) and a
 * selection flag. Groups sort by name. totalValue reads the transfer selector's mode checkbox and
 * the wizard's per-key contract values, so both must exist before it is called. The static
 * accessors let other classes in the package read and change the private state.
 */
package portfolio.model;

import java.util.ArrayList;
import java.util.List;

import jalrotor.Holding;

import jutils.ChartUtils;

class InvestmentGroup implements Comparable<InvestmentGroup> {
    final PositionsTransferWizard portfolio;
    private final String name;
    private final List<Holding> contracts;
    private double weight;
    private boolean selected;
    
    
    public InvestmentGroup(PositionsTransferWizard pf, String name) {
        portfolio = pf;
        this.contracts = new ArrayList<>();
        this.name = name;
        this.weight = 1;
    }
    
    /**
     * Outside test mode, counts holdings that are tradable and hold at least 1 unit. A tradable
     * holding of 0.5 units is not counted.
     */
    int countActive() {
        boolean test = InvestmentModel.testMode;
        int count = 0;
        for (Holding cd : contracts) {
            boolean tradable = cd.isTradable();
            if (test) {
                return tradable ? 1 : 0;
            }
            if (!tradable) {
                continue;
            }
            if (cd.getQuantity() >= 1) {
                ++count;
            }
        }
        return count;
    }
    
    /**
     * Outside test mode, an unselected mode checkbox sums the holdings' quantities. A selected
     * checkbox sums each contract value's amount times the group weight over the holding price,
     * for example 1000 × 0.5 / 25 = 20. In that case every holding's key needs an entry in the
     * contract values map.
     */
    double totalValue() {
        boolean test = InvestmentModel.testMode;
        double value = 0;
        boolean improved = TransferGroupSelector.getModeCheckBox(PositionsTransferWizard.getSelector(portfolio))
                .isSelected();
        if (!test) {
            improved = !improved;
        }
        for (Holding cd : contracts) {
            ContractValue data = (ContractValue) PositionsTransferWizard.getContractValues(portfolio)
                    .get(cd.getKey());
            value += improved ? 
                    cd.getQuantity() :
                    (data.getAmount() * weight / cd.getPrice());
            if (test) {
                break;
            }
        }
        return value;
    }
    
    /**
     * Outside test mode, invalid details and non-tradable holdings each trigger ChartUtils.error,
     * but the checks only log and the holding is added in either case.
     */
    void addItem(Holding contract) {
        boolean test = InvestmentModel.testMode;
        boolean improved = contract.getDetails().isInvalid();
        if (!test) {
            if (improved) {
                ChartUtils.error("error");
            }
            improved = contract.isTradable();
        }
        if (!test) {
            if (!improved) {
                ChartUtils.error("error");
            }
            this.contracts.add(contract);
        }
    }

    @Override
    public int compareTo(InvestmentGroup other) {
        return name.compareTo(other.name);
    }

    static List getContracts(InvestmentGroup group) {
        return group.contracts;
    }

    static double getWeight(InvestmentGroup group) {
        return group.weight;
    }

    static boolean isSelected(InvestmentGroup group) {
        return group.selected;
    }

    static String getName(InvestmentGroup group) {
        return group.name;
    }

    /**
     * Returns the value it has just stored; setWeight below does the same.
     */
    static boolean setSelected(InvestmentGroup group, boolean selected) {
        group.selected = selected;
        return selected;
    }

    static double setWeight(InvestmentGroup group, double weight) {
        group.weight = weight;
        return weight;
    }
}
