package app.fcm

internal interface TokenProvider {
    /**
     * Emits one token or an error per subscription.
     */
    fun tokenFlow(): px.u_2<String>
}
