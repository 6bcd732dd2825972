/*
 * AWT event listener that passes focus events to the table's fwFocusEvent; a DualWindowEvent is
 * first unwrapped to its inner focus event, and any other event is ignored.
 */
package trader.quotematrix;

import feature.desktop.DualWindowEvent;

import java.awt.AWTEvent;
import java.awt.event.AWTEventListener;
import java.awt.event.FocusEvent;

/** 把焦点事件转发给QuoteMatrixTable */
class FocusEventForwarder implements AWTEventListener {
	
	final QuoteMatrixTable table;
	FocusEventForwarder(QuoteMatrixTable table){
		this.table = table;
	}

	@Override
	public void eventDispatched(AWTEvent event) {
		if(event instanceof FocusEvent) {
			table.fwFocusEvent((FocusEvent)event);
		}else if(event instanceof DualWindowEvent) {
			table.fwFocusEvent(((DualWindowEvent)event).getFocusEvent());
		}
	}
}
