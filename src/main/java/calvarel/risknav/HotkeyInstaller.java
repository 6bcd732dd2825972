package calvarel.risknav;

/**
 * Installs the hotkeys of a risk navigator frame; NULL installs none.
 */
public interface HotkeyInstaller {

	HotkeyInstaller NULL = new HotkeyInstaller() {
	};
}
