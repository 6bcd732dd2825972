package feature.lh;

/** A state of a contract's hours: closed, or open from its start to its end. */
public interface LhState {

    boolean isClosed();

    Object getStart();

    Object getEnd();
}
