package jalrotor.portfolio;

import jtable.basic.RowTableModel;
import jtable.basic.TableDescriptor;

/**
 * The model of the portfolio table: one row object per position, found again by the object itself.
 */
public class PortfolioTableModel extends RowTableModel<PortfolioRow> {

	public PortfolioTableModel(TableDescriptor descriptor) {
		super(descriptor);
	}

	/** The index of the row object in the model; -1 when the model does not hold it. */
	public int getRowIndex(PortfolioRow row) {
		for (int i = 0; i < getRowCount(); i++) {
			if (getRow(i) == row) {
				return i;
			}
		}
		return -1;
	}
}
