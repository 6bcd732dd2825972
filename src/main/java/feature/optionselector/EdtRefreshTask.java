/*
 * EdtTask whose run refreshes the panel's parent selector and then asks the panel's chain model to
 * refresh once idle.
 */
package feature.optionselector;

class EdtRefreshTask extends EdtTask {
    final OptionSelectorPanel panel;

    EdtRefreshTask(OptionSelectorPanel panel) {
        super(panel);
        this.panel = panel;
    }

    @Override
    void doRun() {
        OptionSelectorPanel.getParentSelector(
                panel).refresh();
        OptionSelectorPanel.getChainModel(
                panel).refreshWhenIdle();
    }
}
