package com.talrobex.daldator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.talrobex.daldator.R;

/** Views of R.layout.item_server: one paired TV of the servers list. */
public final class ItemServerBinding {
    public final View root;
    public final TextView name;
    public final TextView statusText;
    public final CompoundButton enabled;

    private ItemServerBinding(View root, TextView name, TextView statusText, CompoundButton enabled) {
        this.root = root;
        this.name = name;
        this.statusText = statusText;
        this.enabled = enabled;
    }

    public View getRoot() {
        return root;
    }

    public static ItemServerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_server, parent, false);
        return new ItemServerBinding(root, root.findViewById(R.id.serverName), root.findViewById(R.id.serverStatus),
                root.findViewById(R.id.serverEnabled));
    }
}
