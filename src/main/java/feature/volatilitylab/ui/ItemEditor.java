package feature.volatilitylab.ui;

import javax.swing.JComponent;

/**
 * The editor a selection panel opens for its model; applyTo writes the edits into the model.
 *
 * @param <M> the model edited
 */
public interface ItemEditor<M extends ItemListModel> {

	JComponent getComponent();

	void applyTo(M model);

	void destroy();
}
