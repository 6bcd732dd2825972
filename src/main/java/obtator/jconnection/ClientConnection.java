/*
 * Runs the client side of one server connection, from login through authentication, application
 * launch and reconnection. The constructor picks an authenticator and, when hot backup is on, a
 * ReconnectStrategy. startLogin starts a LoginThread; onConnected sends the connect request
 * through an AuthDispatcher, and completeAuthenticationFor leads to onAuthenticated, which either
 * downloads missing files or calls startFixLogon to launch the application and start pinging. On
 * disconnect, onDisconnected chooses a delay from the hot backup strategy or from the base backoff
 * and schedules a ReconnectTask. Port pairs map each plain port to its SSL partner so the port can
 * follow the SSL flag.
 */
package obtator.jconnection;

import java.awt.Window;
import java.io.IOException;
import java.lang.reflect.Constructor;

import javax.swing.JOptionPane;

import obtator.download.DownloadManager;
import obtator.download.util.DownloadStatus;
import obtator.feature.welcome.WelcomePanel;
import obtator.iserver.ServerRuntime;
import obtator.jauthentication.AuthDispatcher;
import obtator.jauthentication.AuthenticationCallback;
import obtator.jauthentication.AuthenticationHandler;
import obtator.jauthentication.Authenticator;
import obtator.jauthentication.DialogHelper;
import obtator.jauthentication.ResponseAuthenticator;
import obtator.jauthentication.TimeoutAuthenticator;
import obtator.jclient.context.IApplicationContext;
import obtator.jclient.login.LoginContext;
import obtator.jclient.login.LoginInfo;
import obtator.jclient.login.ScopedLoginContext;
import obtator.jconnection.validate.ConnectionValidationListener;
import obtator.belvalio.SettingsStore;
import jutils.ChartUtils;

import obtator.jutils.AppLog;
import obtator.jutils.DebugFlags;
import obtator.jutils.Dialogs;
import obtator.jutils.DelayedTaskThread;
import obtator.trader.common.tag.TextTag;
import obtator.trader.common.url.ScopeResolver;
import obtator.trader.common.url.UrlConfig;

public class ClientConnection extends BaseConnection {
    public static final int MILLIS_PER_SECOND = 1000;
    private static final int DEFAULT_TIMEOUT = 5000;
    private static final int CLOSE_DELAY = 100;
    private static final int RECONNECT_DELAY = 500;
    private static final TextTag SERVER_ERROR_TAG = new TextTag("Server_error");
    private static final TextTag NETWORK_ERROR_TAG = new TextTag("Network_error");
    private static final int DEFAULT_SSL_PORT = 4001;
    public static final int DEFAULT_PORT = 4000;
    private static final int ALT_PORT = 4040;
    private static final int ALT_SSL_PORT = 4041;
    private static final int BACKUP_PORT = 4080;
    private static final int BACKUP_SSL_PORT = 4081;
    /**
     * Each pair joins a plain port to its SSL port (4000/4001, 4040/4041, 4080/4081);
     * findPortPair, isSslPort, toSslSettings and applySslPort all search this table in order.
     */
    private static final PortPair[] PORT_PAIRS = new PortPair[]{new PortPair(DEFAULT_PORT, DEFAULT_SSL_PORT, null), new PortPair(4040, 4041, null), new PortPair(4080, 4081, null)};
    /**
     * Shared by every instance; onConnected reads and increments it under the class lock, so each
     * successful connect in the process gets a distinct, increasing id.
     */
    private static int nextConnectionId = 1;
    /**
     * Static and never reset here, so once any connection has reached startFixLogon,
     * exitApplication disconnects instead of exiting the process.
     */
    private static boolean logonFixRequested = false;
    private LoginSessionState settings;
    private LoginInfo loginInfo;
    protected long sessionStart = 0L;
    private LogonState logonState;
    private LogonHandler logonHandler;
    private String statusMessage;
    /**
     * Running total of the delays passed to addDelay, reported through getAccumulatedDelay.
     */
    private long accumulatedDelay;
    private boolean authenticated;
    private int connectionId;
    private int pingInterval;
    private final StatusTracker statusTracker;
    private DelayedTaskThread reconnectTimer;
    private AppLauncher appLauncher;
    /**
     * Holds one handler at most; it is created on the first getHandler call and then reused for
     * every class asked for.
     */
    private ConnectionHandler cachedHandler;
    /**
     * True from the start of startFixLogon until the next startLogin; exitApplication exits the
     * process while this is true.
     */
    private boolean logonFixInProgress;
    private ReconnectStrategy reconnectStrategy;
    private final Authenticator authenticator;
    /**
     * Set when a by-design disconnect happens while a competition is active, so the next
     * broken-socket disconnect under hot backup reconnects after RECONNECT_DELAY instead of going
     * through the peer logic; cleared after authentication and after each hot backup reconnect.
     */
    private boolean competitionDialogShown;
    private ConnectionValidationListener validationListener;

    public LogonState getLogonState() {
        return this.logonState;
    }

    public StatusTracker getStatusTracker() {
        return this.statusTracker;
    }

    public LoginSessionState getSettings() {
        return this.settings;
    }

    public String getStatusMessage() {
        return this.statusMessage;
    }

    public LoginInfo getLoginInfo() {
        return this.loginInfo;
    }

    public int getConnectionId() {
        return this.connectionId;
    }

    public AppLauncher getAppLauncher() {
        return this.appLauncher;
    }

    public int getPingInterval() {
        return this.pingInterval;
    }

    public long getSessionStart() {
        return this.sessionStart;
    }

    public ReconnectStrategy getReconnectStrategy() {
        return this.reconnectStrategy;
    }

    public Authenticator getAuthenticator() {
        return this.authenticator;
    }

    public AuthenticationCallback getLogonHandler() {
        return this.logonHandler;
    }

    @Override
    public AuthenticationHandler.AuthenticationType getAuthenticationType() {
        return AuthenticationHandler.AuthenticationType.MARKET_DATA_CONNECTION;
    }

    public void setLogonState(LogonState state) {
        AppLog.info("changing state for connection from " + this.logonState + " to " + state + " in " + this);
        this.logonState = state;
    }

    public void setStatusMessage(String message) {
        this.statusMessage = message;
    }

    public void setSessionStart(long start) {
        this.sessionStart = start;
    }

    public void setValidationListener(ConnectionValidationListener listener) {
        this.validationListener = listener;
    }

    /**
     * Order matters: reconnectStrategy must exist before the StatusTracker and authenticator are
     * built, and settings is only assigned afterwards. The strategy is created only when hot
     * backup is on at this point, so later calls that use it rely on that same flag.
     */
    public ClientConnection(LoginSessionState services) {
        super(services.getLoginContext().getServerAddress());
        this.logonState = LogonState.PRELOGON;
        this.logonHandler = new LogonHandler(this, null);
        this.pingInterval = computePingInterval();
        if (services.useLoginAddress()) {
            this.applyLoginParams(services.getLoginContext());
        }

        if (services.getHotBackupConfig().on()) {
            this.reconnectStrategy = new ReconnectStrategy();
            this.reconnectStrategy.configure(this.getAddress().copy(), services.getHotBackupConfig());
            services.getLoginContext().setReconnectStrategy(this.reconnectStrategy);
        }

        this.statusTracker = new StatusTracker(services.getLoginContext(), this.getDefaultTimeout());
        this.settings = services;
        Authenticator auth;
        // A TimeoutAuthenticator is used only with hot backup and the AUTH_TIMEOUT strategy; in
        // every other case the ResponseAuthenticator waits on the logon handler's response
        // listener.
        if (this.settings.getHotBackupConfig().on() && this.settings.getAuthTimeoutStrategy() == AuthTimeoutStartegy.AUTH_TIMEOUT) {
            auth = new TimeoutAuthenticator(this.logonHandler);
        } else {
            auth = new ResponseAuthenticator(this.logonHandler.getResponseListener());
        }

        this.authenticator = auth;
        this.authenticator.setListener(new AuthListener(this));
    }

    /**
     * The first call builds the handler reflectively through its (ClientConnection) constructor,
     * even when that constructor is private. If that fails, the exception is logged and the field
     * stays null, so this call and later ones return null. A later call with a different class
     * gets the cached object cast to that class, which throws ClassCastException when it is not an
     * instance.
     */
    public <T extends ConnectionHandler> T getHandler(Class<T> handlerClass) {
        if (this.cachedHandler == null) {
            try {
                Constructor constructor = handlerClass.getDeclaredConstructor(ClientConnection.class);
                constructor.setAccessible(true);
                this.cachedHandler = (ConnectionHandler) constructor.newInstance(this);
            } catch (Exception e) {
                AppLog.logException("Unable to instantiate class " + handlerClass.getName(), e);
            }
        }

        return handlerClass.cast(this.cachedHandler);
    }

    /**
     * With auto-reconnect on, a pending reconnect timer is left running, so the scheduled
     * ReconnectTask still fires after the login thread stops.
     */
    @Override
    public void stopLoginThread(boolean stop) {
        super.stopLoginThread(stop);
        if (this.reconnectTimer != null) {
            if (super.isAutoReconnect()) {
                return;
            }

            this.reconnectTimer.interrupt();
            this.reconnectTimer = null;
        }

    }

    private boolean isLoginActive() {
        return this.loginInfo != null && this.loginInfo.hasToken();
    }

    /**
     * A token that is present and not expired lets sendConnectRequest resume the earlier session
     * instead of sending a fresh connect.
     */
    private boolean isLoginPending() {
        return this.loginInfo != null && this.loginInfo.hasToken() && !this.loginInfo.isTokenExpired();
    }

    public synchronized void startLogin(LoginInfo info) {
        this.startLogin(info, false, false);
    }

    /**
     * reconnect and keepPeer only matter under hot backup. A fresh login (both false) resets the
     * strategy to its first peer with no delay. A reconnect uses the strategy's reconnect delay.
     * keepPeer alone keeps the current peer with delay 0. In every hot backup case the host and
     * port are then taken from the strategy's current address. Without hot backup the delay comes
     * from the status tracker's prelogin delay. A call made while connected only logs a warning.
     */
    public synchronized void startLogin(LoginInfo info, boolean reconnect, boolean keepPeer) {
        // Any earlier launch attempt is forgotten, so exitApplication exits the process until
        // startFixLogon runs again.
        this.logonFixInProgress = false;
        if (this.reconnectTimer != null) {
            this.reconnectTimer = null;
        }

        if (this.isConnected()) {
            AppLog.warn("Can't start login thread, already connected");
        } else {
            this.loginInfo = info;
            int delay = 0;
            if (this.settings.getHotBackupConfig().on()) {
                if (!reconnect && !keepPeer) {
                    this.reconnectStrategy.reset();
                } else if (reconnect) {
                    delay = this.reconnectStrategy.getReconnectDelay();
                }

                ServerAddress address = this.reconnectStrategy.getCurrentAddress();
                this.connectTo(address.getHost(), address.getPort());
            } else {
                delay = this.getStatusTracker().getPreloginDelay();
            }

            AppLog.info("Prelogin delay:" + delay);
            this.createLoginThread(this.settings, reconnect, delay).start();
        }
    }

    /**
     * Overridable factory; the thread receives the computed delay and the reconnect flag.
     */
    protected LoginThread createLoginThread(LoginSessionState services, boolean reconnect, int delay) {
        return new LoginThread(services, this, delay, reconnect);
    }

    @Override
    protected int getDefaultTimeout() {
        return DEFAULT_TIMEOUT;
    }

    /**
     * The connection id is taken under the class lock because nextConnectionId is shared across
     * instances: the first connect in the process gets 1 and leaves the counter at 2. The connect
     * request goes out before the user scope is resolved from the address.
     */
    @Override
    public void onConnected() {
        ConnectionValidationListener listener = this.validationListener;
        if (listener != null) {
            listener.onNetworkConnectionEstablished();
        }

        LoginContext context = this.settings.getLoginContext();
        context.setServerAddress(this.getAddress());
        this.setLogonState(LogonState.PRELOGON);
        this.logonHandler.onConnected();
        synchronized (ClientConnection.class) {
            this.connectionId = nextConnectionId++;
        }

        AppLog.info("Authenticating");
        this.sendConnectRequest();
        IApplicationContext.UserScope scope = ScopeResolver.resolve(this.getAddress());
        if (context instanceof ScopedLoginContext) {
            ((ScopedLoginContext) context).setUserScope(scope);
        }

    }

    /**
     * The dispatcher is told RESPONSE_TIMEOUT whenever hot backup is off, whatever strategy is
     * configured. The authenticator is stopped, given the strategy's auth timeout (0 without a
     * strategy) and started again. For authenticators other than ResponseAuthenticator, the logon
     * handler shows a countdown in whole seconds, rounded up: a 2500 ms timeout gives ceil(2.5) =
     * 3. The dispatcher becomes the active handler, so sendBytes can report outgoing data to it.
     */
    private AuthDispatcher createAuthDispatcher() {
        AuthDispatcher dispatcher = new AuthDispatcher(this, this.logonHandler, this.loginInfo, this.authenticator, !this.settings.getHotBackupConfig().on() ? AuthTimeoutStartegy.RESPONSE_TIMEOUT : this.settings.getAuthTimeoutStrategy());
        int timeout;
        if (this.reconnectStrategy == null) {
            timeout = 0;
        } else {
            timeout = this.reconnectStrategy.getAuthTimeout();
        }

        this.authenticator.stop();
        this.authenticator.setTimeout(timeout);
        this.authenticator.start();
        if (!(this.authenticator instanceof ResponseAuthenticator)) {
            WelcomePanel.trace("AuthDispatcher", "connect");
            this.logonHandler.setCountdown((int) Math.ceil((double) timeout / 1000.0D));
        }

        this.logonHandler.onAuthStarted();
        this.setActiveHandler(dispatcher);
        return dispatcher;
    }

    /**
     * The protocol name is set before the dispatcher is built. A pending, unexpired login resumes;
     * otherwise a fresh connect is sent, carrying the read-only flag from ChartUtils.
     */
    private void sendConnectRequest() {
        this.setProtocolName("CCP");
        AuthDispatcher dispatcher = this.createAuthDispatcher();
        AppLog.info("Sending connect request");
        if (!this.isLoginPending()) {
            dispatcher.sendConnect(true, ChartUtils.isReadOnly());
        } else {
            dispatcher.resume();
        }

    }

    /**
     * Closing is handled 100 ms later on a DelayedTaskThread by ClosedSocketTask rather than
     * inside this synchronized callback.
     */
    @Override
    public synchronized void onSocketClosed() {
        DelayedTaskThread.schedule("ClosedSocket", CLOSE_DELAY, new ClosedSocketTask(this));
    }

    /**
     * While authentication is in progress, the dispatcher is told about each send before the bytes
     * go out.
     */
    public final synchronized void sendBytes(byte[] bytes) throws IOException {
        if (this.getActiveHandler() instanceof AuthDispatcher) {
            ((AuthDispatcher) this.getActiveHandler()).onDataSent();
        }

        super.send(bytes);
    }

    /**
     * The old link is closed with DISCONNECT_ON_REDIRECTION, the reason that onDisconnected leaves
     * out of the final-disconnect handling of hot backup. After the new host and port are set, the
     * strategy is reconfigured for them. SSL is then forced from the stored setting for the new
     * address, or the URL configuration is reset when nothing is stored. The login restarts with
     * reconnect = true, so under hot backup the strategy's reconnect delay applies.
     */
    public final synchronized void redirect(String host, int port) {
        if (!this.isConnected()) {
            AppLog.warn("Can't redirect, not connected");
            return;
        }

        this.disconnect(DisconnectReason.DISCONNECT_ON_REDIRECTION);
        this.connectTo(host, port);
        if (this.settings.getHotBackupConfig().on()) {
            this.reconnectStrategy.configure(this.getAddress(), this.settings.getHotBackupConfig());
        }

        Boolean forcedSsl = SettingsStore.getForcedSsl(this.getAddress());
        if (forcedSsl != null) {
            this.setSslForced(forcedSsl.booleanValue());
        } else {
            UrlConfig.reset();
        }

        AppLog.info("Redirecting to " + this.getAddress().describe());
        this.startLogin(this.loginInfo, true, false);
    }

    /** Connects again, with SSL when SSL is forced for the address (see connectWithSsl). */
    public void reconnectWithSsl() {
        connectWithSsl();
    }

    /**
     * Acts only when the stored forced-SSL setting for the current address is true; a null or
     * false setting only logs an error. connectTo then moves the port to its SSL partner, for
     * example 4000 to 4001, before the SSL choice is remembered and a fresh login starts.
     */
    public final synchronized void connectWithSsl() {
        Boolean forcedSsl = SettingsStore.getForcedSsl(this.getAddress());
        if (forcedSsl != null && forcedSsl) {
            this.setSsl(true);
            this.connectTo(this.getAddress().getHost(), this.getAddress().getPort());
            SettingsStore.rememberSsl(this.getAddress().isSsl());
            if (this.settings.getHotBackupConfig().on()) {
                this.reconnectStrategy.configure(this.getAddress(), this.settings.getHotBackupConfig());
            }

            AppLog.info("Connect with forced SSL to " + this.getAddress().describe());
            this.startLogin(this.loginInfo);
            return;
        }

        AppLog.error("Cannot use SSL connection");
    }

    /**
     * applySslPort receives the connection's own address, so the port is moved to the pair partner
     * that matches the SSL flag already set on this connection.
     */
    private void connectTo(String host, int port) {
        this.setHost(host);
        this.setPort(port);
        this.applySslPort(this.getAddress());
    }

    /**
     * Reached through completeAuthenticationFor. Outside headless mode, when a download source
     * exists and its status is not up to date, the download runs first and the application launch
     * is left to that process; otherwise the launch starts here.
     */
    private synchronized void onAuthenticated() {
        this.competitionDialogShown = false;
        if (!this.isConnected()) {
            AppLog.warn("Can't complete login, not connected");
        } else {
            this.authenticator.stop();
            this.authenticated = true;
            AppLog.info("Authentication complete");
            DownloadStatus status = DownloadManager.getStatus();
            if (!ServerRuntime.getInstance().isHeadless() && DownloadManager.getSource() != null && status != null && !status.isUpToDate()) {
                this.startDownloadProcess();
                return;
            }

            this.startFixLogon();
        }
    }

    private void startDownloadProcess() {
        (new DownloadStarter(this)).start(DownloadManager.getSource());
    }

    /**
     * Before any launch attempt, or while one is in progress, the process exits with status 0.
     * After one has been requested, only the pending reconnect is cancelled and the connection is
     * closed by design. The login-active flag is cleared only when disconnect returns null.
     */
    public synchronized void exitApplication() {
        if (!this.logonFixInProgress && logonFixRequested) {
            if (this.reconnectTimer != null) {
                this.reconnectTimer.interrupt();
                this.reconnectTimer = null;
            }

            if (this.disconnect(DisconnectReason.DISCONNECT_BY_DESIGN) != null) {
                return;
            }

            this.settings.setLoginActive(false);
            return;
        }

        AppLog.info("Application start aborted by user");
        System.exit(0);
    }

    /**
     * Both launch flags are set before the connection check, so a failed attempt still counts as
     * requested. Missing files end the process with status 1 after listing them. The launcher is
     * located once and reused. The state goes back to PRELOGON before launching, and when launch
     * returns false the method stops there: counters, session start and ping are then left
     * untouched.
     */
    private synchronized void startFixLogon() {
        this.logonFixInProgress = true;
        logonFixRequested = true;
        if (!this.isConnected()) {
            AppLog.warn("Can't start fixLogon, not connected");
            return;
        }

        DownloadStatus status = DownloadManager.getStatus();
        if (status != null && !status.hasAllFiles()) {
            AppLog.warn("Cannot start application, obtator is indicating not all needed files are available");
            status.printMissingFiles(System.out);
            this.settings.setExitPending(true);
            System.exit(1);
        }

        if (this.appLauncher == null) {
            try {
                Workspace2 workspace = AppLocator.find();
                if (workspace == null) {
                    JOptionPane.showMessageDialog(null, "Unable to locate application files.");
                    System.exit(1);
                }

                this.appLauncher = workspace.createLauncher();
            } catch (Exception e) {
                Dialogs.showError(null, "Unable to launch application\n" + e.toString());
                System.exit(0);
            }
        }

        this.setLogonState(LogonState.PRELOGON);
        if (!this.appLauncher.launch(this, this.loginInfo)) {
            return;
        }

        // Only after a successful launch are the counters and status cleared and pinging started
        // at the interval fixed in the constructor.
        this.resetCounters();
        this.statusMessage = null;
        this.sessionStart = 0L;
        this.onLogonComplete();
        this.startPing(this.pingInterval, "CCPPing");
    }

    /**
     * Needs hot backup, since it uses reconnectStrategy directly. The strategy moves on from the
     * current address to its next peer, and the host and port follow it. The returned delay is for
     * the caller to wait before connecting; this method does not reconnect.
     */
    public synchronized int switchToNextBackup() {
        if (this.isConnected()) {
            this.closeConnection(new DisconnectEvent(this.getAddress(), DisconnectReason.DISCONNECT_BY_DESIGN, "Switch to next hot backup peer"));
        }

        int delay = this.reconnectStrategy.switchToNextPeer(this.getAddress());
        ServerAddress address = this.reconnectStrategy.getCurrentAddress();
        this.connectTo(address.getHost(), address.getPort());
        return delay;
    }

    /**
     * When not connected, no event is raised: the validation listener hears of an aborted attempt
     * and the login is marked inactive. Otherwise the message is stored, the session is cleared
     * and the connection is closed as an authorization failure. The event text is empty when
     * message is the very same string object as the "SUPPRESS_MESSAGE_BOX" marker.
     */
    public final synchronized void disconnectWithMessage(String message) {
        if (!this.isConnected()) {
            if (this.validationListener != null) {
                this.validationListener.onNetworkConnectionAborted();
            }

            this.settings.setLoginActive(false);
            return;
        }

        this.settings.setErrorMessage(message);
        this.clearSession();
        this.closeConnection(new DisconnectEvent(this.getAddress(), DisconnectReason.DISCONNECT_AUTHORIZATION_FAILED, message != "SUPPRESS_MESSAGE_BOX" ? message : ""));
    }

    /**
     * After authentication with silent reconnect enabled, the listener is not told the network is
     * unreachable.
     */
    public void onNetworkConnectionDeemUnreachable() {
        if (this.authenticated && this.settings.isReconnectSilent()) {
            return;
        }

        ConnectionValidationListener listener = this.validationListener;
        if (listener == null) {
            return;
        }

        listener.onNetworkConnectionDeemUnreachable();
    }

    /**
     * The connection is closed as an authorization failure before the settings are told of the
     * lockout.
     */
    public synchronized void onLockout() {
        this.disconnect(DisconnectReason.DISCONNECT_AUTHORIZATION_FAILED);
        this.settings.onLockout();
    }

    /**
     * For example, NO_PING_RESPONSE always allows a reconnect, DISCONNECT_BY_DESIGN never does,
     * and DISCONNECT_AUTHORIZATION_FAILED does only when this.authenticated is true.
     */
    private boolean shouldReconnect(DisconnectReason reason) {
        if (reason == DisconnectReason.DISCONNECT_ON_BROKEN_SOCKET
                || reason == DisconnectReason.NO_AUTH_RESPONSE
                || reason == DisconnectReason.NO_PING_RESPONSE
                || reason == DisconnectReason.DISCONNECT_ON_SITE_DOWN
                || reason == DisconnectReason.DISCONNECT_ON_SITE_NOT_READY) {
            return true;
        }

        // a failed authorization is only retried once the session had been authenticated
        if (reason != DisconnectReason.DISCONNECT_AUTHORIZATION_FAILED) {
            return false;
        }

        return this.authenticated;
    }

    /**
     * networkFailure and the active window are captured before the base class handles the event,
     * so they reflect the state at the moment of disconnect. A reconnect is scheduled only when
     * the reason allows it and auto-reconnect is on. reconnectSeconds stays 0 when no reconnect is
     * scheduled, and the notifier receives that value.
     */
    @Override
    public synchronized void onDisconnected(DisconnectEvent event) {
        this.authenticator.stop();
        boolean networkFailure = this.getActiveHandler() instanceof AuthDispatcher && ((AuthDispatcher) this.getActiveHandler()).hasNetworkFailure();
        super.onDisconnected(event);
        Window window = DialogHelper.getActiveWindow();
        int reconnectSeconds = 0;
        if (this.shouldReconnect(event.getReason()) && this.isAutoReconnect()) {
            // A broken socket after the user cancelled, before authentication, sets the
            // suppression marker as the error message and schedules no reconnect.
            if (!this.authenticated && this.logonHandler.isCancelled() && event.getReason() == DisconnectReason.DISCONNECT_ON_BROKEN_SOCKET) {
                this.settings.setErrorMessage("SUPPRESS_MESSAGE_BOX");
            } else {
                if (this.settings.isInteractive() && WelcomePanel.getCurrent() == null) {
                    WelcomePanel.open(this.getLoginInfo().getUserName());
                }

                int delay;
                // Under hot backup, a broken socket while in mobile RW mode, or after a
                // competition dialog, waits a fixed 500 ms. A site-down or auth-timeout reason
                // moves to the next peer with that peer's delay. Any other reason retries the
                // current address with the strategy's retry delay.
                if (this.settings.getHotBackupConfig().on()) {
                    if (event != null && event.getReason() == DisconnectReason.DISCONNECT_ON_BROKEN_SOCKET && this.settings.isMobileRwMode()) {
                        delay = RECONNECT_DELAY;
                        AppLog.info("Expected reconnect due RW mode activation on mobile device");
                    } else if (event != null && event.getReason() == DisconnectReason.DISCONNECT_ON_BROKEN_SOCKET && this.competitionDialogShown) {
                        delay = RECONNECT_DELAY;
                        AppLog.info("Expected reconnect due competition dialog shown more than 30sec. Skipping HB logic");
                    } else if (event == null) {
                        delay = this.reconnectStrategy.getRetryDelay(this.getAddress());
                    } else if (event.getReason() == DisconnectReason.DISCONNECT_ON_SITE_DOWN || event.getReason() == DisconnectReason.NO_AUTH_RESPONSE) {
                        delay = this.reconnectStrategy.switchToNextPeer(this.getAddress());
                    } else {
                        delay = this.reconnectStrategy.getRetryDelay(this.getAddress());
                    }

                    this.competitionDialogShown = false;
                } else {
                    // Without hot backup, the base class backoff is advanced first, so each
                    // successive failure reads the next backoff delay.
                    this.advanceBackoff();
                    delay = this.getBackoffDelay();
                }

                // An auth timeout reports a network error when the dispatcher saw a network
                // failure and a server error otherwise. Other reasons map to a server error,
                // except NO_PING_RESPONSE, which maps to a network error. Each message is
                // formatted with the attempt count.
                if (event != null && event.getReason() == DisconnectReason.NO_AUTH_RESPONSE) {
                    AppLog.warn("Authentication timeout");
                    String message = (networkFailure ? NETWORK_ERROR_TAG : SERVER_ERROR_TAG).format(String.valueOf(this.settings.getAttemptCount()));
                    if (this.settings.isInteractive()) {
                        WelcomePanel.showMessage(message, "wait", "reconnect");
                    }
                } else {
                    DisconnectReason reason = event.getReason();
                    TextTag tag;
                    if (reason == DisconnectReason.DISCONNECT_ON_BROKEN_SOCKET
                            || reason == DisconnectReason.DISCONNECT_AUTHORIZATION_FAILED
                            || reason == DisconnectReason.DISCONNECT_ON_SITE_DOWN
                            || reason == DisconnectReason.DISCONNECT_ON_SITE_NOT_READY) {
                        tag = SERVER_ERROR_TAG;
                    } else if (reason == DisconnectReason.NO_PING_RESPONSE) {
                        tag = NETWORK_ERROR_TAG;
                    } else {
                        AppLog.severe("Unexpected disconnect reason with reconnect:" + event);
                        tag = SERVER_ERROR_TAG;
                    }

                    if (this.settings.isInteractive()) {
                        WelcomePanel.showMessage(tag.format(String.valueOf(this.settings.getAttemptCount())), "wait", "reconnect");
                    }
                }

                // Seconds are rounded up for display: a 500 ms delay shows as 1 second.
                reconnectSeconds = (int) Math.ceil((double) delay / 1000.0D);
                this.reconnectTimer = DelayedTaskThread.schedule("Reconnect", delay, new ReconnectTask(this));
            }
        } else if (this.settings.getHotBackupConfig().on()) {
            if (!this.isDesignDisconnectAllowed(event) && event.getReason() != DisconnectReason.DISCONNECT_ON_REDIRECTION) {
                this.reconnectStrategy.onFinalDisconnect();
            } else if (this.isDesignDisconnectAllowed(event) && event.getReason() == DisconnectReason.DISCONNECT_BY_DESIGN) {
                this.competitionDialogShown = true;
            }
        }

        // Outside headless mode the notifier runs later through DebugFlags.runLater; in headless
        // mode it runs at once on this thread.
        Runnable notifier = new DisconnectNotifier(this, reconnectSeconds, window);
        if (!ServerRuntime.getInstance().isHeadless()) {
            DebugFlags.runLater(notifier);
            return;
        }

        notifier.run();
    }

    /**
     * The status text is set after the disconnect has been requested.
     */
    public void onSiteDown() {
        this.disconnect(DisconnectReason.DISCONNECT_ON_SITE_DOWN);
        this.setStatusMessage("SITE DOWN");
    }

    public void onSiteNotReady() {
        this.disconnect(DisconnectReason.DISCONNECT_ON_SITE_NOT_READY);
        this.setStatusMessage("SITE NOT READY");
    }

    @Override
    public void handleDisconnect(DisconnectEvent event) {
        this.settings.onDisconnect(event);
    }

    @Override
    public long getAccumulatedDelay() {
        return this.accumulatedDelay;
    }

    public void addDelay(int delay) {
        this.accumulatedDelay += (long) delay;
    }

    /**
     * Does nothing unless a strategy exists and hot backup is on.
     */
    public void triggerHeartbeat() {
        if (this.reconnectStrategy == null) {
            return;
        }

        if (!this.settings.getHotBackupConfig().on()) {
            return;
        }

        this.reconnectStrategy.onHeartbeat();
    }

    /**
     * Under the same guard as triggerHeartbeat, moves host and port to the given address, adjusts
     * the port to the SSL flag and makes it the strategy's starting point. No connection is opened
     * here.
     */
    public void forceNextConnection(ServerAddress address) {
        if (this.reconnectStrategy == null) {
            return;
        }

        if (!this.settings.getHotBackupConfig().on()) {
            return;
        }

        this.connectTo(address.getHost(), address.getPort());
        this.reconnectStrategy.configure(this.getAddress(), this.settings.getHotBackupConfig());
        AppLog.info("Forced Next connection to " + this.getAddress().describe());
    }

    @Override
    public void onSessionEnd() {
        if (this.appLauncher != null) {
            this.appLauncher.stop();
        }

    }

    /**
     * Uses the broken-socket reason, so shouldReconnect lets it take the reconnect path.
     */
    public synchronized void simulateDisconnect() {
        AppLog.warn("Simulating disconnect");
        this.closeConnection(new DisconnectEvent(this.getAddress(), DisconnectReason.DISCONNECT_ON_BROKEN_SOCKET, "hotkey"));
    }

    /**
     * Outside debug mode the interval is always 1000; in debug mode it is read from the
     * communication/ping setting, which also defaults to 1000.
     */
    public static int computePingInterval() {
        return AppLog.isDebug() ? SettingsStore.getInt("communication", "ping", 1000) : 1000;
    }

    /**
     * Only a by-design disconnect during an active competition qualifies; every other reason gives
     * false.
     */
    private boolean isDesignDisconnectAllowed(DisconnectEvent event) {
        if (event.getReason() == DisconnectReason.DISCONNECT_BY_DESIGN) {
            return this.settings.isCompetitionActive();
        } else {
            return false;
        }
    }

    /**
     * Copies the SSL flag from the login context's address, then moves the port to the matching
     * pair partner.
     */
    private void applyLoginParams(LoginContext context) {
        ServerAddress address = context.getServerAddress();
        this.setSsl(address.isSsl());
        this.applySslPort(address);
    }

    // switches the current port to the partner of its pair when the SSL flag of the target differs
    private void applySslPort(ServerAddress address) {
        // Example: port 4000 is plain, so with a target that wants SSL, findPortPair(4000, false)
        // finds the first pair and the port becomes 4001. A port outside the table is treated as
        // plain, so the lookup fails and the port is kept with a warning.
        int port = this.getAddress().getPort();
        boolean currentSsl = isSslPort(port);
        boolean targetSsl = address.isSsl();
        if (currentSsl != targetSsl) {
            PortPair pair = findPortPair(port, currentSsl);
            if (pair == null) {
                AppLog.warn("Failed to locate SSL port pair! Port:" + port + " SSL:" + currentSsl);
                return;
            }

            this.setPort(currentSsl ? pair.getPlainPort() : pair.getSslPort());
        }

    }

    /**
     * The ssl flag decides which side of each pair is compared: findPortPair(4041, true) returns
     * the 4040/4041 pair, while findPortPair(4041, false) returns null.
     */
    public static PortPair findPortPair(int port, boolean ssl) {
        PortPair[] pairs = PORT_PAIRS;
        int count = pairs.length;

        for (int index = 0; index < count; ++index) {
            PortPair pair = pairs[index];
            if (ssl) {
                if (pair.getSslPort() == port) {
                    return pair;
                }
            } else if (pair.getPlainPort() == port) {
                return pair;
            }
        }

        return null;
    }

    /**
     * Only the SSL side counts: 4081 gives true, while 4080 or any port outside the table gives
     * false.
     */
    public static boolean isSslPort(int port) {
        PortPair[] pairs = PORT_PAIRS;
        int count = pairs.length;

        for (int index = 0; index < count; ++index) {
            PortPair pair = pairs[index];
            if (pair.getSslPort() == port) {
                return true;
            }
        }

        return false;
    }

    // returns a non-SSL copy of the given settings when its port is a known SSL port
    public static ServerAddress toSslSettings(ServerAddress address) {
        PortPair[] pairs = PORT_PAIRS;
        int count = pairs.length;

        for (int index = 0; index < count; ++index) {
            PortPair pair = pairs[index];
            if (pair.getSslPort() == address.getPort()) {
                ServerAddress copy = address.copy();
                copy.setPort(pair.getPlainPort());
                copy.setSsl(false);
                return copy;
            }
        }

        return address;
    }

    /**
     * Package-level accessors give helper classes in this package access to private state and
     * steps without widening their visibility.
     */
    static LoginSessionState settingsOf(ClientConnection connection) {
        return connection.settings;
    }

    static void startFixLogonFor(ClientConnection connection) {
        connection.startFixLogon();
    }

    static LogonHandler logonHandlerOf(ClientConnection connection) {
        return connection.logonHandler;
    }

    static LoginInfo loginInfoOf(ClientConnection connection) {
        return connection.loginInfo;
    }

    static void completeAuthenticationFor(ClientConnection connection) {
        connection.onAuthenticated();
    }

    static boolean isLoginActiveFor(ClientConnection connection) {
        return connection.isLoginActive();
    }
}
