package talrenex;

/**
 * The token that a registry is made with, so that only the code holding one makes registries.
 */
final class RegistryToken {
}
