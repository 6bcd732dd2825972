package feature.clearing.profiles;

/**
 * A clearing profile that an order window may offer (ClearingOptions.getProfiles).
 */
public class ClearingProfile {
}
