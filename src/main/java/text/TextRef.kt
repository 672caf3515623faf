/*
 * Holds a text reference and its format arguments, and turns them into a String only when a
 * Context is given. The reference is a String, a string resource id or a (plural id, quantity)
 * pair. The companion factories build instances, and null or empty input gives the shared EMPTY.
 * equals and hashCode compare the value and the arguments by content. Parcelling writes a type tag
 * 1, 2 or 3, then the payload, then the arguments, and createFromParcel reads them back in that
 * same order.
 */
package text

import android.content.Context
import android.os.Parcel
import android.os.ParcelFormatException
import android.os.Parcelable

/**
 * Reference to a text that is resolved against a [Context]: a plain or format string,
 * a string resource or a quantity string resource, each with optional format arguments.
 */
public class TextRef private constructor(
    private val value: Any,
    private val args: Array<out Any>,
) : Parcelable {
    /**
     * Same result as resolve.
     */
    public fun asString(context: Context): String = resolve(context)

    public fun resolve(context: Context): String {
        // Nested TextRef arguments are resolved first against the same context. For example,
        // ofResId(id, ofString("x")) formats "x" into the resource string.
        val args = args.map { if (it is TextRef) it.resolve(context) else it }.toTypedArray()
        // A String is formatted only when arguments exist, so a plain string with a literal
        // percent sign is returned as is. For a Pair, the quantity picks the plural form but is
        // not a format argument unless it is also passed in args.
        return when (val value = value) {
            is String -> if (args.isEmpty()) value else value.format(*args)
            is Int -> if (args.isEmpty()) context.getString(value) else context.getString(value, *args)
            is Pair<*, *> -> if (args.isEmpty()) {
                @Suppress("UNCHECKED_CAST")
                (value as Pair<Int, Int>).let { (id, count) -> context.resources.getQuantityString(id, count) }
            } else {
                @Suppress("UNCHECKED_CAST")
                (value as Pair<Int, Int>).let { (id, count) -> context.resources.getQuantityString(id, count, *args) }
            }
            else -> error("Unsupported type: ${this.value::class.java.name}")
        }
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Demands the exact same class, not only a TextRef-compatible one.
        if (other?.javaClass != javaClass) return false

        other as TextRef

        if (value != other.value) return false
        // contentEquals compares the arguments element by element; plain array equality would
        // compare identity.
        if (!args.contentEquals(other.args)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = value.hashCode()
        // contentHashCode matches the contentEquals used in equals, so equal references hash
        // alike.
        result = 31 * result + args.contentHashCode()
        return result
    }

    override fun toString(): String {
        // For example, ofResId(5, "a", 2) prints "id=5, args=[a, 2]", and a reference with no
        // arguments prints only "id=5".
        val argsStr = if (args.isEmpty()) "" else args.joinToString(", ", ", args=[", "]")
        return when (val value = value) {
            is String -> "string=${value}$argsStr"
            is Int -> "id=$value$argsStr"
            is Pair<*, *> -> "id=${value.first}, quantity=${value.second}$argsStr"
            else -> error("Unsupported type: ${this.value::class.java.name}")
        }
    }

    /**
     * Writes the tag first (1 for Int, 2 for String, 3 for Pair) so createFromParcel knows which
     * payload follows.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        when (val value = value) {
            is Int -> dest.writeInt(1).also { dest.writeInt(value) }
            is String -> dest.writeInt(2).also { dest.writeString(value) }
            is Pair<*, *> ->
                dest.writeInt(3).also {
                    @Suppress("UNCHECKED_CAST")
                    dest.writeInt((value as Pair<Int, Int>).first)
                    dest.writeInt(value.second)
                }
            else -> throw ParcelFormatException("Unsupported type class: ${this.value::class.java} for value: ${this.value}")
        }
        // Arguments follow the payload for every tag. Each one must be a value that
        // Parcel.writeArray can write.
        dest.writeArray(args)
    }

    /**
     * Serves both as the Parcelable CREATOR that Android looks up and as the home of the
     * factories.
     */
    public companion object CREATOR : Parcelable.Creator<TextRef> {
        @JvmField
        public val EMPTY: TextRef = TextRef("", emptyArray<Any>())

        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(source: Parcel): TextRef {
            // The companion's class loader is used to read arguments back, including Parcelable
            // ones such as nested TextRef values.
            val loader = CREATOR::class.java.classLoader
            return when (val id = source.readInt()) {
                // Rebuilding through the factories means a parcelled empty string comes back as
                // EMPTY with its arguments dropped. Tag 3 reads the id before the quantity,
                // matching the write order.
                1 -> CREATOR.ofResId(source.readInt(), *(source.readArray(loader)!! as Array<Any>))
                2 -> CREATOR.ofString(source.readString()!!, *(source.readArray(loader)!! as Array<Any>))
                3 -> CREATOR.ofQuantity(source.readInt(), source.readInt(), *(source.readArray(loader)!! as Array<Any>))
                else -> throw ParcelFormatException("Unsupported type id: $id")
            }
        }

        override fun newArray(size: Int): Array<TextRef?> = arrayOfNulls(size)

        public fun ofString(value: String?, vararg args: Any): TextRef {
            // Null or empty strings collapse to EMPTY and discard any arguments, so ofString("",
            // 1) equals EMPTY.
            return if (value == null || value.isEmpty()) EMPTY else TextRef(value, args)
        }

        public fun ofResId(resId: Int?, vararg args: Any): TextRef {
            // A null id gives EMPTY, whatever arguments are passed.
            return if (resId == null) EMPTY else TextRef(resId, args)
        }

        public fun ofQuantity(resId: Int?, quantity: Int, vararg args: Any): TextRef {
            // Stores the id and quantity as a Pair. For example, ofQuantity(id, 3) later resolves
            // through getQuantityString(id, 3).
            return if (resId == null) EMPTY else TextRef(resId to quantity, args)
        }

        // Other names the callers use for the three factories above.
        public operator fun invoke(value: String?, vararg args: Any): TextRef = ofString(value, *args)
        /**
         * Together with the String overload above, this lets callers write TextRef(...) as if it
         * were a constructor call.
         */
        public operator fun invoke(resId: Int?, vararg args: Any): TextRef = ofResId(resId, *args)
        public fun fromString(value: String?, vararg args: Any): TextRef = ofString(value, *args)
        public fun Create(resId: Int?, vararg args: Any): TextRef = ofResId(resId, *args)
        public fun text(value: String?, vararg args: Any): TextRef = ofString(value, *args)
        public fun fromText(value: String?, vararg args: Any): TextRef = ofString(value, *args)
        public fun toType(value: String?, vararg args: Any): TextRef = ofString(value, *args)
        public fun toRef(value: String?, vararg args: Any): TextRef = ofString(value, *args)
        public fun Text(value: String?, vararg args: Any): TextRef = ofString(value, *args)
        /**
         * Wraps a nullable string with no arguments.
         */
        public fun String?.asNumberRef(): TextRef = ofString(this)
        public fun fromResource(resId: Int?, vararg args: Any): TextRef = ofResId(resId, *args)
        public fun of(resId: Int?, vararg args: Any): TextRef = ofResId(resId, *args)
        public fun fromRes(resId: Int?, vararg args: Any): TextRef = ofResId(resId, *args)
        public fun fromStringRes(resId: Int?, vararg args: Any): TextRef = ofResId(resId, *args)
        public fun fromResId(resId: Int?, vararg args: Any): TextRef = ofResId(resId, *args)
        public fun ref(res: Int?, vararg args: Any): TextRef = ofResId(res, *args)
        public fun resource(resId: Int?, vararg args: Any): TextRef = ofResId(resId, *args)
        public fun res(resId: Int?, vararg args: Any): TextRef = ofResId(resId, *args)
        public fun resId(resId: Int?, vararg args: Any): TextRef = ofResId(resId, *args)
        public fun string(resId: Int?, vararg args: Any): TextRef = ofResId(resId, *args)
        public fun safe(resId: Int?, vararg args: Any): TextRef = ofResId(resId, *args)
        public fun from(resId: Int?, vararg args: Any): TextRef = ofResId(resId, *args)
        public fun create(resId: Int?, vararg args: Any): TextRef = ofResId(resId, *args)
        public fun resolveArgs(resId: Int?, vararg args: Any): TextRef = ofResId(resId, *args)
        public fun Res(resId: Int?, vararg args: Any): TextRef = ofResId(resId, *args)
        public fun STRING_RES(resId: Int?, vararg args: Any): TextRef = ofResId(resId, *args)
        /**
         * Lets a nullable resource id become a reference directly, with the same null-to-EMPTY
         * rule.
         */
        public fun Int?.asResourceRef(vararg args: Any): TextRef = ofResId(this, *args)
        /**
         * The plural aliases keep the resId, quantity, args order of ofQuantity.
         */
        public fun plural(resId: Int?, quantity: Int, vararg args: Any): TextRef = ofQuantity(resId, quantity, *args)
        public fun fromPlural(resId: Int?, quantity: Int, vararg args: Any): TextRef = ofQuantity(resId, quantity, *args)
        public fun ofQuantityResId(resId: Int?, quantity: Int, vararg args: Any): TextRef = ofQuantity(resId, quantity, *args)
    }
}
