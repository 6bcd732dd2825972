package jalrotor.portfolio;

/**
 * Narrows a portfolio view to one group of security types.
 */
public interface CategoryFilter {
	SecTypeCategory getCategory();

	void setCategory(SecTypeCategory category);
}
