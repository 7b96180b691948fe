package app.animation.ui

import android.view.View
import android.widget.AdapterView

/**
 * Listener for handling selection changes in a Spinner.
 * This listener updates the associated adapter and stores
 * the selected time or method in the dialog.
 *
 * @see AnimationSettingsDialog
 * @see AdapterView.OnItemSelectedListener
 */
class SpinnerSelectionListener(
    private val dialog: AnimationSettingsDialog,
    private val kind: Int,
) : AdapterView.OnItemSelectedListener {

    /**
     * Kind 0 drives the time spinner, and any other kind drives the close-method spinner. The
     * matching adapter must be set before the first selection, or !! throws.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (kind) {
            0 -> {
                // Handle selection for time spinner
                dialog.animationTimeAdapter!!.apply {
                    selectedPosition = position
                    notifyDataSetChanged()
                }
                // The raw position is stored, so the option order in the adapter defines the saved
                // values.
                dialog.animationTime = position
            }

            else -> {
                // Handle selection for method spinner
                dialog.closeMethodAdapter!!.apply {
                    selectedPosition = position
                    notifyDataSetChanged()
                }
                dialog.closeMethod = position
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        // No action needed when nothing is selected
    }
}
