/*
 * Contract for starting to watch one series and returning its Job.
 */
package eldezo.notifier

import kotlinx.coroutines.Job

interface EldeZoNotifier {
    fun notify(eldeZoId: String): Job
}
