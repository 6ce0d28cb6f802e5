package com.prisania.lib_core.utils;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

public class MaterialDialogUtils {

    /**
     * Returns a builder with the title and the items; the caller adds the choice callback and shows it.
     */
    public static MaterialDialog.Builder showSingleListDialog(Context context, String title, List<String> items) {
        return new MaterialDialog.Builder(context)
                .title(title)
                .items(items);
    }
}
