package trader.constrained;

/**
 * A limit that a window factory puts on the frames it makes; a factory without one answers null.
 */
public interface FrameConstraint {
}
