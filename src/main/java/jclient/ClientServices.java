package jclient;

import java.util.EnumMap;
import java.util.Map;

import jalrotor.PortfolioType;

/** The client's own services that windows share, such as the away status. */
public class ClientServices {
	private static final ClientServices INSTANCE = new ClientServices();

	private final AwayService awayService = new AwayService();

	public static ClientServices getInstance() {
		return INSTANCE;
	}

	public AwayService getAwayService() {
		return awayService;
	}

	/** The user's away status per kind of view: since when the user has been away, or null. */
	public static class AwayService {
		private final Map<PortfolioType, Object> status = new EnumMap<PortfolioType, Object>(PortfolioType.class);

		public synchronized void setStatus(PortfolioType type, Object value) {
			status.put(type, value);
		}

		public synchronized Object getStatus(PortfolioType type) {
			return status.get(type);
		}
	}
}
