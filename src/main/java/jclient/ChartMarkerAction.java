/*
 * On each action event, hands a MarkCurrentPriceTask built around this listener to
 * ChartUtils.runTask under the name "chartMarker".
 */
package jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jutils.ChartUtils;

class ChartMarkerAction implements ActionListener {

	final ChartView owner;

	@Override
	public void actionPerformed(ActionEvent e) {
		ChartUtils.runTask("chartMarker", new MarkCurrentPriceTask(this));
	}

	ChartMarkerAction(ChartView owner) {
			this.owner = owner;
	}
}
