/*
 * Shares one ViewModelDelegate for Y_2 through the companion object.
 */
package viewmodels

import androidx.lifecycle.Y_2
import delegates.ViewModelDelegate

abstract class ViewModelHolder {
    companion object {
        val viewModelProperty = ViewModelDelegate(Y_2::class)
    }
}
