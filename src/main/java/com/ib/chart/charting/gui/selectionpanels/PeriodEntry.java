package com.ib.chart.charting.gui.selectionpanels;

/**
 * A row of the period panel. Choosing a period row applies the period to the chart; blank rows
 * cannot be chosen.
 */
final class PeriodEntry extends PanelEntry
{
	private static final long serialVersionUID = 1L;

	private final PeriodPanel panel;
	final ActivityEntry data;

	PeriodEntry( PeriodPanel panel, ActivityEntry data)
	{
		super( panel, panel.getPalette());
		this.panel = panel;
		this.data = data;
		setSelectable( !data.isBlank());
	}

	@Override
	String getText()
	{
		return data.getLabel();
	}

	@Override
	void perform()
	{
		if (data.hasPeriod())
			panel.applyPeriod( data.period, panel.isLocked());
	}
}
