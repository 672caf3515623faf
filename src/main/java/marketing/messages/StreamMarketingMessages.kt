/*
 * Public contract for streaming marketing state. The state is Disabled, or Enabled as either
 * OptedOut or OptedIn, and OptedIn carries the current message set.
 */
package marketing.messages

import app.marketing.MarketingMessage
import kotlinx.coroutines.flow.Flow

public interface StreamMarketingMessages {

    public operator fun invoke(): Flow<State>


    public sealed class State {
        public data object Disabled : State()

        public sealed class Enabled : State() {
            public data class OptedIn(val messages: Set<MarketingMessage>) : Enabled()
            public data object OptedOut : Enabled()
        }
    }
}
