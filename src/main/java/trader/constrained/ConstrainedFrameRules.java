package trader.constrained;

import jclient.AppContext;
import jclient.ApplicationMode;

import trader.common.tag.ChainTag;

/**
 * The rules of a kind of constrained window: the options the user may pick from (open a new
 * window or refresh the open one), the one picked, and the tag that describes them.
 */
public abstract class ConstrainedFrameRules {

    protected final int id;
    protected final int order;
    protected final ChainTag title;
    protected final ApplicationMode mode;
    private final ConstrainedFrameOption[] options;

    protected ConstrainedFrameRules(int id, int order, ChainTag title, ApplicationMode mode,
            ConstrainedFrameOption[] options) {
        this.id = id;
        this.order = order;
        this.title = title;
        this.mode = mode;
        this.options = options;
    }

    public abstract ConstrainedFrameOption getCurrentOption();

    public abstract boolean isNewOption(ConstrainedFrameOption option);

    public abstract boolean isRefreshOption(ConstrainedFrameOption option);

    public abstract ChainTag getTag();

    public abstract void setOption(ConstrainedFrameOption option);

    /** The options offered, in the order given. */
    public ConstrainedFrameOption[] getOptions() {
        return options.clone();
    }

    protected AppContext getSession() {
        return AppContext.getInstance();
    }
}
