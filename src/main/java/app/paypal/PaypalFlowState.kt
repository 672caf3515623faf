/*
 * Models a PayPal payment-method flow as a sealed set of states, from getting a client token
 * through running the flow, adding a method and completing, to Success or Idle. The shared
 * clientToken and addPaypalMethodData default to null, so only states that carry them override.
 * Only RunningPaypalFlow, Success and Idle are Parcelable, each with its own CREATOR whose reads
 * mirror its writes.
 */
package app.paypal

import android.os.Parcel
import android.os.Parcelable
import text.TextRef

sealed interface PaypalFlowState {

    val clientToken: String?
        get() = null
    val addPaypalMethodData: AddPaypalMethodData?
        get() = null

    data object GettingClientToken : PaypalFlowState

    data class RunningPaypalFlow(
        override val clientToken: String,
    ) : PaypalFlowState, Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
            writeString(clientToken)
        }

        class RunningPaypalFlowCreator: Parcelable.Creator<RunningPaypalFlow> {
            override fun createFromParcel(parcel: Parcel): RunningPaypalFlow {
                return with(parcel) {
                    RunningPaypalFlow(
                        clientToken = parcel.readString()!!
                    )
                }
            }
            override fun newArray(size: Int): Array<RunningPaypalFlow?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR = RunningPaypalFlowCreator()
        }
    }

    /**
     * AddingPaypalMethod and CompletingPaypalFlow are not Parcelable, so they cannot be written to
     * a Parcel or Bundle as they are.
     */
    data class AddingPaypalMethod(
        override val clientToken: String,
        override val addPaypalMethodData: AddPaypalMethodData,
    ) : PaypalFlowState

    data class CompletingPaypalFlow(
        override val clientToken: String
    ) : PaypalFlowState

    data object Success : PaypalFlowState, Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
            // Success has no fields; a marker int is written, and SuccessCreator reads it back
            // before returning the singleton.
            writeInt(1)
        }

        class SuccessCreator : Parcelable.Creator<Success> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                parcel.readInt()
                Success
            }
            override fun newArray(size: Int): Array<Success?> = arrayOfNulls(size)
        }

        @JvmField
        val CREATOR = SuccessCreator()
    }

    data class Idle(
        val errorMessage: TextRef?,
        override val clientToken: String?,
        override val addPaypalMethodData: AddPaypalMethodData?,
    ) : PaypalFlowState, Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
            writeParcelable(errorMessage, flags)
            writeString(clientToken)
            // A 0 or 1 flag comes before the optional data so the creator knows whether fields
            // follow; the data is written inline, not through writeParcelable.
            if (addPaypalMethodData == null) {
                writeInt(0)
            } else {
                writeInt(1)
                addPaypalMethodData.writeToParcel(out, flags)
            }
        }

        class IdleCreator : Parcelable.Creator<Idle> {
            override fun createFromParcel(parcel: Parcel): Idle = with(parcel) {
                Idle(
                    errorMessage = readParcelable(Idle::class.java.classLoader),
                    clientToken = parcel.readString(),
                    addPaypalMethodData = takeIf { readInt() != 0 }?.let {
                        AddPaypalMethodData.CREATOR.createFromParcel(this)
                    }
                )
            }

            override fun newArray(size: Int): Array<Idle?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR = IdleCreator()
        }
    }
}
