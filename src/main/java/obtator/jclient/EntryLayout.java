package obtator.jclient;

import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import obtator.veldaren.ColumnLayout;

/**
 * A column layout that several forms share. With uniform widths each column is as wide as that
 * column in all the registered forms, so their columns line up.
 */
public class EntryLayout extends ColumnLayout {

	private final List<Container> forms = new ArrayList<Container>();
	private final int[] columnGaps;
	private int rowGap;
	private boolean uniformWidth;

	public EntryLayout(int columns) {
		super(columns);
		columnGaps = new int[columns];
	}

	public void register(Container form) {
		forms.add(form);
	}

	/** The space left of the column. */
	public void setColumnGap(int column, int gap) {
		columnGaps[column] = gap;
	}

	public void setRowGap(int gap) {
		rowGap = gap;
	}

	public void setUniformWidth(boolean uniform) {
		uniformWidth = uniform;
	}

	@Override
	protected int gapBefore(int column) {
		return columnGaps[column];
	}

	@Override
	protected int rowGap() {
		return rowGap;
	}

	@Override
	protected int[] columnWidths(Container parent) {
		int[] widths = super.columnWidths(parent);
		if (uniformWidth) {
			for (Container form : forms) {
				if (form != parent) {
					int[] other = super.columnWidths(form);
					for (int c = 0; c < widths.length; c++) {
						widths[c] = Math.max(widths[c], other[c]);
					}
				}
			}
		}
		return widths;
	}
}
