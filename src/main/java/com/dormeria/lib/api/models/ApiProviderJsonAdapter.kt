/*
 * Converts ApiProvider to and from a JSON object with Moshi. The constructor asks the Moshi
 * instance for one delegate adapter per value type, and some of those delegates serve several
 * properties. fromJson and toJson then drive the delegates key by key. fromJson gathers values
 * into nullable locals in any key order and skips unknown keys. It builds the object only after
 * the closing brace, which is when missing required keys are reported. toJson writes every key in
 * one fixed order. The options table and the when branches in fromJson must stay in the same
 * order.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Maps ApiProvider to and from JSON by fixed key names. Several JSON names differ from the
 * property names: "psp" maps to paymentServiceProvider, "stripe_payment_method_types" to
 * stripeTypes, and "selvatec_payment_method_types" to selvaTecTypes.
 */
public class ApiProviderJsonAdapter(moshi: Moshi) : JsonAdapter<ApiProvider>() {
    /**
     * selectName returns the position of the matched key in this list, or -1 for any other key, so
     * position 0 is name and 13 is other_url. Inserting a key shifts every later branch in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name",
            "psp",
            "ride_payment_method_types",
            "service_credit_payment_method_types",
            "personal_discount_payment_method_types",
            "tip_payment_method_types",
            "stripe_payment_method_types",
            "selvatec_payment_method_types", "service_credit_options",
            "stripe_account_id",
            "features",
            "avatar",
            "avatar_darkmode",
            "other_url")

    /**
     * The last argument only names the field in Moshi error messages. This adapter serves name
     * alone, and fromJson rejects a JSON null for it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "name")

    private val paymentServiceProviderAdapter: JsonAdapter<ApiProvider.PaymentServiceProvider> =
            moshi.adapter(ApiProvider.PaymentServiceProvider::class.java,
                    setOf(), "paymentServiceProvider")

    /**
     * One adapter serves all four purpose sets. MutableSet::class.java names java.util.Set, so
     * only the element type differs from the Stripe and SelvaTec set adapters.
     */
    private val setOfApiPaymentMethodTypeAdapter: JsonAdapter<Set<ApiPaymentMethodType>> =
            moshi.adapter(Types.newParameterizedType(MutableSet::class.java,
                    ApiPaymentMethodType::class.java), setOf(), "ridePaymentMethodTypes")

    /**
     * The Stripe and SelvaTec sets are optional. A missing key and an explicit JSON null both leave
     * the property null.
     */
    private val nullableSetOfApiStripeTypeAdapter: JsonAdapter<Set<ApiStripeType>?> =
            moshi.adapter(Types.newParameterizedType(MutableSet::class.java,
                    ApiStripeType::class.java), setOf(), "stripeTypes")

    private val nullableSetOfApiSelvaTecTypeAdapter: JsonAdapter<Set<ApiSelvaTecType>?> =
            moshi.adapter(Types.newParameterizedType(MutableSet::class.java,
                    ApiSelvaTecType::class.java), setOf(), "selvaTecTypes")

    private val nullableCreditOptionsAdapter: JsonAdapter<ApiProvider.CreditOptions?> =
            moshi.adapter(ApiProvider.CreditOptions::class.java, setOf(), "creditOptions")

    /**
     * Shared by stripeAccountId and otherUrl. Unlike the name field, a null result here is stored
     * as it is rather than rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(), "stripeAccountId")

    private val featuresAdapter: JsonAdapter<ApiProvider.Features> = moshi.adapter(ApiProvider.Features::class.java, setOf(), "features")

    /**
     * Shared by avatar and avatarDarkmode, both of which are optional.
     */
    private val nullableApiAvatarAdapter: JsonAdapter<ApiAvatar?> = moshi.adapter(ApiAvatar::class.java, setOf(), "avatar")

    /**
     * The capacity 33 equals 21 + 11 + 1, the lengths of the three appended pieces, so the builder
     * never has to grow.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ApiProvider")
        append(')')
    }

    /**
     * Reads one JSON object. Each known key overwrites its local, so keys may come in any order
     * and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): ApiProvider {
        var name: String? = null
        var paymentServiceProvider: ApiProvider.PaymentServiceProvider? = null
        var ridePaymentMethodTypes: Set<ApiPaymentMethodType>? = null
        var serviceCreditPaymentMethodTypes: Set<ApiPaymentMethodType>? = null
        var personalDiscountPaymentMethodTypes: Set<ApiPaymentMethodType>? = null
        var tipPaymentMethodTypes: Set<ApiPaymentMethodType>? = null
        var stripeTypes: Set<ApiStripeType>? = null
        var selvaTecTypes: Set<ApiSelvaTecType>? = null
        var creditOptions: ApiProvider.CreditOptions? = null
        var stripeAccountId: String? = null
        var features: ApiProvider.Features? = null
        var avatar: ApiAvatar? = null
        var avatarDarkmode: ApiAvatar? = null
        var otherUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            // A key that is present with JSON null fails at once with unexpectedNull. An absent
            // key fails later with missingProperty. Both throw JsonDataException.
            0 -> name = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("name", "name", reader)
            1 -> paymentServiceProvider = paymentServiceProviderAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("paymentServiceProvider", "psp", reader)
            2 -> ridePaymentMethodTypes = setOfApiPaymentMethodTypeAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("ridePaymentMethodTypes", "ride_payment_method_types", reader)
            3 -> serviceCreditPaymentMethodTypes = setOfApiPaymentMethodTypeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("serviceCreditPaymentMethodTypes", "service_credit_payment_method_types", reader)
            4 -> personalDiscountPaymentMethodTypes = setOfApiPaymentMethodTypeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("personalDiscountPaymentMethodTypes", "personal_discount_payment_method_types", reader)
            5 -> tipPaymentMethodTypes = setOfApiPaymentMethodTypeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("tipPaymentMethodTypes", "tip_payment_method_types", reader)
                6 -> stripeTypes = nullableSetOfApiStripeTypeAdapter.fromJson(reader)
                7 -> selvaTecTypes = nullableSetOfApiSelvaTecTypeAdapter.fromJson(reader)
                // A present service_credit_options object still needs its own packages key, which
                // the CreditOptions adapter enforces.
                8 -> creditOptions = nullableCreditOptionsAdapter.fromJson(reader)
                9 -> stripeAccountId = nullableStringAdapter.fromJson(reader)
                // features is the only required nested object, and its own adapter decides which
                // flags must be present.
                10 -> features = featuresAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("features", "features", reader)
                11 -> avatar = nullableApiAvatarAdapter.fromJson(reader)
                12 -> avatarDarkmode = nullableApiAvatarAdapter.fromJson(reader)
                13 -> otherUrl = nullableStringAdapter.fromJson(reader)
                -1 -> reader.skipName().also { reader.skipValue() }
            }
        }
        // The required-field checks wait until after the closing brace, because a key can appear
        // anywhere in the object.
        reader.endObject()
        // A required local that is still null here means its key never appeared. For example, a
        // payload without features gets through the loop and then throws missingProperty, naming
        // both features and its JSON key.
        return ApiProvider(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                paymentServiceProvider = paymentServiceProvider
                        ?: throw Util.missingProperty("paymentServiceProvider", "psp", reader),
                ridePaymentMethodTypes = ridePaymentMethodTypes
                        ?: throw Util.missingProperty("ridePaymentMethodTypes", "ride_payment_method_types", reader),
                serviceCreditPaymentMethodTypes = serviceCreditPaymentMethodTypes
                        ?: throw Util.missingProperty("serviceCreditPaymentMethodTypes", "service_credit_payment_method_types", reader),
                personalDiscountPaymentMethodTypes = personalDiscountPaymentMethodTypes
                        ?: throw Util.missingProperty("personalDiscountPaymentMethodTypes", "personal_discount_payment_method_types", reader),
                tipPaymentMethodTypes = tipPaymentMethodTypes
                        ?: throw Util.missingProperty("tipPaymentMethodTypes", "tip_payment_method_types", reader),
                stripeTypes = stripeTypes,
                selvaTecTypes = selvaTecTypes,
                creditOptions = creditOptions,
                stripeAccountId = stripeAccountId,
                features = features ?: throw Util.missingProperty("features", "features", reader),
                avatar = avatar,
                avatarDarkmode = avatarDarkmode,
                otherUrl = otherUrl
        )
    }

    /**
     * Writes the fourteen keys under their JSON names, in the same order as options. A nullable
     * property is passed to its delegate as null, and whether it then appears as JSON null or is
     * dropped depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: ApiProvider?) {
        // Rejects a null provider before anything is written, so the output never holds a
        // half-open object.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("psp")
        paymentServiceProviderAdapter.toJson(writer, value.paymentServiceProvider)
        writer.name("ride_payment_method_types")
        setOfApiPaymentMethodTypeAdapter.toJson(writer, value.ridePaymentMethodTypes)
        writer.name("service_credit_payment_method_types")
        setOfApiPaymentMethodTypeAdapter.toJson(writer, value.serviceCreditPaymentMethodTypes)
        writer.name("personal_discount_payment_method_types")
        setOfApiPaymentMethodTypeAdapter.toJson(writer, value.personalDiscountPaymentMethodTypes)
        writer.name("tip_payment_method_types")
        setOfApiPaymentMethodTypeAdapter.toJson(writer, value.tipPaymentMethodTypes)
        writer.name("stripe_payment_method_types")
        nullableSetOfApiStripeTypeAdapter.toJson(writer, value.stripeTypes)
        writer.name("selvatec_payment_method_types")
        nullableSetOfApiSelvaTecTypeAdapter.toJson(writer, value.selvaTecTypes)
        writer.name("service_credit_options")
        nullableCreditOptionsAdapter.toJson(writer, value.creditOptions)
        writer.name("stripe_account_id")
        nullableStringAdapter.toJson(writer, value.stripeAccountId)
        writer.name("features")
        featuresAdapter.toJson(writer, value.features)
        writer.name("avatar")
        nullableApiAvatarAdapter.toJson(writer, value.avatar)
        writer.name("avatar_darkmode")
        nullableApiAvatarAdapter.toJson(writer, value.avatarDarkmode)
        writer.name("other_url")
        nullableStringAdapter.toJson(writer, value.otherUrl)
        writer.endObject()
    }
}
