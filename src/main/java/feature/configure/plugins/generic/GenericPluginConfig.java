package feature.configure.plugins.generic;

/**
 * The settings keys of the windows configured in the generic plugin settings page.
 */
public final class GenericPluginConfig {

    /** The font of the spread builder windows. */
    public static final String SPREAD_BUILDER_FONT = "spreadBuilderFont";

    private GenericPluginConfig() {
    }
}
