package feature.volatilitylab.ui;

import javax.swing.JCheckBox;

/**
 * Shows an item of a list model in a check box.
 *
 * @param <T> the items
 * @param <M> the model of the items
 */
public interface ItemRenderer<T, M extends ItemListModel<T>> extends IItemDecorator {

	void decorate(M model, JCheckBox checkBox, T value, IItemDecorator.Location location, boolean isSelected);
}
