package feature.volatilitylab.base;

/**
 * Content whose chart shows one selected expiry.
 */
public interface SoloExpiryProvider {

	SoloExpirySetting getSoloExpiry();
}
