/*
 * A dialog fragment with one confirm button, which closes it and then asks the host activity for a
 * device id through onDeviceIdRequest. The host must implement Callback, or the cast in the click
 * handler throws.
 */
package logout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import binding.DialogLoginoutBinding
import com.valsaza.android.R

/**
 * Shown when the account has a logout time; its action signs the device in again.
 */
class LogoutDialog : DialogFragment() {
    interface Callback {
        fun onDeviceIdRequest()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<DialogLoginoutBinding>(inflater, R.layout.dialog_loginout, container, false)
        binding.btnConfirm.setOnClickListener {
            dismiss()
            (requireActivity() as Callback).onDeviceIdRequest()
        }
        return binding.root
    }

    fun showDialog(fragmentManager: FragmentManager) {
        // The tag lets the fragment manager find this dialog again by name.
        show(fragmentManager, "LogoutDialog")
    }
}
