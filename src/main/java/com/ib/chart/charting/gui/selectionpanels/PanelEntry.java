package com.ib.chart.charting.gui.selectionpanels;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A row of a selection panel. Pointing at it makes it the owner's active entry; clicking it
 * selects it, tells the owner and runs the row's action.
 */
abstract class PanelEntry extends JPanel
{
	private static final long serialVersionUID = 1L;

	final ActiveEntryListener owner;
	private final PanelPalette palette;
	private final JLabel label = new JLabel();
	private boolean selectable = true;
	private boolean selected;
	private boolean active;

	PanelEntry( ActiveEntryListener owner, PanelPalette palette)
	{
		super( new BorderLayout());
		this.owner = owner;
		this.palette = palette;
		setOpaque( true);
		add( label, BorderLayout.CENTER);
		addMouseListener( new MouseAdapter()
		{
			@Override
			public void mouseEntered( MouseEvent e)
			{
				if (isSelectable())
					PanelEntry.this.owner.setActiveEntry( PanelEntry.this);
			}

			@Override
			public void mouseClicked( MouseEvent e)
			{
				if (isSelectable())
					select();
			}
		});
	}

	/** The text the row shows. */
	abstract String getText();

	/** Runs what choosing the row does. */
	abstract void perform();

	boolean isSelectable()
	{
		return selectable;
	}

	void setSelectable( boolean selectable)
	{
		this.selectable = selectable;
		refresh();
	}

	boolean isSelected()
	{
		return selected;
	}

	void select()
	{
		selected = true;
		owner.onEntrySelected( this);
		refresh();
		perform();
	}

	void deselect()
	{
		if (!selected)
			return;
		selected = false;
		owner.onEntryDeselected( this);
		refresh();
	}

	void activate()
	{
		active = true;
		refresh();
	}

	void deactivate()
	{
		active = false;
		refresh();
	}

	/** Shows the row's text and state again. */
	void refresh()
	{
		label.setText( getText());
		setBackground( selected ? palette.getSelectedColor() : active ? palette.getActiveColor() : palette.getEntryColor());
		repaint();
	}
}
