/*
 * Lets the user edit an articles filter kept in a view model, which is built from a default filter
 * and a current filter taken from the launching intent. Each of those falls back to an empty
 * ArticlesFilter when the extra is missing or of another type. The sort spinner, the search field
 * and the category and tag pickers write changes into the view model. An observer on
 * viewModel.filter writes the filter back into the views. The binding must be inflated before
 * initViews runs, because every listener and the observer use it.
 */
package sk.callevia.common.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import sk.callevia.common.databinding.ActivityArticlesFilterBinding
import sk.callevia.common.ui.contract.PickCategories
import sk.callevia.common.ui.contract.PickTags
import sk.callevia.common.ui.filter.ArticlesFilter
import sk.callevia.common.ui.viewmodel.ArticlesFilterActivityViewModel
import sk.callevia.common.ui.viewmodel.GenericViewModelFactory

class ArticlesFilterActivity : FilterActivity<ArticlesFilter>() {
    /**
     * Created lazily on first access, with the factory receiving the application, then the default
     * filter, then the current filter.
     */
    override val viewModel: ArticlesFilterActivityViewModel by viewModels {
        GenericViewModelFactory(
            arrayOf(
                application,
                intent?.getSerializableExtra("sk.callevia.common.ExtraDefaultFilter") as? ArticlesFilter
                    ?: ArticlesFilter(),
                intent?.getSerializableExtra("sk.callevia.common.ExtraFilter") as? ArticlesFilter
                    ?: ArticlesFilter()
            )
        )
    }
    /**
     * A null result from the picker leaves the tags as they are; the same holds for categories
     * below.
     */
    private val pickTagsLauncher = registerForActivityResult(PickTags()) { tags ->
        tags?.let { viewModel.setTags(it) }
    }
    private val pickCategoriesLauncher = registerForActivityResult(PickCategories()) { categories ->
        categories?.let { viewModel.setCategories(it) }
    }
    private lateinit var binding: ActivityArticlesFilterBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityArticlesFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel.visit(this::class.java.simpleName)
        initViews()
    }

    override fun initViews() {
        super.initViews()
        binding.activityArticlesNavContainer.clipToOutline = true
        // sorts
        initSpinner(
            values = ArticlesFilter.Sort.values(),
            view = binding.activityArticlesFilterSort,
            defaultPos = 0,
            consumer = viewModel::setSort
        )

        // Every edit replaces the search text, and a null Editable becomes an empty string.
        binding.activityArticlesFilterName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel.setSearch(s?.toString() ?: "")
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // When no categories are chosen, the picker starts from the default categories;
        // filter.value must already be set, or the !! throws.
        binding.activityArticlesFilterCategories.setOnClickListener {
            pickCategoriesLauncher.launch(
                PickCategories.Request(
                    viewModel.filter.value!!.categories.ifEmpty { viewModel.filter.value!!.defaultCategories },
                    CategoryPickActivity.CategoryType.ARTICLE
                )
            )
        }
        binding.activityArticlesFilterTags.setOnClickListener {
            val filter = viewModel.filter.value!!
            pickTagsLauncher.launch(PickTags.Request(filter.tags, filter.excludeTags))
        }

        // The text is compared before setText because setText fires afterTextChanged, which would
        // call setSearch again for a value that is already stored.
        viewModel.filter.observe(this) { filter ->
            if ((binding.activityArticlesFilterName.text?.toString() ?: "") != filter.search) {
                binding.activityArticlesFilterName.setText(filter.search)
            }
            // The badges count only the included categories and tags; excludeTags is not counted.
            binding.activityArticlesFilterCategories.count = filter.categories.size
            binding.activityArticlesFilterTags.count = filter.tags.size

            // Moves the spinner to the filter's sort, with position 0 as the default.
            updateSpinner(
                currentValue = filter.sort,
                values = ArticlesFilter.Sort.values(),
                view = binding.activityArticlesFilterSort,
                defaultPos = 0
            )
        }
    }
}
