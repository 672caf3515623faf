package payment.addcard

import android.content.Intent
import androidx.fragment.app.Fragment
import app.action.ListSource
import app.action.ValueHolder
import payment2.SuspendAction
import text.TextRef

class AddCreditCardViewModel(
        actions: AddCardService,
        stripeInitAction: SuspendAction
) : AddCreditCardScreenDefinition.AddCreditCardViewModel() {

    /**
     * Declared before store because errors() is read while store is built; Kotlin initialises
     * properties in declaration order, so moving this below would pass null.
     */
    private val errorSubject: ry.b_2<TextRef> = ry.b_2.M0()

    private val pendingStore = ListSource.create<Unit>()

    private val store: ox.k_2<CardState, SetupState> =
            AddCardKnot(actions, stripeInitAction, errors(), pendingStore)

    /**
     * Emits only in Creating.Success states and exposes their confirmation step.
     */
    private val confirmSetupFlow: px.o_2<suspend (Fragment) -> Unit> =
            store.state.e0(CardState.Creating.Success::class.java)
                    .Y { it.confirmSetup }

    private val isReady =
            store.state.Y { it is CardState.Ready }.y()

    private val completion =
            store.state.e0(CardState.Complete::class.java)
                    .Y(CompleteStateHandler)

    /**
     * True in every state except Ready, including Initialising and Saving.
     */
    private val isNotReady =
            store.state.Y { it !is CardState.Ready }.y()

    private val initialResult =
            pendingStore.observe().L()

    init {
        // the store is disposed together with the view model
        py.a_2.a(disposables, store)
    }

    override fun isLoading(): px.o_2<Boolean> = isReady

    override fun isSubmitting(): px.o_2<Boolean> = isNotReady

    override fun fragmentContent(): px.o_2<suspend (Fragment) -> Unit> = confirmSetupFlow

    override fun results(): px.u_2<ValueHolder<Unit>> = initialResult

    override fun dismissEvents(): px.o_2<Unit> = completion

    override fun errors(): ry.b_2<TextRef> = errorSubject

    override fun submitCard(cardParams: ms.h_2) = store.change.accept(SetupState.Create(cardParams))

    override fun handleActivityResult(requestCode: Int, data: Intent?) = store.change.accept(SetupState.Save(requestCode, data))

    /**
     * Each Complete state becomes a Unit dismiss event.
     */
    private object CompleteStateHandler : (CardState.Complete) -> Unit {
        override fun invoke(complete: CardState.Complete) = Unit
    }
}
