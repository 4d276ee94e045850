/*
 * A ViewModel with no fields or methods of its own.
 */
package app.ui.downloadcontacts

import androidx.lifecycle.ViewModel

class DownloadContactViewModel : ViewModel()
