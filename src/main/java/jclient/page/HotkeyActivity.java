package jclient.page;

/** The time of the user's last hotkey. */
final class HotkeyActivity {
    static volatile long lastHotkeyTime;

    private HotkeyActivity() {
    }

    static void record() {
        lastHotkeyTime = System.currentTimeMillis();
    }
}
