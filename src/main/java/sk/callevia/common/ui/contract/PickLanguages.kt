/*
 * Passes the current set of language ids straight to LanguagePickActivity as an int array and
 * returns the picked ids as a set.
 */
package sk.callevia.common.ui.contract

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import sk.callevia.common.ui.LanguagePickActivity

class PickLanguages : ActivityResultContract<Set<Int>, Set<Int>>() {

    override fun createIntent(context: Context, input: Set<Int>): Intent {
        return Intent(context, LanguagePickActivity::class.java)
            .putExtra("sk.callevia.common.ExtraLanguageIds", input.toIntArray())
    }

    /**
     * Null means the screen was cancelled or sent back no array. Duplicates in the returned array
     * are dropped by toSet.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Set<Int>? {
        if (resultCode != Activity.RESULT_OK) return null
        return intent?.getIntArrayExtra("sk.callevia.common.ExtraLanguageIds")?.toSet()
    }
}
