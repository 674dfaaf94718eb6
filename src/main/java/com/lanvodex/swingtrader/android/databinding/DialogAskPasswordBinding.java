/*
 * Holds typed references to the dialog_ask_password layout: title and message text views, an
 * EditText named edtPassword, and positive and negative buttons under a RelativeLayout root.
 * inflate builds the view tree and passes its root to bind. bind finds the five children in a
 * fixed order and either returns a fully populated holder or throws, naming the first missing id.
 * The holder does not add behaviour, so reading the password text or wiring the buttons is left to
 * the caller.
 */
package com.lanvodex.swingtrader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvodex.swingtrader.android.R;

public final class DialogAskPasswordBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnNegative;

    @NonNull
    public final Button btnPositive;

    @NonNull
    public final EditText edtPassword;

    @NonNull
    public final TextView txtMessage;

    @NonNull
    public final TextView txtTitle;

    /**
     * Private so the only way to get an instance is through bind, which guarantees none of these
     * arguments is null.
     */
    private DialogAskPasswordBinding(@NonNull RelativeLayout rootView, @NonNull Button btnNegative,
                                     @NonNull Button btnPositive, @NonNull EditText edtPassword,
                                     @NonNull TextView txtMessage, @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.btnNegative = btnNegative;
        this.btnPositive = btnPositive;
        this.edtPassword = edtPassword;
        this.txtMessage = txtMessage;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAskPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root's layout_ attributes are not
        // applied by this call.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAskPasswordBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // The parent, if any, only supplies layout params here. Attaching happens in the next step
        // so that the returned view is always the layout root.
        View root = inflater.inflate(R.layout.dialog_ask_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAskPasswordBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it identifies the failing view.
        int id;
        missingId: {
            // Lookups run in a fixed order: negative button, positive button, password field,
            // message, title.
            id = R.id.btn_negative;
            Button btnNegative = ViewBindings.findChildViewById(rootView, id);
            if (btnNegative == null) {
                break missingId;
            }

            id = R.id.btn_positive;
            Button btnPositive = ViewBindings.findChildViewById(rootView, id);
            if (btnPositive == null) {
                break missingId;
            }

            // The cast to EditText happens inside findChildViewById's generic return, so a view
            // with this id of another type fails with ClassCastException rather than reaching the
            // null check.
            id = R.id.edt_password;
            EditText edtPassword = ViewBindings.findChildViewById(rootView, id);
            if (edtPassword == null) {
                break missingId;
            }

            id = R.id.txt_message;
            TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
            if (txtMessage == null) {
                break missingId;
            }

            id = R.id.txt_title;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // Reached only when all five views were found.
            return new DialogAskPasswordBinding((RelativeLayout) rootView, btnNegative, btnPositive,
                    edtPassword, txtMessage, txtTitle);
        }
        // For example, if only txt_message is absent, the first three lookups pass, id is left at
        // txt_message, and the exception names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
