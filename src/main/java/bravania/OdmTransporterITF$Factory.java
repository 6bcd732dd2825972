package bravania;

import com.ib.jolt.util.DontObfuscate;

@DontObfuscate
public final class OdmTransporterITF$Factory {
    /**
     * Every call builds a new OdmTransporterImpl, so callers never share an instance.
     */
    public static OdmTransporterITF createInstance() {
        return new OdmTransporterImpl();
    }
}
