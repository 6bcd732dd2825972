package belvalio;

/**
 * The saved content of a basket window.
 */
public class BasketContent extends AbstractContent {
}
