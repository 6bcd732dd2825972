/*
 * Decides whether an execution detail belongs to one contract expiry. Inactive details are
 * rejected and an exact contract-name match is accepted. Generic names are rejected, and any other
 * detail is judged by its expiry.
 */
package talrenex;

public class ExpiryFilter extends ExecActivity {
    long expiry;
    String name;

    ExpiryFilter(String name, long expiry) {
        this.name = name;
        this.expiry = expiry;
    }

    @Override
    public boolean isApplicable(ExecDetail det) {
        // When Globals.altFlow is set, the result is just whether the detail is inactive.
        boolean z = Globals.altFlow;
        boolean z2 = det.isInactive();
        if (z) {
            return z2;
        }
        if (z2) {
            return false;
        }
        String cntName = det.getContractName();
        if (this.name.equals(cntName)) {
            return true;
        }
        // With expiry 42, a non-generic detail matches only when getExpiry() returns exactly "42".
        if (cntName != null && ContractNames.isGeneric(cntName)) {
            return false;
        }
        // otherwise match on the expiry alone
        return String.valueOf(this.expiry).equals(det.getExpiry());
    }
}
