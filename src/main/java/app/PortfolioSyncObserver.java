/*
 * Transport observer that also receives plain text messages through onMessage.
 */
package app;

import bravania.OdmTransporterObserverITF;

public interface PortfolioSyncObserver extends OdmTransporterObserverITF {
	void onMessage(final String message);
}
