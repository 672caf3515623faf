/*
 * Renders a dialog body with a headline, body text, three legal links and a close button, driven
 * by a TermsState and an error Flow. Each link tap logs its own analytics event and then passes a
 * BookingEffect.InitialRequest with the matching URL to onClick. The close button passes
 * CreateBookingEffect. While the state is Loading, the links get a shimmer modifier and no
 * handler, and a Crossfade animates the switch to Ready. Messages from the error flow appear as
 * long toasts while this content stays composed.
 */
package app.termsofservice.newterms

import android.widget.Toast
import app.analytics.DialogueNewTosImprintCtaTap
import app.analytics.DialogueNewTosPrivacyCtaTap
import app.analytics.NewTosCtaTap
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources.R
import app.shimmer.loadingShimmer
import app.tracking.AnalyticsFacade
import app.ui.components.Link
import app.ui.components.TextButtonInDialog
import kotlinx.coroutines.flow.Flow
import text.TextRef

@Composable
fun NewTermsDialogContent(
    state: TermsState,
    errors: Flow<TextRef>,
    onClick: (BookingEffect) -> Unit,
) {
    // The 24dp value is used for the horizontal inset and for the gaps around the link block. The
    // 16dp value is used for the vertical inset and for the gaps between rows.
    val bodyPadding = 24.dp
    val rowDefaultPadding = 16.dp
    Column(modifier = Modifier.padding(horizontal = bodyPadding, vertical = rowDefaultPadding)) {
        Text(
            text = stringResource(R.string.booking_start_new_terms_headline),
            style = MaterialTheme.typography.subtitle2,
        )
        Spacer(modifier = Modifier.height(rowDefaultPadding))
        Text(text = stringResource(R.string.booking_start_new_terms_body), style = MaterialTheme.typography.body1)
        Spacer(modifier = Modifier.height(bodyPadding))
        // Inside the Crossfade, the lambda's currentState is used rather than state, so each
        // fading layer renders the state it belongs to, for example the outgoing Loading layer
        // while Ready fades in.
        Crossfade(targetState = state) { currentState ->
            Column {
                // Links have no click action while the URLs are still loading.
                Link(
                    text = stringResource(R.string.termsOfServiceHint),
                    onClick = when (currentState) {
                        // The when is exhaustive over the sealed TermsState, so it needs no else
                        // branch. Adding a new state makes each of these three when expressions
                        // fail to compile until the new state is handled.
                        TermsState.Loading -> null
                        is TermsState.Ready -> {
                            {
                                // The analytics event is logged before the effect is dispatched,
                                // so a tap is recorded even if handling the effect fails.
                                AnalyticsFacade.log(NewTosCtaTap)
                                onClick(BookingEffect.InitialRequest(currentState.termsOfServiceUrl))
                            }
                        }
                    },
                    modifier = Modifier.loadingShimmer { currentState is TermsState.Loading },
                )
                Spacer(modifier = Modifier.height(rowDefaultPadding))
                Link(
                    text = stringResource(R.string.privacy_policy),
                    onClick = when (currentState) {
                        TermsState.Loading -> null
                        is TermsState.Ready -> {
                            {
                                AnalyticsFacade.log(DialogueNewTosPrivacyCtaTap)
                                onClick(BookingEffect.InitialRequest(currentState.privacyPolicyUrl))
                            }
                        }
                    },
                    modifier = Modifier.loadingShimmer { currentState is TermsState.Loading },
                )
                Spacer(modifier = Modifier.height(rowDefaultPadding))
                Link(
                    text = stringResource(R.string.imprint),
                    onClick = when (currentState) {
                        TermsState.Loading -> null
                        is TermsState.Ready -> {
                            {
                                AnalyticsFacade.log(DialogueNewTosImprintCtaTap)
                                onClick(BookingEffect.InitialRequest(currentState.imprintUrl))
                            }
                        }
                    },
                    modifier = Modifier.loadingShimmer { currentState is TermsState.Loading },
                )
            }
        }
        Spacer(modifier = Modifier.height(bodyPadding))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Unlike the links, this button is wired in every state, so the user can close the
            // dialog while the URLs are still loading.
            TextButtonInDialog(
                text = stringResource(R.string.booking_start_new_terms_close),
                onClick = {
                    onClick(BookingEffect.CreateBookingEffect)
                },
            )
        }
        // The context is read here because LocalContext can only be read in composable scope, and
        // the LaunchedEffect block is not composable.
        val context = LocalContext.current
        // Keyed on Unit, the collection starts once when this content enters composition and is
        // cancelled when it leaves. It keeps collecting the errors flow it first received.
        LaunchedEffect(Unit) {
            errors.collect { error ->
                Toast.makeText(context, error.resolve(context), Toast.LENGTH_LONG).show()
            }
        }
    }
}
