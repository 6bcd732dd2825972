/*
 * Singleton payload event with no component, which SpreadAnalyzerBase treats as a signal to reset
 * its selection and scanner state.
 */
package feature.spreadanalyzer.gui;

import feature.event.PayloadEvent;

import java.awt.Component;

import jutils.ChartUtils;

public class UnsupportedEvent implements PayloadEvent {

	public static final UnsupportedEvent INSTANCE;
	 static {
		 INSTANCE = new UnsupportedEvent();
	 }
	 
	private UnsupportedEvent() {}

	
	@Override
	public Component getComponent() {
		// No component belongs to this event, so the call is logged and null is returned.
		ChartUtils.logUnexpected("Should not be called for this event");
		return null;
	}
	
}
