package talrenex;

import java.util.List;

import app.ContractInfo;

import jalrotor.def.AccountSpec;

import jclient.AppContext;

/**
 * The P&L of one contract summed over the members of an account group: the group, the contract
 * and its id, and the position made of the members' positions.
 */
public class PnlForContractCumGroup {

	private final AccountSpec group;
	private final int conid;
	private final ContractInfo contractInfo;
	private final GroupPosition position;

	/**
	 * @param members the names of the member accounts, or of the member groups when memberGroups
	 *            is set
	 */
	public PnlForContractCumGroup(AccountSpec group, int conid, ContractInfo contractInfo, List<String> members,
			boolean memberGroups) {
		this.group = group;
		this.conid = conid;
		this.contractInfo = contractInfo;
		this.position = new GroupPosition(this, members, true, memberGroups);
	}

	public PositionData getPosition() {
		return position;
	}

	static int getConid(PnlForContractCumGroup group) {
		return group.conid;
	}

	static ContractInfo getContractInfo(PnlForContractCumGroup group) {
		return group.contractInfo;
	}

	static AccountSpec getGroup(PnlForContractCumGroup group) {
		return group.group;
	}

	static AppContext getContext() {
		return AppContext.getInstance();
	}
}
