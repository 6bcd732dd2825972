/*
 * Supplies the contract menu for a scenario tab from the presenter's own parts: its price history
 * support and the editor held by its contract editor holder. The menu is always enabled and uses
 * the price history flavour.
 */
package feature.performance.scenario.model;

import javax.swing.JComponent;

import jclient.selectmenu.ContractMenuFlavour;

import veldaren.contract.ContractEditorComponent;
import veldaren.wintab.PriceHistorySupport;
import veldaren.wintab.WintabMenuProvider;

class PerformanceScenarioMenuProvider implements WintabMenuProvider {

    final PerformanceScenarioPresenter presenter;

    PerformanceScenarioMenuProvider( PerformanceScenarioPresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public PriceHistorySupport getPriceHistory() {
        return PerformanceScenarioPresenter.priceHistoryOf( presenter);
    }

    @Override
    public JComponent getComponent() {
        // This and getContractEditor return the same editor, which also serves as the menu's
        // component.
        return PerformanceScenarioPresenter.contractEditorOf( presenter).getEditor();
    }

    @Override
    public ContractEditorComponent getContractEditor() {
        return PerformanceScenarioPresenter.contractEditorOf( presenter).getEditor();
    }

    @Override
    public boolean isContractMenuEnabled() {
        return true;
    }

    @Override
    public ContractMenuFlavour getMenuFlavour() {
        return ContractMenuFlavour.PRICE_HISTORY;
    }
}
