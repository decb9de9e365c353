/*
 * A text-entry preference whose row can also show a jump-mark drawable and up to three status
 * texts, with its background and divider chosen by the row's position in a group. The constructor
 * reads two styled attribute sets. The setters that change state call notifyChanged so that
 * onBindView applies it to the row again. A click opens an appcompat AlertDialog built in
 * showDialog. The edit field goes into a container in the inflated layout, and onDialogClosed
 * saves the typed text only when OK was pressed and the change listener accepts it.
 */
package com.calvofen.support.preference;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import android.support.v7.app.AlertDialog;
import color.support.v7.appcompat.R;

public class ColorEditTextPreference extends EditTextPreference {

    /**
     * Position constants that double as indexes into DRAWABLEIDS, so their values must stay 0 to 3
     * in this order.
     */
    public static final int HEAD = 0x00;
    public static final int MIDDLE = 0x01;
    public static final int TAIL = 0x02;
    public static final int FULL = 0x03;

    /**
     * Row backgrounds indexed by position: HEAD, MIDDLE, TAIL, FULL.
     */
    private static final int[] DRAWABLEIDS = {
        R.drawable.color_listitem_backgroud_head,
        R.drawable.color_listitem_backgroud_middle,
        R.drawable.color_listitem_backgroud_tail,
        R.drawable.color_listitem_backgroud_full };

    private Context mContext;

    private Drawable mJumpRes;

    private CharSequence mStatusText1;
    private CharSequence mStatusText2;
    private CharSequence mStatusText3;

    private Dialog mDialog;

    private AlertDialog.Builder mBuilder;

    /**
     * The constructor replaces this with the attribute value, or FULL when the attribute is
     * absent.
     */
    private int mPostionInGroup = -1;
    private boolean mShowDivider = true;
    private Drawable mDividerDrawable;
    private boolean mIsGroupStyle = false;

    public ColorEditTextPreference(Context context) {
        this(context, null);
    }

    /**
     * Each TypedArray is recycled right after its values are read; the drawables and texts it
     * returns are kept in fields.
     */
    public ColorEditTextPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.ColorJumpPreference, 0, 0);
        mJumpRes = a.getDrawable(R.styleable.ColorJumpPreference_color_jump_mark);
        mStatusText1 = a.getText(R.styleable.ColorJumpPreference_color_jump_status1);
        mStatusText2 = a.getText(R.styleable.ColorJumpPreference_color_jump_status2);
        mStatusText3 = a.getText(R.styleable.ColorJumpPreference_color_jump_status3);
        a.recycle();

        TypedArray a1 = context.obtainStyledAttributes(
                attrs, R.styleable.ColorPreference, 0, 0);
        mPostionInGroup = a1.getInt(R.styleable.ColorPreference_colorPreferencePosition, FULL);
        mShowDivider = a1.getBoolean(R.styleable.ColorPreference_colorShowDivider, mShowDivider);
        mIsGroupStyle = a1.getBoolean(R.styleable.ColorPreference_colorIsGroupMode, false);
        mDividerDrawable = a1.getDrawable(R.styleable.ColorPreference_colorDividerDrawable);
        a1.recycle();
    }

     public CharSequence getStatusText1() {
         return mStatusText1;
    }

     public void setStatusText1(CharSequence statusText) {
         // Changes the value and redraws only when it differs: null to null, or "On" to an equal
         // "On", does nothing, while "On" to null or null to "On" stores the value and calls
         // notifyChanged.
         if (statusText == null && mStatusText1 != null ||
                 statusText != null && !statusText.equals(mStatusText1)) {
             mStatusText1 = statusText;
             notifyChanged();
         }
    }

     public CharSequence getStatusText2() {
         return mStatusText2;
    }

     public void setStatusText2(CharSequence statusText) {
         if (statusText == null && mStatusText2 != null ||
                 statusText != null && !statusText.equals(mStatusText2)) {
             mStatusText2 = statusText;
             notifyChanged();
         }
    }

     public CharSequence getStatusText3() {
         return mStatusText3;
    }

     public void setStatusText3(CharSequence statusText) {
         if (statusText == null && mStatusText3 != null ||
                 statusText != null && !statusText.equals(mStatusText3)) {
             mStatusText3 = statusText;
             notifyChanged();
         }
    }

     /**
      * Compares by reference, so passing a different drawable object with the same image still
      * triggers a redraw.
      */
     public void setJump(Drawable d) {
         if (mJumpRes != d) {
             mJumpRes = d;
             notifyChanged();
         }
    }
     public void setJump(int resId) {
         setJump(mContext.getResources().getDrawable(resId));
    }

     public Drawable getJump() {
         return mJumpRes;
    }

     @Override
     protected void onBindView(View view) {
         super.onBindView(view);
         View jumpView = view
                 .findViewById(R.id.color_preference_widget_jump);
         // The layout may lack the jump view; when present, a null drawable hides it with GONE so
         // it takes no space.
         if (jumpView != null) {
             if (mJumpRes != null) {
                 jumpView.setBackgroundDrawable(mJumpRes);
                 jumpView.setVisibility(View.VISIBLE);
             } else {
                 jumpView.setVisibility(View.GONE);
             }
         }
         TextView statusTextView1 = (TextView) view.findViewById(R.id.color_statusText1);
         if (statusTextView1 != null) {
             CharSequence s = mStatusText1;
             // Empty and null texts are both treated as absent and hide their view.
             if (!TextUtils.isEmpty(s)) {
                 statusTextView1.setText(s);
                 statusTextView1.setVisibility(View.VISIBLE);
             } else {
                 statusTextView1.setVisibility(View.GONE);
             }
         }
         TextView statusTextView2 = (TextView) view.findViewById(R.id.color_statusText2);
         if (statusTextView2 != null) {
             CharSequence s = mStatusText2;
             if (!TextUtils.isEmpty(s)) {
                 statusTextView2.setText(s);
                 statusTextView2.setVisibility(View.VISIBLE);
             } else {
                 statusTextView2.setVisibility(View.GONE);
             }
         }
         TextView statusTextView3 = (TextView) view.findViewById(R.id.color_statusText3);
         if (statusTextView3 != null) {
             CharSequence s = mStatusText3;
             if (!TextUtils.isEmpty(s)) {
                 statusTextView3.setText(s);
                 statusTextView3.setVisibility(View.VISIBLE);
             } else {
                 statusTextView3.setVisibility(View.GONE);
             }
         }

         boolean showDivider = false;
         int resid;
         int position = getPositionStyle();
         int paddingPreference = mContext.getResources().getDimensionPixelSize(
                 R.dimen.oppo_preference_group_padding);
         // Group style, or a position outside 0..3 such as -1, uses the group selector; otherwise
         // the position picks from DRAWABLEIDS, e.g. MIDDLE (1) gives the middle background.
         if (mIsGroupStyle || position < HEAD || position > FULL) {
            view.setBackgroundResource(R.drawable.color_group_list_selector_item);
         } else {
             resid = DRAWABLEIDS[position];
             view.setBackgroundResource(resid);
         }

         View divider = view.findViewById(R.id.color_preference_divider);
         if (divider != null) {
             // An explicit divider drawable wins over the group and default resources.
             if (mDividerDrawable != null) {
                 divider.setBackgroundDrawable(mDividerDrawable);
             } else {
                 if (mIsGroupStyle) {
                     divider.setBackgroundResource(R.drawable.color_divider_preference_group);
                 } else {
                     divider.setBackgroundResource(R.drawable.color_divider_preference_default);
                 }
             }
             // Only HEAD and MIDDLE rows show a divider, and only if mShowDivider is true; TAIL
             // and FULL rows get INVISIBLE, which hides the line but keeps its space.
             showDivider = (position == MIDDLE || position == HEAD) && mShowDivider;
             divider.setVisibility(showDivider ? View.VISIBLE : View.INVISIBLE);
         }
    }

     /**
      * Hook that takes the appcompat builder; showDialog calls it after the title, buttons and
      * content are set and before the dialog is created.
      */
     protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
     }

     public void setShowDivider(boolean showDivider) {
         if (mShowDivider != showDivider) {
             mShowDivider = showDivider;
             notifyChanged();
         }
     }

     public void setDividerDrawable(Drawable d) {
         // A null drawable is ignored, so once a drawable is set this method cannot return the
         // divider to the default resources.
         if (d != null) {
             mDividerDrawable = d;
             notifyChanged();
         }
     }

     /**
      * Does not call notifyChanged; the new style shows at the next bind.
      */
     public void setIsGroupStyle(boolean groupStyle) {
         mIsGroupStyle = groupStyle;
     }

     /**
      * Like setIsGroupStyle, this takes effect only at the next bind.
      */
     public void setPositionStyle(int position) {
         mPostionInGroup = position;
     }

     public int getPositionStyle() {
         return mPostionInGroup;
     }

     @Override
     protected void onAddEditTextToDialogView(View dialogView, EditText editText) {
         ViewGroup container = (ViewGroup) dialogView
                 .findViewById(R.id.edittext_container);
         // If the dialog layout has no container with this id, the edit text is never added and
         // the dialog shows no field.
         if (container != null) {
             container.addView(editText, ViewGroup.LayoutParams.MATCH_PARENT,
                     ViewGroup.LayoutParams.WRAP_CONTENT);
         }
    }

     @Override
     protected void onClick() {
         /*
          * Clicking on preference causes the dialog to pop up as per usual passing null for the restore state Bundle
          * as first parameter
          */
         if (mDialog == null || !mDialog.isShowing()) {
             showDialog(null);
         }
     }

     @Override
     protected void showDialog(Bundle state) {
         Context context = getContext();
         // Like the framework's showDialog: the dialog counts as cancelled until OK is clicked.
         onClick(null, android.content.DialogInterface.BUTTON_NEGATIVE);

         // mBuilder must be assigned before onCreateDialogView runs, because that method inflates
         // with mBuilder's context.
         mBuilder = new AlertDialog.Builder(context)
                 .setTitle(getDialogTitle()).setIcon(getDialogIcon())
                 .setPositiveButton(getPositiveButtonText(), this)
                 .setNegativeButton(getNegativeButtonText(), this);
         View contentView = onCreateDialogView();
         // Without a layout the dialog shows the plain dialog message instead of an edit field.
         if (contentView != null) {
             onBindDialogView(contentView);
             mBuilder.setView(contentView);
         } else {
             mBuilder.setMessage(getDialogMessage());
         }
         onPrepareDialogBuilder(mBuilder);

         mDialog = mBuilder.create();
         // A non-null state restores a dialog saved earlier, e.g. across a configuration change.
         if (state != null) {
             mDialog.onRestoreInstanceState(state);
         }
         final Window window = mDialog.getWindow();

         // Asks for the soft keyboard to be visible as soon as the dialog appears.
         window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

         // The preference is also the dismiss listener, so dismissing the dialog goes through the
         // framework's onDismiss, which reports whether the positive button was the last one
         // clicked.
         mDialog.setOnDismissListener(this);
         mDialog.show();
     }

     @Override
     protected View onCreateDialogView() {
         int layoutResId = getDialogLayoutResource();
         // A layout id of 0 means no layout, and null tells showDialog to fall back to the
         // message.
         if (layoutResId == 0) {
             return null;
         }
         // Inflating with the builder's context gives the layout the dialog's theme.
         LayoutInflater inflater = LayoutInflater.from(mBuilder.getContext());
         return inflater.inflate(layoutResId, null);
     }

     @Override
     protected void onDialogClosed(boolean positiveResult) {
         if (positiveResult) {
             // The value is read from the edit field when the dialog closes; a rejected or
             // cancelled value leaves the stored text unchanged.
             String value = getEditText().getText().toString();
             if (callChangeListener(value)) {
                 setText(value);
             }
         }
     }
}
