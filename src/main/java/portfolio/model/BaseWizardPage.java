/*
 * Base for wizard pages with a fixed preferred size. Each activation resets the wizard context and
 * calls prepare with it. It then empties the content panel and lays it out again with a border
 * layout and a five-pixel empty border. Commit does nothing, the page is never final, and it has
 * no next or previous page.
 */
package portfolio.model;

import feature.wizard.WizardContext;
import feature.wizard.WizardPage;
import feature.wizard.WizardPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;

import trader.common.TraderException;

abstract class BaseWizardPage extends WizardPanel implements WizardPage {
	private final Dimension preferredSize;
	
	public BaseWizardPage( String title, Dimension preferredSize) {
		super( title);
		this.preferredSize = preferredSize;
	}

	@Override
	public void commit( WizardContext ctx) throws TraderException {
	}	
	
	void setupLayout() {
		getContent().setLayout( new BorderLayout() );
		getContent().setBorder( BorderFactory.createEmptyBorder( 0x5, 0x5, 0x5, 0x5) );
	}

	@Override
	public Dimension getPreferredSize() {
		return preferredSize;
	}
	
	@Override
	public WizardPanel activate( final WizardContext wizardContext) {
		wizardContext.reset();
		prepare( wizardContext);
		// Clearing before setupLayout means each activation starts from an empty panel, so
		// repeated visits don't stack components.
		getContent().removeAll();
		setupLayout();
		return this;
	}

	@Override
	public boolean isFinal() {
		return false;
	}
	
	@Override
	public WizardPage getNext() {
		return null;
	}

	@Override
	public WizardPage getPrevious() {
		return null;
	}	
}
