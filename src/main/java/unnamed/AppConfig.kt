/*
 * Each accessor reads AppConfigModel.mAppConfigBean again on every call, so a replaced config
 * shows at once; config, bean, instance and configBean all return appConfigBean.
 */
package unnamed

import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.model.AppConfigModel

/** The current app config (AppConfigModel.mAppConfigBean), under the names the pages read it by. */
object AppConfig {
    @JvmStatic
    val appConfigBean: AppConfigBean get() = AppConfigModel.mAppConfigBean
    val config get() = appConfigBean
    val bean get() = appConfigBean
    val instance get() = appConfigBean
    val configBean get() = appConfigBean

    /**
     * Null when the config holds no user data.
     */
    @JvmStatic
    fun getUserData(): AppConfigBean.UserDataBean? = appConfigBean.userData

    @JvmStatic
    fun isDialog_bottom_ad_switch() = appConfigBean.isDialog_bottom_ad_switch

    val smjlbcfz_cqp_switch get() = appConfigBean.smjlbcfz_cqp_switch
    val auto_jump_time get() = appConfigBean.auto_jump_time
}
