package app.payments

/**
 * Contravariant in ResultType, so a callback written for a broader result type also accepts a
 * narrower one.
 */
internal interface ResultCallback<in ResultType : com.stripe.android.core.model.StripeModel> {

    /**
     * This method will be called when the operation has completed successfully.
     *
     * @param result The result of the operation
     */
    fun onSuccess(result: ResultType)

    /**
     * This method will be called when the operation has failed.
     *
     * @param exception The exception that caused the failure.
     */
    fun onError(exception: Exception)
}
