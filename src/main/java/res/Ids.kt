package res

import com.dormeria.app.R

/**
 * View ids by name.
 */
object Ids {
    @JvmField val captionView: Int = R.id.caption_view
    @JvmField val header: Int = R.id.header
    @JvmField val imageView: Int = R.id.image_view
    @JvmField val progressBar: Int = R.id.progress_bar
    @JvmField val recyclerView: Int = R.id.recycler_view
    @JvmField val titleView: Int = R.id.title_view
}
