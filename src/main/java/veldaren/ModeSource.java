package veldaren;

/**
 * Gives the mode that a {@link SensitivityObserver} follows.
 */
interface ModeSource {

    BladeEditableComboMode getMode();
}
