package ia.jalvatra;

import app.RiskServices;

import zentalix.PscanTransporterITF;

/**
 * Finds the price scan transporter of the current risk session.
 */
public final class TransporterLocator {

	private TransporterLocator() {
	}

	public static PscanTransporterITF getTransporter() {
		return RiskServices.current().getRiskTransporter().getPscanTransporter();
	}
}
