/*
 * Renders each ColumnDescriptor in a JList as a check box showing its header text, ticked when the
 * column is shown and disabled when it is required. One instance serves every cell, so each call
 * resets the colors, text, font, selection and enabled state before returning itself.
 */
package jcolumn;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import jtable.basic.ColumnDescriptor;

/**
 * ListCellRenderer : check box with the column's header text.
 * Required columns are disabled and, optionally, shown in bold.
 */
public class CheckBoxListRenderer
	extends JCheckBox
	implements ListCellRenderer
{
	private final boolean	boldWhenRequired;
	
	/**
	 * Shared instances are workable because the bold flag is the only state that is not
	 * overwritten on every call.
	 */
	public static final CheckBoxListRenderer boldRenderer = new CheckBoxListRenderer(true);
	public static final CheckBoxListRenderer plainRenderer = new CheckBoxListRenderer(false);
	
	protected CheckBoxListRenderer(boolean boldWhenRequired)
	{
		this.boldWhenRequired = boldWhenRequired;
	}
	
	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean selected, boolean focused)
	{
		final ColumnDescriptor odf = (ColumnDescriptor)value;
		
		if (selected)
		{
			setForeground(list.getSelectionForeground());
			setBackground(list.getSelectionBackground());
		}
		else
		{
			setForeground(list.getForeground());
			setBackground(list.getBackground());
		}
		
		setText(odf.getHeaderText());
		
		// font : bold - required columns
		final Font font = list.getFont();
		
		// The font is rebuilt from the list's font on each call, so a bold row never leaves its
		// style on the next row drawn.
		if (boldWhenRequired && odf.isRequired())
		{
			setFont(new Font(font.getName(), Font.BOLD, font.getSize()));
		}
		else
		{
			setFont(new Font(font.getName(), Font.PLAIN, font.getSize()));
		}
		
		setSelected(odf.shown());
		
		setEnabled(!odf.isRequired());
		
		return this;
	}
}
