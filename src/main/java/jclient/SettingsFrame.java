package jclient;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

import belvalio.WindowConfiguration;
import belvalio.WindowGroup;

import feature.desktop.ActivatableWindow;

import trader.common.ColorScheme;
import trader.common.Orientation;
import trader.common.WindowUsage;

/**
 * A desktop frame with saved settings: its configuration in the workspace, its saved state, a row of
 * title buttons at the top and a status line at the bottom. An embedded frame has no
 * configuration of its own. After dispose the frame has no settings left.
 */
public abstract class SettingsFrame extends ActivatableWindow {

	private static final long serialVersionUID = 1L;

	private final WindowUsage usage;
	private final WindowConfiguration configuration;
	private FrameSettings settings;
	private final JPanel titleButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 2, 0));
	private final StatusBar statusBar = new StatusBar();
	private boolean settingsApplied;

	protected SettingsFrame(FrameContext context, String title, String name, WindowUsage usage, Orientation orientation) {
		super(AppContext.getInstance(), title, name, ColorScheme.DEFAULT);
		this.usage = usage;
		this.configuration = usage == WindowUsage.EMBEDDED ? null : new WindowConfiguration(getClass().getSimpleName(), name);
		this.settings = new FrameSettings(configuration);
		titleButtons.setOpaque(false);
		getContentPane().add(titleButtons, BorderLayout.NORTH);
		getContentPane().add(statusBar, BorderLayout.SOUTH);
	}

	public abstract void setGroup(WindowGroup group);

	public boolean isStandalone() {
		return usage == WindowUsage.STANDALONE;
	}

	public boolean isEmbedded() {
		return usage == WindowUsage.EMBEDDED;
	}

	public FrameSettings getSettings() {
		return settings;
	}

	public boolean hasWindowSettings() {
		return settings != null;
	}

	public WindowConfiguration getConfiguration() {
		return configuration;
	}

	@Override
	public WindowConfiguration getWindowConfiguration() {
		return configuration;
	}

	public boolean hasGroupConfiguration() {
		return configuration != null;
	}

	public void addTitleButton(JComponent button) {
		titleButtons.add(button);
		titleButtons.revalidate();
	}

	public StatusBar getStatusBar() {
		return statusBar;
	}

	/** Applies the saved state to the frame; runs once, before the frame is first shown. */
	@Override
	protected void applySettings() {
		if (settings != null && settings.isSavedMinimized()) {
			setExtendedState(getExtendedState() | ICONIFIED);
		}
	}

	public void display(boolean visible) {
		if (visible && !settingsApplied) {
			settingsApplied = true;
			applySettings();
		}
		setVisible(visible);
	}

	public boolean onTop() {
		return isAlwaysOnTop();
	}

	@Override
	public void dispose() {
		super.dispose();
		settings = null;
	}
}
