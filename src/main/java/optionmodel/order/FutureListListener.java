package optionmodel.order;

import java.util.List;

/** Told of the futures of an index, as a chain request answers them. */
public interface FutureListListener {
    void onFutures(int index, List<ContractInfo> futures);
}
