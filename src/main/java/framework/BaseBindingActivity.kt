package framework

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.lang.reflect.ParameterizedType

/**
 * Binds getLayoutId() and makes the view model named by the second type argument, then runs the
 * screen's steps in order: readIntentExtras, initView, initOther, observeViewModel, loadData.
 */
abstract class BaseBindingActivity<B : ViewDataBinding, VM : ViewModel> : AppCompatActivity() {
    lateinit var binding: B
    lateinit var viewModel: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        @Suppress("UNCHECKED_CAST")
        val modelClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[1] as Class<VM>
        viewModel = ViewModelProvider(this)[modelClass]
        readIntentExtras()
        initView()
        initOther()
        observeViewModel()
        loadData()
    }

    abstract fun getLayoutId(): Int

    open fun readIntentExtras() {}

    abstract fun initView()

    abstract fun initOther()

    open fun observeViewModel() {}

    abstract fun loadData()
}
