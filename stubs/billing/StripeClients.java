// Builds the Stripe SDK's client on the Stripe stand-in (StripeServer). The SDK's API address is fixed, so the
// stand-in is handed in as the client's network layer, where the app creates the client
// (payment2.DefaultStripeProvider); analytics and fraud-detection calls go nowhere.
package billing;

import android.content.Context;
import com.stripe.android.FraudDetectionDataRepository;
import com.stripe.android.PaymentController;
import com.stripe.android.Stripe;
import com.stripe.android.StripePaymentController;
import com.stripe.android.core.Logger;
import com.stripe.android.core.networking.AnalyticsRequestExecutor;
import com.stripe.android.networking.DefaultAlipayRepository;
import com.stripe.android.networking.FraudDetectionData;
import com.stripe.android.networking.PaymentAnalyticsRequestFactory;
import com.stripe.android.networking.StripeApiRepository;
import com.stripe.android.networking.StripeRepository;
import java.util.Collections;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.Dispatchers;

public final class StripeClients {
  private StripeClients() {}

  private static final AnalyticsRequestExecutor NO_ANALYTICS = request -> {};

  /** The fraud-detection signals that the SDK would fetch from Stripe: none here. */
  private static final class NoFraudDetection implements FraudDetectionDataRepository {
    @Override public void refresh() {}

    @Override public FraudDetectionData getCached() {
      return null;
    }

    @Override public Object getLatest(Continuation<? super FraudDetectionData> continuation) {
      return null;
    }

    @Override public void save(FraudDetectionData data) {}
  }

  public static Stripe create(Context context, String publishableKey, String stripeAccountId) {
    Context app = context.getApplicationContext();
    Function0<String> key = () -> publishableKey;
    StripeRepository repository = new StripeApiRepository(app, key, null, Logger.Companion.noop(), Dispatchers.getIO(),
        Collections.emptySet(), StripeServer.INSTANCE, NO_ANALYTICS, new NoFraudDetection());
    PaymentController controller = new StripePaymentController(app, key, repository, false, Dispatchers.getIO(),
        NO_ANALYTICS, new PaymentAnalyticsRequestFactory(app, key, Collections.emptySet()),
        new DefaultAlipayRepository(repository), Dispatchers.getMain());
    return new Stripe(repository, controller, publishableKey, stripeAccountId);
  }
}
