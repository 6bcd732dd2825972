package ia.pnlcurves;

import feature.company.fundamentals.logic.ContractSelectionModel;

import veldaren.contract.ContractPanel;
import veldaren.wintab.ContractPanelEditor;
import veldaren.wintab.EditorModel;

/**
 * Contract editor of the {@link PnlCurvesTab} that creates {@link ComboBox} panels
 * themed like the tab.
 *
 * @see ComboBox
 */
class ContractEditorPanel extends ContractPanelEditor {

    final PnlCurvesTab owner;

    ContractEditorPanel( PnlCurvesTab owner, EditorModel model) {
        super(model);
        this.owner = owner;
    }

    @Override
    protected ContractPanel createContractPanel( ContractSelectionModel model) {
        // The panel is initialized before the theme key is applied to it.
        ContractPanel panel = new ContractPanel( model);
        panel.init();
        panel.setThemeKey( owner.getThemeKey());
        return panel;
    }
}
