package veldaren.table;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;

import jclient.TableRow;

import jtable.row.RowSelectionHub;

/**
 * A row that heads a group of rows of a table: a title drawn in the style's colors. Header rows
 * sort among themselves; a subclass decides how they sort against the other rows.
 */
public class HeaderRow extends TableRow implements Comparable<TableRow>
{
	private final RowSelectionHub owner;
	private final HeaderRowStyle style;
	private final String title;
	private final Color foreground;

	public HeaderRow(final RowSelectionHub owner, final HeaderRowStyle style, final String title, final Color foreground)
	{
		this.owner = owner;
		this.style = style;
		this.title = title;
		this.foreground = foreground;
	}

	public String getTitle()
	{
		return title;
	}

	@Override
	public int compareTo(final TableRow other)
	{
		return other instanceof HeaderRow ? title.compareTo(((HeaderRow) other).title) : -1;
	}

	/** Shows the title in the cell's component. */
	public void customizeRenderer(final Component c, final int colIndex)
	{
		if (c instanceof JLabel)
		{
			((JLabel) c).setText(colIndex == 0 ? title : "");
		}
		applyColors(c);
	}

	protected void applyColors(final Component c)
	{
		c.setForeground(foreground);
		c.setBackground(style.getBackground());
	}
}
