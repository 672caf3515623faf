package session

interface SessionStartedListener {
    fun onLogin()

    fun onSessionStarted() = onLogin()
}
