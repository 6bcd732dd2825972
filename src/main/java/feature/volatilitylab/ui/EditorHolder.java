package feature.volatilitylab.ui;

/**
 * Keeps the editor that a selection panel opened.
 *
 * @param <E> the editor
 */
public class EditorHolder<E extends ItemEditor> {

	private E m_editor;
}
