package helppage

import android.app.AlertDialog
import android.view.View
import com.qr.valsaza.ui.help.HelpActivity

/**
 * Shows the entries of the help category at index: its name as the title, each entry's title and
 * content. Before the categories have come, a tap shows nothing.
 */
open class FirstItemClickListener(private val activity: HelpActivity, private val index: Int = 0) : View.OnClickListener {
    override fun onClick(view: View) {
        val category = activity.viewModel.helpList?.getOrNull(index) ?: return
        val entries = category.list.orEmpty().joinToString("\n\n") { "${it.title}\n${it.content}" }
        AlertDialog.Builder(activity).setTitle(category.name).setMessage(entries).show()
    }
}
