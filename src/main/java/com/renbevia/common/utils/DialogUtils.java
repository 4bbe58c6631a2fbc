/*
 * Shows alert dialogs and wires OK after show(), because AlertDialog creates its buttons only then
 * and getButton returns null before.
 */
package com.renbevia.common.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DialogUtils {

    /**
     * OK closes the dialog, then runs okListener if any. Title and icon may be null.
     */
    public static void showConfirmationDialog(Context context, String title, String message, Drawable icon, View.OnClickListener okListener) {
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(message).setIcon(icon)
                .setPositiveButton(android.R.string.ok, null).show();
        // A listener set on the button itself replaces the dialog's own closing on click, so
        // dismiss is called here first.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            dialog.dismiss();
            if (okListener != null)
                okListener.onClick(v);
        });
    }

    public static void showLoyaltyInfoDialog(Context context, String message, View.OnClickListener okListener) {
        // The same dialog with no title and no icon.
        showConfirmationDialog(context, null, message, null, okListener);
    }
}
