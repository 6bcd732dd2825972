/*
 * Stacks one ModeOptionPanel per OptionSkewMode value, all sharing a single mode ButtonGroup, then
 * a trailing component, then the exchange summary panel when the exchange selection has more than
 * one item. On update it gets the content from the presenter. Each row whose mode is selected
 * writes its mode and chart type into that content. The exchange selection is copied into it, and
 * the base update runs last.
 */
package feature.volatilitylab.skew;

import feature.volatilitylab.base.ExchangeSelectorPanel;
import feature.volatilitylab.base.ToolSettingsPanel;

import java.awt.Color;

import javax.swing.ButtonGroup;

import jclient.BackgroundUtils;

import scanner.sidecar.PanelLayout;

/**
 * Panel showing all mode options, selectable by radio button
 */
class ModeSelectorPanel extends ToolSettingsPanel<OptionSkewPresenter> {
    /**
     * One slot per mode, filled in the same order as OptionSkewMode.values().
     */
    private ModeOptionPanel[] modePanels = new ModeOptionPanel[OptionSkewMode.values().length];
    private final ExchangeSelectorPanel summaryPanel;

    public ModeSelectorPanel(final OptionSkewContent content, OptionSkewPresenter state) {
        setLayout(new PanelLayout());
        OptionSkewMode[] modes = OptionSkewMode.values();
        summaryPanel = new ExchangeSelectorPanel(content.getExchangeSelection(), state.createRefreshTask());
        summaryPanel.setAlignmentX(0f);

        ButtonGroup modeGroup = new ButtonGroup();
        for (int i = 0; i < modes.length; ++i) {
            modePanels[i] = new ModeOptionPanel(this, content, modeGroup, modes[i]);
            add(modePanels[i]);
        }
        add(createTrailingComponent());

        // summary panel is only shown when there is more than one item
        if (content.getExchangeSelection().getItems().size() > 1) {
            add(summaryPanel);
        }
        BackgroundUtils.setDeepBackground(this, Color.BLACK);
    }

    @Override
    public void update(OptionSkewPresenter state) {
        OptionSkewContent newContent = state.getOrMakeContent();
        for (ModeOptionPanel panel : modePanels) {
            // The shared group allows at most one selected row, so at most one row writes its
            // selection.
            if (panel.isModeSelected()) {
                panel.applySelection(newContent);
            }
        }
        // The summary panel applies its selection even when it was never added to the layout
        // because there was only one item.
        summaryPanel.applySelection(newContent.getExchangeSelection());
        super.update(state);
    }
}
