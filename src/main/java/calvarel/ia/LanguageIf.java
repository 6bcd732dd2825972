package calvarel.ia;

import com.ib.jolt.util.DontObfuscate;

/**
 * The language of the risk engine's texts (IaAdapterIf.getLanguage).
 */
@DontObfuscate
public interface LanguageIf {
}
