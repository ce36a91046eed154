package unnamed;

import com.bytedance.ads.convert.config.BDConvertConfig;

/**
 * The config handed to the attribution SDK at start (LibAppConvertWrapper).
 */
public class u11af extends BDConvertConfig {
}
