/*
 * Configures a JCheckBox to show one list item. The text comes from formatItem, and the icons come
 * from the scheme's checkbox images. The model's color is applied only while isSelected is true;
 * otherwise fixed gray defaults are used.
 */
package feature.volatilitylab.ui;

import java.awt.Color;

import javax.swing.JCheckBox;

import trader.common.ColorScheme;

public class CheckBoxItemRenderer<T, M extends ItemListModel<T>> implements ItemRenderer<T, M> {
    private static final Color DEFAULT_TEXT_COLOR = new Color(80, 80, 80);

    @Override
    public void decorate(M model, JCheckBox checkBox, T value, IItemDecorator.Location location, boolean isSelected) {
        // For a null item, the default formatItem gives the text "null".
        checkBox.setText(formatItem(model, value, location));

        checkBox.setIcon(new ColorIcon(ColorScheme.CHECKBOX_UNCHECKED.getImage(), Color.BLACK));

        Color selectionColor = model.getColor(value);
        checkBox.setForeground(isSelected ? selectionColor : DEFAULT_TEXT_COLOR);
        checkBox.setSelectedIcon(new ColorIcon(ColorScheme.CHECKBOX_CHECKED.getImage(), isSelected ? selectionColor : Color.DARK_GRAY));

    }

    /**
     * Subclasses override this to change the text without redoing the colors and icons.
     */
    protected String formatItem(M model, T item, IItemDecorator.Location location) {
        return String.valueOf(item);
    }
}
