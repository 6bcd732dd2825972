package veldaren;

/**
 * Follows the mode of a mode source (see {@link ModeChangeListener}) and applies each mode as it
 * is chosen; the unbound mode is applied after a delay.
 */
abstract class ModeApplier {

    private final ModeSource modeSource;

    ModeApplier(ModeSource modeSource) {
        this.modeSource = modeSource;
    }

    abstract void applyBoundMode();

    abstract void applyUnboundMode();

    abstract void applyTradebookMode();

    abstract void applyFloatMode();

    abstract void applyPinMode();

    abstract void applyLocalMode();

    abstract void applyTickerMode();

    static ModeSource modeSourceOf(ModeApplier observer) {
        return observer.modeSource;
    }
}
