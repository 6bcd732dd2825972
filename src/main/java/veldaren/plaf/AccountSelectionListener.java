package veldaren.plaf;

/**
 * Told when the user chooses another account in an account selector.
 */
public interface AccountSelectionListener {

    void onAccountSelection();
}
