/*
 * Shows the grace-period alert as a full-width dialog on a transparent window background, with a
 * close icon and an update button that dismisses it and opens the billing payment URL in a
 * browser. Dismissing it, or destroying its view, asks the view model to store the current time as
 * the last-shown date.
 */
package com.lanvodex.swingtrader.android.grace_period.presentation

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider

import com.lanvodex.swingtrader.android.AppSettings
import com.lanvodex.swingtrader.android.databinding.DialogGracePeriodBinding
import com.lanvodex.swingtrader.android.utils.Utils

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(DialogFragment::class)
class GracePeriodDialog : Hilt_GracePeriodDialog() {

    private var _binding: DialogGracePeriodBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to this dialog, so the view model lives as long as the fragment rather than its
     * activity.
     */
    private val viewModel: GracePeriodViewModel by lazy {
        ViewModelProvider(this)[GracePeriodViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogGracePeriodBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with (binding) {
            ivClose.setOnClickListener {
                dismiss()
            }
            btnUpdate.setOnClickListener {
                dismiss()
                // context is null once the fragment is detached, in which case the browser is not
                // opened.
                context?.let {
                    Utils.openURLBrowser(it, AppSettings.getInstance().billingMosaicPaymentURL)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog!!.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog!!.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
    }

    override fun dismiss() {
        super.dismiss()
        // save the last time this alert is showed
        viewModel.hideGracePeriodAlert()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // save the last time this alert is showed
        viewModel.hideGracePeriodAlert()
        // Cleared after the view model call so the binding does not outlive the view.
        _binding = null
    }

    companion object {
        fun newInstance(): GracePeriodDialog {
            return GracePeriodDialog()
        }
    }
}
