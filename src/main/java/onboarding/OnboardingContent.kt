package onboarding

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.ui.components.RoundedFilledButton
import colortheme.getThemeColors
import resources.StringRes
import androidx.compose.foundation.layout.fillMaxSize

/**
 * Displays the onboarding screen with a logo, a title, step-wise instructions,
 * and a continue button.
 *
 * @param onClickContinue Callback invoked when the user taps the continue button.
 */
@Composable
public fun OnboardingContent(onClickContinue: () -> Unit) {
  Column(
    modifier =
      Modifier.fillMaxSize()
        .padding(top = 40.dp, bottom = 16.dp)
        .padding(horizontal = 16.dp),
  ) {
    // The logo is found by name at runtime. If no onboarding_logo drawable exists, the id is 0,
    // which names no resource.
    Image(
      painterResource(getLogoResId(LocalContext.current)),
      contentDescription = null,
      modifier = Modifier.align(Alignment.CenterHorizontally),
    )
    Spacer(modifier = Modifier.height(32.dp))
    Text(
      text = stringResource(StringRes.onboarding_title),
      style = MaterialTheme.typography.h6,
    )
    Spacer(modifier = Modifier.height(32.dp))
    // Step numbers are passed explicitly, so keep them in order when steps are added or reordered.
    Step(1, StringRes.onboarding_step_1)
    Step(2, StringRes.onboarding_step_2)
    Step(3, StringRes.onboarding_step_3)
    // A weighted spacer takes all remaining height, which pushes the button to the bottom of the
    // column.
    Spacer(modifier = Modifier.weight(1f))

    RoundedFilledButton(
      stringResource(StringRes.onboarding_continue),
      modifier = Modifier.align(Alignment.CenterHorizontally),
      onClick = { onClickContinue() },
    )
  }
}

/**
 * Displays a single onboarding step with a circular step number and a description.
 *
 * @param stepNumber The step number to display.
 * @param description The string resource of the text describing the step.
 */
@Composable
private fun Step(stepNumber: Int, description: Int) {
  // The minimum height keeps one-line and two-line steps evenly spaced.
  Row(
    modifier =
      Modifier.defaultMinSize(minHeight = 56.dp).padding(vertical = 8.dp),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // The Box stacks its children. The circle is drawn first so the number renders on top of it.
    Box(Modifier, contentAlignment = Alignment.Center) {

      Surface(
        modifier = Modifier.size(22.dp),
        shape = CircleShape,
        color = getThemeColors().secondary,
      ) {}
      Text(
        text = "$stepNumber",
        color = getThemeColors().onPrimary,
      )
    }

    Spacer(modifier = Modifier.width(32.dp))

    Text(
      text = stringResource(description),
    )
  }
}

@Preview
@Composable
private fun Preview() {
  // Renders a single step, without the surrounding screen.
  MaterialTheme { Step(1, StringRes.onboarding_step_1) }
}

/**
 * Returns the resource ID of the logo shown on top of the page, resolved by name
 * in the package of the given context.
 *
 * @param context The [Context] used to resolve the package and resources.
 * @return The resource ID (`@DrawableRes`) for `onboarding_logo`.
 */
private fun getLogoResId(context: Context) =
  context.resources.getIdentifier("onboarding_logo", "drawable", context.packageName)
