package talrenex;

import jalrotor.def.AccountSpec;

/**
 * The spec of an account group, named by the group: its positions are those of its members.
 */
public class AccountGroupSpec extends AccountSpec {

	public AccountGroupSpec(String group) {
		super(group, group);
	}
}
