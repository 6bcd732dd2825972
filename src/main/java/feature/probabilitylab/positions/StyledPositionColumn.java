/*
 * A header row that shows one styled title in the positions table, drawn left-aligned and opaque
 * with the table's cell border.
 */
package feature.probabilitylab.positions;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import jclient.TableRow;

import jcolumn.style.StyledText;

import jtable.basic.TableBorders;
import jtable.row.RowSelectionHub;

import veldaren.table.HeaderRow;
import veldaren.table.HeaderRowStyle;

public class StyledPositionColumn extends HeaderRow
{
	private final StyledText style;
	private final StyledText[] styles;

	public StyledText getStyle()
	{
		return style;
	}

	public StyledText[] getStyles()
	{
		return styles;
	}

	public StyledPositionColumn(
		final RowSelectionHub owner,
		final StyledText title,
		final Color srcForeground)
	{
		// The header is given the trimmed title text, while rendering uses the style's own display
		// text.
		super(owner, HeaderRowStyle.getDefault(), title.getText().trim(), srcForeground);
		this.style = title;
		styles = new StyledText[] { this.style };

	}

	@Override
	public int compareTo(final TableRow other)
	{
		// While debugFlag is clear, two such rows are ordered by their titles. Against any other
		// kind of row, this row compares as less.
		int result = other instanceof StyledPositionColumn ? 1 : 0;
		if (!ProbabilityPositionsView.debugFlag)
		{
			if (result != 0)
			{
				return getTitle().compareTo(((StyledPositionColumn) other).getTitle());
			}
			result = -1;
		}
		return result;
	}

	@Override
	public void customizeRenderer(final Component c, final int colIndex)
	{
		if (ProbabilityPositionsView.debugFlag || (c instanceof JLabel))
		{
			final JLabel jl = (JLabel) c;
			jl.setHorizontalAlignment(SwingConstants.LEFT);
			jl.setOpaque(true);
			// Every cell of this row shows the same styled display text, whatever the column
			// index.
			jl.setText(style.getDisplayText());
			this.applyColors(jl);
			jl.setBorder(TableBorders.CELL_BORDER);
		}
	}
}
