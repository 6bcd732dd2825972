package feature.volatilitylab.base;

/**
 * Content whose chart shows a selection of strikes.
 */
public interface StrikeSelectionProvider {

	StrikeSelectionSetting getStrikeSelection();
}
