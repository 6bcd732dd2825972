package feature.probabilitylab;

import optionmodel.SmartExpiry;

/** Asks for the distribution of the underlying's price at the expiry chosen. */
public interface ExpiryListener {

	void requestPdfFor(SmartExpiry expiry);
}
