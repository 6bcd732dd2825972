package feature.wizard;

/** The step a wizard is on: its buttons follow the state of the page shown. */
public interface WizardStep {
	void updateState();
}
