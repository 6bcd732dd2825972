package com.ib.chart.charting.gui.selectionpanels;

/**
 * What a favorite entry asks of the favorite panel: add (and open) a favorite, delete it, save the
 * chart over its template, or save the chart as a new template.
 */
enum ActionType
{
	ADD,
	DELETE,
	SAVE,
	SAVE_AS
}
