/*
 * Event carrying a source component together with the lab's data model, its view and its selector
 * model, so a listener gets all three from one object. The fields are set once in the constructor
 * and only read through getters; nothing here checks them for null.
 */
package feature.probabilitylab;

import java.awt.Component;

import feature.event.SourcedEvent;
import feature.probabilitylab.gui.ProbabilityLabView;
import feature.probabilitylab.model.ProbabilityLabData;

public class ProbabilityLabEvent extends SourcedEvent {

	private final ProbabilityLabData model;
	private final ProbabilityLabView gui;
	private final ProbabilityLabSelectorModel selector;

	public ProbabilityLabData getModel() {
		return model;
	}

	public ProbabilityLabView getGui() {
		return gui;
	}

	public ProbabilityLabSelectorModel getSelector() {
		return selector;
	}

	/** Ctor. */
	public ProbabilityLabEvent( final Component source, final ProbabilityLabData model,
			final ProbabilityLabView gui, final ProbabilityLabSelectorModel selector) {
		super(source);
		this.model = model;
		this.gui = gui;
		this.selector = selector;
	}
}
