package app.map2

import app.res.dimens.Binder
import com.dormeria.feature.ride.creation.R
import com.dormeria.lib.dynamic.bottom.sheet.DynamicBottomSheet
import dialogs.observeCompletable

internal fun SolroLioFragment.bindContent(content: px.o_2<Binder<SolroLioFragment>>) {
    subscribeContent(content)
}

// Shows every emitted binder in the bottom sheet, switching over to the latest one.
private fun SolroLioFragment.subscribeContent(content: px.o_2<Binder<SolroLioFragment>>) {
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
): px.u_2<sx.a_2> = px.u_2
    .t<sx.a_2> {
        // Each binder gets its own container, so all of its subscriptions can be disposed
        // together.
        val disposable = sx.a_2()
        content.bind(this, bottomSheet, disposable)
        disposable
    }
    .F(rx.a_2.a())

// Disposes the bindings once the returned completable is disposed.
private fun sx.b_2.toDisposable() =
    px.b_2.m().i {
        b()
    }

private fun SolroLioFragment.createContentCompletable(
    bottomSheet: DynamicBottomSheet,
    content: Binder<in SolroLioFragment>,
): px.b_2 = px.b_2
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
    .s(rx.a_2.a())
