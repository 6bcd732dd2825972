package feature.wizard;

import trader.common.TraderException;

/**
 * One page of a wizard. activate gives the panel to show; commit takes the page's input when the
 * user moves on; getNext and getPrevious name the neighbouring pages, null where there is none.
 */
public interface WizardPage {
	WizardPanel activate(WizardContext context);

	void commit(WizardContext context) throws TraderException;

	boolean isFinal();

	WizardPage getNext();

	WizardPage getPrevious();
}
