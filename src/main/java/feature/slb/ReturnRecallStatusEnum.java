package feature.slb;

/**
 * Status of a return or recall; the SLB window filters on a bit mask of them.
 */
public enum ReturnRecallStatusEnum {

    UNANSWERED;

    /** This status's bit in a filter mask. */
    public int mask() {
        return 1 << ordinal();
    }
}
