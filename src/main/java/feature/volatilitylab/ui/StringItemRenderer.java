/*
 * Renders expiry strings in bold on top of the base checkbox rendering. Entries in the list
 * location are cut to 8 characters. Elsewhere the limit is 44, and excluded items go through
 * abbreviateExcluded.
 */
package feature.volatilitylab.ui;

import java.awt.Font;

import javax.swing.JCheckBox;

import jutils.TextFormat;

public class StringItemRenderer extends CheckBoxItemRenderer<String, ExpiryListModel> {
    @Override
    public void decorate(ExpiryListModel model, JCheckBox checkBox, String value, IItemDecorator.Location location, boolean isSelected) {
        // The bold font is derived again on every call, which leaves it bold without stacking any
        // effect.
        checkBox.setFont(checkBox.getFont().deriveFont(Font.BOLD));
        super.decorate(model, checkBox, value, location, isSelected);
    }

    @Override
    protected String formatItem(ExpiryListModel model, String item, IItemDecorator.Location location) {
        if (location == IItemDecorator.Location.List)
            item = TextFormat.abbreviate(item, 8);
        else if (model.isExcluded(item))
            item = TextFormat.abbreviateExcluded(item, 44);
        else {
            item = TextFormat.abbreviate(item, 44);
        }
        return item;
    }
}
