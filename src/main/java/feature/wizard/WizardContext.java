package feature.wizard;

/**
 * What the pages of one run of a wizard share: the wizard itself and the message shown under the
 * page. Activating a page resets the message.
 */
public class WizardContext {
	private final Wizard wizard;
	private String message;

	public WizardContext(Wizard wizard) {
		this.wizard = wizard;
	}

	public Wizard getWizard() {
		return wizard;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void reset() {
		message = null;
	}
}
