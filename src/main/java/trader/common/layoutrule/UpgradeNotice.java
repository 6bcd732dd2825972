package trader.common.layoutrule;

/** A notice that the client shows once after an upgrade changed how it behaves. */
public enum UpgradeNotice {
	/** Good-till-date orders now take their time in force from the order ticket. */
	GTD_TIME_IN_FORCE
}
