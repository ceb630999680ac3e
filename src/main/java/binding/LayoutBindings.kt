/*
 * Each class wraps one layout's inflated root and looks up, once in its constructor, the views the
 * screens reach; the shared base answers every data-binding hook with nothing to do, so screens
 * set these views themselves.
 */
package binding

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.valsaza.android.R

/**
 * What data binding's compiler would write for a layout with no variables: the root is tagged and
 * the views that the screens use are found once.
 */
abstract class LayoutBinding(root: View, component: DataBindingComponent?) : ViewDataBinding(component, root, 0) {
    init {
        // Tagging the root lets DataBindingUtil find this binding again from the view.
        setRootTag(root)
    }

    /**
     * No observable fields are watched, so no change ever asks for a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    /**
     * False tells the caller no variable was taken; these layouts have none.
     */
    override fun setVariable(variableId: Int, value: Any?) = false

    override fun executeBindings() {}

    override fun invalidateAll() {}

    override fun hasPendingBindings() = false

    /**
     * The !! makes a missing id throw during construction, so a binding built on the wrong layout
     * fails at once instead of later on a null view.
     */
    protected fun <T : View> find(id: Int): T = root.findViewById(id)!!
}

/**
 * Help screen: back button, title and two item rows, each with its own label.
 */
class ActivityGcHelpBinding(root: View, component: DataBindingComponent?) : LayoutBinding(root, component) {
    @JvmField val statusBar: View = find(R.id.status_bar)
    @JvmField val ivBack: ImageView = find(R.id.iv_back)
    @JvmField val tvTitle: TextView = find(R.id.tv_title)
    @JvmField val firstItem: ViewGroup = find(R.id.first_item)
    @JvmField val tvFirstItem: TextView = find(R.id.tv_first_item)
    @JvmField val secondItem: ViewGroup = find(R.id.second_item)
    @JvmField val tvSecondItem: TextView = find(R.id.tv_second_item)
}

class ActivityLauncherViewBinding(root: View, component: DataBindingComponent?) : LayoutBinding(root, component) {
    @JvmField val progressGroup: ViewGroup = find(R.id.progress_group)
    @JvmField val progressBar: ProgressBar = find(R.id.progress_bar)
    @JvmField val tvProgress: TextView = find(R.id.tv_progress)
    @JvmField val retryView: TextView = find(R.id.retry_view)
    @JvmField val underlinedText: TextView = find(R.id.underlined_text)
}

/**
 * Bindings like this one keep only the root; no view is exposed as a field.
 */
class ActivityPlayViewBinding(root: View, component: DataBindingComponent?) : LayoutBinding(root, component)

class ActivityPrivacyViewBinding(root: View, component: DataBindingComponent?) : LayoutBinding(root, component)

class ActivitySvViewBinding(root: View, component: DataBindingComponent?) : LayoutBinding(root, component)

/**
 * Both login dialogs expose only their confirm button.
 */
class DialogGoodLoginBinding(root: View, component: DataBindingComponent?) : LayoutBinding(root, component) {
    @JvmField val btnConfirm: TextView = find(R.id.btn_confirm)
}

class DialogLoginoutBinding(root: View, component: DataBindingComponent?) : LayoutBinding(root, component) {
    @JvmField val btnConfirm: TextView = find(R.id.btn_confirm)
}

class DialogMRewardBinding(root: View, component: DataBindingComponent?) : LayoutBinding(root, component)

class DialogNotCompleteBinding(root: View, component: DataBindingComponent?) : LayoutBinding(root, component)

class DialogSingleRewardBinding(root: View, component: DataBindingComponent?) : LayoutBinding(root, component)

class ItemFeedbackTextViewBinding(root: View, component: DataBindingComponent?) : LayoutBinding(root, component)

class ItemFeedbackViewBinding(root: View, component: DataBindingComponent?) : LayoutBinding(root, component)
