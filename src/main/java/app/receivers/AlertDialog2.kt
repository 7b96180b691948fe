package app.receivers

/** The app's alert dialog type: androidx AppCompat's AlertDialog. */
typealias AlertDialog2 = androidx.appcompat.app.AlertDialog
