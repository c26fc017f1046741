package sk.callevia.common.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.full.primaryConstructor

class GenericViewModelFactory(private vararg val args: Any?) : ViewModelProvider.NewInstanceFactory() {
	/**
	 * Calls the model's primary constructor with the given args in order (a single array is
	 * spread); their count and types must match it exactly.
	 */
	override fun <T : ViewModel> create(modelClass: Class<T>): T {
		return modelClass.kotlin.primaryConstructor?.call(*((args.singleOrNull() as? Array<*>) ?: args)) as T?
			?: throw IllegalArgumentException("Cannot create an instance of class $modelClass")
	}
}
