package rallero.paced;

/**
 * The settings that a paced query's response handler works for.
 */
public class SettingsFlags {
}
