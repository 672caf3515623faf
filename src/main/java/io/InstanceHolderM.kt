/*
 * Declares an empty private singleton object that is visible only within this file.
 */
package io

private object InstanceHolderM
