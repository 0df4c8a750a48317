package app.terms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding.TermsBinding

/**
 * The full terms, shown over the onboarding pages; closing it goes back to the terms page.
 */
class TermsDetailFragment : Fragment() {
    private lateinit var binding: TermsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TermsBinding.inflate(inflater, container, false)
        binding.btnClose.setOnClickListener { requireActivity().onBackPressed() }
        return binding.root
    }
}
