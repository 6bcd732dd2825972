package feature.slb;

/**
 * An execution of a stock loan (SLB) trade of a contract in an account: the shares it moved and
 * the price.
 */
public class SlbExecution {

	private final int conid;
	private final String execId;
	private final String account;
	private int size;
	private double price = Double.MAX_VALUE;

	public SlbExecution(int conid, String execId, String account) {
		this.conid = conid;
		this.execId = execId;
		this.account = account;
	}

	public String getExecId() {
		return execId;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	@Override
	public String toString() {
		return "SlbExecution " + execId + " " + conid + "@" + account + " " + size + "x" + price;
	}
}
