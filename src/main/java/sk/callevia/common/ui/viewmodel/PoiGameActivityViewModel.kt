/*
 * Holds the block list given at construction as read-only LiveData for the screen to observe;
 * nothing here replaces it later.
 */
package sk.callevia.common.ui.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import sk.callevia.common.data.model.Block
import sk.callevia.common.data.model.BlockParam

class PoiGameActivityViewModel(application: Application, blocks: List<Block<out BlockParam>>) : BaseViewModel(application) {
    private val _blocks = MutableLiveData(blocks)
    val blocks: LiveData<List<Block<out BlockParam>>>
        get() = _blocks
}
