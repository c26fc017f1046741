/*
 * Backs a credit screen where a creditor enters a price, chooses whether credits are recharged or
 * redeemed, and sets the amount as a fixed value or a percentage. The amount is set through preset
 * selectors or step buttons. Every setter writes its LiveData and then recomputes two previews:
 * the signed credit change and the price change. setPrice also decides which value presets are
 * enabled and resets the amounts. send checks the inputs and starts one recharge or redeem request
 * through the repository, and loadCount fetches how many items are waiting for approval.
 */
package sk.callevia.partner.ui.fragment.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import sk.callevia.common.data.Resource
import sk.callevia.common.ui.util.Event
import sk.callevia.common.ui.viewmodel.BaseViewModel
import sk.callevia.partner.R
import sk.callevia.partner.core.AppPreferences
import sk.callevia.common.data.model.CreditLog
import kotlin.math.roundToInt

class CreditSystemViewModel(application: Application) : BaseViewModel(application) {

    /**
     * RECHARGE makes the credit preview positive and REDEEM makes it negative. The choice also
     * decides which repository call send makes.
     */
    enum class CreditUsage {
        RECHARGE,
        REDEEM
    }

    /**
     * VALUE sends the amount as it is, and PERCENTAGE sends it as a fraction of one.
     */
    enum class CreditType {
        VALUE,
        PERCENTAGE
    }

    /**
     * Read once when the model is built. An id of 0 makes loadCount and send show an error instead
     * of making a request.
     */
    private val user: AppPreferences.User = AppPreferences.getUser(application)

    private val _creditUsage = MutableLiveData(CreditUsage.RECHARGE)
    val creditUsage: LiveData<CreditUsage> get() = _creditUsage

    private val _creditType = MutableLiveData(CreditType.VALUE)
    val creditType: LiveData<CreditType> get() = _creditType

    /**
     * Stays null until setPrice is called. While it is null, both previews are 0 and no value
     * preset is enabled.
     */
    private val _price = MutableLiveData<Double?>(null)
    val price: LiveData<Double?> get() = _price

    /**
     * Must stay in ascending order, because setPrice uses takeWhile to enable the leading presets
     * that do not exceed the price.
     */
    val valueSelectors = intArrayOf(1, 2, 3, 4, 5, 10)
    private val _value = MutableLiveData<Int?>(valueSelectors[0])
    val value: LiveData<Int?> get() = _value

    val percentageSelectors = intArrayOf(5, 10, 15, 20, 25, 30)
    private val _percentage = MutableLiveData<Int?>(percentageSelectors[0])
    val percentage: LiveData<Int?> get() = _percentage

    private val _selectedValue = MutableLiveData<Int?>(null)
    val selectedValue: LiveData<Int?> get() = _selectedValue

    /**
     * Always a leading run of valueSelectors, and its smallest entry is the lower bound used by
     * decrementValue.
     */
    private val _enabledValueSelectors = MutableLiveData(intArrayOf())
    val enabledValueSelectors: LiveData<IntArray> get() = _enabledValueSelectors

    private val _selectedPercentage = MutableLiveData<Int?>(null)
    val selectedPercentage: LiveData<Int?> get() = _selectedPercentage

    private val _onSendSuccess = MutableLiveData<Event<CreditLog?>>(Event(null))
    val onSendSuccess: LiveData<Event<CreditLog?>> get() = _onSendSuccess

    /**
     * Holds -1 until the first successful loadCount, so observers can tell that nothing has loaded
     * yet.
     */
    private val _toApproveCount = MutableLiveData(-1L)
    val toApproveCount: LiveData<Long> get() = _toApproveCount

    /**
     * Signed number of credits: positive for RECHARGE and negative for REDEEM.
     */
    private val _creditsChange = MutableLiveData(0)
    val creditsChange: LiveData<Int> get() = _creditsChange

    private val _priceChange = MutableLiveData(0.0)
    val priceChange: LiveData<Double> get() = _priceChange

    /**
     * A new request is ignored while the previous job of the same kind is still active, so
     * repeated taps start only one call.
     */
    private var countJob: Job? = null
    private var sendJob: Job? = null

    /**
     * Keeps the current amounts and only flips the sign of the credit preview.
     */
    fun setCreditUsage(usage: CreditUsage) {
        _creditUsage.value = usage
        updateCredits()
        updatePriceChange()
    }

    /**
     * Switching the type discards any custom amount and starts again from the smallest presets.
     */
    fun setType(type: CreditType) {
        _creditType.value = type
        resetValueAndPercentage()
        updateCredits()
        updatePriceChange()
    }

    /**
     * Changing the price always resets the amounts. For a price of 0.5, no preset is enabled, but
     * the value is still reset to 1.
     */
    fun setPrice(price: Double?) {
        _price.value = price
        if (price != null) {
            val data = _enabledValueSelectors
            // For a price of 3.5, takeWhile yields 1, 2 and 3 and stops at 4.
            data.value = valueSelectors.takeWhile { it <= price }.toIntArray()
        } else {
            _enabledValueSelectors.value = intArrayOf()

        }
        resetValueAndPercentage()
        updateCredits()
        updatePriceChange()
    }

    /**
     * Raises the amount of the active type by one and keeps the highlighted preset in step with
     * the new amount.
     */
    fun incrementValue() {
        when (_creditType.value) {
            CreditType.VALUE -> {
                val value = _value.value?.plus(1)
                // The value may not go above the whole part of the price. For a price of 7.9 and a
                // value of 7, the step to 8 is refused. With no price, Int.MIN_VALUE refuses every
                // step.
                val max = _price.value?.toInt() ?: Int.MIN_VALUE
                if (value == null || value <= max) {
                    _value.value = value
                    updateValueSelector(value)
                }
            }
            CreditType.PERCENTAGE -> {
                val percentage = _percentage.value?.plus(1)
                // Percentages stop at MAX_ALLOWED_PERCENTAGE, so 99 cannot step to 100.
                if (percentage == null || percentage <= MAX_ALLOWED_PERCENTAGE) {
                    _percentage.value = percentage
                    updatePercentageSelector(percentage)
                }
            }
            else -> throw IllegalStateException()
        }
        updateCredits()
        updatePriceChange()
    }

    fun decrementValue() {
        when (_creditType.value) {
            CreditType.VALUE -> {
                val value = _value.value?.minus(1)
                // If no preset is enabled, the range Int.MAX_VALUE..max is empty, so the value
                // never changes.
                val min = _enabledValueSelectors.value?.minOrNull() ?: Int.MAX_VALUE
                val max = _price.value?.toInt() ?: Int.MIN_VALUE
                if (value != null && value in min..max) {
                    _value.value = value
                }
                // Runs with the candidate even when it was refused. Stepping from 1 to 0 keeps the
                // value at 1 but clears the highlighted preset.
                updateValueSelector(value)
            }
            CreditType.PERCENTAGE -> {
                val percentage = _percentage.value?.minus(1)
                // The lowest allowed percentage is the smallest preset, 5.
                val min = percentageSelectors.minOrNull() ?: Int.MAX_VALUE
                if (percentage != null && percentage in min..MAX_ALLOWED_PERCENTAGE) {
                    _percentage.value = percentage
                }
                updatePercentageSelector(percentage)
            }
            else -> throw IllegalStateException()
        }
        updateCredits()
        updatePriceChange()
    }

    /**
     * Sets the amount directly from a preset, without the price check that incrementValue applies.
     */
    fun setSelectedValue(selector: Int) {
        _selectedValue.value = selector
        _value.value = selector
        updateCredits()
        updatePriceChange()
    }

    fun setSelectedPercentage(selector: Int) {
        _selectedPercentage.value = selector
        _percentage.value = selector
        updateCredits()
        updatePriceChange()
    }

    fun loadCount() {
        // Before any request starts, an id of 0 is treated as having no usable user.
        if (user.id == 0) {
            showError()
        } else {
            countJob?.let {
                // While a count request is still running, the new call is dropped rather than
                // started again.
                if (it.isActive) return
                it.cancel()
            }
            viewModelScope.launch {
                repository.credit.creditorToApproveCount(user.id).apply {
                    when (this) {
                        is Resource.Success -> {
                            // A missing count in the response is shown as 0, not as the -1
                            // placeholder.
                            _toApproveCount.value = data.data.count ?: 0
                        }
                        is Resource.Error -> showError()
                    }
                }
            }.also { countJob = it }
        }
    }

    /**
     * Checks run in order: the user, then the price, then the amount for the active type. Only
     * then is the request sent to recharge or redeem.
     */
    fun send() {
        if (user.id == 0) {
            showError()
            return
        }
        // A null price and a price of exactly 0.0 both give the invalid-price message.
        val price = _price.value?.takeIf { it != 0.0 } ?: run {
            showError(R.string.message_invalid_price)
            return
        }
        // A value of 5 is sent as 5.0, and a percentage of 15 is sent as 0.15.
        val discount = when (_creditType.value) {
            CreditType.VALUE -> {
                _value.value?.toDouble()
            }
            CreditType.PERCENTAGE -> {
                _percentage.value?.div(100.0)
            }
            else -> throw IllegalStateException()
        }
        // The error message matches the chosen usage. With no usage set, a generic error is shown.
        if (discount == null) {
            when (_creditUsage.value) {
                CreditUsage.RECHARGE -> showError(R.string.message_invalid_recharge_value)
                CreditUsage.REDEEM -> showError(R.string.message_invalid_redeem_value)
                null -> showError()
            }
            return
        }
        when (_creditUsage.value) {
            CreditUsage.RECHARGE -> {
                recharge(user.id, price, discount)
            }
            CreditUsage.REDEEM -> {
                redeem(user.id, price, discount)
            }
            else -> throw IllegalStateException()
        }
    }

    /**
     * The loader is switched on before launch and switched off as soon as any result arrives,
     * whether it succeeded or failed.
     */
    private fun recharge(creditorId: Int, price: Double, discount: Double) {
        sendJob?.let {
            if (it.isActive) return
            it.cancel()
        }
        _loader.value = true
        viewModelScope.launch {
            repository.credit.creditorChargeCredits(creditorId, price, discount).let {
                _loader.value = false
                when (it) {
                    is Resource.Success -> {
                        // A success without a log id is treated as a failure, so onSendSuccess
                        // only ever carries a log with an id.
                        if (it.data.id == null) {
                            Log.d(TAG, "Got an invalid credit log response")
                            showError()
                        } else {
                            _onSendSuccess.value = Event(it.data)
                        }
                    }
                    is Resource.Error -> showError()
                }
            }
        }.also {
            sendJob = it
        }
    }

    /**
     * Same flow as recharge, but it calls the redeem endpoint. Both share sendJob, so a recharge
     * in flight also blocks a redeem.
     */
    private fun redeem(creditorId: Int, price: Double, discount: Double) {
        sendJob?.let {
            if (it.isActive) return
            it.cancel()
        }
        _loader.value = true
        viewModelScope.launch {
            repository.credit.creditorRedeemCredits(creditorId, price, discount).let {
                _loader.value = false
                when (it) {
                    is Resource.Success -> {
                        if (it.data.id == null) {
                            Log.d(TAG, "Got an invalid credit log response")
                            showError()
                        } else {
                            _onSendSuccess.value = Event(it.data)
                        }
                    }
                    is Resource.Error -> showError()
                }
            }
        }.also {
            sendJob = it
        }
    }

    /**
     * A preset stays highlighted only when the amount exactly matches one of the presets. Other
     * amounts clear the highlight.
     */
    private fun updateValueSelector(value: Int?) {
        if (value == null) {
            _selectedValue.value = null
        } else {
            _selectedValue.value = when (value) {
                in valueSelectors -> value
                else -> null
            }
        }
    }

    private fun updatePercentageSelector(value: Int?) {
        if (value == null) {
            _selectedPercentage.value = null
        } else {
            _selectedPercentage.value = when (value) {
                in percentageSelectors -> value
                else -> null
            }
        }
    }

    private fun resetValueAndPercentage() {
        // Both preset arrays are non-empty literals, so the defaults are 1 and 5.
        val defaultValue = valueSelectors.minOrNull()!!
        val defaultPercentage = percentageSelectors.minOrNull()!!
        _value.value = defaultValue
        _selectedValue.value = defaultValue
        _percentage.value = defaultPercentage
        _selectedPercentage.value = defaultPercentage
    }

    /**
     * A price is required even in the VALUE branch: with no price, the credit change is 0. The
     * value uses postValue, so observers get the update on a later main-thread pass.
     */
    private fun updateCredits() {
        val price = _price.value ?: run {
            _creditsChange.postValue(0)
            return
        }
        if (_creditType.value == CreditType.VALUE) {
            val value = _value.value ?: run {
                _creditsChange.postValue(0)
                return
            }
            (value * 10).also {
                if (_creditUsage.value == CreditUsage.RECHARGE) {
                    _creditsChange.postValue(it)
                } else {
                    _creditsChange.postValue(-it)
                }
            }
        } else {
            val percentage = _percentage.value ?: run {
                _creditsChange.postValue(0)
                return
            }
            ((price * (percentage / 10.0)).roundToInt()).also {
                if (_creditUsage.value == CreditUsage.RECHARGE) {
                    _creditsChange.postValue(it)
                } else {
                    _creditsChange.postValue(-it)
                }
            }
        }
    }

    /**
     * Gives the money amount that the credit change stands for, and shares the same null rules as
     * updateCredits.
     */
    private fun updatePriceChange() {
        val price = _price.value ?: run {
            _priceChange.postValue(0.0)
            return
        }
        if (_creditType.value == CreditType.VALUE) {
            val value = _value.value ?: run {
                _priceChange.postValue(0.0)
                return
            }
            _priceChange.postValue(value.toDouble())
        } else {
            val percentage = _percentage.value ?: run {
                _priceChange.postValue(0.0)
                return
            }
            (price * (percentage / 100.0)).also {
                _priceChange.postValue(it)
            }
        }
    }

    companion object {
        private const val TAG = "CreditSystemVM"

        /**
         * Applies only to the step buttons. The largest preset, 30, is well below it.
         */
        private const val MAX_ALLOWED_PERCENTAGE = 99
    }
}
