/*
 * Converts ApiBody objects to and from JSON objects keyed data and meta, handing data to an
 * adapter for the single type argument T and meta to the ApiBody.Meta adapter. fromJson records in
 * a bit mask whether meta appeared. If it did, fromJson calls the constructor directly. Otherwise
 * it calls a cached reflected constructor so that ApiBody supplies its own default for meta.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

class ApiBodyJsonAdapter<T>(
    moshi: Moshi,
    types: Array<Type>,
) : JsonAdapter<ApiBody<T>>() {
    @Volatile
    private var constructorRef: Constructor<ApiBody<T>>? = null

    init {
        // The array holds the actual type arguments of ApiBody, and exactly one is accepted
        // because ApiBody has the single type variable T, so a wrongly shaped type fails here at
        // construction.
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }

    /**
     * Index order matters: selectName returns 0 for data and 1 for meta, matching the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("data", "meta")

    private val tNullableAnyAdapter: JsonAdapter<T> =
        moshi.adapter(types[0], emptySet(), "data")

    private val nullableMetaAdapter: JsonAdapter<ApiBody.Meta?> =
        moshi.adapter(ApiBody.Meta::class.java, emptySet(), "meta")

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("ApiBody").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiBody<T> {
        reader.beginObject()
        var tNullableAny: T? = null
        var meta: ApiBody.Meta? = null
        // All bits start set, meaning every defaultable parameter still takes its default;
        // clearing bit 1 (value 2) for meta turns -1 into -3.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    tNullableAny = tNullableAnyAdapter.fromJson(reader)
                    if (tNullableAny == null) {
                        throw Util.unexpectedNull("data_", "data", reader)
                    }
                }
                1 -> {
                    meta = nullableMetaAdapter.fromJson(reader)
                    // Meta was present, so clear its default flag
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A mask of -3 means meta was read, so no parameter needs a default and the public
        // constructor is enough.
        return if (mask0 == -3) {
            if (tNullableAny == null) {
                throw Util.missingProperty("data_", "data", reader)
            }
            ApiBody(
                data = tNullableAny,
                meta = meta,
            )
        } else {
            // The field is read once into a local; concurrent first calls may each do the lookup,
            // and each stores an equivalent constructor.
            @Suppress("UNCHECKED_CAST")
            var localConstructor: Constructor<ApiBody<T>>? = constructorRef
            if (localConstructor == null) {
                @Suppress("UNCHECKED_CAST")
                localConstructor = ApiBody::class.java.getDeclaredConstructor(
                    Any::class.java,
                    ApiBody.Meta::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ) as Constructor<ApiBody<T>>
                this.constructorRef = localConstructor
            }
            // Data has no default: a key missing from the object fails here, while a JSON null was
            // already rejected during reading.
            if (tNullableAny == null) {
                throw Util.missingProperty("data_", "data", reader)
            }
            localConstructor.newInstance(
                tNullableAny,
                meta,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ApiBody<T>?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        tNullableAnyAdapter.toJson(writer, value_.data)
        writer.name("meta")
        nullableMetaAdapter.toJson(writer, value_.meta)
        writer.endObject()
    }
}
