/*
 * Exposes the values of a detail screen's extras as read-only LiveData. Each backing field is
 * filled once from the extras at construction, and nothing in this class changes it afterwards, so
 * observers only ever receive these initial values.
 */
package sk.callevia.common.ui.viewmodel

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import java.net.URI
import java.util.Date

import sk.callevia.common.data.model.Block
import sk.callevia.common.data.model.BlockParam
import sk.callevia.common.ui.DetailInfoActivity

class DetailInfoActivityViewModel(
    application: Application,
    extras: DetailInfoActivity.Extras,
) : BaseViewModel(application) {

    /**
     * The image URI is typed nullable, so observers must handle a screen with no intro image.
     */
    private val _introImageUrl = MutableLiveData<URI?>(extras.introImageUri)
    /**
     * The out projection lets one list hold blocks whose parameters are different subtypes of
     * BlockParam.
     */
    private val _blocks = MutableLiveData<List<Block<out BlockParam>>>(extras.blocks)
    private val _perex = MutableLiveData<String>(extras.perex)
    private val _title = MutableLiveData(extras.title)
    private val _transport = MutableLiveData(extras.transport)
    private val _parking = MutableLiveData(extras.parking)
    private val _payments = MutableLiveData(extras.payments)
    private val _languages = MutableLiveData(extras.languages)
    private val _accommodation = MutableLiveData(extras.accommodation)
    private val _food = MutableLiveData(extras.food)
    private val _suitableFor = MutableLiveData(extras.suitableFor)
    private val _seasons = MutableLiveData(extras.seasons)
    /**
     * Holds the source name first and the source URI second, and observers read them in that
     * order.
     */
    private val _source = MutableLiveData<Pair<String, String>>(extras.sourceName to extras.sourceUri)
    private val _modifiedAt = MutableLiveData(extras.modifiedAt)

    val introImageUrl: LiveData<URI?> = _introImageUrl
    val blocks: LiveData<List<Block<out BlockParam>>> = _blocks
    val perex: LiveData<String> = _perex
    val title: LiveData<String> = _title
    val transport: LiveData<String> = _transport
    val parking: LiveData<String> = _parking
    val payments: LiveData<String> = _payments
    val languages: LiveData<String> = _languages
    val accommodation: LiveData<String> = _accommodation
    val food: LiveData<String> = _food
    val suitableFor: LiveData<String> = _suitableFor
    val seasons: LiveData<String> = _seasons
    val source: LiveData<Pair<String, String>> = _source
    val modifiedAt: LiveData<Date?> = _modifiedAt

}
