/*
 * An icon label whose tooltip text is rebuilt from the dialog's current checks each time Swing
 * asks for it.
 */
package scanner.monitor;

import obtator.veldaren.IconLabel;

import trader.common.ColorScheme;

class TooltipButton extends IconLabel {
    final PriceEntryDialog dialog;

    public TooltipButton(PriceEntryDialog dialog) {
        super(ColorScheme.HINT_ICON.getIcon());
        this.dialog = dialog;
    }

    @Override
    public String getToolTipText() {
        return PriceEntryDialog.tooltipFor(dialog);
    }
}
