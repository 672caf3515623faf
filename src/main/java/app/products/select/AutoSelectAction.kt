package app.products.select

import io.reactivex.rxjava3.core.Single as u_2

interface AutoSelectAction {
    /**
     * Emits false once a product selection is settled, and true otherwise.
     */
    operator fun invoke(): u_2<Boolean>
}
