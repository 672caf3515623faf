package app.map2

interface MapControls {
    /**
     * There are multiple map controls: Back Button, Menu, Floating Button.
     */
    fun bindClicks() { }
    /**
     * Defaults do nothing, so implementers override only the hooks they need.
     */
    fun observeViewModel() { }
    fun onStop() { }
}
