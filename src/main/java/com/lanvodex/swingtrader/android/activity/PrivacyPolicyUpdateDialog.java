/*
 * A dialog that cannot be cancelled and tells the user the Privacy Policy and Terms of Use were
 * updated on a given date. Each of the two titles is a tappable link that opens its URL in an
 * outside viewer. The only way out is the accept button, which reports acceptance to the checker
 * and dismisses. The date comes in through the fragment arguments and is reformatted for display
 * before the message text is built.
 */
package com.lanvodex.swingtrader.android.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.lanvodex.swingtrader.android.R;
import com.lanvodex.swingtrader.android.databinding.FragmentPrivacyPolicyUpdateDialogBinding;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PrivacyPolicyUpdateDialog extends DialogFragment {

    private FragmentPrivacyPolicyUpdateDialogBinding binding;

    private FragmentManager fragmentManager;
    /**
     * Defaults to the checker's single instance, so the button still has a handler when the
     * fragment is recreated without newInstance.
     */
    private PrivacyPolicyUpdateChecker handler = PrivacyPolicyUpdateChecker.getInstance();
    private String updateDateStr;



    /**
     * The date is kept in the arguments, so a dialog that the system recreates after the process
     * was killed shows it too; the handler is the checker's single instance.
     */
    public static PrivacyPolicyUpdateDialog newInstance(FragmentManager fragmentManager, String updateDateStr, PrivacyPolicyUpdateChecker handler) {
        PrivacyPolicyUpdateDialog fragment = new PrivacyPolicyUpdateDialog();
        fragment.fragmentManager = fragmentManager;
        fragment.handler = handler;
        Bundle arguments = new Bundle();
        arguments.putString("updateDateStr", updateDateStr);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Retaining the instance keeps the fragmentManager and handler fields across configuration
     * changes. Not cancellable means back and outside touches do nothing, so the button is the
     * only exit.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateDateStr = requireArguments().getString("updateDateStr");
        setRetainInstance(true);
        setCancelable(false);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPrivacyPolicyUpdateDialogBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        // Lets the root view take focus from touch, so key events reach it while the dialog is
        // shown.
        root.setFocusableInTouchMode(true);
        setDateUpdateMessage();
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Acceptance is recorded before dismissing, so the stored date is updated even though the
        // dialog goes away at once.
        binding.btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.privacyPolicyAccepted();
                dismiss();
            }
        });
    }



    /**
     * Turns a "yyyy-MM-dd" date into "MMMM dd, yyyy" in English: the full month name, a two-digit
     * day, then the year.
     */
    private void setDateUpdateMessage() {
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        // Stays empty if parsing fails, and the message then reads "updated since ." with no date.
        String targetDateStr = "";
        try {
            Date date = formatter.parse(updateDateStr);
            formatter = new SimpleDateFormat("MMMM dd, yyyy", Locale.ENGLISH);
            targetDateStr = formatter.format(date);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        String message = "Please note that our Privacy Policy and Terms of Use have been updated since " + targetDateStr
                + ". By accessing or using this app, and/or other Northwind services, you consent and agree to Northwind’s Privacy Policy and Terms of Use.";
        SpannableString ss = new SpannableString(message);

        // lastIndexOf picks the second "Privacy Policy", in the closing sentence, not the first.
        // The end index adds 14, the length of that phrase.
        final int privacyStartIndex = message.lastIndexOf("Privacy Policy");
        int privacyEndIndex = privacyStartIndex + 14;
        // Draws the link underlined, in the normal default typeface and the accept button color,
        // in place of the default link style.
        ClickableSpan privacyClickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                ds.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
                ds.setColor(ContextCompat.getColor(getContext(),R.color.color_accept_button));
            }

            @Override
            public void onClick(View widget) {
                String url = getResources().getString(R.string.privacy_policy_link);
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        };
        ss.setSpan(privacyClickableSpan, privacyStartIndex, privacyEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The same approach for the second "Terms of Use"; 12 is the length of that phrase.
        final int touStartIndex = message.lastIndexOf("Terms of Use");
        int touEndIndex = touStartIndex + 12;
        ClickableSpan touClickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                ds.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
                ds.setColor(ContextCompat.getColor(getContext(),R.color.color_accept_button));
            }

            @Override
            public void onClick(View widget) {
                String url = getResources().getString(R.string.tofu_link);
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        };
        ss.setSpan(touClickableSpan, touStartIndex, touEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);



        binding.ppMessageView.setText(ss);
        // LinkMovementMethod is needed for the ClickableSpans to receive taps; without it the text
        // only looks like links.
        binding.ppMessageView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Drops the binding, because the view can be destroyed while the retained fragment lives on.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
