/*
 * Abstract Swing login window that collects credentials and connection settings, then leaves the
 * actual login and connection to a subclass through the abstract hooks. start() fixes the call
 * order: it applies login defaults, then setupComponents reads stored settings (settings
 * directory, proxy, region, SSL, private WAN, palette) and wires the listeners, then text is
 * localized and the frame is packed. After that onInitialized runs, saved credentials are loaded,
 * the Login button is clicked when auto-login is set, and the frame is shown. The busy flag, set
 * through enableControls, gates the Login button and the one-second refresh timer, and the buttons
 * list lets styleAllButtons give tracked buttons one common width. A failure file under the login
 * config records failed logins, and computeLoginWait turns it into a wait of up to five minutes
 * before the next attempt.
 */
package obtator.jclient;

import feature.configure.language.SupportedLocale;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JToggleButton;
import javax.swing.ListCellRenderer;
import javax.swing.RootPaneContainer;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.SwingConstants;
import javax.swing.JFileChooser;

import jutils.ArString;
import obtator.feature.configure.language.LanguageManager;
import obtator.feature.configure.language.LocaleDialog;
import obtator.ji18n.Localization;
import obtator.ji18n.Messages;
import obtator.jclient.login.LoginConfig;
import obtator.jclient.login.LoginCredentials;
import obtator.jclient.login.LoginDefaults;
import obtator.jclient.login.LoginHeader;
import obtator.jclient.login.PrivateServer;
import obtator.jclient.login.ServerList;
import obtator.jclient.login.SettingsDir;
import obtator.jconnection.ConnectionSettings;
import obtator.belvalio.ProxyInfo;
import obtator.belvalio.SettingsLocation;
import obtator.belvalio.UserSettings;
import obtator.veldaren.ButtonStyler;
import obtator.veldaren.ConfigurablePanel;
import obtator.veldaren.FileChooser;
import obtator.veldaren.IconLabel;
import obtator.veldaren.html.HtmlPaneFactory;
import obtator.veldaren.plaf.PaletteRefresher;
import obtator.veldaren.plaf.PaletteUpdater;
import obtator.veldaren.plaf.PlafStyles;
import obtator.veldaren.plaf.SectionTitleBorder;
import obtator.jutils.AppLog;
import obtator.jutils.DebugFlags;
import obtator.jutils.Dialogs;
import obtator.jutils.PathUtils;
import obtator.jutils.TimeFormat;
import obtator.jutils.TimeZoneUtils;
import obtator.jutils.inputmethod.InputMethodComponents;
import obtator.jutils.inputmethod.InputMethodSupport;
import obtator.jutils.thread.DelayedTimer;
import obtator.trader.common.ButtonSizer;
import trader.common.Icons;
import obtator.trader.common.ComponentUtils;
import obtator.trader.common.FrameHelper;
import obtator.trader.common.document.PortDocument;
import obtator.trader.common.url.ServerEntry;
import obtator.trader.common.url.ServerRegistry;
import obtator.trader.order.entry.EntryField;

/**
 * Base implementation of the login frame.
 */
public abstract class LoginFrame extends JFrame implements ConfigurablePanel, LoginView {
	protected static final int SPACING_LARGE = 15;
	protected static final int SPACING_MEDIUM = 15;
	protected static final int SPACING_SMALL = 3;
	protected static final int SPACING_STRIP = 6;

	protected static final String INDENT = "    ";
	/**
	 * Only used as the global tooltip dismiss delay in the constructor: 300000 ms keeps a tooltip
	 * up for five minutes.
	 */
	private static final int LOGIN_WAIT_MILLIS = 300000;

	/**
	 * Shared default connection, built from the host and port of ServerEntry.DEFAULT.
	 */
	protected static final ConnectionSettings DEFAULT_CONNECTION = new ConnectionSettings(ServerEntry.DEFAULT.getHost(),
			ServerEntry.DEFAULT.getPort());

	/**
	 * Layout group shared by every EntryField made through createEntryField, so their rows line
	 * up; the constructor sets its row gap, column gap and uniform width.
	 */
	private final EntryLayout entryGroup = new EntryLayout(3);

	private final JLabel regionLabel = new JLabel();
	private final JComboBox regionCombo = new JComboBox();

	private final JCheckBox sslCheckBox = new JCheckBox();

	private final JLabel settingDirLabel = new JLabel();
	private final JTextField settingDirField = new JTextField(15);
	private final JComboBox settingDirCombo = new JComboBox();
	private final JButton browseButton = new JButton();

	private final JLabel hostLabel = new JLabel();
	private final JLabel portLabel = new JLabel();
	private final JTextField proxyHostField = new JTextField();
	/**
	 * The install result is cast back to PortDocument because proxy-port code below calls its
	 * getValue and setValue.
	 */
	private final PortDocument proxyPortField = (PortDocument)InputMethodSupport.INSTANCE.install(PortDocument.create(5, false));

	private final JCheckBox noInternetCheckBox = new JCheckBox();
	private final JLabel designatedServerLabel = new JLabel();
	/**
	 * Holds ServerList.SERVERS in list order; loadServerSelection picks the entry that matches the
	 * stored connection.
	 */
	private final JComboBox serverCombo = new JComboBox(ServerList.SERVERS.toArray());
	private final JCheckBox privateWanCheckBox = new JCheckBox();
	/**
	 * Assigned in the constructor because it needs the font derived there from the label font.
	 */
	private final JTextPane showAllFieldsPane;

	private final JButton loginButton = new JButton();
	private final JButton cancelButton = new JButton();
	private final JButton lookupButton = new JButton();

	private final SectionTitleBorder proxySettingsTitle = new SectionTitleBorder("", PlafStyles.SECTION_TITLE);
	private final SectionTitleBorder privateWanTitle = new SectionTitleBorder("", PlafStyles.SECTION_TITLE);

	private final JComponent footerPanel = ComponentUtils.createFooter();

	/**
	 * Must stay declared after entryGroup, because field initializers run in textual order and
	 * createEntryField registers with entryGroup.
	 */
	private final EntryField usernameField = createEntryField();
	/**
	 * Despite its name, this EntryField holds the proxy host, port and no-internet rows built by
	 * addProxyPanel.
	 */
	private final EntryField passwordField = createEntryField();

	/**
	 * Hidden until onMissingCredentials shows it with the bold red error label.
	 */
	private final JPanel messagePanel = new JPanel(new BorderLayout());
	private final JLabel errorLabel = new JLabel();

	private final JLabel noInternetLabel = new IconLabel(Icons.INFO.get());
	private final JLabel sslLabel = new IconLabel(Icons.INFO.get());

	private final JButton languageButton = new JButton();
	private final JComboBox colorPaletteCombo = new JComboBox(new String[] {"classic", "dark", "light"});

	private final JLabel languageLabel = new JLabel();
	private final JLabel colorPaletteLabel = new JLabel();
	private final JLabel localTimeLabel = new JLabel();
	private final JLabel timeZoneLabel = new JLabel();
	private final JButton timeZoneButton = new JButton();

	private final JPanel currentLocalePanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));

	private final ButtonStyler buttonStyler = new ButtonStyler();

	/**
	 * Filled by trackButton without duplicates; styleAllButtons resizes every entry to the widest
	 * preferred width.
	 */
	private final List<AbstractButton> buttons = new ArrayList();

	private final FrameHelper helper;

	private final AdvancedPanel advancedPanel = new AdvancedPanel();

	private final LoginCredentials savedCredentials;

	/**
	 * Name of the selected palette, kept in step with colorPaletteCombo by loadColorPalette and
	 * onColorPaletteChanged.
	 */
	private String colorPalette;
	private PaletteUpdater paletteUpdater;
	/**
	 * Set once a palette has been applied, so onShowAllFields knows it must refresh the palette on
	 * the rebuilt content.
	 */
	private boolean paletteChanged;

	/**
	 * Runs RefreshTask on a one-second delay; only updateRefreshTimer starts or stops it.
	 */
	private final DelayedTimer refreshTimer = DelayedTimer.create(1000, new RefreshTask(this));

	private final AdvancedToggle advancedToggle = new AdvancedToggle(new ToggleAction(this));

	private boolean showAllFields;
	private boolean spacingApplied;
	/**
	 * Set by loadCredentials when a saved password was put into the password input.
	 */
	private boolean passwordPrefilled;

	private boolean hasStoredProxy;

	/**
	 * Cursor saved when controls are disabled, so enabling them restores it rather than a default
	 * cursor.
	 */
	private Cursor previousCursor = Cursor.getDefaultCursor();

	private boolean embedded;

	/**
	 * Volatile because the flag may be read off the event thread; true while controls are disabled
	 * by enableControls(false).
	 */
	protected volatile boolean busy;

	private final ActionListener htmlListener = new TextListener(this);

	private final ActionListener loginListener = new LoginAction(this);

	private final ActionListener regionListener = new RegionAction(this);
	private final ActionListener languageListener = new LanguageAction(this);

	private final KeyListener keyListener = new KeyHandler(this);

	private final JLabel serverInfoLabel = new ServerInfoLabel(this);

	/**
	 * Null until resetLoginBlocker first runs; updateLoginButton treats null as no blocking.
	 */
	private LoginBlocker loginBlocker;

	private LoginFailureState loginFailureState = new LoginFailureState(null);

	protected abstract LoginConfig getLoginConfig();

	protected abstract LoginFields getLoginFields();

	/**
	 * Called by connectSelectedServer with the private WAN check box state and the server chosen
	 * in serverCombo.
	 */
	protected abstract void connect(boolean useProxy, ConnectionSettings loginServer);

	protected abstract void onUseSsl();

	protected abstract void onInitialized();

	protected abstract void onLogin();

	protected abstract void onCancel();

	@Override
	public FrameHelper getHelper() {
		return this.helper;
	}

	protected JButton getBrowseButton() {
		return this.browseButton;
	}

	protected JButton getCancelButton() {
		return this.cancelButton;
	}

	protected JButton getLoginButton() {
		return this.loginButton;
	}

	protected JLabel getRegionLabel() {
		return this.regionLabel;
	}

	protected JLabel getSettingDirLabel() {
		return this.settingDirLabel;
	}

	protected JLabel getDesignatedServerLabel() {
		return this.designatedServerLabel;
	}

	protected JLabel getLocalTimeLabel() {
		return this.localTimeLabel;
	}

	protected JLabel getTimeZoneLabel() {
		return this.timeZoneLabel;
	}

	protected JButton getTimeZoneButton() {
		return this.timeZoneButton;
	}

	protected JCheckBox getNoInternetCheckBox() {
		return this.noInternetCheckBox;
	}

	protected JCheckBox getSslCheckBox() {
		return this.sslCheckBox;
	}

	/**
	 * Returns the combo when the config lists several settings directories, else the read-only
	 * text field; the choice must match how populateSettingsDirs filled them.
	 */
	protected JComponent getSettingsDirField() {
		if (!ApplicationFrame.bypass && this.getLoginConfig().hasMultipleSettingsDirs()) {
			return this.settingDirCombo;
		}

		return this.settingDirField;
	}

	protected JComboBox getRegionCombo() {
		return this.regionCombo;
	}

	protected ButtonStyler getButtonStyler() {
		return this.buttonStyler;
	}

	protected boolean isShowAllFields() {
		return this.showAllFields;
	}

	protected ActionListener getLoginListener() {
		return this.loginListener;
	}

	protected JComponent getFooterPanel() {
		return this.footerPanel;
	}

	protected EntryField getUsernameField() {
		return this.usernameField;
	}

	protected JComponent getMessagePanel() {
		return this.messagePanel;
	}

	protected JLabel getSslLabel() {
		return this.sslLabel;
	}

	protected JLabel getColorPaletteLabel() {
		return this.colorPaletteLabel;
	}

	protected JComboBox getColorPaletteCombo() {
		return this.colorPaletteCombo;
	}

	protected boolean isPasswordPrefilled() {
		return this.passwordPrefilled;
	}

	protected boolean hasStoredProxy() {
		return this.hasStoredProxy;
	}

	protected KeyListener getKeyListener() {
		return this.keyListener;
	}

	/**
	 * Comes from the subclass's LoginFields, not from the usernameField EntryField, which is only
	 * a row container.
	 */
	protected JTextField getUsernameInput() {
		return this.getLoginFields().getUsernameField();
	}

	protected JPasswordField getPasswordInput() {
		return this.getLoginFields().getPasswordField();
	}

	protected LoginCredentials getSavedCredentials() {
		return this.savedCredentials;
	}

	protected JToggleButton getAdvancedToggle() {
		return this.advancedToggle;
	}

	@Override
	public boolean isEmbedded() {
		return this.embedded;
	}

	@Override
	public String getColorPalette() {
		return this.colorPalette;
	}

	@Override
	public void setColorPalette(String colorPalette) {
		this.colorPalette = colorPalette;
	}

	protected void setShowAllFields(boolean showAllFields) {
		this.showAllFields = showAllFields;
	}

	/**
	 * Builds only the fixed parts: fonts, the error panel and the frame helper; the rows and
	 * listeners are added later by start().
	 */
	public LoginFrame(String title, LoginCredentials savedCredentials) {
		super(title);
		boolean bypass = ApplicationFrame.bypass;
		this.savedCredentials = savedCredentials;
		Font baseFont = UIManager.getFont("Label.font");
		// The HTML link is one point smaller than the label font unless the localization asks for
		// full-size fonts.
		Font htmlFont = Localization.usesFullSizeFont() ? baseFont : baseFont.deriveFont(Font.PLAIN, baseFont.getSize() - 1);
		this.showAllFieldsPane = HtmlPaneFactory.getInstance().createPane("", htmlFont, this.htmlListener);
		this.entryGroup.setRowGap(6);
		this.entryGroup.setColumnGap(1, 5);
		this.entryGroup.setUniformWidth(true);
		this.errorLabel.setFont(baseFont.deriveFont(Font.BOLD));
		this.errorLabel.setForeground(Color.RED);
		this.errorLabel.setHorizontalAlignment(SwingConstants.CENTER);
		this.messagePanel.add(Box.createVerticalStrut(6), "North");
		this.messagePanel.add(this.errorLabel, "Center");
		this.messagePanel.setVisible(false);
		this.helper = new FrameHelper(this);
		// ToolTipManager is shared, so this delay applies to every tooltip in the application, not
		// just this frame.
		ToolTipManager.sharedInstance().setDismissDelay(LOGIN_WAIT_MILLIS);
		// Uses the cast to pick the RootPaneContainer overload of install.
		ComponentUtils.install((RootPaneContainer) this);
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		// Listens for look-and-feel changes on the root pane through UiChangeListener.
		this.getRootPane().addPropertyChangeListener("UI", new UiChangeListener(this));
		if (bypass) {
			// Each frame built with ApplicationFrame.bypass set flips DebugFlags.state once.
			DebugFlags.state = !DebugFlags.state;
		}

	}

	/**
	 * Re-evaluates the refresh timer after every show or hide, so it runs only while the frame is
	 * visible.
	 */
	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		this.updateRefreshTimer();
	}

	protected void resetRowSpacing() {
		// Clearing the flag makes the next addCheckRow add its 3-pixel top border again.
		this.spacingApplied = false;
	}

	/**
	 * Invalidates before pack so the new preferred sizes are measured when the frame is resized.
	 */
	private void revalidateLayout() {
		this.invalidate();
		this.pack();
	}

	/**
	 * The updater registers this frame; without one, onColorPaletteChanged stores the name but
	 * applies nothing.
	 */
	public void setPaletteUpdater(PaletteUpdater updater) {
		this.paletteUpdater = updater;
		updater.register(this);
	}

	/**
	 * Gives each field 15 pixels of side padding and registers it with the shared layout group so
	 * its columns align with the other field.
	 */
	protected EntryField createEntryField() {
		EntryField field = new EntryField(this.entryGroup);
		field.setBorder(BorderFactory.createEmptyBorder(0, 15, 0, 15));
		this.entryGroup.register(field);
		return field;
	}

	/**
	 * One-column grid whose border, a section title in this class, draws the heading above a
	 * section.
	 */
	protected JPanel createBorderedPanel(Border border) {
		JPanel panel = new JPanel(new GridLayout(0, 1));
		panel.setBorder(border);
		return panel;
	}

	/**
	 * Returns true only when a language row was added to the username field. When a language is
	 * already set, supported, and all fields are hidden, no selector is shown. The row holds the
	 * label, a panel of flag icons and the Select button, and clicking the flags or the button
	 * both call languageListener.
	 */
	protected boolean addLanguageSelector() {
		boolean bypass = ApplicationFrame.bypass;
		String language = LanguageManager.getLanguage();
		if (bypass) {
			return DebugFlags.isEmpty(language);
		}

		// A language that is already set and supported only gets a selector when all fields are shown
		if (!DebugFlags.isEmpty(language) && Localization.isSupported(language) && !this.isShowAllFields()) {
			return false;
		}

		SupportedLocale[] locales = LanguageManager.getSupportedLocales();
		// With no supported locales nothing is added, whatever the current language.
		if (locales.length > 0) {
			JPanel flagPanel = createFlagPanel(locales);
			this.getUsernameField().addRow(this.languageLabel, flagPanel, this.languageButton);
			ComponentUtils.addClickListener(flagPanel, this.languageListener);
			this.trackButton(this.languageButton);
			this.getButtonStyler().style(this.languageButton);
			return true;
		}

		return false;
	}

	/**
	 * Two passes, exact before loose: first the language plus country code, then the language
	 * alone. For Locale("pt", "BR"), "pt_BR" is tried against every code, then "pt". Returns null
	 * for a null locale or no match.
	 */
	private SupportedLocale findSupportedLocale(Locale locale) {
		boolean bypass = ApplicationFrame.bypass;
		if (locale != null) {
			SupportedLocale[] locales = LanguageManager.getSupportedLocales();
			String matchUS = locale.getLanguage() + "_" + locale.getCountry();

			for (SupportedLocale supportedLocale : locales) {
				if (bypass) {
					break;
				}

				if (matchUS.equals(supportedLocale.getCode())) {
					return supportedLocale;
				}
			}

			if (bypass) {
				return null;
			}

			for (SupportedLocale supportedLocale : locales) {
				if (locale.getLanguage().equals(supportedLocale.getCode())) {
					return supportedLocale;
				}
			}
		}

		return null;
	}

	/**
	 * Returns an empty label with no click listener when the current locale has no supported
	 * match; otherwise its flag, which opens the language action on click.
	 */
	private JLabel createCurrentLocaleLabel() {
		SupportedLocale locale = this.findSupportedLocale(LanguageManager.getLocale());
		JLabel localeFlag = new JLabel();
		if (!ApplicationFrame.bypass) {
			if (locale == null) {
				return localeFlag;
			}

			localeFlag = this.createLocaleFlag(locale);
		}

		ComponentUtils.addClickListener(localeFlag, this.htmlListener);
		return localeFlag;
	}

	/**
	 * Returns a label for the first flag name that has an icon, or null when none has one.
	 */
	private JLabel createLocaleFlag(SupportedLocale localeFlag) {
		boolean bypass = ApplicationFrame.bypass;
		JLabel label = null;
		ArString flags = localeFlag.getFlagNames();

		int i = 0;
		while (i < flags.size()) {
			Icon icon = LanguageManager.getFlagIcon(flags.get(i));
			if (bypass) {
				continue;
			}

			if (icon != null) {
				label = new JLabel(icon);
				break;
			}

			++i;
		}

		return label;
	}

	/**
	 * Builds one row of flag icons from all supported locales. Icons are looked up per flag name,
	 * names without an icon are skipped, and the set skips any flag already shown, so a flag
	 * shared by several locales appears once.
	 */
	private static JPanel createFlagPanel(SupportedLocale[] supportedLocales) {
		boolean bypass = ApplicationFrame.bypass;
		JPanel flagPanel = new JPanel();
		Set flags = new HashSet();

		for (int i = 0; i < supportedLocales.length; ++i) {
			SupportedLocale temp = supportedLocales[i];
			if (bypass) {
				return flagPanel;
			}

			if (temp.getFlagNames() != null && temp.getFlagNames().size() > 0) {
				flagPanel.setLayout(new GridLayout(1, 0));
				Iterator iterator = temp.getFlagNames().iterator();

				while (iterator.hasNext()) {
					String flag = (String) iterator.next();
					Icon icon = LanguageManager.getFlagIcon(flag);
					if (icon != null) {
						if (flags.contains(flag)) {
							continue;
						}

						flags.add(flag);
						flagPanel.add(new JLabel(icon));
						// Stops reading this locale's flags once eight distinct flags have been
						// added.
						if (flags.size() == 8) {
							break;
						}
					}
				}
			}
		}

		// The one-pixel empty border is set after the loop, so a panel with no flags still gets
		// it.
		flagPanel.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
		return flagPanel;
	}

	/**
	 * Does nothing when advanced settings are hidden, so in that mode the proxy rows never appear.
	 */
	protected void addProxyPanel(JPanel mainPanel) {
		if (!this.shouldShowAdvanced()) {
			return;
		}

		JPanel proxyOuterPanel = new JPanel(new BorderLayout());
		proxyOuterPanel.add(this.createBorderedPanel(this.proxySettingsTitle), "North");
		// Clears earlier rows so building the panel again does not add the proxy rows twice.
		this.passwordField.removeAll();
		this.passwordField.addRow(this.hostLabel, this.proxyHostField, this.lookupButton);
		this.passwordField.addRow(this.portLabel, this.proxyPortField, InputMethodComponents.createIndicator(true));
		JPanel noInternetPanel = this.createCheckRow(this.getNoInternetCheckBox(), this.noInternetLabel);
		noInternetPanel.add(Box.createHorizontalGlue());
		// Blank labels fill the first and last columns so the check box lines up with the input
		// column.
		this.passwordField.addRow(new JLabel(), noInternetPanel, new JLabel());
		proxyOuterPanel.add(this.passwordField, "Center");
		mainPanel.add(Box.createVerticalStrut(6));
		mainPanel.add(proxyOuterPanel);
		this.trackButton(this.lookupButton);
	}

	/**
	 * Builds the private WAN section: a titled header, the check box, then the designated server
	 * label, server combo and server info label on one line.
	 */
	protected void addPrivateWanPanel(JPanel mainPanel) {
		JPanel outerPanel = new JPanel(new BorderLayout());
		outerPanel.add(this.createBorderedPanel(this.privateWanTitle), "North");
		JPanel inPanel = new JPanel();
		inPanel.setLayout(new BoxLayout(inPanel, BoxLayout.PAGE_AXIS));
		inPanel.setBorder(BorderFactory.createEmptyBorder(0, 15, 0, 0));
		JPanel topPanel = new JPanel();
		topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.LINE_AXIS));
		topPanel.add(this.privateWanCheckBox);
		topPanel.add(Box.createHorizontalGlue());
		inPanel.add(Box.createVerticalStrut(6));
		inPanel.add(topPanel);
		JPanel hostPort = new JPanel();
		hostPort.setLayout(new BoxLayout(hostPort, BoxLayout.LINE_AXIS));
		hostPort.add(this.getDesignatedServerLabel());
		hostPort.add(Box.createHorizontalStrut(15));
		ComponentUtils.adjustComboWidth(this.serverCombo);
		hostPort.add(this.serverCombo);
		hostPort.add(Box.createHorizontalStrut(15));
		hostPort.add(this.serverInfoLabel);
		hostPort.add(Box.createHorizontalStrut(15));
		hostPort.add(Box.createHorizontalGlue());
		inPanel.add(Box.createVerticalStrut(6));
		inPanel.add(hostPort);
		inPanel.add(Box.createVerticalStrut(6));
		outerPanel.add(inPanel, "Center");
		mainPanel.add(Box.createVerticalStrut(6));
		mainPanel.add(outerPanel);
	}

	/**
	 * Stacks the header, the footer panel and the button row in one panel below the advanced
	 * panel; the advanced panel sits between glue so it stays centred.
	 */
	protected void addFooter(JPanel mainPanel) {
		JPanel footerPanel = ComponentUtils.wrap(this.createButtonRow(), "South");
		footerPanel.add(this.getFooterPanel(), "Center");
		footerPanel.add(LoginHeader.create(), "North");
		footerPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 5, 0));
		Box mainBox = new Box(0);
		mainBox.add(Box.createHorizontalGlue());
		mainBox.add(this.advancedPanel);
		mainBox.add(Box.createHorizontalGlue());
		JPanel mainBoxPanel = ComponentUtils.wrap(mainBox, "Center");
		mainBoxPanel.add(footerPanel, "South");
		mainPanel.add(mainBoxPanel);
	}

	/**
	 * Safe to call again after a language change: every text is reset from Messages, and the
	 * current-locale flag is rebuilt because the locale may have changed.
	 */
	protected void applyLocalizedText() {
		this.loginButton.setText(Messages.get("Login"));
		this.browseButton.setText(Messages.get("Browse_dots"));
		this.lookupButton.setText(Messages.get("Lookup"));
		this.languageButton.setText(Messages.get("Select") + "...");
		this.timeZoneButton.setText(Messages.get("Time_Zone") + "...");
		this.hostLabel.setText(Messages.get("Host"));
		this.portLabel.setText(Messages.get("Port"));
		this.regionLabel.setText(Messages.get("Region"));
		this.designatedServerLabel.setText(Messages.get("Select_designated_server"));
		this.settingDirLabel.setText(Messages.get("SettingDir"));
		this.languageLabel.setText(Messages.get("Select_language"));
		this.colorPaletteLabel.setText(Messages.get("Color_Palette"));
		this.localTimeLabel.setText(Messages.get("Local_Time"));
		this.errorLabel.setText(Messages.get("Enter_username_password"));
		this.noInternetCheckBox.setText(Messages.get("No_Internet_Connectivity"));
		this.privateWanCheckBox.setText(Messages.get("Connect_through_private_WAN"));
		this.sslCheckBox.setText(Messages.get("Use_SSL"));
		this.showAllFieldsPane.setText(HtmlPaneFactory.link(Messages.get("Show_all_fields")));
		this.noInternetLabel.setToolTipText(Messages.format("No_Internet_Tip", DebugFlags.getProductName()));
		this.sslLabel.setToolTipText(Messages.get("Use_SSL_Tip"));
		// The leading spaces indent the title text inside the section border.
		this.proxySettingsTitle.setTitle("    " + Messages.get("Proxy_Settings"));
		this.privateWanTitle.setTitle("    " + Messages.get("Private_WAN_Settings"));
		this.advancedToggle.updateText();
		this.currentLocalePanel.removeAll();
		this.currentLocalePanel.add(this.createCurrentLocaleLabel());
	}

	/**
	 * Ties the browse button to each input through ComponentUtils.associate; the
	 * settings-directory component is whatever getSettingsDirField returns now, so the config must
	 * already be set.
	 */
	protected void associateLabels() {
		ComponentUtils.associate(this.getBrowseButton(), this.proxyHostField);
		ComponentUtils.associate(this.getBrowseButton(), this.proxyPortField);
		ComponentUtils.associate((JComponent) this.getBrowseButton(), (JComponent) this.getRegionCombo());
		ComponentUtils.associate(this.getBrowseButton(), this.getSettingsDirField());
		ComponentUtils.associate((JComponent) this.getBrowseButton(), (JComponent) this.serverCombo);
		ComponentUtils.associate((JComponent) this.getBrowseButton(), (JComponent) this.colorPaletteCombo);
	}

	/**
	 * When not all fields are shown, the link and locale flag sit left of Login/Cancel. tempWidth
	 * measures them so a rigid area before the advanced toggle balances the row and the glue
	 * centres the buttons. Example: spacer width 5, link 80 and flag 20 give 90 + 25 = 115; with a
	 * 60-pixel toggle the rigid area is 55, so both sides are 115 wide.
	 */
	protected JPanel createButtonRow() {
		boolean bypass = ApplicationFrame.bypass;
		JPanel row = new JPanel();
		row.setLayout(new BoxLayout(row, BoxLayout.LINE_AXIS));
		int tempWidth = 0;
		if (!bypass) {
			if (!this.showAllFields) {
				ComponentUtils.fixSize(this.showAllFieldsPane);
				row.add(ComponentUtils.createSpacer());
				row.add(this.showAllFieldsPane);
				row.add(ComponentUtils.createSpacer());
				tempWidth = this.showAllFieldsPane.getPreferredSize().width + 2 * ComponentUtils.SPACER_SIZE.width;
				if (this.currentLocalePanel.getComponentCount() > 0) {
					row.add(this.currentLocalePanel);
					row.add(ComponentUtils.createSpacer());
					tempWidth += this.currentLocalePanel.getPreferredSize().width + ComponentUtils.SPACER_SIZE.width;
				}
			}

			row.add(Box.createHorizontalGlue());
			row.add(this.loginButton);
			row.add(ComponentUtils.createSpacer());
			row.add(this.cancelButton);
			row.add(Box.createHorizontalGlue());
		}

		JToggleButton advancedButton = this.getAdvancedToggle();
		if (!bypass) {
			if (!this.showAllFields) {
				row.add(Box.createRigidArea(new Dimension(tempWidth - advancedButton.getPreferredSize().width, 0)));
			}

			row.add(advancedButton);
			// Syncs the advanced panel with the toggle and repacks each time the row is built.
			this.updateAdvancedPanel();
			row.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
		}

		this.equalizeButtonWidths();
		return row;
	}

	/**
	 * Sizes are cleared first so the look and feel measures the current text, which matters after
	 * a language change. Example: Login 70 and Cancel 82 wide both become 82 wide, then are fixed
	 * at that size.
	 */
	protected void equalizeButtonWidths() {
		this.loginButton.setPreferredSize((Dimension)null);
		this.cancelButton.setPreferredSize((Dimension)null);
		int tempWidth = Math.max(this.loginButton.getPreferredSize().width, this.cancelButton.getPreferredSize().width);
		this.loginButton.setPreferredSize(new Dimension(tempWidth, this.loginButton.getPreferredSize().height));
		this.cancelButton.setPreferredSize(new Dimension(tempWidth, this.cancelButton.getPreferredSize().height));
		ComponentUtils.fixSize(this.loginButton);
		ComponentUtils.fixSize(this.cancelButton);
	}

	/**
	 * Sets left and right margins to 2 pixels; top and bottom margins are zeroed only when the
	 * config has a single settings directory. The preferred size is cleared so it is recomputed
	 * from the new margins before being fixed.
	 */
	protected void styleButton(AbstractButton button) {
		Insets margin = button.getMargin();
		if (!ApplicationFrame.bypass) {
			if (!this.getLoginConfig().hasMultipleSettingsDirs()) {
				margin.top = 0;
				margin.bottom = 0;
			}

			button.setMargin(new Insets(margin.top, 2, margin.bottom, 2));
			button.setPreferredSize((Dimension)null);
			ComponentUtils.fixSize(button);
		}
	}

	/**
	 * Two passes over the tracked buttons: first each one is styled, then the widest preferred
	 * width is found and applied to all. Example: widths 60, 75 and 90 all become 90. An empty
	 * list leaves maxWidth at 0 and sizes nothing.
	 */
	protected void styleAllButtons() {
		boolean bypass = ApplicationFrame.bypass;

		for (AbstractButton button : this.buttons) {
			this.styleButton(button);
			if (bypass) {
				break;
			}
		}

		int maxWidth = 0;
		Iterator iterator = this.buttons.iterator();

		while (true) {
			if (iterator.hasNext()) {
				maxWidth = Math.max(((AbstractButton) iterator.next()).getPreferredSize().width, maxWidth);
				if (bypass) {
					break;
				}

				continue;
			}

			// Resets the iterator so the sizing loop below walks the list again from the start.
			iterator = this.buttons.iterator();
			break;
		}

		while (iterator.hasNext()) {
			AbstractButton button = (AbstractButton) iterator.next();
			ButtonSizer.setWidth(button, maxWidth);
			ButtonSizer.fixSize(button);
			if (bypass) {
				break;
			}
		}

	}

	/**
	 * The icon is wrapped at North so it lines up with the top of the check box, and the whole row
	 * is wrapped at West so it stays left-aligned in a wider cell.
	 */
	protected JPanel createCheckRow(JCheckBox checkBox, JLabel iconLabel) {
		JPanel checkRowPanel = new JPanel();
		checkRowPanel.setLayout(new BoxLayout(checkRowPanel, BoxLayout.LINE_AXIS));
		checkRowPanel.add(checkBox);
		checkRowPanel.add(Box.createHorizontalStrut(3));
		checkRowPanel.add(ComponentUtils.wrap(iconLabel, "North"));
		iconLabel.setPreferredSize(new Dimension(16, 16));
		return ComponentUtils.wrap(checkRowPanel, "West");
	}

	/**
	 * Values are loaded before the listeners that react to them are added. For example, the
	 * palette combo gets its stored value before PaletteAction is attached, so loading does not
	 * apply a palette.
	 */
	protected void setupComponents() {
		this.populateSettingsDirs();
		this.loadProxySettings();
		this.populateRegions();
		this.loadSslSettings();
		this.loadPrivateWanSettings();
		this.loadColorPalette();
		this.setupTimeZoneButton();
		this.languageButton.addActionListener(this.languageListener);
		this.languageLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		this.colorPaletteLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		this.buttonStyler.style(this.browseButton);
		this.buttonStyler.style(this.loginButton);
		this.buttonStyler.style(this.cancelButton);
		this.trackButton(this.browseButton);
		this.settingDirField.setEditable(false);
		this.settingDirField.setFocusable(false);
		this.proxySettingsTitle.setTitleInsets(new Insets(0, 0, 0, 0));
		this.privateWanTitle.setTitleInsets(new Insets(0, 0, 0, 0));
		this.footerPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));
		this.getRegionLabel().setHorizontalAlignment(SwingConstants.RIGHT);
		this.getSettingDirLabel().setHorizontalAlignment(SwingConstants.RIGHT);
		this.hostLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		this.portLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		this.loginButton.addActionListener(this.loginListener);
		this.browseButton.addActionListener(new BrowseAction(this));
		this.cancelButton.addActionListener(new CancelAction(this));
		this.addWindowListener(new WindowCloseAdapter(this));
	}

	/**
	 * With several directories, the combo gets every entry and selects the first one marked
	 * default, or the first entry when none is. Example: [A, B(default), C(default)] selects B.
	 * Both branches read dirs[0], so the config must supply at least one directory.
	 */
	protected void populateSettingsDirs() {
		boolean bypass = ApplicationFrame.bypass;
		SettingsDir[] dirs = this.getLoginConfig().getSettingsDirs();
		if (!bypass && this.getLoginConfig().hasMultipleSettingsDirs()) {
			this.settingDirCombo.removeAllItems();
			SettingsDir def = null;

			for (int i = 0; i < dirs.length; ++i) {
				this.settingDirCombo.addItem(dirs[i]);
				if (def == null && dirs[i].isDefault()) {
					def = dirs[i];
				}
			}

			if (def == null) {
				def = dirs[0];
			}

			this.settingDirCombo.setSelectedItem(def);
			ListCellRenderer delegate = this.settingDirCombo.getRenderer();
			// Wraps the combo's existing renderer rather than replacing it, so the default look is
			// kept.
			this.settingDirCombo.setRenderer(new SettingsDirRenderer(this, delegate));
			this.settingDirCombo.setPreferredSize(new Dimension(155, this.settingDirCombo.getPreferredSize().height));
			this.settingDirCombo.addActionListener(new SettingsDirAction(this));
			return;
		}

		// Single-directory case: the read-only field shows the first entry's absolute path.
		this.settingDirField.setText((new File(dirs[0].getPath())).getAbsolutePath());
	}

	/**
	 * Reads three stored values from the ini: index 0 is the proxy host, 1 the port, 2 the
	 * no-internet flag. Fewer than three are logged and leave the fields empty. A port of zero or
	 * below shows as an empty field, and onNoInternet runs last so the enabled state matches the
	 * loaded check box.
	 */
	protected void loadProxySettings() {
		boolean bypass = ApplicationFrame.bypass;
		if (!bypass) {
			if (!this.shouldShowAdvanced()) {
				return;
			}

			this.buttonStyler.style(this.lookupButton);
			this.noInternetCheckBox.addActionListener(new NoInternetAction(this));
		}

		this.lookupButton.addActionListener(new LookupAction(this));
		ProxyInfo[] info = UserSettings.getProxyInfo(UserSettings.getIniPath());
		if (!bypass && info.length < 3) {
			AppLog.logError("Invalid proxy info: " + info);
			return;
		}

		String host = info[0].asString();
		int port = info[1].asInt();
		boolean noInternet = info[2].asBoolean();
		this.proxyHostField.setText(host);
		this.proxyPortField.setText(!bypass && port <= 0 ? "" : Integer.toString(port));
		this.noInternetCheckBox.setSelected(noInternet);
		this.onNoInternet();
	}

	/**
	 * Also records whether the ini holds a stored proxy; this is the only place hasStoredProxy
	 * becomes true.
	 */
	protected void loadSslSettings() {
		this.getSslCheckBox().setSelected(this.getLoginConfig().getConnection().isSsl());
		this.getSslCheckBox().setBorder((Border)null);
		this.sslCheckBox.addActionListener(new SslAction(this));
		if (UserSettings.getStoredProxy(UserSettings.getIniPath()) != null) {
			this.hasStoredProxy = true;
		}

	}

	protected void loadPrivateWanSettings() {
		this.loadServerSelection();
		this.privateWanCheckBox.addActionListener(new PrivateWanAction(this));
		this.serverCombo.addActionListener(new ServerAction(this));
	}

	/**
	 * Cancels the previous blocker before creating the next, so at most one is active, then
	 * re-evaluates the Login button.
	 */
	private void resetLoginBlocker() {
		if (!ApplicationFrame.bypass) {
			if (this.loginBlocker != null) {
				LoginBlocker.cancel(this.loginBlocker);
			}

			this.loginBlocker = new LoginBlocker(this);
		}

		this.updateLoginButton();
	}

	private void loadColorPalette() {
		String palette = UserSettings.getColorPalette(UserSettings.getIniPath());
		// A stored name not in the fixed three-item list leaves the current selection, so
		// colorPalette falls back to the first item, "classic". The listener is attached after
		// this call so loading does not fire it.
		this.colorPaletteCombo.setSelectedItem(palette);
		this.colorPaletteCombo.addActionListener(new PaletteAction(this));
		this.colorPalette = this.colorPaletteCombo.getSelectedItem().toString();
	}

	private void setupTimeZoneButton() {
		this.localTimeLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		this.buttonStyler.style(this.timeZoneButton);
		this.trackButton(this.timeZoneButton);
		this.timeZoneButton.addActionListener(new TimeZoneAction(this));
	}

	private void updateTimeZoneLabel() {
		// Shows the current time followed by the default time zone's display name for now, with a
		// daylight-saving offset of 0.
		this.timeZoneLabel.setText(TimeFormat.getCurrentTime() + " " + formatLocalTime(0));
	}

	private static String formatLocalTime(int daylightSavingsOffset) {
		return TimeZoneUtils.getDisplayName(TimeZone.getDefault(), new Date(), daylightSavingsOffset);
	}

	private void onSelectTimeZone() {
		TimeZoneDialog.create(this).setVisible(true);
	}

	/**
	 * The timer runs only when all fields are shown, the frame is not busy and it is visible; any
	 * other state stops it. Callers re-run this after each change to those conditions.
	 */
	private void updateRefreshTimer() {
		boolean bypass = ApplicationFrame.bypass;
		if (!bypass && this.showAllFields && !this.busy && this.isVisible()) {
			this.refreshTimer.start();
			return;
		}

		this.refreshTimer.stop();
	}

	protected void onWindowClosed() {
	}

	protected void onWindowClosing() {
	}

	/**
	 * Shows the error message, repacks so it fits, then focuses the username input if it is empty,
	 * otherwise the password input if that is empty.
	 */
	protected void onMissingCredentials() {
		boolean bypass = ApplicationFrame.bypass;
		this.getMessagePanel().setVisible(true);
		this.revalidateLayout();
		boolean empty = DebugFlags.isEmpty(this.getLoginFields().getUsername());
		if (!bypass) {
			if (empty) {
				this.getUsernameInput().requestFocusInWindow();
				return;
			}

			empty = DebugFlags.isEmpty(this.getLoginFields().getPassword());
		}

		if (!bypass && empty) {
			this.getPasswordInput().requestFocusInWindow();
		}
	}

	/**
	 * Does nothing when the dialog is cancelled (null) or returns the current locale. Otherwise it
	 * saves and applies the locale and reloads messages. Button texts change length, so the
	 * buttons are restyled and equalized before the frame is repacked.
	 */
	private void onSelectLanguage() {
		boolean bypass = ApplicationFrame.bypass;
		Locale original = LanguageManager.getLocale();
		Locale result = (new LocaleDialog(this, original)).getSelection();
		if (!bypass) {
			if (result == null) {
				return;
			}

			if (original.equals(result)) {
				return;
			}

			LanguageManager.saveLocale(result);
		}

		LanguageManager.setLocale(result);
		Messages.reload();
		this.applyLocalizedText();
		this.styleAllButtons();
		this.equalizeButtonWidths();
		this.pack();
	}

	/**
	 * Ignores a null selection, which clearing the combo can produce.
	 */
	protected void onSelectRegion() {
		ServerEntry server = (ServerEntry)this.regionCombo.getSelectedItem();
		if (server != null) {
			ServerRegistry.getInstance().setRegion(server);
		}

	}

	/**
	 * showAllFields is set first so later checks such as updateRefreshTimer and isServerUsable see
	 * the new mode. The content pane is emptied and the row spacing reset, the palette is applied
	 * again if it was changed earlier, and then the frame is repacked and the username input
	 * focused.
	 */
	protected void onShowAllFields() {
		this.showAllFields = true;
		this.getContentPane().removeAll();
		this.resetRowSpacing();
		boolean localeReset = this.paletteChanged;
		if (!ApplicationFrame.bypass) {
			if (localeReset) {
				PaletteRefresher.refresh(this);
			}

			this.revalidateLayout();
			this.updateRefreshTimer();
			this.getUsernameInput().requestFocusInWindow();
		}
	}

	/**
	 * Opens a directory-only chooser starting at the current settings directory. A chosen
	 * directory is shown in the combo or field by applySettingsDir, and the returned path goes to
	 * UserSettings.selectSettingsDir.
	 */
	protected void onBrowse() {
		boolean bypass = ApplicationFrame.bypass;
		String text;
		if (!bypass) {
			if (this.getLoginConfig().hasMultipleSettingsDirs()) {
				text = ((SettingsDir)this.settingDirCombo.getSelectedItem()).getPath();
			} else {
				text = this.settingDirField.getText();
			}
		} else {
			text = this.settingDirField.getText();
		}

		FileChooser chooser = new FileChooser(text);
		// From showDialog, anything but APPROVE_OPTION leaves the settings untouched.
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		chooser.setMultiSelectionEnabled(false);
		if (!bypass) {
			chooser.setDialogTitle(Messages.get("Select_Settings_Directory"));
			if (JFileChooser.APPROVE_OPTION != chooser.showDialog(this, "OK")) {
				return;
			}
		}

		File file = chooser.getSelectedFile();
		if (file != null) {
			UserSettings.selectSettingsDir(this.applySettingsDir(file));
		}
	}

	/**
	 * Returns the absolute path. With several directories, a SettingsDir for the normalized path
	 * is added to the combo only when the model has no equal entry, and is then selected;
	 * otherwise the path goes into the text field.
	 */
	protected String applySettingsDir(File dir) {
		boolean bypass = ApplicationFrame.bypass;
		String path = dir.getAbsolutePath();
		if (!bypass) {
			if (this.getLoginConfig().hasMultipleSettingsDirs()) {
				SettingsDir selected = new SettingsDir(PathUtils.normalize(path));
				DefaultComboBoxModel model = (DefaultComboBoxModel)this.settingDirCombo.getModel();
				if (model.getIndexOf(selected) < 0) {
					model.addElement(selected);
				}

				this.settingDirCombo.setSelectedItem(selected);
				return path;
			}
		}

		this.settingDirField.setText(path);
		return path;
	}

	/**
	 * Only an existing directory is stored: the ini is loaded and the directory's absolute path is
	 * written into it.
	 */
	protected void onDirSelected() {
		String settingsDirFromField = ((SettingsDir)this.settingDirCombo.getSelectedItem()).getPath();
		File settingsDir = new File(settingsDirFromField);
		if (settingsDir.exists() & settingsDir.isDirectory()) {
			String ini = UserSettings.getIniPath();
			new UserSettings().load(ini);
			UserSettings.writeSettingsDir(ini, settingsDir.getAbsolutePath());
		}

	}

	/**
	 * The no-internet message is shown once per ini, tracked by a stored flag, and has no owner
	 * when the frame is hidden. The frame then switches to show all fields only when it is
	 * visible.
	 */
	public void onInternetFailed() {
		boolean bypass = ApplicationFrame.bypass;
		String iniPath = UserSettings.getIniPath();
		LoginFrame owner = this;
		if (!bypass) {
			owner = this.isVisible() ? this : null;
		}

		if (bypass || !UserSettings.wasNoInternetShown(iniPath)) {
			UserSettings.markNoInternetShown(iniPath);
			Dialogs.showMessage(owner, Messages.get("No_Internet_Access"));
		}

		if (!bypass && owner == null) {
			return;
		}

		owner.onShowAllFields();
	}

	/**
	 * A checked no-internet box disables the proxy host and port labels, their inputs and the
	 * Lookup button; unchecking enables them again.
	 */
	protected void onNoInternet() {
		boolean bypass = ApplicationFrame.bypass;
		boolean noInternet = this.noInternetCheckBox.isSelected();
		this.hostLabel.setEnabled(!bypass ? !noInternet : noInternet);
		this.portLabel.setEnabled(!bypass ? !noInternet : noInternet);
		this.proxyHostField.setEnabled(!bypass ? !noInternet : noInternet);
		this.proxyPortField.setEnabled(!bypass ? !noInternet : noInternet);
		this.lookupButton.setEnabled(!bypass ? !this.getNoInternetCheckBox().isSelected() : this.getNoInternetCheckBox().isSelected());
	}

	/**
	 * Asks ProxyStore to detect the system proxy. A non-empty host with a valid port fills both
	 * proxy fields. Otherwise a message is shown only when alertOnFailure is true.
	 */
	protected void restoreProxy(boolean alertOnFailure) {
		boolean bypass = ApplicationFrame.bypass;
		ProxyStore.getInstance().detect();
		String proxyHost = ProxyStore.getInstance().getHost();
		int proxyPort = ProxyStore.getInstance().getPort();
		boolean alert = DebugFlags.isNotEmpty(proxyHost);
		if (!bypass) {
			if (alert && DebugFlags.isValidPort(proxyPort)) {
				this.proxyHostField.setText(proxyHost);
				this.proxyPortField.setValue(proxyPort);
				return;
			}

			alert = alertOnFailure;
		}

		if (alert) {
			Dialogs.showMessage(this, Messages.get("Proxy_settings_could_not_be_retreived"));
		}
	}

	/**
	 * The region listener is removed while the combo is cleared and refilled, because changing
	 * items can fire action events that would call onSelectRegion. It is added back only after the
	 * stored region is selected.
	 */
	protected void populateRegions() {
		boolean bypass = ApplicationFrame.bypass;
		this.regionCombo.removeActionListener(this.regionListener);
		this.regionCombo.removeAllItems();

		for (ServerEntry region : ServerRegistry.getInstance().getRegions()) {
			this.regionCombo.addItem(region);
			if (bypass) {
				return;
			}
		}

		this.regionCombo.setSelectedItem(ServerRegistry.getInstance().getSelectedRegion());
		this.regionCombo.addActionListener(this.regionListener);
	}

	/**
	 * The check box is ticked only when the stored connection is a private WAN one and it is found
	 * in ServerList.SERVERS; the server combo is enabled only in that case.
	 */
	protected void loadServerSelection() {
		boolean bypass = ApplicationFrame.bypass;
		boolean selected = false;
		if (!bypass) {
			if (this.getLoginConfig().getConnection().isPrivateWan()) {
				int indexOf = ServerList.SERVERS.indexOf(this.getLoginConfig().getConnection());
				if (indexOf >= 0) {
					PrivateServer server = ServerList.SERVERS.get(indexOf);
					this.serverCombo.setSelectedItem(server);
					selected = true;
				}
			}

			this.privateWanCheckBox.setSelected(selected);
		}

		this.serverCombo.setEnabled(selected);
	}

	/**
	 * Saves the default locale before applying it, so it is also used on the next start.
	 */
	protected void resetLanguage() {
		Locale locale = Localization.getDefaultLocale();
		LanguageManager.saveLocale(locale);
		LanguageManager.setLocale(locale);
	}

	/**
	 * Does nothing when advanced settings are hidden. An invalid host and port pair is first
	 * replaced by a detected system proxy when detection is available, then checked again. A pair
	 * that is still invalid is saved as an empty host with port 0. With no-internet checked, the
	 * proxy is saved but not given to ProxyStore; otherwise it is applied.
	 */
	protected void saveProxySettings() {
		boolean bypass = ApplicationFrame.bypass;
		if (!bypass && !this.shouldShowAdvanced()) {
			return;
		}

		String host = this.proxyHostField.getText();
		int port = this.proxyPortField.getValue();
		boolean noInternet = this.noInternetCheckBox.isSelected();
		boolean valid = ProxyStore.getInstance().isValid(host, port);
		if (!bypass) {
			if (!valid && DebugFlags.canDetectProxy()) {
				this.restoreProxy(false);
				host = this.proxyHostField.getText();
				port = this.proxyPortField.getValue();
			}

			valid = ProxyStore.getInstance().isValid(host, port);
		}

		if (!bypass && !valid) {
			host = "";
			port = 0;
			ProxyStore.getInstance().log("no valid proxy is present (passing on " + host + ":" + port + ")");
		} else if (!bypass ? noInternet : valid) {
			ProxyStore.getInstance().log("no internet checkbox is selected");
			if (bypass) {
				ProxyStore.getInstance().setProxy(host, port);
			}
		} else {
			ProxyStore.getInstance().setProxy(host, port);
		}

		// The settings are written to the current ini and, when one exists, also to the original
		// ini.
		this.getLoginConfig().setNoInternet(noInternet);
		if (!bypass) {
			if (noInternet) {
				AppLog.log("No internet connectivity");
			}

			UserSettings.saveProxy(UserSettings.getIniPath(), host, port, noInternet);
			if (!UserSettings.hasOriginalIni()) {
				return;
			}
		} else if (!noInternet) {
			return;
		}

		UserSettings.saveProxy(UserSettings.getOriginalIniPath(), host, port, noInternet);
	}

	/**
	 * Takes the selected directory, normalized and trimmed, or the default directory when that is
	 * empty, and creates it if needed. The original ini is set up only when the directory is not
	 * yet initialized, and this is checked before SettingsLocation.setDir switches to the
	 * directory.
	 */
	protected void initSettingsDir() {
		boolean bypass = ApplicationFrame.bypass;
		String text;
		if (!bypass && this.getLoginConfig().hasMultipleSettingsDirs()) {
			text = ((SettingsDir)this.settingDirCombo.getSelectedItem()).getPath();
		} else {
			text = this.settingDirField.getText();
		}

		String dir = PathUtils.normalize(text);
		if (!bypass) {
			if (dir != null) {
				dir = dir.trim();
			}

			if (DebugFlags.isEmpty(dir)) {
				dir = SettingsLocation.getDefaultDir();
			}
		}

		new File(dir).mkdirs();
		if (bypass) {
			AppLog.log(dir);
			return;
		}

		if (!SettingsLocation.isInitialized(dir)) {
			UserSettings.initOriginalIni();
			AppLog.log("Original ini file is " + UserSettings.getOriginalIniPath());
		}

		SettingsLocation.setDir(dir);
		AppLog.log("Setting dir is " + dir);
	}

	protected void connectSelectedServer() {
		PrivateServer selectedItem = (PrivateServer) this.serverCombo.getSelectedItem();
		this.connect(this.privateWanCheckBox.isSelected(), selectedItem);
	}

	/**
	 * The order matters: settings and listeners exist before text is localized and packed, and
	 * credentials are loaded after onInitialized. With auto-login, doClick fires the login
	 * listener at once, before the frame is made visible.
	 */
	public void start(boolean embedded) {
		this.embedded = embedded;
		LoginDefaults.apply(this.getLoginConfig());
		this.setupComponents();
		this.applyLocalizedText();
		this.setResizable(false);
		this.resetRowSpacing();
		this.associateLabels();
		this.pack();
		this.getUsernameInput().requestFocusInWindow();
		this.onInitialized();
		this.loadCredentials(this.getSavedCredentials());
		if (!ApplicationFrame.bypass) {
			if (this.getSavedCredentials().isAutoLogin()) {
				this.getLoginButton().doClick();
			}
		}

		this.setVisible(true);
	}

	/**
	 * An unsupported region is never usable. With all fields shown any supported region is usable;
	 * otherwise a supported region is usable only when it is not fixed.
	 */
	protected boolean isServerUsable() {
		boolean bypass = ApplicationFrame.bypass;
		boolean isUsable = ServerRegistry.getInstance().isRegionSupported();
		if (bypass) {
			return isUsable;
		} else if (!isUsable) {
			return false;
		} else if (this.isShowAllFields()) {
			return true;
		} else {
			return !ServerRegistry.getInstance().isRegionFixed();
		}
	}

	protected boolean shouldShowAdvanced() {
		boolean devMode = DebugFlags.isManaged();
		// Without ApplicationFrame.bypass, advanced settings are hidden whenever isManaged is true.
		return !ApplicationFrame.bypass ? !devMode : devMode;
	}

	/**
	 * Ignores a button already tracked, so styleAllButtons sizes each button once.
	 */
	protected void trackButton(AbstractButton button) {
		boolean contains = this.buttons.contains(button);
		if (!ApplicationFrame.bypass) {
			if (!contains) {
				this.buttons.add(button);
			}

		}
	}

	/**
	 * The advanced panel follows the toggle, and pack resizes the frame to add or remove its
	 * height.
	 */
	protected void updateAdvancedPanel() {
		this.advancedPanel.setVisible(this.advancedToggle.isSelected());
		this.pack();
	}

	/**
	 * Only the first check row after resetRowSpacing gets a 3-pixel top border, which separates
	 * the check boxes from the rows above; later rows get none.
	 */
	protected void addCheckRow(JCheckBox checkBox, JLabel iconLabel) {
		JPanel checkRowPanel = this.createCheckRow(checkBox, iconLabel);
		if (!ApplicationFrame.bypass) {
			if (!this.spacingApplied) {
				checkRowPanel.setBorder(BorderFactory.createEmptyBorder(3, 0, 0, 0));
				this.spacingApplied = true;
			}
		}

		this.getUsernameField().addRow(new JLabel(), checkRowPanel, new JLabel());
	}

	/**
	 * Ignored while busy, so only enableControls can end the busy state.
	 */
	public void enableControlsIfIdle(boolean enable) {
		if (!ApplicationFrame.bypass) {
			if (this.busy) {
				return;
			}
		}

		this.enableControls(enable);
	}

	/**
	 * Sets busy to the inverse of enable before anything else, because updateLoginButton and
	 * updateRefreshTimer read it. When enabling, the server combo follows the private WAN check
	 * box instead of turning on unconditionally.
	 */
	public void enableControls(boolean enable) {
		boolean bypass = ApplicationFrame.bypass;
		this.busy = !bypass ? !enable : enable;
		if (!bypass) {
			if (enable) {
				this.getContentPane().setCursor(this.previousCursor);
			} else {
				// The cursor is saved before the wait cursor so that enabling
				// restores it.
				this.previousCursor = this.getCursor();
				this.getContentPane().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			}
		} else {
			this.getContentPane().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		}

		this.getUsernameInput().setEnabled(enable);
		this.getPasswordInput().setEnabled(enable);
		this.colorPaletteCombo.setEnabled(enable);
		this.getSslCheckBox().setEnabled(enable);
		this.regionCombo.setEnabled(enable);
		this.browseButton.setEnabled(enable);
		this.noInternetCheckBox.setEnabled(enable);
		this.languageButton.setEnabled(enable);
		this.cancelButton.setEnabled(enable);
		this.timeZoneButton.setEnabled(enable);
		this.privateWanCheckBox.setEnabled(enable);
		this.serverCombo.setEnabled(!bypass ? (enable ? this.privateWanCheckBox.isSelected() : false) : enable);
		this.updateLoginButton();
		if (!bypass) {
			if (enable) {
				this.getLoginFields().onEnabled();
			}

			this.updateRefreshTimer();
		}

	}

	/**
	 * Returns true when a wait remains, after telling the user how long. Example: 75 seconds reads
	 * "1 minutes & 15 seconds", 45 reads "45 seconds", and 120 reads "2 minutes".
	 */
	protected boolean showLoginWaitIfNeeded() {
		boolean bypass = ApplicationFrame.bypass;
		long loginWait = this.readLoginWait();
		String detailsMsg = null;
		if (loginWait != 0L) {
			long minutes = loginWait / 60L;
			long seconds = loginWait % 60L;
			if (minutes <= 0L) {
				detailsMsg = seconds + " " + Messages.get("seconds");
			} else if (seconds > 0L) {
				detailsMsg = minutes + " " + Messages.get("minutes") + " & " + seconds + " " + Messages.get("seconds");
			} else {
				detailsMsg = minutes + " " + Messages.get("minutes");
			}
		}

		if (!bypass) {
			if (detailsMsg != null) {
				Dialogs.showMessage(this, DebugFlags.format(Messages.get("Frequent_Login"), new String[]{detailsMsg}));
			}
		}

		return detailsMsg != null;
	}

	// The failure file holds the time of the last failed login and the failure count, one per line.
	private long readLoginWait() {
		String filePath = this.getFailureFilePath();
		File file = new File(filePath);
		long lastFailureTime = 0L;
		int failureCount = 0;
		// A missing file means no failed logins, so there is no wait.
		if (!file.exists()) {
			return 0L;
		}

		try {
			BufferedReader inFile = new BufferedReader(new FileReader(filePath));
			String readString = inFile.readLine();
			if (readString != null && readString.length() != 0) {
				lastFailureTime = Long.parseLong(readString.trim());
			}

			readString = inFile.readLine();
			if (readString != null && readString.length() != 0) {
				failureCount = Integer.parseInt(readString.trim());
			}

			inFile.close();
		} catch (Exception e) {
			AppLog.logException("Read file " + filePath + " failed", e);
			return 0L;
		}

		return computeLoginWait(failureCount, lastFailureTime);
	}

	// Seconds to wait before the next login: up to a minute after more than 3 failures, up to 5 minutes after 9 or more.
	private static long computeLoginWait(int failureCount, long lastFailureTime) {
		// Elapsed milliseconds since the last failure, compared against one-minute and five-minute
		// windows.
		long calcLoginWait = System.currentTimeMillis() - lastFailureTime;
		long loginWaitTime = 0L;
		if (lastFailureTime != 0L && failureCount != 0) {
			// Example: 5 failures with the last 20.4 seconds ago gives 60 - 20 = 40 seconds. With
			// 10 failures 100.5 seconds ago it gives 300 - 100 = 200. Three or fewer failures, or
			// a failure outside the window, give 0.
			if (failureCount > 3 && failureCount < 9) {
				if (calcLoginWait <= 60000L) {
					loginWaitTime = 60L - calcLoginWait / 1000L;
				}
			} else if (failureCount >= 9) {
				if (calcLoginWait <= 300000L) {
					loginWaitTime = 300L - calcLoginWait / 1000L;
				}
			}
		}

		if (loginWaitTime > 300L) {
			AppLog.logWarning("Login wait time for failed login unexpectedly exceeds 5 minutes (" + loginWaitTime + " in seconds).");
		}

		if (calcLoginWait < 0L) {
			AppLog.logWarning("login expression (currentTime - lastLoginTime) unexpectedly produced negative value: " + calcLoginWait);
		}

		// A last-failure time in the future makes the elapsed time negative and the wait longer.
		// With 10 failures and -100 seconds elapsed the wait is 400, which is logged and capped
		// here at 300.
		return Math.min(300L, loginWaitTime);
	}

	/**
	 * Rewrites the file with the current time on the first line and the previous count plus one on
	 * the second. Example: a stored count of 4 becomes 5, and a new or blank count becomes 1.
	 */
	public void recordLoginFailure() {
		String fileName = this.getFailureFilePath();

		try {
			File file = new File(fileName);
			int failureCount = 0;
			if (!file.exists()) {
				file.createNewFile();
			} else {
				BufferedReader reader = new BufferedReader(new FileReader(fileName));
				// Skips the stored time; only the count is carried over.
				reader.readLine();
				String readString = reader.readLine();
				if (readString != null && readString.length() != 0) {
					failureCount = Integer.parseInt(readString.trim());
				} else {
					failureCount = 0;
				}

				reader.close();
			}

			FileOutputStream out = new FileOutputStream(fileName);
			out.write((Long.toString(System.currentTimeMillis()) + "\r\n").getBytes());
			out.write(("" + ++failureCount + "\r\n").getBytes());
			out.close();
		} catch (IOException e) {
			AppLog.logException("Could not read/write to the loginFailFrequency.txt file", e);
		}

	}

	/**
	 * Deletes the failure file when it exists. If deletion fails, a FailureFileCleaner is queued
	 * through DebugFlags.runLater to try again later.
	 */
	public void clearLoginFailures() {
		String fileName = this.getFailureFilePath();
		File file = new File(fileName);
		boolean done = file.exists();
		if (!ApplicationFrame.bypass) {
			if (!done) {
				return;
			}

			done = file.delete();
		}

		if (!done) {
			DebugFlags.runLater(new FailureFileCleaner(this, fileName));
		}
	}

	private String getFailureFilePath() {
		// The failure file lives at a path resolved by the subclass's login config.
		return this.getLoginConfig().resolvePath("loginFailFrequency.txt");
	}

	/**
	 * Fills a non-empty saved username, and a non-empty saved password, which also sets
	 * passwordPrefilled. Locked credentials make both inputs read-only and replace the password
	 * with the masked placeholder. The key listener is then added to both inputs and the Login
	 * button is updated.
	 */
	protected void loadCredentials(LoginCredentials creds) {
		boolean bypass = ApplicationFrame.bypass;
		boolean present = DebugFlags.isNotEmpty(creds.getUsername());
		if (!bypass) {
			if (present) {
				this.getUsernameInput().setText(creds.getUsername());
			}

			present = DebugFlags.isNotEmpty(creds.getPassword());
		}

		if (!bypass) {
			if (present) {
				this.getPasswordInput().setText(creds.getPassword());
				this.passwordPrefilled = true;
			}

			present = creds.isLocked();
		}

		if (present) {
			this.getUsernameInput().setEditable(false);
			this.getPasswordInput().setEditable(false);
			this.getPasswordInput().setText(LoginCredentials.MASKED.getPassword());
		}

		this.getUsernameInput().addKeyListener(this.getKeyListener());
		this.getPasswordInput().addKeyListener(this.getKeyListener());
		this.updateLoginButton();
	}

	/**
	 * Login stays disabled while busy or while credentials are missing. Otherwise, when DebugFlags
	 * allows login, it is enabled with no blocker present, or left to the blocker's
	 * isLoginAllowed.
	 */
	protected void updateLoginButton() {
		boolean bypass = ApplicationFrame.bypass;
		JButton login = this.getLoginButton();
		if (!bypass) {
			if (this.busy) {
				login.setEnabled(false);
				return;
			}

			// areCredentialsMissing returns true when either entry is missing or disabled, and Login
			// is then disabled.
			if (this.areCredentialsMissing()) {
				login.setEnabled(false);
				return;
			}
		}

		boolean enable;
		if (!bypass ? DebugFlags.isLoginEnabled() : this.busy) {
			if (!bypass && this.loginBlocker == null) {
				login.setEnabled(true);
				return;
			}

			enable = this.loginBlocker.isLoginAllowed();
		} else {
			enable = false;
		}

		login.setEnabled(enable);
	}

	/**
	 * Returns false only when both the username and the password input are enabled and non-empty.
	 */
	protected boolean areCredentialsMissing() {
		boolean bypass = ApplicationFrame.bypass;
		boolean valid = this.isUsernameValid();
		if (!bypass) {
			if (valid && this.isPasswordValid()) {
				return false;
			}

			valid = true;
		}

		return valid;
	}

	/**
	 * A disabled input counts as invalid; the value is read from LoginFields rather than from the
	 * text field directly.
	 */
	private boolean isUsernameValid() {
		boolean bypass = ApplicationFrame.bypass;
		boolean valid = this.getUsernameInput().isEnabled();
		if (!bypass) {
			if (!valid) {
				return false;
			}

			valid = DebugFlags.isNotEmpty(this.getLoginFields().getUsername());
		}

		return valid;
	}

	private boolean isPasswordValid() {
		boolean bypass = ApplicationFrame.bypass;
		boolean valid = this.getPasswordInput().isEnabled();
		if (!bypass) {
			if (!valid) {
				return false;
			}

			valid = DebugFlags.isNotEmpty(this.getLoginFields().getPassword());
		}

		return valid;
	}

	/**
	 * Stores the palette name, applies it through the updater when one is set, and marks
	 * paletteChanged so onShowAllFields applies it again to rebuilt content.
	 */
	private void onColorPaletteChanged() {
		this.colorPalette = this.colorPaletteCombo.getSelectedItem().toString();
		PaletteUpdater updater = this.paletteUpdater;
		if (!ApplicationFrame.bypass) {
			if (updater == null) {
				return;
			}
		}

		updater.applyPalette(this, this.colorPalette);
		this.paletteChanged = true;
	}

	/**
	 * Static bridges that let other classes in this package holding a LoginFrame reach its private
	 * members and actions.
	 */
	static void refreshTimeZoneLabel(LoginFrame frame) {
		frame.updateTimeZoneLabel();
	}

	static JButton languageButtonOf(LoginFrame frame) {
		return frame.languageButton;
	}

	static void selectLanguage(LoginFrame frame) {
		frame.onSelectLanguage();
	}

	static LoginFailureState loginFailureStateOf(LoginFrame frame) {
		return frame.loginFailureState;
	}

	static void applyColorPalette(LoginFrame frame) {
		frame.onColorPaletteChanged();
	}

	static JCheckBox privateWanCheckBoxOf(LoginFrame frame) {
		return frame.privateWanCheckBox;
	}

	static JComboBox serverComboOf(LoginFrame frame) {
		return frame.serverCombo;
	}

	static void restartLoginBlocker(LoginFrame frame) {
		frame.resetLoginBlocker();
	}

	static JLabel serverInfoLabelOf(LoginFrame frame) {
		return frame.serverInfoLabel;
	}

	static LoginBlocker loginBlockerOf(LoginFrame frame) {
		return frame.loginBlocker;
	}

	/**
	 * Returns the blocker it stored, so a caller can assign and use it in one expression.
	 */
	static LoginBlocker setLoginBlocker(LoginFrame frame, LoginBlocker blocker) {
		frame.loginBlocker = blocker;
		return blocker;
	}

	static void selectTimeZone(LoginFrame frame) {
		frame.onSelectTimeZone();
	}

	static void relayout(LoginFrame frame) {
		frame.revalidateLayout();
	}
}
