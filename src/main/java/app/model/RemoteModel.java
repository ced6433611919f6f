/*
 * Abstract base whose equality, hash and text form read no instance fields.
 */
package app.model;

import com.google.android.gms.internal.ads.u341e_2;

import java.util.Arrays;
import java.util.EnumMap;

import compare.ValueComparator;
import models.ModelType;

public abstract class RemoteModel {

    static {
        new EnumMap<>(ModelType.class);
        new EnumMap<>(ModelType.class);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RemoteModel)) {
            return false;
        }
        // Only distinct RemoteModel instances reach this line, and the result rests only on
        // ValueComparator.matches called with nulls, so it is the same for every such pair.
        return ValueComparator.matches(null, null) && ValueComparator.matches(null, null) && ValueComparator.matches(null, null);
    }

    @Override
    public final int hashCode() {
        // The hash of three nulls is a constant: 31*(31*(31*1+0)+0)+0 = 29791 for every instance.
        return Arrays.hashCode(new Object[]{null, null, null});
    }

    @Override
    public final String toString() {
        // Builds a chain of three labelled entries, then walks it and appends label=value with ",
        // " between entries; the value is always null, which gives RemoteModel{modelName=null,
        // baseModel=null, modelType=null}.
        u341e_2 node = new u341e_2();
        u341e_2 node2 = new u341e_2();
        node.Ҡ = node2;
        node2.Ѓ = "modelName";
        u341e_2 node3 = new u341e_2();
        node2.Ҡ = node3;
        node3.Ѓ = "baseModel";
        u341e_2 node4 = new u341e_2();
        node3.Ҡ = node4;
        node4.Ѓ = "modelType";
        StringBuilder sb = new StringBuilder(32);
        sb.append("RemoteModel");
        sb.append('{');
        u341e_2 node5 = (u341e_2) node.Ҡ;
        // The separator starts empty so that the first entry gets no leading comma.
        String str = "";
        while (node5 != null) {
            sb.append(str);
            String str2 = node5.Ѓ;
            if (str2 != null) {
                sb.append(str2);
                sb.append('=');
            }
            sb.append((Object) null);
            node5 = (u341e_2) node5.Ҡ;
            str = ", ";
        }
        sb.append('}');
        return sb.toString();
    }
}
