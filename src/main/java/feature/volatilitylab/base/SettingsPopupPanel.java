package feature.volatilitylab.base;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * The settings form of a lab tool as its settings button shows it in a popup; what the form holds
 * is written into the tool's content when the popup goes.
 */
class SettingsPopupPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private final ToolSettingsPanel form;

	SettingsPopupPanel(ToolSettingsPanel form) {
		super(new BorderLayout());
		this.form = form;
		add(form, BorderLayout.CENTER);
	}

	/** Ties the form to the presenter; the form may be changed only while the presenter allows it. */
	void bind(ContentPresenterBase<?, ?> presenter) {
		form.setEnabled(presenter.isEditable());
	}

	/** Writes the form into the presenter's content, which saves the settings and refreshes the tool. */
	@SuppressWarnings("unchecked")
	void apply(ContentPresenterBase<?, ?> presenter) {
		if (presenter.isEditable()) {
			form.update(presenter);
		}
	}
}
