package feature.volatilitylab.ui;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JCheckBox;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import feature.volatilitylab.base.ChartToolBase;
import feature.volatilitylab.base.ComparisonContent;

import trader.common.ColorScheme;
import trader.configuration.data.QuoteElement;

/**
 * The legend of a comparison chart: the benchmark and custom symbols of a comparison content,
 * which of them are charted, and the color of each charted one, by its slot.
 */
public class LegendModel implements ItemListModel<QuoteElement>, ItemRenderer<QuoteElement, LegendModel> {

	/** The colors of the slots; at most as many symbols are charted as there are slots. */
	public static final Color[] COLORS = { new Color(0x4fc3f7), new Color(0xffb74d), new Color(0x81c784),
			new Color(0xe57373), new Color(0xba68c8), new Color(0xfff176) };

	public static final Color[] SLOTS = COLORS;

	/** The size of the color icons in the legend. */
	public static final int ICON_SIZE = 10;

	private final ComparisonContent m_content;

	private final ChartToolBase m_tool;

	private final List<ListDataListener> m_listeners = new CopyOnWriteArrayList<ListDataListener>();

	public LegendModel(ComparisonContent content, ChartToolBase tool) {
		m_content = content;
		m_tool = tool;
	}

	public List<QuoteElement> getDefaultElements() {
		return m_content.getBenchmark();
	}

	public List<QuoteElement> getCustomElements() {
		return m_content.getCustom();
	}

	public List<QuoteElement> getSelectedElements() {
		return m_content.getSelected();
	}

	/** Adds a custom symbol and charts it. @return whether the symbol was new */
	public boolean addElement(QuoteElement element) {
		boolean added = m_content.addCustom(element);
		reload();
		return added;
	}

	/** Removes a custom symbol from the legend and the chart. */
	public void removeElement(QuoteElement element) {
		m_content.setSelected(element, false);
		m_content.removeCustom(element);
		reload();
	}

	/** The symbol changed, for example it was resolved: it is shown again. */
	public void updateElement(QuoteElement element) {
		if (m_content.getSelected().contains(element)) {
			m_content.setSelected(element, true);
		}
		reload();
	}

	/** The color of a charted symbol's slot; gray for one not charted. */
	public Color getColor(QuoteElement element) {
		int slot = getSelectedElements().indexOf(element);
		return slot >= 0 && slot < COLORS.length ? COLORS[slot] : Color.GRAY;
	}

	/** The listeners are told that the legend changed, and the tool loads the charted symbols again. */
	public void reload() {
		m_tool.invalidate();
		ListDataEvent e = new ListDataEvent(this, ListDataEvent.CONTENTS_CHANGED, 0, 0);
		for (ListDataListener l : m_listeners) {
			l.contentsChanged(e);
		}
	}

	@Override
	public String getTitle() {
		return "Symbols:";
	}

	@Override
	public List<QuoteElement> getItems() {
		List<QuoteElement> items = new ArrayList<QuoteElement>(getDefaultElements());
		items.addAll(getCustomElements());
		return items;
	}

	@Override
	public List<QuoteElement> getSelection() {
		return getSelectedElements();
	}

	@Override
	public void setSelected(QuoteElement element, boolean selected) {
		if (m_content.setSelected(element, selected)) {
			reload();
		}
	}

	@Override
	public boolean isSelectable(QuoteElement element) {
		return element.isValid();
	}

	@Override
	public int getState(QuoteElement element) {
		return getSelectedElements().contains(element) ? 1 : 0;
	}

	@Override
	public int getStateCount() {
		return 2;
	}

	@Override
	public List<QuoteElement> sortItems(List<QuoteElement> items) {
		return items;
	}

	@Override
	public void addListDataListener(ListDataListener listener) {
		m_listeners.add(listener);
	}

	@Override
	public void removeListDataListener(ListDataListener listener) {
		m_listeners.remove(listener);
	}

	@Override
	public void decorate(LegendModel model, JCheckBox checkBox, QuoteElement value, IItemDecorator.Location location, boolean isSelected) {
		checkBox.setText(location == IItemDecorator.Location.Panel ? value.getSymbol() : "");
		checkBox.setIcon(new TintedIcon(ColorScheme.CHECKBOX.getIcon(), Color.BLACK));
		checkBox.setSelectedIcon(new TintedIcon(ColorScheme.CHECKBOX_SELECTED.getIcon(),
				isSelected ? model.getColor(value) : Color.DARK_GRAY));
		checkBox.setForeground(isSelected ? model.getColor(value) : Color.GRAY);
	}
}
