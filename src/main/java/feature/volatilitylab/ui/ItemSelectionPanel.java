package feature.volatilitylab.ui;

import java.awt.FlowLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Shows the selected items of a list model as check boxes, after a button that opens the editor
 * of the selection. Unchecking a box deselects its item; closing the editor applies it. Either
 * way the pending refresh of the tool is run.
 *
 * @param <T> the items
 * @param <M> the model of the items
 */
public abstract class ItemSelectionPanel<T, M extends ItemListModel<T>> extends JPanel {

	private static final long serialVersionUID = 1L;

	/** Brings the tool up to date after the selection changed. */
	protected final Runnable pendingRefresh;

	private final M m_model;

	private final ItemRenderer<T, M> m_renderer;

	private final JButton m_button = new JButton();

	private final JPanel m_items = new JPanel(new FlowLayout(FlowLayout.LEADING, 4, 0));

	protected ItemSelectionPanel(M model, ItemRenderer<T, M> renderer, Runnable pendingRefresh) {
		super(new FlowLayout(FlowLayout.LEADING, 4, 0));
		m_model = model;
		m_renderer = renderer;
		this.pendingRefresh = pendingRefresh;
		setOpaque(false);
		m_items.setOpaque(false);
		m_button.setText(model.getTitle());
		m_button.addActionListener(new ButtonActionListener(this, null));
		add(m_button);
		add(m_items);
		model.addListDataListener(new ListDataListener() {
			@Override
			public void intervalAdded(ListDataEvent e) {
				reload();
			}

			@Override
			public void intervalRemoved(ListDataEvent e) {
				reload();
			}

			@Override
			public void contentsChanged(ListDataEvent e) {
				reload();
			}
		});
		reload();
	}

	/** Whether the editor's selection may be applied. */
	protected abstract boolean acceptsSelection(List elementList, List allList);

	protected abstract ItemEditor createEditor();

	public M getModel() {
		return m_model;
	}

	/** The model an editor is reset to: the one the panel shows. */
	public M getDefaultText() {
		return m_model;
	}

	public JButton getButton() {
		return m_button;
	}

	/** The alignment of the row, one of the FlowLayout alignments. */
	public void setAlignment(int alignment) {
		((FlowLayout) getLayout()).setAlignment(alignment);
		revalidate();
	}

	/** Shows the model's selection again. */
	public void reload() {
		m_items.removeAll();
		for (final T item : m_model.sortItems(new ArrayList<T>(m_model.getSelection()))) {
			final JCheckBox box = new JCheckBox();
			box.setOpaque(false);
			box.setSelected(true);
			box.setEnabled(m_model.isSelectable(item));
			m_renderer.decorate(m_model, box, item, IItemDecorator.Location.Panel, true);
			box.addItemListener(new ItemListener() {
				@Override
				public void itemStateChanged(ItemEvent e) {
					m_model.setSelected(item, box.isSelected());
					pendingRefresh.run();
				}
			});
			m_items.add(box);
		}
		revalidate();
		repaint();
	}

	/** The button was pressed: the editor pops up below it. */
	static void handleAction(ItemSelectionPanel<?, ?> panel) {
		panel.openEditor();
	}

	@SuppressWarnings("unchecked")
	private void openEditor() {
		final ItemEditor<M> editor = createEditor();
		JPopupMenu popup = new JPopupMenu();
		popup.add(editor.getComponent());
		popup.addPopupMenuListener(new PopupMenuListener() {
			@Override
			public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
				if (acceptsSelection(m_model.getSelection(), m_model.getItems())) {
					editor.applyTo(m_model);
					reload();
					pendingRefresh.run();
				}
				editor.destroy();
			}

			@Override
			public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
			}

			@Override
			public void popupMenuCanceled(PopupMenuEvent e) {
			}
		});
		popup.show(m_button, 0, m_button.getHeight());
	}
}
