package veldaren.sidecar;

/**
 * Empty type, passed only as the last argument of the SensitivityObserver constructor.
 */
class AccountInfo {

}
