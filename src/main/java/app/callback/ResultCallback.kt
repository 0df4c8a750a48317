/*
 * Callback with a suspending process step and a separate result delivery.
 */
package app.callback

interface ResultCallback {
    suspend fun process(owner: Any)

    fun deliver(result: Any)
}
