package feature.permission;

/**
 * The failure of a permission request: the market data of the contract may not be shown.
 */
public class PermissionError extends Exception {

    public PermissionError(String reason) {
        super(reason);
    }
}
