package rallero.paced;

/**
 * Marks a point in a paced query's data, such as where a response ends.
 */
public class Marker {
}
