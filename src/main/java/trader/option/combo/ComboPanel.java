package trader.option.combo;

/**
 * The combo panel of a chain builder, where the legs picked from a chain make a spread; a chain
 * view without one builds no spreads.
 */
public interface ComboPanel {
}
