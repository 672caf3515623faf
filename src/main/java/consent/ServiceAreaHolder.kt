package consent

import app.environment.AppEnvironment
import app.products.select.AutoSelectAction
import bootstrap.BootstrapRepository

/**
 * The service area the app runs in: its environment, its bootstrap data and the product choice.
 */
interface ServiceAreaHolder {
    val appEnvironment: AppEnvironment
    val bootstrapRepository: BootstrapRepository
    val autoSelectAction: AutoSelectAction

    companion object {
        lateinit var instance: ServiceAreaHolder
        @JvmName("assignInstance") fun setInstance(value: ServiceAreaHolder) { instance = value }
        @JvmName("requireInstance") fun getInstance(): ServiceAreaHolder = instance
    }
}
