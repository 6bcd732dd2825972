package feature.volatilitylab.ui;

/**
 * Another name of the item editor, for the settings panels.
 *
 * @param <M> the model edited
 */
public interface SettingComponent<M extends ItemListModel> extends ItemEditor<M> {
}
