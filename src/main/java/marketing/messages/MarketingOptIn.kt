package marketing.messages

import io.reactivex.rxjava3.core.Single

public interface MarketingOptIn {
    /**
     * Call to opt in or out of marketing messages
     * @param optedIn opt in state. If true, opt in, otherwise, opt out.
     */
    public fun setOptedIn(optedIn: Boolean): Single<Result>

    /**
     * Failure carries no cause, so callers can only tell success from failure.
     */
    public sealed class Result {
        public data object Success : Result()
        public data object Failure : Result()
    }
}
