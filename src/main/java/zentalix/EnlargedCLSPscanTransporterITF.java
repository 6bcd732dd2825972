package zentalix;

import com.ib.jolt.util.DontObfuscate;

/**
 * The transporter of enlarged price scans (IaAdapterIf.createEnlargedCLSPscanTransporter).
 */
@DontObfuscate
public interface EnlargedCLSPscanTransporterITF {
}
