/*
 * A dialog built through newInstance, which keeps the listener in a field rather than in the
 * arguments. onCreateView inflates the view binding, onViewCreated wires the two buttons to it,
 * and onDestroyView releases it. The typed text is compared with the tester_password string
 * resource. Either button that closes the dialog dismisses it before telling the listener.
 */
package com.lanvodex.swingtrader.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.lanvodex.swingtrader.android.R;
import com.lanvodex.swingtrader.android.databinding.DialogAskPasswordBinding;

/**
 * Asks for the tester password. The right one calls onActionPerformed and closes; a wrong one is
 * refused and the dialog stays; the negative button calls onActionCancelled and closes.
 */
public class AskForTesterPassword extends DialogFragment {

    public interface ActionListener {
        void onActionPerformed();

        void onActionCancelled();
    }

    private ActionListener listener;
    private DialogAskPasswordBinding binding;

    /**
     * Only an instance made here has a listener; one created any other way would have a null
     * listener when a button is pressed.
     */
    public static AskForTesterPassword newInstance(ActionListener listener) {
        AskForTesterPassword dialog = new AskForTesterPassword();
        dialog.listener = listener;
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogAskPasswordBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.btnPositive.setOnClickListener(v -> {
            // An exact, case-sensitive comparison of the typed text with the resource string.
            if (getString(R.string.tester_password).equals(binding.edtPassword.getText().toString())) {
                dismiss();
                listener.onActionPerformed();
            } else {
                // A wrong entry empties the field and shows the wrong-password message, and the
                // listener is not called.
                binding.edtPassword.setText("");
                binding.txtMessage.setText(R.string.tester_password_wrong);
            }
        });
        binding.btnNegative.setOnClickListener(v -> {
            dismiss();
            listener.onActionCancelled();
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared because the view it refers to is gone; the click handlers can only fire while
        // that view exists.
        binding = null;
    }
}
