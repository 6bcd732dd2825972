package feature.login;

/** The package's switch; it stays off in every normal run, so the !reversed paths are taken. */
final class DebugSwitch {
    static boolean reversed;

    private DebugSwitch() {
    }
}
