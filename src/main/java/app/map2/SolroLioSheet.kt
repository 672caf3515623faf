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
    content.z0 { content ->
        val bottomSheet = requireView().findViewById<DynamicBottomSheet>(R.id.dynamicBottomSheet)!!
        createContentCompletable(bottomSheet, content)
            .d(createContentSingle(bottomSheet, content))
            .q { it.toDisposable() }
    }.observeCompletable {}
}

private fun SolroLioFragment.createContentSingle(
    bottomSheet: DynamicBottomSheet,
    content: Binder<in SolroLioFragment>,
): io.reactivex.rxjava3.core.Single<io.reactivex.rxjava3.disposables.CompositeDisposable> = io.reactivex.rxjava3.core.Single
    .t<io.reactivex.rxjava3.disposables.CompositeDisposable> {
        // Each binder gets its own container, so all of its subscriptions can be disposed
        // together.
        val disposable = io.reactivex.rxjava3.disposables.CompositeDisposable()
        content.bind(this, bottomSheet, disposable)
        disposable
    }
    .F(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.a())

// Disposes the bindings once the returned completable is disposed.
private fun io.reactivex.rxjava3.disposables.Disposable.toDisposable() =
    io.reactivex.rxjava3.core.Completable.m().i {
        b()
    }

private fun SolroLioFragment.createContentCompletable(
    bottomSheet: DynamicBottomSheet,
    content: Binder<in SolroLioFragment>,
): io.reactivex.rxjava3.core.Completable = io.reactivex.rxjava3.core.Completable
    .l {
        // The new layout is set before the binder is bound, so binding works on the current
        // content view.
        bottomSheet.setContent(
            layoutRes = content.layout,
            onContentView = { newView -> content.onViewChanged(this, newView) },
        )
        // Nothing is announced when the binder has no announcement.
        content.announcement?.resolve(bottomSheet.context)?.let { bottomSheet.announceForAccessibility(it) }
    }
    .s(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.a())
