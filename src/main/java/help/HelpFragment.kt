package help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding.HelpBinding
import base.BaseFragment

/**
 * The help of an onboarding page, shown over it with the text the page hands over; closing it goes
 * back to the page.
 */
class HelpFragment : Fragment() {
    private lateinit var binding: HelpBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = HelpBinding.inflate(inflater, container, false)
        binding.helpBody.setText(requireArguments().getInt(BaseFragment.KEY_TEXT_RES))
        binding.btnClose.setOnClickListener { requireActivity().onBackPressed() }
        return binding.root
    }
}
