package jcolumn.quantity;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JComboBox;

import jclient.Order;
import jclient.TableRow;
import jclient.AppContext;

import jcolumn.Layout;
import jcolumn.LiveColumnClass;
import jcolumn.OrderColumn;

import ji18n.Language;

import jtable.basic.MiscCellEditor;
import jtable.basic.TableRecord;

import jutils.ChartUtils;

import qmor.ap.AdditionalParameterType;

import trader.common.data.table.OrderRow;

/**
 * Provides an editor to specify the type of the quantity held in the row's
 * QUANTITY column.
 */
public class QuantityTypeColumn extends OrderColumn {
	/**
	 * The editor used to select a quantity type.
	 */
	private transient JComboBox typeCombo;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int[] getRelatedColumns() {
		final int[] result = { 3170 };
		return result;
	}

	/**
	 * Constructor.
	 */
	public QuantityTypeColumn() {
		super(3160, LiveColumnClass.ORDER);
		setWidth(40);
		setForeground(Color.black);
		setBackground(Color.white);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void initialize(final AppContext model, final Layout l, final int position) {
		super.initialize(model, l, 3160);
		setTitle(Language.get("Quantity_Type"));
	}

	/**
	 * Returns the type of quantity represented by the row's quantity, or null.
	 * 
	 * @param row the row for which the quantity type is requested.
	 * @return the type of quantity, or null.
	 */
	@Override
	public final Object getValue(final TableRow row) {
		if (!(row instanceof OrderRow)) {
			return null;
		}
		final QuantityType flag = ((OrderRow) row).getQuantityType();
		final Order order = row.getOrder();
		String result = null;
		// Empty orders and combo contracts show no quantity type.
		if (!Order.isEmpty(order) && !order.getContract().isCombo()) {
			result = flag.getLabel(order.getCurrency());
		}
		return result;
	}

	@Override
	protected void createEditor() {
		typeCombo = new JComboBox();
		setCellEditor(new MiscCellEditor(typeCombo, false));
	}

	/**
	 * Returns true if the row's order allows choosing a quantity type.
	 * 
	 * @param rec the record to be edited.
	 * @param o the row object corresponding to rec.
	 * @return true if the cell is editable.
	 */
	@Override
	public boolean isEditable(final TableRecord rec, final Object o) {
		// Callers must pass a TableRow; any other row object fails the cast.
		final Order order = ((TableRow) o).getOrder();
		if (Order.isEmpty(order)) {
			return false;
		}
		if (order.isReadOnly()) {
			return false;
		}
		if (!order.supportsQuantityType()) {
			return false;
		}
		if (order.getContract().isCombo()) {
			return false;
		}
		return true;
	}

	/**
	 * Customizes the cell editor based on the value of the selected record.
	 * @param rec the selected record.
	 * @param o the row object corresponding to the selected record.
	 * @param renderedObject the rendered object.
	 * @param isSelected true if the row is selected.
	 */
	@Override
	public void customizeEditor(final TableRecord rec, final Object o,
			final Component renderedObject, final boolean isSelected) {
		final TableRow row = (TableRow) o;
		// Items are rebuilt on every edit, because the available choices depend on the row and the
		// current settings.
		typeCombo.removeAllItems();
		boolean quantityCustomized = row.getArticle() == null
				? false
				: row.getArticle().isQuantityCustomized();
		if (quantityCustomized) {
			quantityCustomized = true;
		} else {
			quantityCustomized = false;
		}
		// The order's currency is always the first choice; storeValue maps it to DEFAULT.
		typeCombo.addItem(row.getOrder().getCurrency());
		// Cash, margin and all are offered only when the article's quantity is not customized.
		if (!quantityCustomized) {
			typeCombo.addItem(QuantityType.CASH);
			// When settings require an account, margin is offered only if an account is set.
			if (getSettings().requiresAccount()) {
				if (ChartUtils.isNotEmpty(getSettings().getAccountSettings().getAccount())) {
					typeCombo.addItem(QuantityType.MARGIN);
				}
			} else {
				typeCombo.addItem(QuantityType.MARGIN);
			}
			// If settings allow "all", the same account rule applies; otherwise "all" needs a
			// valid, nonzero article allocation.
			if (getSettings().allowsAll()) {
				if (!getSettings().requiresAccount()
						|| ChartUtils.isNotEmpty(getSettings().getAccountSettings().getAccount())) {
					typeCombo.addItem(QuantityType.ALL);
				}
			} else if (row.getArticle() != null
					&& ChartUtils.isValid(row.getArticle().getAllocation())
					&& row.getArticle().getAllocation() != 0) {
				typeCombo.addItem(QuantityType.ALL);
			}
		}
		// DEFAULT is shown as the currency entry, any other type as itself; this cast assumes an
		// OrderRow.
		Object selectedValue = row.getOrder().getCurrency();
		if (((OrderRow) row).getQuantityType() != QuantityType.DEFAULT) {
			selectedValue = ((OrderRow) row).getQuantityType();
		}
		typeCombo.setSelectedItem(selectedValue);
	}

	/**
	 * Sets the new color of the cell if necessary when the editing was stopped.
	 * @param row the row.
	 * @param isSelected true if all rows are selected.
	 * @param comp the container.
	 */
	@Override
	public void editingStopped(final TableRow row, final boolean isSelected,
			final Component comp) {
		// Only rows with uncommitted changes are highlighted once editing ends.
		if (((OrderRow) row).isChanged()) {
			highlight(comp);
		}
	}

	/**
	 * Stores the values edited in the corresponding row.
	 * @param rec the customizer of the editor.
	 * @param key the row object associated to the customized row.
	 * @param value the newly selected value.
	 */
	@Override
	public final void storeValue(final TableRecord rec, Object key, Object value) {
		if (!(key instanceof OrderRow)) {
			return;
		}
		// Any other item, such as the currency string, means DEFAULT.
		if (!(value instanceof QuantityType)) {
			value = QuantityType.DEFAULT;
		}
		final OrderRow orderRow = (OrderRow) key;
		final QuantityType type = (QuantityType) value;
		// An unchanged type returns early, so no commit happens.
		if (orderRow.getQuantityType().equals(type)) {
			return;
		}
		orderRow.setQuantityType(type);
		orderRow.commit();
	}

	/**
	 * Excludes this column from the additional parameters.
	 * 
	 * @param addOrder the order being added.
	 * @return AdditionalParameterType.EXCLUDE.
	 */
	@Override
	public AdditionalParameterType getAdditionalParameterType(final TableRow addOrder) {
		return AdditionalParameterType.EXCLUDE;
	}

	/**
	 * Sets the tip of the column before returning the header tool tip.
	 * @param rec the record to be customized.
	 * @return the header tool tip.
	 */
	@Override
	public String getHeaderToolTip(final TableRecord rec) {
		// The tip is set before super reads it.
		setToolTip(Language.get("Quantity_Type_Tip"));
		return super.getHeaderToolTip(rec);
	}
}
