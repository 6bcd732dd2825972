package veldaren.sidecar;

/**
 * Empty type, passed only as the last argument of the AttentionFlashAnimation constructor.
 */
class AccessTag {

}
