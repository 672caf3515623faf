package app.res.dimens

import android.view.View
import io.reactivex.rxjava3.disposables.CompositeDisposable
import text.TextRef

/**
 * One content of the ride-creation bottom sheet: the layout it shows, the text announced when it
 * appears and how its view is bound. The other names below are the ones implementations use.
 */
interface Binder<in F> {
    val layoutId: Int

    val layout: Int get() = layoutId

    val title: TextRef? get() = null

    val label: TextRef? get() = title

    val announcement: TextRef? get() = label

    /**
     * The subscriptions made here belong to disposables and end with the content.
     */
    fun bind(fragment: F, view: View, disposables: CompositeDisposable) = bindFragment(fragment, view, disposables)

    fun bindFragment(fragment: F, view: View, disposables: CompositeDisposable) = onBind(fragment, view, disposables)

    fun onBind(fragment: F, view: View, disposables: CompositeDisposable) {}

    /**
     * Called each time the sheet has inflated the content's layout.
     */
    fun onViewChanged(fragment: F, view: View) = onViewCreated(fragment, view)

    fun onViewCreated(fragment: F, view: View) = setAccessibilityLabel(fragment, view)

    fun setAccessibilityLabel(fragment: F, view: View) {}
}
