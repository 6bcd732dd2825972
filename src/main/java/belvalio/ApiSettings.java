package belvalio;

import ibgconnect.GatewayConnector;

import jclient.AppContext;

import jxmlable.ListOfStrings;

/**
 * API connection settings.
 */
public class ApiSettings {

	private static final int DEFAULT_PORT_GW = 4001;
	private static final int DEFAULT_PORT_TWS = 7496;

	private static final int DEF_VERIFIED_APP_PORT_RANGE_MIN = 7000;
	private static final int DEF_VERIFIED_APP_PORT_RANGE_MAX = 8000;
	
	/**
	 * Sole entry of the gateway's trusted list when the connector supplies an empty one.
	 */
	public static final String LOOPBACK_ADDRESS = "127.0.0.1"; // ipv4
	
	public boolean m_dde, m_socketClient;
	private boolean m_autoOpenOrdDonwload = true;
	public int m_port;
	private boolean m_includeFxPositions = true;
	private boolean m_includeContinuousUpdateChanges = true;

	// these handle the optional message language
	private boolean m_sendMessagesInEnglish = false;
	private boolean m_sendMessagesTranslated = true;
	
	/**
	 * Fallback level, used only when the log assistant reports Integer.MAX_VALUE.
	 */
	private int m_logLevel = 2;
	private boolean m_useNegativeAutoRange = true;

	private boolean m_overridePrecautionaryConstraints = false;
	private boolean m_bypassBondWarning = false;
	private boolean m_bypassYtwWarning;
	private boolean m_bypassCalledBondWarning = false;
	private ListOfStrings m_typesToSuppressMarketCap;
	private int m_masterClientID = -1;
	private boolean m_acceptLargeSize;
	/** User preferences for API message logging. */
	private boolean m_showApiMsg, m_includeMktData, m_createApiMsgLogFile;
	public boolean m_fireOpenOrderToAPIOnModify;
	private int m_slowBufferTimeout = 30;
	private boolean m_aPINotAllowedShownAfterDenyAPI;
	private boolean m_syncAccounts;
	private boolean m_showIBGConsole;
	private String m_compExchSeparator;

	// multichart time stamp
	private long m_multichartNetDoNotShowTime, m_multichartDoNotShowTime;

	// verified app settings
	private int m_verifiedAppPortRangeStart = DEF_VERIFIED_APP_PORT_RANGE_MIN;
	private int m_verifiedAppPortRangeEnd = DEF_VERIFIED_APP_PORT_RANGE_MAX;
	private ListOfStrings m_trustedIPAddresses;
	private long m_timeOfVerifiedAppShutdown;
	private int m_portOfVerifiedAppShutdown;	
	
	/**
	 * 1000 * 60 * 60 * 12 = 43,200,000 ms. This fits in an int before it is widened to long.
	 */
	private static final long SILENT_PORT_KEEPING_TIME = 1000 * 60 * 60 * 12; // 12 hours
	
	public boolean getDde() {
		return m_dde;
	}

	public boolean getSocketClient() {
		return m_socketClient;
	}

	/** Auto open order download. */
	public boolean getAutoOpenOrdDonwload() {
		return m_autoOpenOrdDonwload;
	}

	/** The port that the Server socket is currently on. */
	public int getPort() {
		return m_port;
	}

	/** Do we want the fx portfolio to be included in the position messages - default to yes. */
	public boolean getIncludeFxPositions() {
		return m_includeFxPositions;
	}

	/** Send continuous updates - default to yes. */
	public boolean getIncludeContinuousUpdateChanges() {
		return m_includeContinuousUpdateChanges;
	}

	/** Send messages in English/translated */
	public boolean getSendMessagesInEnglish() {
		return m_sendMessagesInEnglish;
	}

	public boolean getSendMessagesTranslated() {
		return m_sendMessagesTranslated;
	}

	public boolean getUseNegativeAutoRange() {
		return m_useNegativeAutoRange;
	}

	public boolean getOverridePrecautionaryConstraints() {
		return m_overridePrecautionaryConstraints;
	}

	public boolean getBypassBondWarning() {
		return m_bypassBondWarning;
	}

	public boolean getBypassYtwWarning() {
		return m_bypassYtwWarning;
	}

	public ListOfStrings getTypesToSuppressMarketCap() {
		return m_typesToSuppressMarketCap;
	}

	public int getMasterClientId() {
		return m_masterClientID;
	}

	public boolean getAcceptLargeSize() {
		return m_acceptLargeSize;
	}
	
	/** Show API messages. */
	public boolean getShowApiMsg() {
		return m_showApiMsg;
	}
	
	/** Show IBG console. */
	public boolean getShowIBGConsole() {
		return m_showIBGConsole;
	}
	
	/** Tells whether API messages are written to a log file. */
	public boolean getCreateApiMsgLogFile() {
		return m_createApiMsgLogFile;
	}

	/** Tells whether market data is logged in addition to the API messages. */
	public boolean getIncludeMktData() {
		return m_includeMktData;
	}

	/** Tells whether we should be generating API messages. */
	public boolean isApiMsgEnabled() {
		boolean rv = false;
		// Either output turns message generation on. m_includeMktData plays no part here.
		if (m_createApiMsgLogFile || m_showApiMsg) {
			rv = true;
		}

		return rv;
	}

	/** The socket timeout period. */
	public int getSlowBufferTimeout() {
		return m_slowBufferTimeout;
	}

	/** Whether the API-not-allowed message was shown after the API was denied. */
	public boolean getAPINotAllowedShownAfterDenyAPI() {
		return m_aPINotAllowedShownAfterDenyAPI;
	}

	public boolean getSyncAccounts() {
		return m_syncAccounts;
	}

	public boolean getBypassCalledBondWarning() {
		return m_bypassCalledBondWarning;
	}

	/** Gets the comp exch separator. */
	public String getCompExchSeparator() {
		return m_compExchSeparator;
	}

	/** Start of the port range for verified apps. */
	public int getVerifiedAppPortRangeStart() {
		return m_verifiedAppPortRangeStart;
	}

	public int getVerifiedAppPortRangeEnd() {
		return m_verifiedAppPortRangeEnd;
	}
	
	public ListOfStrings getTrustedIPAddresses() {
		return m_trustedIPAddresses;
	}

	/** The list of strings the API settings page edits: the trusted IP addresses. */
	public ListOfStrings getStringList() {
		return m_trustedIPAddresses;
	}

	public long getTimeOfVerifiedAppShutdown() {
		return m_timeOfVerifiedAppShutdown;
	}

	public int getPortOfVerifiedAppShutdown() {
		return m_portOfVerifiedAppShutdown;
	}

	public void setDde(boolean dde) {
		m_dde = dde;
	}

	/** Auto open order download. */
	public void setAutoOpenOrdDonwload(boolean autoOpenOrdDonwload) {
		m_autoOpenOrdDonwload = autoOpenOrdDonwload;
	}

	/** The port that the Server socket is currently on. */
	public void setPort(int port) {
		m_port = port;
	}

	/** Do we want the fx portfolio to be included in the position messages. */
	public void setIncludeFxPositions(boolean includeFx) {
		m_includeFxPositions = includeFx;
	}

	/** Do we want the user to receive continuous update changes - default to yes. */
	public void setIncludeContinuousUpdateChanges(boolean includeContinuousUpdate) {
		m_includeContinuousUpdateChanges = includeContinuousUpdate;
	}

	/** Send messages in English. */
	public void setSendMessagesInEnglish(boolean val) {
		m_sendMessagesInEnglish = val;
	}

	public void setUseNegativeAutoRange(boolean val) {
		m_useNegativeAutoRange = val;
	}

	public void setOverridePrecautionaryConstraints(boolean override) {
		m_overridePrecautionaryConstraints = override;
	}

	public void setBypassBondWarning(boolean bypass) {
		m_bypassBondWarning = bypass;
	}

	public void setBypassYtwWarning(boolean bypass) {
		m_bypassYtwWarning = bypass;
	}

	public void setTypesToSuppressMarketCap(ListOfStrings types) {
		m_typesToSuppressMarketCap = types;
	}

	public void setMasterClientId(int i) {
		m_masterClientID = i;
	}

	public void setAcceptLargeSize(boolean val) {
		m_acceptLargeSize = val;
	}

	public void setIncludeMktData(boolean val) {
		m_includeMktData = val;
	}

	public void setShowIBGConsole(boolean showIBGConsole) {
		m_showIBGConsole = showIBGConsole;
	}

	public void setCreateApiMsgLogFile(boolean val) {
		m_createApiMsgLogFile = val;
	}

	public void setShowApiMsg(boolean showApiMsg) {
		m_showApiMsg = showApiMsg;
	}

	/** Sets the socket timeout period. */
	public void setSlowBufferTimeout(int slowBufferTimeout) {
		m_slowBufferTimeout = slowBufferTimeout;
	}

	/** Sets whether the API-not-allowed message was shown after the API was denied. */
	public void setAPINotAllowedShownAfterDenyAPI(boolean val) {
		m_aPINotAllowedShownAfterDenyAPI = val;
	}

	public void setSyncAccounts(boolean syncAccounts) {
		m_syncAccounts = syncAccounts;
	}

	public void setBypassCalledBondWarning(boolean val) {
		m_bypassCalledBondWarning = val;
	}

	/** Set the comp exch separator. */
	public void setCompExchSeparator(String compExchSeparator) {
		m_compExchSeparator = compExchSeparator;
	}

	/** @see #getVerifiedAppPortRangeStart() */
	public void setVerifiedAppPortRangeStart(int verifiedAppPortRangeStart) {
		m_verifiedAppPortRangeStart = verifiedAppPortRangeStart;
	}

	/** @see #getVerifiedAppPortRangeEnd() */
	public void setVerifiedAppPortRangeEnd(int verifiedAppPortRangeEnd) {
		m_verifiedAppPortRangeEnd = verifiedAppPortRangeEnd;
	}

	public void setTrustedIPAddresses(ListOfStrings trustedIPAddresses) {
		m_trustedIPAddresses = trustedIPAddresses;
	}

	public int getLogLevel() {
		int level = AppContext.getInstance().getLogAssistant().getLevel(); // prefer the level from the log assistant
		// Integer.MAX_VALUE from the assistant is treated as "no level", and the stored level is
		// used instead.
		if (level == Integer.MAX_VALUE) {
			level = m_logLevel;
		}
		return level;
	}

	/** Sets the logging level. */
	public void setLogLevel(int logLevel) {
		m_logLevel = logLevel;
		// The level is also pushed to the assistant, so later calls to getLogLevel return the
		// assistant's value.
		AppContext.getInstance().getLogAssistant().setLevel(m_logLevel);
	}

	/**
	 * Sets the default port (4001 for the gateway, 7496 otherwise) and, for the gateway, the default trusted ip list.
	 */
	public void initDefaults(AppContext client) {
		// Port 0 means unset. Any stored port is kept.
		if (m_port == 0) {
			int defaultPort = client.isGateway() ? DEFAULT_PORT_GW : DEFAULT_PORT_TWS;
			m_port = defaultPort;
		}

		// gateway only: take the connector's port and trusted ip list
		if (!client.isGateway()) {
			return;
		}

		if (GatewayConnector.getConfig().getPort() != 0) {
			// The connector's port is adopted only if it is nonzero, differs from 4001, and the
			// stored port is still 4001. For example, stored 4001 with connector 4002 gives 4002;
			// a stored 4005 stays 4005.
			if (GatewayConnector.getConfig().getPort() != DEFAULT_PORT_GW && m_port == DEFAULT_PORT_GW) {
				m_port = GatewayConnector.getConfig().getPort();
			}
		}
		// The port check above sees the connector config as it was before this refresh.
		GatewayConnector.getConfig().refresh();

		// An existing list, even an empty one, is kept, so the defaults are seeded only once.
		if (m_trustedIPAddresses != null) {
			return;
		}
		m_trustedIPAddresses = GatewayConnector.getConfig().getTrustedIPAddresses();

		if (m_trustedIPAddresses.isEmpty()) {
			// An empty connector list is replaced by a new list holding only the loopback address,
			// rather than being added to.
			m_trustedIPAddresses = new ListOfStrings();
			m_trustedIPAddresses.add(LOOPBACK_ADDRESS);
		} else {
			// On this branch the list is fetched from the connector a second time.
			m_trustedIPAddresses = GatewayConnector.getConfig().getTrustedIPAddresses();
		}

	}

	/**
	 * Sets the do not show time of the network (true) or the desktop multichart.
	 */
	public void setMultichartDoNotShowTime(boolean netDoNotShow, long time) {
		// false selects the desktop time, true the network time.
		if (!netDoNotShow) {
			m_multichartDoNotShowTime = time;
		} else {
			m_multichartNetDoNotShowTime = time;
		}
	}

	/**
	 * Multichart - returns the network do not show time if the flag is true, otherwise the desktop do not show time.
	 */
	public long getMultichartDoNotShowTime(boolean netDoNotShowTime) {
		return netDoNotShowTime ? m_multichartNetDoNotShowTime : m_multichartDoNotShowTime;
	}

	/** Records the time and port of the last verified app shutdown. */
	public void setVerifiedAppShutdown(long timeOfVerifiedAppShutdown, int portOfVerifiedAppShutdown) {
		m_timeOfVerifiedAppShutdown = timeOfVerifiedAppShutdown;
		m_portOfVerifiedAppShutdown = portOfVerifiedAppShutdown;
	}

	/**
	 * Returns the port of the last verified app shutdown if it happened less than SILENT_PORT_KEEPING_TIME ago,
	 * otherwise 0.
	 */
	public int getVerifiedAppShutdownStatus() {
		// A time of 0 means no shutdown was recorded, and the result is 0.
		int rc = m_timeOfVerifiedAppShutdown == 0 ? 0 : 1;
		if (rc != 0) {
			// For example, a shutdown 1 hour ago returns the stored port; one 13 hours ago returns
			// 0.
			rc = System.currentTimeMillis() - m_timeOfVerifiedAppShutdown < SILENT_PORT_KEEPING_TIME ? -1 : 0;
			if (rc < 0) {
				rc = m_portOfVerifiedAppShutdown; // port at which portal might be running
			}
		}
		return rc;
	}

}
