package rallero.paced;

/**
 * The resolution (bar size) at which a paced query asks for data.
 */
public class Resolution {
}
