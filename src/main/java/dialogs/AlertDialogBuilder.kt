package dialogs

/** The app's name for the AppCompat alert dialog builder. */
typealias AlertDialogBuilder = androidx.appcompat.app.AlertDialog.Builder
