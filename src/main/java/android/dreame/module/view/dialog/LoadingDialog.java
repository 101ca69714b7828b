package android.dreame.module.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.dreame.module.databinding.DialogCustomProgressBinding;
import android.view.LayoutInflater;
import android.view.View;

/** A progress dialog that the user can't cancel; its owner dismisses it when the work is done. */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        DialogCustomProgressBinding binding = DialogCustomProgressBinding.inflate(LayoutInflater.from(context));
        // The message line is hidden, so only the progress shows.
        binding.tvMessage.setVisibility(View.GONE);
        setContentView(binding.getRoot());
        // Back and outside taps don't close it.
        setCancelable(false);
    }
}
