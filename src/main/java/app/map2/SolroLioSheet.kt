/*
 * Shows a stream of Binder values in the fragment's DynamicBottomSheet. For each binder, the sheet
 * layout is set and an announcement made, then the binder binds into a new CompositeDisposable,
 * both steps on the main thread. The bindings stay live until the next binder arrives, when
 * switchMapCompletable disposes them.
 */
package app.map2

import app.res.dimens.Binder
import com.dormeria.feature.ride.creation.R
import com.dormeria.lib.dynamic.bottom.sheet.DynamicBottomSheet
import dialogs.observeCompletable

internal fun SolroLioFragment.bindContent(content: io.reactivex.rxjava3.core.Observable<Binder<SolroLioFragment>>) {
    subscribeContent(content)
}

// Shows every emitted binder in the bottom sheet, switching over to the latest one.
private fun SolroLioFragment.subscribeContent(content: io.reactivex.rxjava3.core.Observable<Binder<SolroLioFragment>>) {
    // Each new binder disposes the previous inner completable, which releases the old bindings
    // through toDisposable.
    content.switchMapCompletable { content ->
        val bottomSheet = requireView().findViewById<DynamicBottomSheet>(R.id.dynamicBottomSheet)!!
        createContentCompletable(bottomSheet, content)
            .andThen(createContentSingle(bottomSheet, content))
            .flatMapCompletable { it.toDisposable() }
    }.observeCompletable {}
}

private fun SolroLioFragment.createContentSingle(
    bottomSheet: DynamicBottomSheet,
    content: Binder<in SolroLioFragment>,
): io.reactivex.rxjava3.core.Single<io.reactivex.rxjava3.disposables.CompositeDisposable> = io.reactivex.rxjava3.core.Single
    .fromCallable<io.reactivex.rxjava3.disposables.CompositeDisposable> {
        val disposable = io.reactivex.rxjava3.disposables.CompositeDisposable()
        // The binder registers its subscriptions here so they are released together.
        content.bind(this, bottomSheet, disposable)
        disposable
    }
    .subscribeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())

// Disposes the bindings once the returned completable is disposed.
private fun io.reactivex.rxjava3.disposables.Disposable.toDisposable() =
    io.reactivex.rxjava3.core.Completable.never().doOnDispose {
        // Disposes the receiver; never() does not complete, so this runs only on disposal.
        dispose()
    }

private fun SolroLioFragment.createContentCompletable(
    bottomSheet: DynamicBottomSheet,
    content: Binder<in SolroLioFragment>,
): io.reactivex.rxjava3.core.Completable = io.reactivex.rxjava3.core.Completable
    .fromAction {
        bottomSheet.setContent(
            layoutRes = content.layout,
            onContentView = { newView -> content.onViewChanged(this, newView) },
        )
        // The announcement is optional and resolved against the sheet's context before being read
        // out.
        content.announcement?.resolve(bottomSheet.context)?.let { bottomSheet.announceForAccessibility(it) }
    }
    .subscribeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
