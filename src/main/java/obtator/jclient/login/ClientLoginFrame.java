package obtator.jclient.login;

import java.awt.BorderLayout;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import obtator.feature.welcome.WelcomePanel;
import obtator.ji18n.Messages;
import obtator.jclient.LoginFields;
import obtator.jclient.LoginFrame;
import obtator.jconnection.ClientConnection;
import obtator.jconnection.ConnectionSettings;
import obtator.jconnection.LoginSessionState;
import obtator.jconnection.ServerAddress;
import obtator.trader.common.url.ServerEntry;
import obtator.trader.common.url.ServerRegistry;
import obtator.trader.order.entry.EntryField;
import obtator.veldaren.plaf.PaletteUpdater;

/**
 * The client's login window: user name and password; with "Show all fields" also the region,
 * settings folder, colour palette, time zone, language, SSL, proxy and private WAN server.
 * Login connects to the chosen server through a {@link ClientConnection}.
 */
public class ClientLoginFrame extends LoginFrame {
	private final LoginConfig config = new LoginConfig();
	private final LoginFields fields = new LoginFields();
	private final JLabel usernameLabel = new JLabel("", SwingConstants.RIGHT);
	private final JLabel passwordLabel = new JLabel("", SwingConstants.RIGHT);
	private ClientConnection connection;

	public ClientLoginFrame(LoginCredentials savedCredentials) {
		super(Messages.get("Login"), savedCredentials);
		setPaletteUpdater(new PaletteUpdater());
	}

	@Override
	protected LoginConfig getLoginConfig() {
		return this.config;
	}

	@Override
	protected LoginFields getLoginFields() {
		return this.fields;
	}

	/** The form is laid out anew with each text change, so that it fits the new texts. */
	@Override
	protected void applyLocalizedText() {
		super.applyLocalizedText();
		this.usernameLabel.setText(Messages.get("User_Name"));
		this.passwordLabel.setText(Messages.get("Password"));
		getCancelButton().setText(Messages.get("Cancel"));
		layoutContent();
	}

	/** The rows of the form; the full set once all fields are shown. */
	private void layoutContent() {
		getContentPane().removeAll();
		JPanel main = new JPanel();
		main.setLayout(new BoxLayout(main, BoxLayout.Y_AXIS));
		EntryField form = getUsernameField();
		form.removeAll();
		resetRowSpacing();
		form.addRow(this.usernameLabel, getUsernameInput(), new JLabel());
		form.addRow(this.passwordLabel, getPasswordInput(), new JLabel());
		if (isShowAllFields()) {
			form.addRow(getRegionLabel(), getRegionCombo(), new JLabel());
			form.addRow(getSettingDirLabel(), getSettingsDirField(), getBrowseButton());
			form.addRow(getColorPaletteLabel(), getColorPaletteCombo(), new JLabel());
			form.addRow(getLocalTimeLabel(), getTimeZoneLabel(), getTimeZoneButton());
		}
		addLanguageSelector();
		if (isShowAllFields()) {
			addCheckRow(getSslCheckBox(), getSslLabel());
		}
		main.add(form);
		if (isShowAllFields()) {
			addProxyPanel(main);
			addPrivateWanPanel(main);
		}
		main.add(getMessagePanel());
		addFooter(main);
		getContentPane().add(main, BorderLayout.CENTER);
		styleAllButtons();
	}

	@Override
	protected void onShowAllFields() {
		super.onShowAllFields();
		applyLocalizedText();
		pack();
	}

	@Override
	protected void onInitialized() {
		setLocationRelativeTo(null);
	}

	@Override
	protected void onLogin() {
		if (showLoginWaitIfNeeded()) {
			return;
		}
		enableControls(false);
		saveProxySettings();
		initSettingsDir();
		connectSelectedServer();
	}

	/** Logs in at the designated server over private WAN, else at the selected region's server. */
	@Override
	protected void connect(boolean privateWan, ConnectionSettings loginServer) {
		ServerEntry region = ServerRegistry.getInstance().getSelectedRegion();
		ServerAddress target = privateWan ? loginServer.copy() : new ServerAddress(region.getHost(), region.getPort());
		target.setSsl(getSslCheckBox().isSelected());
		this.connection = new ClientConnection(new LoginSessionState(new ScopedLoginContext(target), this, true));
		this.connection.setLogonListener(new LogonDone(this));
		this.connection.startLogin(new LoginInfo(this.fields.getUsername(), this.fields.getPassword()));
	}

	@Override
	protected void onUseSsl() {
		getLoginConfig().getConnection().setSsl(getSslCheckBox().isSelected());
	}

	@Override
	protected void onCancel() {
		if (this.connection != null) {
			this.connection.stopLoginThread(true);
		}
		dispose();
		if (!isEmbedded()) {
			System.exit(0);
		}
	}

	@Override
	protected void onWindowClosing() {
		onCancel();
	}

	/** A login that ended without success counts as a failure; the window takes input again. */
	@Override
	public void setLoginActive(final boolean active) {
		if (active) {
			return;
		}
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				recordLoginFailure();
				enableControls(true);
			}
		});
	}

	/** The logon went through: the failures are forgotten and the login windows close. */
	private static final class LogonDone implements Runnable {
		private final ClientLoginFrame frame;

		LogonDone(ClientLoginFrame frame) {
			this.frame = frame;
		}

		@Override
		public void run() {
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					LogonDone.this.frame.clearLoginFailures();
					WelcomePanel panel = WelcomePanel.getCurrent();
					if (panel != null) {
						panel.close();
					}
					LogonDone.this.frame.dispose();
				}
			});
		}
	}
}
