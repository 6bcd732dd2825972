package veldaren;

/**
 * Gives the mode that a {@link ModeApplier} follows.
 */
interface ModeSource {

    BladeEditableComboMode getMode();
}
