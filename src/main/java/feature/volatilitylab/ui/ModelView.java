package feature.volatilitylab.ui;

/**
 * An editor that works on its model directly; applying binds it to the model.
 *
 * @param <M> the model shown
 */
public interface ModelView<M extends ItemListModel> extends ItemEditor<M> {

	void setModel(M model);

	@Override
	default void applyTo(M model) {
		setModel(model);
	}
}
