/*
 * IOException thrown when a request would be sent without credentials.
 */
package app.userauth

import java.io.IOException

class UnauthorizedException(message: String) : IOException(message)
