package feature.login;

/** The package's switch; it stays off in every normal run, so the !reversed paths are taken. */
final class SettingsFlags {
    static boolean reversed;

    private SettingsFlags() {
    }
}
