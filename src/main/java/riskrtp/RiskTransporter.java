package riskrtp;

import com.ib.jolt.util.Destroyable;
import com.ib.jolt.util.SingletonSupplier;

import java.net.URL;

import trader.common.ServerHost;

import zentalix.PscanTransporterITF;

/**
 * A risk session's link to the price scan server (ServerHost.PSCAN): the one transporter that
 * the session's caches and price scans share.
 */
public class RiskTransporter implements Destroyable {

	/** Makes the session's transporter on first request. */
	public static final SingletonSupplier<RiskTransporter> SINGLETON = new SingletonSupplier<RiskTransporter>() {
		@Override
		protected RiskTransporter createInstance() {
			return new RiskTransporter();
		}
	};

	private PscanTransporterITF transporter;

	/** The transporter, connected on first use to the price scan server's host and port. */
	public synchronized PscanTransporterITF getPscanTransporter() {
		if (transporter == null) {
			String host = "localhost";
			int port = 80;
			try {
				URL url = new URL(ServerHost.PSCAN.getUrl());
				host = url.getHost();
				port = url.getPort() < 0 ? url.getDefaultPort() : url.getPort();
			} catch (java.net.MalformedURLException e) {
				com.ib.jolt.util.LogWriter.Warn(this, "Bad price scan server address", e);
			}
			transporter = PscanTransporterITF.Factory.createInstance(host, String.valueOf(port));
		}
		return transporter;
	}

	/** Forgets the transporter; the next session makes its own. */
	public synchronized void destroy() {
		transporter = null;
	}
}
