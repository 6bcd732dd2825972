package trader.common.hotkey;

/** Which hotkeys a selector passes on to the window of its selection: every one. */
public class HotkeyFilter {

	public boolean accepts(Object hotkey) {
		return true;
	}
}
