/*
 * Lays out the optional facts of a ready vehicle state as a vertical list of icon rows, skipping
 * any field that is null or blank. The driver, plate, model and fuel rows use the value itself as
 * the title and pass a spoken label built from a format string. Operator info instead appears as a
 * subtitle under a fixed title.
 */
package ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import designsystem.R as DesignR
import resources.StringRes
import vehicledetails.R
import vehicledetails.VehicleDetailsState

@Composable
fun VehicleDetails(vehicleDetails: VehicleDetailsState.Ready.VehicleDetails, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // isNullOrBlank treats a value of only spaces like null, so such a field yields no row and
        // no gap at all.
        if (!vehicleDetails.driverName.isNullOrBlank()) {
            VehicleDetailsItem(
                title = vehicleDetails.driverName,
                icon = DesignR.drawable.ic_driver,
                modifier = Modifier.fillMaxWidth(),
                contentDescription = stringResource(StringRes.driverName, vehicleDetails.driverName),
            )
            // Each 32dp gap sits inside its row's condition and comes after the row, so a gap is
            // added only when that row is shown. The operator row, being last, adds none.
            Spacer(modifier = Modifier.height(32.dp))
        }
        if (!vehicleDetails.licensePlate.isNullOrBlank()) {
            VehicleDetailsItem(
                title = vehicleDetails.licensePlate,
                icon = R.drawable.ic_license_plate,
                modifier = Modifier.fillMaxWidth(),
                contentDescription = stringResource(StringRes.licensePlate, vehicleDetails.licensePlate),
            )
            Spacer(modifier = Modifier.height(32.dp))
        }
        if (!vehicleDetails.shuttleModel.isNullOrBlank()) {
            VehicleDetailsItem(
                title = vehicleDetails.shuttleModel,
                icon = R.drawable.ic_shuttle,
                modifier = Modifier.fillMaxWidth(),
                contentDescription = stringResource(StringRes.shuttleModel, vehicleDetails.shuttleModel),
            )
            Spacer(modifier = Modifier.height(32.dp))
        }
        if (!vehicleDetails.fuelType.isNullOrBlank()) {
            VehicleDetailsItem(
                title = vehicleDetails.fuelType,
                icon = R.drawable.ic_fuel,
                modifier = Modifier.fillMaxWidth(),
                contentDescription = stringResource(StringRes.fuelType, vehicleDetails.fuelType),
            )
            Spacer(modifier = Modifier.height(32.dp))
        }
        // This row passes no contentDescription, so VehicleDetailsItem gives it an empty
        // description. Its title is a fixed string and the operator text goes in the subtitle.
        if (!vehicleDetails.operatorInfo.isNullOrBlank()) {
            VehicleDetailsItem(
                title = stringResource(StringRes.operatorInfo),
                icon = DesignR.drawable.ic_operator,
                subtitle = vehicleDetails.operatorInfo,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}
