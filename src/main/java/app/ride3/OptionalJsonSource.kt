/*
 * Exposes a stream of JSON objects where an empty Optional marks absence.
 */
package app.ride3

import org.json.JSONObject
import io.reactivex.rxjava3.core.Observable
import java.util.Optional

public interface OptionalJsonSource {
    public val optionalJson: Observable<Optional<JSONObject>>
}
