/*
 * Binds the dialog_select_environment layout to typed references: a RadioGroup, four RadioButtons
 * and a reset button under a RelativeLayout root. Both inflate overloads build the tree and call
 * bind. bind finds each of the six views separately by id and constructs the holder only when all
 * are present. The radio buttons are held alongside the group rather than reached through it, so
 * callers can address each button directly.
 */
package com.lanvodex.swingtrader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvodex.swingtrader.android.R;

public final class DialogSelectEnvironmentBinding implements ViewBinding {
    /**
     * Private root, exposed through getRoot as a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RadioButton alphaButton;

    @NonNull
    public final RadioButton developmentButton;

    @NonNull
    public final RadioGroup environmentRadioGroup;

    @NonNull
    public final RadioButton productionButton;

    @NonNull
    public final Button resetAllBtn;

    @NonNull
    public final RadioButton stageButton;

    /**
     * Private constructor. bind is the only caller and passes only non-null views.
     */
    private DialogSelectEnvironmentBinding(@NonNull RelativeLayout rootView,
                                           @NonNull RadioButton alphaButton,
                                           @NonNull RadioButton developmentButton,
                                           @NonNull RadioGroup environmentRadioGroup,
                                           @NonNull RadioButton productionButton,
                                           @NonNull Button resetAllBtn,
                                           @NonNull RadioButton stageButton) {
        this.rootView = rootView;
        this.alphaButton = alphaButton;
        this.developmentButton = developmentButton;
        this.environmentRadioGroup = environmentRadioGroup;
        this.productionButton = productionButton;
        this.resetAllBtn = resetAllBtn;
        this.stageButton = stageButton;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSelectEnvironmentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the caller is responsible for placing the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSelectEnvironmentBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // attachToParent is handled after inflation, so the value passed to bind is always the
        // layout root and never the parent.
        View root = inflater.inflate(R.layout.dialog_select_environment, parent, false);
        // Requires a non-null parent when true, since addView is invoked on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSelectEnvironmentBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so its last value survives a break and names the
        // missing view.
        int id;
        missingId: {
            // Buttons are searched from rootView rather than from the radio group, so a lookup
            // succeeds wherever the button sits beneath the root.
            id = R.id.alpha_button;
            RadioButton alphaButton = ViewBindings.findChildViewById(rootView, id);
            if (alphaButton == null) {
                break missingId;
            }

            id = R.id.development_button;
            RadioButton developmentButton = ViewBindings.findChildViewById(rootView, id);
            if (developmentButton == null) {
                break missingId;
            }

            // The group is looked up between the buttons because the order follows the id names:
            // alpha, development, environment group, production, reset, stage.
            id = R.id.environment_radio_group;
            RadioGroup environmentRadioGroup = ViewBindings.findChildViewById(rootView, id);
            if (environmentRadioGroup == null) {
                break missingId;
            }

            id = R.id.production_button;
            RadioButton productionButton = ViewBindings.findChildViewById(rootView, id);
            if (productionButton == null) {
                break missingId;
            }

            // The reset button is a plain Button, not part of the RadioGroup.
            id = R.id.reset_all_btn;
            Button resetAllBtn = ViewBindings.findChildViewById(rootView, id);
            if (resetAllBtn == null) {
                break missingId;
            }

            id = R.id.stage_button;
            RadioButton stageButton = ViewBindings.findChildViewById(rootView, id);
            if (stageButton == null) {
                break missingId;
            }

            // Reached only once all six lookups have succeeded. The cast requires the root to be a
            // RelativeLayout.
            return new DialogSelectEnvironmentBinding((RelativeLayout) rootView, alphaButton,
                    developmentButton, environmentRadioGroup, productionButton, resetAllBtn,
                    stageButton);
        }
        // For example, if production_button and stage_button are both missing, the break at
        // production_button comes first, and only that name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
