/*
 * Binds the dialog_envi_switch layout, a ConstraintLayout root with a save Button, a close
 * ImageView, a RadioGroup and four RadioButtons, to typed fields. bind checks the seven ids in a
 * fixed order. The first one not found stops the search and is named in the thrown exception. The
 * inflate overloads create the tree and pass it to bind, so callers receive either a binding with
 * all seven views or an exception.
 */
package android.dreame.module.databinding;

import android.dreame.module.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout `dialog_envi_switch.xml`.
 */
public final class DialogEnviSwitchBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnSave;

    @NonNull
    public final ImageView ivClose;

    /**
     * The four RadioButtons are bound as separate fields. Their grouping into rgEnvi is defined by
     * the layout, not by this class.
     */
    @NonNull
    public final RadioButton rbDev;

    @NonNull
    public final RadioButton rbPre;

    @NonNull
    public final RadioButton rbPro;

    @NonNull
    public final RadioButton rbUat;

    @NonNull
    public final RadioGroup rgEnvi;

    private DialogEnviSwitchBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSave,
            @NonNull ImageView ivClose, @NonNull RadioButton rbDev, @NonNull RadioButton rbPre,
            @NonNull RadioButton rbPro, @NonNull RadioButton rbUat, @NonNull RadioGroup rgEnvi) {
        this.rootView = rootView;
        this.btnSave = btnSave;
        this.ivClose = ivClose;
        this.rbDev = rbDev;
        this.rbPre = rbPre;
        this.rbPro = rbPro;
        this.rbUat = rbUat;
        this.rgEnvi = rgEnvi;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogEnviSwitchBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btn_save;
            Button btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.rb_dev;
            // Looked up from the root, not through rgEnvi, so the button is found wherever it sits
            // under the root.
            RadioButton rbDev = ViewBindings.findChildViewById(rootView, id);
            if (rbDev == null) {
                break missingId;
            }

            id = R.id.rb_pre;
            RadioButton rbPre = ViewBindings.findChildViewById(rootView, id);
            if (rbPre == null) {
                break missingId;
            }

            id = R.id.rb_pro;
            RadioButton rbPro = ViewBindings.findChildViewById(rootView, id);
            if (rbPro == null) {
                break missingId;
            }

            id = R.id.rb_uat;
            RadioButton rbUat = ViewBindings.findChildViewById(rootView, id);
            if (rbUat == null) {
                break missingId;
            }

            // The group is checked last, so when the group and a button are both missing, the
            // button's id is the one reported.
            id = R.id.rg_envi;
            RadioGroup rgEnvi = ViewBindings.findChildViewById(rootView, id);
            if (rgEnvi == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded. The cast requires a ConstraintLayout
            // root, or a ClassCastException is thrown.
            return new DialogEnviSwitchBinding((ConstraintLayout) rootView, btnSave, ivClose, rbDev,
                    rbPre, rbPro, rbUat, rgEnvi);
        }
        // The id left by the failed lookup is converted to its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogEnviSwitchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEnviSwitchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout params. The manual addView
        // attaches when asked and needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_envi_switch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
