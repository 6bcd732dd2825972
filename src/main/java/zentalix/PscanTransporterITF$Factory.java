package zentalix;

import com.ib.jolt.util.DontObfuscate;

/**
 *  Factory pattern for creating pscan transporter interface
 */
@DontObfuscate
public class PscanTransporterITF$Factory {

    public static PscanTransporterITF createInstance(String host, String port) {
        // Each call creates a new transporter; nothing is shared or reused.
        return new PscanTransporterImpl(host, port);
    }

}
