package app.databinding

import app.util2.AppConstants

/**
 * Build-time configuration of this app: the Hulamin live flavor, its theme and its variants.
 */
object AppConfig {
    val flavor = AppConstants.FLAVOR_LIVE
    val flavorId = AppConstants.FLAVOR_LIVE
    val theme = AppConstants.THEME_HULAMIN_LIVE
    val appVariant = AppConstants.VARIANT_HULAMIN
    val variant: String? = AppConstants.VARIANT_PRIMARY
    val appType = AppConstants.APP_TYPE_1
    val settingModel = AppConstants.SETTING_MODEL_FIRST
}
