/*
 * Collects the declarations of a bottom sheet, at most one action and one or more options, and
 * inflates them into a BottomSheetDialog. Each declaration is validated when it is added. build
 * checks that an option exists, inflates the action section, inserts one menu row per option and
 * applies insets. Every click runs the matching callback and then dismisses the dialog.
 */
package ui.bottomsheet

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.util.setAccessibilityLabel
import com.google.android.material.bottomsheet.BottomSheetDialog
import resources.StringRes
import ui.R

class BottomSheetBuilder internal constructor(private val context: Context) {

    /**
     * Stays null until action { } is called. If it is left null, the action button keeps its
     * layout text and a click only dismisses the dialog.
     */
    private var action: BottomSheetAction? = null
    private val options = mutableListOf<BottomSheetOption>()
    private var cancelable: Boolean = true

    @SuppressLint("InflateParams")
    internal fun build(): BottomSheetDialog {
        // This is checked only here, so a sheet with no options fails when it is built, not when
        // it is declared.
        check(options.isNotEmpty()) { "Use option {} section to add at least one option." }

        return BottomSheetDialog(context).apply dialog@{

            val actionsView = layoutInflater.inflate(R.layout.bottom_sheet_section_actions, null) as ViewGroup
            // Because the lookup is nullable, a layout without the action button simply skips this
            // part.
            actionsView.findViewById<Button?>(R.id.action)?.let { actionButton ->
                actionButton.setOnClickListener { onActionClick(this@BottomSheetBuilder, this@dialog, it) }

                action?.let { action ->
                    if (action.text != null) {
                        actionButton.text = action.text?.resolve(context)
                    } else {
                        actionButton.setText(action.textId)
                    }
                }
            }

            // Rows are inserted at their own index, so options keep declaration order and come
            // before the section's existing children; two options land at indexes 0 and 1.
            options.forEachIndexed { index, option ->
                val optionView = layoutInflater.inflate(R.layout.bottom_sheet_section_menu_item, actionsView, false)
                // requireViewById throws if the row layout lacks the name view. Validation allows
                // exactly one of text or textId, so the else branch always has a non-zero
                // resource.
                optionView.requireViewById<TextView>(R.id.name).apply {
                    if (option.text != null) {
                        text = option.text?.resolve(optionView.context)
                    } else {
                        setText(option.textId)
                    }

                    setOnClickListener { onOptionClick(option, this@dialog, it) }

                    setAccessibilityLabel(StringRes.optionAccessibilityLabel)

                    // An icon of 0 means no icon. A non-zero icon is drawn at the start side,
                    // which follows layout direction.
                    if (option.icon != 0) {
                        setCompoundDrawablesRelativeWithIntrinsicBounds(option.icon, 0, 0, 0)
                    }
                }
                actionsView.addView(optionView, index)
            }

            setCancelable(cancelable)
            setContentView(actionsView)
            applyInsets(this, actionsView)
        }
    }

    fun action(block: BottomSheetAction.() -> Unit) {
        check(action == null) { "action { } can be declared just once." }

        action = BottomSheetAction().apply(block).validate()
    }

    fun option(block: BottomSheetOption.() -> Unit) {
        val option = BottomSheetOption().apply(block).validate()
        options.add(option)
    }

    private fun onActionClick(builder: BottomSheetBuilder, dialog: BottomSheetDialog, @Suppress("UNUSED_PARAMETER") ignoredView: View) {
        builder.action?.onClick?.invoke()
        dialog.dismiss()
    }

    private fun onOptionClick(option: BottomSheetOption, dialog: BottomSheetDialog, @Suppress("UNUSED_PARAMETER") ignoredView: View) {
        option.onClick?.invoke()
        dialog.dismiss()
    }
}
