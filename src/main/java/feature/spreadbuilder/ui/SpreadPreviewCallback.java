package feature.spreadbuilder.ui;

import jalrotor.models.Callback;

import jutils.ChartUtils;

import trader.common.tag.ChainTags;

import feature.spreadbuilder.SpreadBuilder;

/**
 * Shows the what-if preview of the spread builder's order (its margin and commission, as the
 * order service describes them) in the preview label. A preview that comes after the builder
 * dropped its order is not shown; an empty one shows that no preview is available.
 */
class SpreadPreviewCallback implements Callback<String> {

    final OrderSpreadPanel panel;
    final SpreadBuilder spreadBuilder;

    SpreadPreviewCallback(OrderSpreadPanel panel, SpreadBuilder spreadBuilder) {
        this.panel = panel;
        this.spreadBuilder = spreadBuilder;
    }

    @Override
    public void execute(String preview) {
        if (!spreadBuilder.hasOrder()) {
            return;
        }
        panel.setLabelText(ChartUtils.isNotEmpty(preview) ? preview : ChainTags.PREVIEW_UNAVAILABLE.getText());
    }
}
