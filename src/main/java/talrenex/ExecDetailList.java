package talrenex;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The executions that an export writes, in order.
 */
public class ExecDetailList extends ArrayList<ExecDetail> {

	private static final long serialVersionUID = 1L;

	public ExecDetailList(Collection<ExecDetail> executions) {
		super(executions);
	}
}
