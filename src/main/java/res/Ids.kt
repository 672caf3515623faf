/*
 * Exposes view ids as JVM static fields, so Java code reads them without going through the
 * object's INSTANCE.
 */
package res

import com.dormeria.app.R

/**
 * View ids by name.
 */
object Ids {
    @JvmField val captionView: Int = R.id.captionView
    @JvmField val header: Int = R.id.header
    @JvmField val imageView: Int = R.id.imageView
    @JvmField val progressBar: Int = R.id.progressBar
    @JvmField val recyclerView: Int = R.id.recyclerView
    @JvmField val save: Int = R.id.save
    @JvmField val titleView: Int = R.id.titleView
}
