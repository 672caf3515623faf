/*
 * An abstract subclass of BaseViewModel that adds no members of its own.
 */
package com.dormeria.ui.screens

abstract class ScreenViewModel : BaseViewModel()
