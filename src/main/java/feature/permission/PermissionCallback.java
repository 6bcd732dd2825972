package feature.permission;

import jfix.ConidExchangePair;

/**
 * Told once whether the market data of a contract may be shown.
 */
public interface PermissionCallback {

    /**
     * @param reason what the user is told
     * @param forInform whether the denial is only to be shown, not acted on
     */
    public void permissionDenied(ConidExchangePair pair, String reason, boolean forInform);

    public void permissionGranted(ConidExchangePair pair);
}
