package belvalio;

/**
 * Gives the content that a view keeps its settings in, making it when there is none yet.
 */
public interface IContentProvider {

	AbstractContent getOrMakeContent();
}
