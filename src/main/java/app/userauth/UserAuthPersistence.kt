/*
 * Loads and saves credentials; saving null erases them.
 */
package app.userauth

interface UserAuthPersistence {

    fun load(): UserAuth?

    fun save(userAuth: UserAuth?)
}
