/*
 * A dialog fragment with one confirm button, which closes it and then calls recordRegisterTime on
 * the host activity. The host must implement Callback, or the cast in the click handler throws a
 * ClassCastException.
 */
package login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import binding.DialogGoodLoginBinding
import com.valsaza.android.R

/**
 * Shown when the server signs the device in with loginType 0; its action lets the launch go on.
 */
class LoginDialog : DialogFragment() {
    interface Callback {
        fun recordRegisterTime()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<DialogGoodLoginBinding>(inflater, R.layout.dialog_good_login, container, false)
        binding.btnConfirm.setOnClickListener {
            // Dismisses first, so the dialog is already closing when the activity takes over.
            dismiss()
            (requireActivity() as Callback).recordRegisterTime()
        }
        return binding.root
    }

    fun showDialog(fragmentManager: FragmentManager) {
        show(fragmentManager, "LoginDialog")
    }
}
