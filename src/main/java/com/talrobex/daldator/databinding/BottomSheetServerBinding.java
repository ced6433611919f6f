package com.talrobex.daldator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrobex.daldator.R;

/** Views of R.layout.bottom_sheet_server: the actions on one paired TV. */
public final class BottomSheetServerBinding {
    public final View root;
    public final TextView title;
    public final TextView status;
    public final TextView toggle;
    public final TextView refresh;
    public final TextView remove;
    public final TextView cancel;
    public final TextView delete;

    private BottomSheetServerBinding(View root) {
        this.root = root;
        this.title = root.findViewById(R.id.sheetTitle);
        this.status = root.findViewById(R.id.sheetStatus);
        this.toggle = root.findViewById(R.id.sheetToggle);
        this.refresh = root.findViewById(R.id.sheetRefresh);
        this.remove = root.findViewById(R.id.sheetRemove);
        this.cancel = root.findViewById(R.id.sheetCancel);
        this.delete = root.findViewById(R.id.sheetDelete);
    }

    public View getRoot() {
        return root;
    }

    public static BottomSheetServerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new BottomSheetServerBinding(inflater.inflate(R.layout.bottom_sheet_server, parent, false));
    }
}
